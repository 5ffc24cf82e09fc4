/*
 * Generates the Java source fragments that class and interface generators share: attribute name
 * constants, getter/setter pairs and create-relationship methods for the wrapped CDMType.
 * Subclasses supply the per-member templates through the abstract gen methods. This class walks
 * the type's attributes and source associations, skips dummy or implicit entries and joins the
 * results. The naming helpers turn each attribute or association into the identifiers the
 * templates need, so the constant, getter and setter for one attribute agree. Relationship output
 * is deduplicated through a set that the caller owns and that is changed here.
 */
package com.ibm.cdm.tools.dl;

import com.ibm.cdm.tools.CDMAssociation;
import com.ibm.cdm.tools.CDMAttribute;
import com.ibm.cdm.tools.CDMEntity;
import com.ibm.cdm.tools.CDMType;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Set;

public abstract class ADLType extends DLEntity {

   /**
    * Produces one constant line plus the line separator. For an attribute named label in model
    * Core it yields public static final String ATTR_label = "core:label";.
    */
   private static final MessageFormat ATTR_CONSTANT_FORMATTER = new MessageFormat(
         // 0=constant name,1=attribute type
         "    public static final String {0} = \"{1}\";" + LS);

   ADLType(CDMType entity) {
      super(entity);
   }

   abstract String genJavaSetAttributeMethod(CDMAttribute attr);

   abstract String genJavaGetAttributeMethod(CDMAttribute attr);

   /**
    * Builds the constant's value by joining the lowercased defining-model name and the raw
    * attribute name with a colon, through TYPE_FORMATTER.
    */
   private static String getAttributeType(CDMAttribute attribute) {
      return TYPE_FORMATTER.format(new Object[] {
            attribute.definingModel.name.toLowerCase(), attribute.name });
   }

   /**
    * Resolves the attribute's datatype to its cached wrapper and uses that wrapper's class name. A
    * multi-valued String datatype therefore yields String[], and a Datetime yields java.util.Date.
    */
   static String getJavaAttributeFQClassName(CDMAttribute attribute) {
      CDMEntity datatype = attribute.datatype; // DataType
      DLEntity entity = DLEntity.getEntity(datatype);
      return entity.getJavaFullyQualifiedClassName();
   }

   /**
    * Only the first character of the short name is capitalised, so label becomes
    * setAttributeLabel. An empty short name makes toUpperFirstCharacter throw.
    */
   static String getJavaAttributeSetMethodName(CDMAttribute attribute) {
      return "setAttribute"
            + DLEntity.toUpperFirstCharacter(attribute.shortname());
   }

   static String getJavaAttributeGetMethodName(CDMAttribute attribute) {
      return "getAttribute"
            + DLEntity.toUpperFirstCharacter(attribute.shortname());
   }

   static String getJavaAttributeVariableName(CDMAttribute attribute) {
      return "_" + DLEntity.toLowerFirstCharacter(attribute.shortname());
   }

   /**
    * Uses the full attribute name unchanged, while the accessor names use the short name. The
    * getter and setter templates refer to this same identifier.
    */
   static String getJavaAttributeConstantName(CDMAttribute attribute) {
      return "ATTR_" + attribute.name;
   }

   static String genJavaAttributeConstantDefinition(CDMAttribute attribute) {
      return ATTR_CONSTANT_FORMATTER.format(new Object[] {
            getJavaAttributeConstantName(attribute),
            getAttributeType(attribute) });
   }

   /**
    * Returns an empty string when the type has no attributes, which leaves the class template's
    * constant section blank.
    */
   String genJavaAttributeConstantDefinitions() {
      CDMType cdmt = (CDMType) entity;
      String res = "";
      if (cdmt.attributes != null && !cdmt.attributes.isEmpty()) {
         StringBuffer buf = new StringBuffer();
         for (Iterator iter = cdmt.attributes.values().iterator(); iter
               .hasNext();) {
            CDMAttribute attr = (CDMAttribute) iter.next();
            if (!attr.isDummy && !attr.implicit)
               buf.append(genJavaAttributeConstantDefinition(attr));
         }
         res = buf.toString();
      }
      return res;
   }

   String genJavaGetSetAttributeMethodPair(CDMAttribute attr) {
      return genJavaGetAttributeMethod(attr) + genJavaSetAttributeMethod(attr);
   }

   /**
    * Unlike the constants, an empty or missing attribute map yields a placeholder comment line.
    * Each emitted pair is followed by a blank line.
    */
   String genJavaGetSetAttributeMethods() {
      CDMType cdmt = (CDMType) entity;
      String res = null;
      if (cdmt.attributes != null && !cdmt.attributes.isEmpty()) {
         StringBuffer buf = new StringBuffer();
         for (Iterator iter = cdmt.attributes.values().iterator(); iter
               .hasNext();) {
            CDMAttribute attr = (CDMAttribute) iter.next();
            if (!attr.isDummy && !attr.implicit) {
               buf.append(genJavaGetSetAttributeMethodPair(attr));
               buf.append(LS);
            }
         }
         res = buf.toString();
      } else
         res = "    // ** No Attributes Defined" + LS;
      return res;
   }

   abstract String genJavaCreateRelationshipMethod(CDMAssociation csAssoc);

   static DLRelationship getRelationship(CDMAssociation association) {
      return (DLRelationship) DLEntity.getEntity(association.relationship);
   }

   static String getJavaCreateRelationshipMethodName(CDMAssociation association) {
      return "create"
            + DLEntity.toUpperFirstCharacter(association.relationship
                  .shortname());
   }

   /**
    * The target is always the association's second participant, at index 1. The variable-name
    * helper below uses the same index, so the parameter's type and name come from one entity.
    */
   static String getJavaRelationshipTargetFQClassName(CDMAssociation association) {
      return DLEntity.getEntity(association.participant[1].type)
            .getJavaFullyQualifiedClassName();
   }

   static String getJavaRelationshipTargetVariableName(CDMAssociation association) {
      return DLEntity.getEntity(association.participant[1].type)
            .getJavaVariableName();
   }

   /**
    * Walks only the associations in which this type is the source and skips those whose
    * association or relationship is a dummy. Returns a placeholder comment line when there are
    * none.
    */
   String genJavaCreateRelationships(Set set) {
      CDMType cdmt = (CDMType) entity;
      String res = null;
      if (cdmt.associationsAsSource != null
            && !cdmt.associationsAsSource.isEmpty()) {
         StringBuffer buf = new StringBuffer();
         for (Iterator iter = cdmt.associationsAsSource.values().iterator(); iter
               .hasNext();) {
            CDMAssociation assoc = (CDMAssociation) iter.next();
            if (!assoc.isDummy && !assoc.relationship.isDummy) {
               // The key joins the create method name with the target's fully qualified class
               // name. Two associations with the same relationship but different targets therefore
               // both survive as overloads. A repeat of the same pair is reported on standard
               // error and dropped, and the caller's set keeps the keys across calls.
               String createMethodName = getJavaCreateRelationshipMethodName(assoc)
                     + "_" + getJavaRelationshipTargetFQClassName(assoc);
               if (set.contains(createMethodName)) {
                  System.err.println(getJavaFullyQualifiedClassName()
                        + " already contains relationship: " + createMethodName);
               } else {
                  buf.append(genJavaCreateRelationshipMethod(assoc));
                  buf.append(LS);
                  set.add(createMethodName);
               }
            }
         }
         res = buf.toString();
      } else
         res = "    // ** No Relationships Defined" + LS;
      return res;
   }

}
