/*
 * Maps a CDM datatype's base type to a Java class name and package through a lookup table, so that
 * attribute accessors can name types such as Integer or java.util.Date. No source is generated for
 * data types, so the class definition is null.
 */
package com.ibm.cdm.tools.dl;

import com.ibm.cdm.tools.CDMDatatype;

public class DLDataType extends DLEntity {

   // baseType, Java package (null for java.lang), Java class name
   final String[][] BASE_TYPE_TO_JAVA = { { "String", null, "String" },
         { "Int", null, "Integer" }, { "Integer", null, "Integer" },
         { "Short", null, "Short" }, { "Long", null, "Long" },
         { "Datetime", "java.util", "Date" }, { "Float", null, "Float" },
         { "Real", null, "Float" }, { "GUID", "com.ibm.cdb.guid", "Guid" },
         { "Boolean", null, "Boolean" }, { "Double", null, "Double" }, };

   DLDataType(CDMDatatype entity) {
      super(entity);
   }

   /**
    * The first row whose base type matches exactly wins, and several CDM names share one Java
    * class: Int and Integer both give Integer. A multi-valued datatype gets [] appended, so a
    * multi-valued Datetime becomes Date[]. An unknown base type throws.
    */
   String getJavaShortClassName() {
      CDMDatatype dt = (CDMDatatype) entity;
      String type = dt.baseType;
      String name = null;
      boolean found = false;
      for (int i = 0; i < BASE_TYPE_TO_JAVA.length && !found; i++) {
         if (BASE_TYPE_TO_JAVA[i][0].equals(type)) {
            name = BASE_TYPE_TO_JAVA[i][2];
            found = true;
         }
      }
      if (!found)
         throw new RuntimeException("Unknown baseType: " + type);

      if (dt.isMultiValued)
         name = name + "[]";
      return name;
   }

   String getJavaClassDefinition() {
      return null;
   }

   /**
    * A null package marks java.lang types, which makes getJavaFullyQualifiedClassName return the
    * bare name. Datetime, for example, yields java.util, so its full name is java.util.Date.
    */
   String getJavaPackageName() {
      CDMDatatype dt = (CDMDatatype) entity;
      String type = dt.baseType;
      String packageName = null;
      boolean found = false;
      for (int i = 0; i < BASE_TYPE_TO_JAVA.length && !found; i++) {
         if (BASE_TYPE_TO_JAVA[i][0].equals(type)) {
            packageName = BASE_TYPE_TO_JAVA[i][1];
            found = true;
         }
      }
      if (!found)
         throw new RuntimeException("Unknown baseType: " + type);

      return packageName;
   }
}
