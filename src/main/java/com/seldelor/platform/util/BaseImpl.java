package com.seldelor.platform.util;

import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.ModelObject;

import java.util.Map;

/**
 * <BR> This implementation of ModelObject serves a
 * convenient superclass to other CDM ModelObjects.
 * By inheriting from BaseImpl, an implementing class need only implement
 * methods for which method calls are used.
 */
public abstract class BaseImpl implements ModelObject {

    /**
     * @return ""
     * @throws AttributeNotSetException
     */
    @Override
    public String getObjectName() throws AttributeNotSetException { return ""; }

    /**
     * @return ""
     * @throws AttributeNotSetException
     */
    @Override
    public String getDisplayName() throws AttributeNotSetException { return ""; }

    /**
     * @return false
     */
    @Override
    public boolean hasDisplayName() { return false; }

    /**
     * @return null
     */
    @Override
    public Map getAllAttributes() { return null; }

    /**
     * @return  ""
     * @throws AttributeNotSetException
     */
    @Override
    public String getContextIp() throws AttributeNotSetException { return ""; }

    /**
     * The argument is discarded, so hasContextIp stays false and getContextIp keeps returning ""
     * unless a subclass overrides both.
     */
    @Override
    public void setContextIp(String ctx) { }

    /**
     * @return false
     */
    @Override
    public boolean hasContextIp() { return false; }

    /**
     * @return  ""
     * @throws AttributeNotSetException
     */
    @Override
    public String getObjectType() throws AttributeNotSetException { return ""; }

    /**
     * Ignores the value; getObjectType still returns "" and hasObjectType stays false.
     */
    @Override
    public void setObjectType(String type) { }

    /**
     * @return false
     */
    @Override
    public boolean hasObjectType() { return false; }

    /**
   * @return  ""
   * @throws AttributeNotSetException
   */
  @Override
  public String getCDMSource() throws AttributeNotSetException { return ""; }

  /**
   * Ignores the value; getCDMSource still returns "" and hasCDMSource stays false.
   */
  @Override
  public void setCDMSource(String source) { }

  /**
   * @return false
   */
  @Override
  public boolean hasCDMSource() { return false; }

    /**
     * @return false
     */
    @Override
    public boolean hasGuid() { return false; }

    /**
     * Nothing is stored, so getGuid returns null rather than throwing AttributeNotSetException;
     * callers must check hasGuid or test for null.
     */
    @Override
    public void setGuid(Guid guid) {}

    /**
     * @return null
     * @throws AttributeNotSetException
     */
    @Override
    public Guid getGuid() throws AttributeNotSetException { return null; }

    /**
     * @return false
     */
    @Override
    public boolean hasDescription() { return false; }

    /**
     * The parameter named guid holds the description and is discarded; getDescription returns
     * null, not "" as the name getters do.
     */
    @Override
    public void setDescription(String guid) { }

    /**
     * @return null
     * @throws AttributeNotSetException
     */
    @Override
    public String getDescription() throws AttributeNotSetException { return null; }

    /**
     * @return false
     */
    @Override
    public boolean hasLabel() { return false; }

    /**
     * The parameter named guid holds the label and is discarded; getLabel returns null.
     */
    @Override
    public void setLabel(String guid) { }

    /**
     * @return null
     * @throws AttributeNotSetException
     */
    @Override
    public String getLabel() throws AttributeNotSetException { return null; }

    /**
    * @return ""
    * @throws AttributeNotSetException
    */
    @Override
    public String getCreatedBy() throws AttributeNotSetException { return ""; }

    /**
    * @return ""
    * @throws AttributeNotSetException
    */
    @Override
    public String getLastModifiedBy() throws AttributeNotSetException { return ""; }

    /**
    * @return -1
    * @throws AttributeNotSetException
    */
    @Override
    public long getLastModifiedTime() throws AttributeNotSetException { return -1; }

    /**
    * @return ""
    * @throws AttributeNotSetException
    */
    @Override
    public String getBidiFormat() throws AttributeNotSetException {
        // Returns "" without throwing, although the signature allows AttributeNotSetException.
        return "";
    }

    /**
     * Ignores the value, so hasBidiFormat stays false.
     */
    @Override
    public void setBidiFormat(String BidiFormat) {
    }

    /**
    * @return false
    */
    @Override
    public boolean hasBidiFormat() { return false; }

    /**
    * @return 0
    * @throws AttributeNotSetException
    */
    @Override
    public int getBidiFlag() throws AttributeNotSetException { return 0; }

    /**
     * Ignores the value; getBidiFlag always returns 0.
     */
    @Override
    public void setBidiFlag(int BidiFlag) {
    }

    /**
    * @return false
    */
    @Override
    public boolean hasBidiFlag() { return false; }


}
