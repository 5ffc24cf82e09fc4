package com.ibm.dl.schema.cdm;

/**
 * An enumeration of the model. Its values are not part of this repository, so it has none.
 */
public class EIDML_VMWareSharesLevelEnum
{
   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;

   private final String enumValue;

   private EIDML_VMWareSharesLevelEnum(final String value)
   {
      this.enumValue = value;
   }

   public String toString() { return enumValue; }
}
