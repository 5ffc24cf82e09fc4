package com.seldelor.platform.model.util;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.InterfaceIntrospector;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.messages.PlatformModelLocalizedMessages;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * For an object carrying a guid, this naming utility looks up the stored object through ds and
 * copies the incoming attributes onto it. It then traverses the stored object's rules and resolves
 * master guids through ds.
 */
public class NamingUtilityInternal extends NamingUtilityExternal implements NamingUtility
{

	private NamingUtilityDataSource ds;
	private static Logger log_ = LogFactory.getLogger(NamingUtilityInternal.class);
    protected NamingUtilityInternal(List objectClassList, String name, NamingUtilityDataSource ds)
    {
        super(objectClassList, name);
        this.ds = ds;
    }
	
	/**
	 * Each object is handled at most once per traversedList. On exit, returnList has gained one
	 * GuidResult for mo, and sanCheck maps mo to "true" or "false".
	 */
	protected void traverseAllRules(String objCls, ModelObject mo, HashMap dependencyMap, HashMap guidMap, HashMap nameMap, ModelObject parentPtr, HashSet traversedList, ArrayList returnList,HashMap sanCheck,long version){

		//This function checks if the mo is already present in the traversedList
		//which means that the mo is traversed and has been evaluated. So in this case 
		//the mo is not evaluated again
		if(!traversedList.contains(mo))
		{
            log_.debug("Inside traverseAllRules");
			if (mo.hasGuid())
			{
				//only if a classname is given , then log it	
                if (objCls != null)
                {
                    log_.debug("Traversing rules for " + mo + " :class " + objCls);
                }
                //call the super's traverse Rules, if object obtained from topomgr is null
                //or if object in the app , not a ModelObject
               
                log_.debug("Object has Guid set");
        		try
				{
					// Any exception in this block, including an unknown class name or a failing
					// setter, falls back to the superclass traversal of mo.
					Class moClass = Class.forName(objCls);
					Method moMethods[] = moClass.getMethods();
					Map attribMap = mo.getAllAttributes();

					//look up the stored object by guid and copy the attributes onto it
					Guid aGuid = mo.getGuid();

					// An empty guid string is treated like no guid.
					if (aGuid != null && !aGuid.toString().equals(""))
					{
						GuidResult gr;
						GuidResult grTemp;
						
						ModelObject mo1 = ds.getObjectByGuid(aGuid);
                        if(mo1 != null){
						Set attribKeys = attribMap.keySet();
						for (Iterator akIterator = attribKeys.iterator(); akIterator.hasNext(); )
						{
							String attribName = (String)akIterator.next();
							//for each attribute in the Map
									String tempAttribName = new StringBuffer().append(attribName.substring(0,1).toUpperCase()).append(attribName.substring(1)).toString();
									for (int i = 0; i < moMethods.length; ++i)
		                            {
										//find the method set<attribName>
	                                    if(moMethods[i].getName().equals(new StringBuffer().append("set").append(tempAttribName).toString()))
	                                    {
		                                    log_.debug("trying to set" + tempAttribName + " with " + attribMap.get(attribName));
		                                    //set the corresponding attribute in the stored object to the attribute
	                                        //in the map
	                                            Object parameterValues[] = {attribMap.get(attribName)};
		                                    // Every public method with that name is invoked,
		                                    // overloads included. A value of the wrong type throws
		                                    // into the catch below.
		                                    moMethods[i].invoke(mo1, parameterValues);
	                                    }
		                            }

						}//end for AttribKeys
						
		
                         //go to the object in the database
                        //traverse its rules, which is the same as traversing the
						//current object's rules
						
						String objCls1 = null;
		                //only if a classname is given
		                objCls1 = InterfaceIntrospector.getModelObjectInterface(mo1).getName();
		                if (objCls1 != null)
		                {
							// The stored object is traversed in place of mo. mo is then marked
							// traversed here and shares mo1's name and guid list instances, so
							// later edits to mo's guid list also change mo1's entry.
							super.traverseAllRules(objCls1, mo1,dependencyMap, guidMap,nameMap,parentPtr, traversedList, returnList,sanCheck,version);
                            traversedList.add(mo);
							//use the name and guid lists of the stored object for the current mo
                            ArrayList list1 = (ArrayList)nameMap.get(mo1);
                            ArrayList list2 = (ArrayList)guidMap.get(mo1);
                            nameMap.put(mo,list1);
                            guidMap.put(mo,list2);
								
                            //update the returnList
							Iterator rIter = returnList.iterator();
                            // mo1's own result is dropped, because the result for mo added below
                            // stands for it. Removing through the list is only valid because the
                            // loop breaks at once; continuing would throw
                            // ConcurrentModificationException.
                            gr = new GuidResult(mo1,null,false);
							while(rIter.hasNext())
							{
								//get the next item from the returnList
								grTemp = (GuidResult)rIter.next();
								if (grTemp.equals(gr))
								{
									//remove the object from the returnList
									returnList.remove(grTemp);
									log_.debug("Removing object obtained from topomgr from returnList");
									break;
								}
							}
							
						}
		                else
		                {
            		        log_.error(PlatformModelLocalizedMessages.getString("PLATFORM.MODEL.E.27"));
							super.traverseAllRules(objCls, mo, dependencyMap, guidMap, nameMap, parentPtr, traversedList, returnList,sanCheck,version);
                        }
                }
				else
				{
            		 // There is no stored object for this guid, so mo is traversed as given.
            		 log_.error(PlatformModelLocalizedMessages.getString("PLATFORM.MODEL.E.28"));
					super.traverseAllRules(objCls, mo, dependencyMap, guidMap, nameMap, parentPtr, traversedList, returnList,sanCheck,version);
                }
	
					//add this guid to the front of guidList
					ArrayList guidList1 = (ArrayList)guidMap.get(mo);
					// mo's own guid is put first unless it is already present. A null list means
					// the traversal produced none, and nothing is added.
					if (guidList1 != null && !guidList1.contains(aGuid))
					{
						guidList1.add(0,aGuid);
						guidMap.put(mo, guidList1);
					}
					}//endif : Guid is not null and is not empty
					else
                    {
						log_.info(PlatformModelLocalizedMessages.getString("PLATFORM.MODEL.I.29"));
						super.traverseAllRules(objCls, mo, dependencyMap, guidMap, nameMap, parentPtr, traversedList, returnList,sanCheck,version);
					}
				}
				catch(Exception ex)
				{
					log_.error(ex);
        			super.traverseAllRules(objCls, mo, dependencyMap, guidMap, nameMap, parentPtr, traversedList, returnList,sanCheck,version);
				}

			}
			else
				super.traverseAllRules(objCls, mo, dependencyMap, guidMap, nameMap, parentPtr, traversedList, returnList,sanCheck,version);
			
			//if the currObject is part of the gr List, remove the object from the gr List.
			//so that there is no duplicate object
				GuidResult gr = new GuidResult(mo,null,false);
				Iterator rIter = returnList.iterator();
				while(rIter.hasNext())
				{
					//get the next item from the returnList
					GuidResult grTemp = (GuidResult)rIter.next();
					if (grTemp.equals(gr))
					{
						//remove the object from the returnList
						returnList.remove(grTemp);
						log_.debug("There is a GuidResult object in the returnList, removing the object");
						break;
					}
				}
			
			//get the guidList from the guidMap for currentObject
			ArrayList guidList = (ArrayList)guidMap.get(mo);

	        //if the guidList for the mo is not empty , then check for aliasing
	        if (guidList != null && guidList.size() != 0)
	        {
        		//check for aliasing
			try
			{
				//check for aliasing of each of the guid in this list
				List mGuids = ds.getMasterGuids(guidList,version);
				
				//obtain the master Guid
				Guid mGuid = null;

				boolean multipleMasters = false;
				
				//check if the returned list is null or empty
                if (mGuids != null && mGuids.size() != 0)
				{
					// The first master returned becomes the master. With more than one, the whole
					// list is kept as masterGuidList.
					mGuid = (Guid)mGuids.get(0);
					if (mGuids.size()>1)
						multipleMasters = true;
				}
				//if a master guid was found, set master to true
				//else set master to false
				if (mGuid != null)
				{
                    log_.debug("Found master guid in the database - "+
																			mGuid.toString());

					// These two steps move the master to the front; for example, [g1, m, g2]
					// becomes [m, g1, g2]. A master not in the list is simply prepended.
					if (guidList.contains(mGuid))
					{
						log_.debug("guidList already contains the master");
						guidList.remove(mGuid);
					}
					if (!guidList.contains(mGuid))
					{
						log_.debug("Adding master to guidList");
						guidList.add(0,mGuid);
					}
					log_.debug("Adding the new guidList to the map");
					guidMap.put(mo, guidList);

                    log_.debug("Setting master to true");
					if (multipleMasters) {
                        gr = new GuidResult(mo,guidList,true,true,mGuids);
                    } else {
						gr = new GuidResult(mo,guidList,true); 
                    }
					
					sanCheck.put(mo,"true");	//When master is found
					returnList.add(gr);
				}
				else
				{
                    log_.debug("GuidAliasing returned null");

                    log_.debug("Setting master to false");
                    gr = new GuidResult(mo,guidList,false);
					returnList.add(gr);
					sanCheck.put(mo,"false");	//When duplicate is found
				}
			}
			catch(Exception ex)
			{
                // A failed lookup still records mo as a non-master result, so mo still appears in
                // returnList.
                log_.debug("Unable to get Master Guid, setting master to false");

				gr = new GuidResult(mo,guidList,false);
				returnList.add(gr);
				sanCheck.put(mo,"false");	//When duplicate is found
                log_.error(PlatformModelLocalizedMessages.getFormattedString("PLATFORM.MODEL.E.48",new Object[] {ex}));
			}
		}//end if, guidList size
		else
		{
            // guidList may be null here, and the result then carries a null list.
            log_.debug("GuidList is empty , setting master to false");

			gr = new GuidResult(mo,guidList,false);
			returnList.add(gr);
			sanCheck.put(mo,"false");	//When duplicate is found
		}
	}//end if : traversedList
}

}
