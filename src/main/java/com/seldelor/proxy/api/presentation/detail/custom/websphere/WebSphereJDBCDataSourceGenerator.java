/*
 * Builds a table of JDBC data source rows for the model object stored in detailData under id. It
 * reads that object's "resources" value as an array and keeps only entries whose class name equals
 * the data source class named in the string. Each kept entry becomes one row with four cells:
 * name, JNDI name, category and provider. An exception on one entry is logged and only that entry
 * is skipped; an exception before the loop is logged and yields an empty table. The compared class
 * is loaded on first use and cached in a static field.
 */
package com.seldelor.proxy.api.presentation.detail.custom.websphere;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.presentation.common.DetailTableModel;
import com.seldelor.proxy.api.presentation.common.DetailTableModelImpl;
import com.seldelor.proxy.api.presentation.detail.DataExtractor;
import com.seldelor.proxy.api.presentation.detail.DetailTableData;
import com.seldelor.proxy.api.presentation.detail.DetailTableDataImpl;
import com.seldelor.proxy.api.presentation.detail.generator.CustomTableGenerator;
import com.seldelor.proxy.api.presentation.detail.generator.TextGenerator;
import com.seldelor.proxy.common.ModelObjectLite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class WebSphereJDBCDataSourceGenerator extends  CustomTableGenerator
{
    private static final long serialVersionUID = 1L;
    
    private final static Logger logger =
        LogFactory.getLogger("WebSphereJDBCDataSourceGenerator");

    public DetailTableModel getModel()
    {
        // Collects one DetailTableData per matching resource; the capacity of 4 is only an initial
        // size, not a limit.
        List data= new ArrayList(4);
        
        try
        {
            // If the stored value is not a ModelObjectLite, the cast throws, the outer catch logs
            // it, and an empty table is returned.
            ModelObjectLite websphere = (ModelObjectLite)detailData.get(id);
        
            // The value is handled through java.lang.reflect.Array, so any array type works; a
            // non-array value makes Array.getLength throw IllegalArgumentException, which the
            // outer catch handles.
            Object oResources =  DataExtractor.getValue(websphere, "resources", detailData);
        
            if (oResources != null)
            {
                String str;                       
                for (int i=0; i < Array.getLength(oResources); i++)
                { 
                    // Per-resource try keeps one bad entry, such as a null element failing on
                    // getClassName, from dropping the rows already built or still to come.
                    try
                    {
                        ModelObjectLite resource = (ModelObjectLite)Array.get(oResources,i);
                    
                        // Matches the exact class name string, so subclasses are not included. The
                        // first test loads and caches the class; a missing class raises
                        // NoClassDefFoundError, an Error that neither catch (Exception) block
                        // handles, so it leaves getModel.
                        if (resource.getClassName().equals((webSphereJDBCDataSourceClass==null?webSphereJDBCDataSourceClass = loadClass("com.seldelor.platform.model.topology.app.j2ee.websphere.WebSphereJDBCDataSource"):webSphereJDBCDataSourceClass).getName()))
                        {
                            DetailTableData tData = new DetailTableDataImpl();
                                                  
                            tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.name"));   
                            // A non-String "name" value throws ClassCastException and the whole
                            // resource is skipped.
                            str = (String)resource.get("name");
                            tData.addValue(TextGenerator.getComponent(str));
                    
                            Object jName = DataExtractor.getValue(resource, "JNDIName", detailData);
                        
                            // A missing JNDI name becomes an empty string.
                            String jndiName = TextGenerator.getComponent(jName == null ? "" : String.valueOf(jName)); 
                            
                            // Only the first value of the returned data is used, as the JNDI cell;
                            // the name column label is passed along with it.
                            DetailTableData tempData = addPopup(resource, ProxyApiLocalizedMessages.getUIString("tbl.name"), jndiName);
                            // Each addColumn is paired with exactly one addValue, so column
                            // headers and cells stay aligned.
                            tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.jndi_name"));                    
                            tData.addValue(tempData.getValue(0));
                    
                            tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.category"));
                            str = (String)resource.get("category");
                            tData.addValue(TextGenerator.getComponent(str));
                    
                            ModelObjectLite provider = (ModelObjectLite) DataExtractor.getValue(resource, "provider", detailData);
             
                            tData.addColumn(ProxyApiLocalizedMessages.getUIString("tbl.provider"));
                            if (provider != null)
                            {
                                tData.addValue(TextGenerator.getComponent(provider.getDisplayName()));
                            } 
                            else
                            {
                                // An empty cell still fills the provider column so every row keeps
                                // four values.
                                tData.addValue("");
                            }
                    
                            data.add(tData);                         
                        }
                    }
                    catch (Exception e)
                    {
                        logger.error(e.toString(), e);                    
                    }
                } /* For each resource */
            } // if (oResources != null)
        } 
        catch (Exception e)
        {
            logger.error(e.toString(), e);
        }
    
	// Returned in every case, including after a caught exception, with whatever rows were built.
	return new DetailTableModelImpl(data, id, tableContent, ProxyApiLocalizedMessages.getUIString("tbl.jdbc_datasources") );
    }

    // Loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class loadClass(String className)
    {
        try
        {
            // Uses the loader of this class; initCause keeps the ClassNotFoundException reachable
            // from the thrown Error.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Null until the first resource is tested; afterwards every test reuses this Class.
     */
    static Class webSphereJDBCDataSourceClass;
}
