/*
 * Generates the full Java source of a class from a CDMClass. getJavaClassDefinition fills one
 * MessageFormat template with the package, an abstract modifier, a name prefixed AIDML_ or IDML_,
 * the extends/implements clause, attribute constants, accessors and create-relationship methods.
 * Accessors and relationship methods cover the class's own members first, then those of each
 * implemented interface, with every interface preceded by its parent chain. One HashSet per
 * definition collects relationship method keys so that a method reached through several paths is
 * written once. visitedAttributeInterfaces does the same for interfaces whose attributes were
 * already written.
 */
package com.ibm.cdm.tools.dl;

import com.ibm.cdm.tools.CDMAssociation;
import com.ibm.cdm.tools.CDMAttribute;
import com.ibm.cdm.tools.CDMClass;
import com.ibm.cdm.tools.CDMEntity;
import com.ibm.cdm.tools.CDMInterface;
import com.ibm.cdm.tools.CDMType;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DLClass extends ADLType {

   /**
    * Single quotes around braces make MessageFormat emit literal { and }; unquoted braces would be
    * read as argument slots. Argument 2 appears in the class header, in every constructor and in
    * the closing comment. Argument 7, the model:name type string, is what the two public
    * constructors pass to the protected ones.
    */
   private static final MessageFormat CLASS_FORMATTER = new MessageFormat(
   // 0=package name, 1=abstract, 2=short class name, 3=extends and
         // implements
         // 4=Attribute Constants, 5=Get & Set Methods, 6=Relationships 7=type
         "package {0};" + LS + "" + LS + "import java.util.List;" + LS + ""
               + LS + "public {1}class {2} {3}" + LS + "'{'" + LS + "" + LS
               + "   private static final String COPYRIGHT = com.ibm.cdb.guid.IConstants.COPYRIGHT;"
               + LS + "" + LS + "    // Attribute Constants" + LS + "{4}" + LS
               + "    // Constructors" + LS + "    protected {2} (" + LS
               + "       final String type," + LS + "       final String id)"
               + LS + "    '{'" + LS + "          super(type, id);" + LS
               + "    '}'" + LS + "" + LS + "    public {2} (" + LS
               + "       final String id)" + LS + "    '{'" + LS
               + "          this(\"{7}\", id);" + LS + "    '}'" + LS + ""
               + LS + "    protected {2} (" + LS + "       final String type,"
               + LS + "       final String id," + LS
               + "       final List attributes)" + LS + "    '{'" + LS
               + "          super(type, id, attributes);" + LS + "    '}'" + LS
               + "" + LS + "    public {2} (" + LS + "       final String id,"
               + LS + "       final List attributes)" + LS + "    '{'" + LS
               + "          this(\"{7}\", id, attributes);" + LS + "    '}'"
               + LS + "" + LS + "    // Getters & Setters for attributes" + LS
               + "{5}" + LS + "    // Relationships" + LS + "{6}"
               + "'}' // end class {2}");

   /**
    * For a String attribute with short name label this yields public String getAttributeLabel(),
    * which returns (String)super.getAttribute(ATTR_label).getValue(). The cast uses the same type
    * as the return type.
    */
   private static final MessageFormat CLASS_GET_ATTRIBUTE_METHOD_FORMATTER = new MessageFormat(
         // 0=attribute type,1=attribute get java method name,2=attr constant
         "    public {0} {1}()" + LS + "    '{'" + LS
               + "         return ({0})super.getAttribute({2}).getValue();"
               + LS + "    '}'" + LS);

   /**
    * The generated setter stores the value under the attribute's constant through
    * super.addAttribute. Its parameter is named after the short name, for example _label.
    */
   private static final MessageFormat CLASS_SET_ATTRIBUTE_METHOD_FORMATTER = new MessageFormat(
         // 0=attribute type,1=attribute set java method name,2=variable name, 3
         // = attr constant
         "    public void {1}(final {0} {2})" + LS + "    '{'" + LS
               + "        super.addAttribute({3}, {2});" + LS + "    '}'" + LS);

   /**
    * Argument 4 is either empty or a cast placed before the argument. The generated body passes
    * this and the argument to the relationship class's constructor.
    */
   private static final MessageFormat CLASS_CREATE_RELATIONSHIP_METHOD_FORMATTER = new MessageFormat(
         // 0=return type 1=method name 2=target type 3=var
         // name 4=additional cast
         "    public {0} {1}(final {2} {3})" + LS + "    '{'" + LS
               + "         return new {0}(this, {4}{3});" + LS + "    '}'" + LS);

   /** Interfaces whose attribute accessors have been written for the current definition. */
   private Set visitedAttributeInterfaces;

   public DLClass(CDMClass entity) {
      super(entity);
   }

   /**
    * Abstract classes get the AIDML_ prefix and concrete ones IDML_, so a concrete CDM class
    * Router becomes IDML_Router. The template reuses this name for every constructor.
    */
   String getJavaShortClassName() {
      String res = null;
      if (((CDMClass) entity).isAbstract)
         res = "AIDML_" + entity.shortname();
      else
         res = "IDML_" + entity.shortname();
      return res;
   }

   /**
    * Each call builds a fresh HashSet for relationship keys. Deduplication therefore spans the
    * class and its interfaces but not separate class definitions.
    */
   String getJavaClassDefinition() {
      return CLASS_FORMATTER.format(new Object[] {
            getJavaPackageName(),
            ((CDMType) entity).isAbstract ? "abstract " : "",
            getJavaShortClassName(),
            getJavaExtendsAndImplements(),
            genJavaAttributeConstantDefinitions(),
            genJavaGetSetAttributeMethods(),
            genJavaCreateRelationships(new HashSet()),
            getType() });
   }

   String genJavaGetAttributeMethod(CDMAttribute attr) {
      return CLASS_GET_ATTRIBUTE_METHOD_FORMATTER.format(new Object[] {
            getJavaAttributeFQClassName(attr), getJavaAttributeGetMethodName(attr),
            getJavaAttributeConstantName(attr) });
   }

   String genJavaSetAttributeMethod(CDMAttribute attr) {
      return CLASS_SET_ATTRIBUTE_METHOD_FORMATTER.format(new Object[] {
            getJavaAttributeFQClassName(attr), getJavaAttributeSetMethodName(attr),
            getJavaAttributeVariableName(attr), getJavaAttributeConstantName(attr) });
   }

   /**
    * When the target wraps to a DLInterface, the generated call casts the argument to
    * com.ibm.dl.production.IDMLManagedElement. Targets of any other kind are passed without a
    * cast.
    */
   String genJavaCreateRelationshipMethod(CDMAssociation csAssoc) {
      DLEntity relEntity = DLEntity
            .getEntity(csAssoc.participant[1].type);
      return CLASS_CREATE_RELATIONSHIP_METHOD_FORMATTER.format(new Object[] {
            getRelationship(csAssoc).getJavaFullyQualifiedClassName(),
            getJavaCreateRelationshipMethodName(csAssoc),
            getJavaRelationshipTargetFQClassName(csAssoc),
            getJavaRelationshipTargetVariableName(csAssoc),
            relEntity instanceof DLInterface ?
                  "(com.ibm.dl.production.IDMLManagedElement)" :
                     "" });
   }

   /**
    * The class's own associations are written first. When an interface yields the same method and
    * target key, the class's version is kept and the interface's is reported on standard error.
    */
   String genJavaCreateRelationships(Set generatedCreateRelationshipMethods) {
      StringBuffer buf = new StringBuffer();
      buf.append(super.genJavaCreateRelationships(generatedCreateRelationshipMethods));
      CDMClass cdmc = (CDMClass) entity;
      // Get relationships for any interface we are implementing
      if (cdmc.interfaces != null && !cdmc.interfaces.isEmpty()) {
         for (Iterator iter = cdmc.interfaces.values().iterator(); iter.hasNext();) {
            CDMInterface intrface = (CDMInterface) iter.next();
            genJavaCreateRelationships(intrface, buf,
                  generatedCreateRelationshipMethods);
         }
      }

      return buf.toString();
   }

   /**
    * Recursion climbs the parent chain before writing this interface's methods, so ancestors'
    * relationships appear above descendants'. The shared set stops a method reachable from several
    * interfaces from being written twice. A heading naming the interface is added whenever it has
    * source associations, even if every one of them is then skipped.
    */
   private void genJavaCreateRelationships(CDMInterface intrface, StringBuffer buf,
         Set generatedCreateRelationshipMethods) {
      // Parent interfaces first
      if (intrface.parent != null) {
         CDMInterface intParent = (CDMInterface) intrface.parent;
         genJavaCreateRelationships(intParent, buf,
               generatedCreateRelationshipMethods);
      }
      // Get relationships
      if (intrface.associationsAsSource != null
            && !intrface.associationsAsSource.isEmpty()) {
         buf.append("    // Relationships from: ");
         buf
               .append(DLEntity.getEntity(intrface)
                     .getJavaFullyQualifiedClassName());
         buf.append(LS);
         for (Iterator iter = intrface.associationsAsSource.values().iterator(); iter
               .hasNext();) {
            CDMAssociation assoc = (CDMAssociation) iter.next();
            if (!assoc.isDummy && !assoc.relationship.isDummy) {
               String createMethodName = getJavaCreateRelationshipMethodName(assoc)
                     + "_" + getJavaRelationshipTargetFQClassName(assoc);
               if (generatedCreateRelationshipMethods.contains(createMethodName)) {
                  System.err.println(getJavaFullyQualifiedClassName()
                        + " already contains relationship: " + createMethodName);
               } else {
                  buf.append(genJavaCreateRelationshipMethod(assoc));
                  buf.append(LS);
                  generatedCreateRelationshipMethods.add(createMethodName);
               }
            }
         }
      }
   }

   /**
    * The visited set is replaced here on each call, so tracking restarts for every class
    * definition. It must exist before the recursive helper runs, because the helper reads it
    * without a null check.
    */
   String genJavaGetSetAttributeMethods() {
      StringBuffer buf = new StringBuffer();
      buf.append(super.genJavaGetSetAttributeMethods());
      CDMClass cdmc = (CDMClass) entity;
      // Get attributes for any interface we are implementing
      visitedAttributeInterfaces = new HashSet();
      if (cdmc.interfaces != null && !cdmc.interfaces.isEmpty()) {
         for (Iterator iter = cdmc.interfaces.values().iterator(); iter.hasNext();) {
            CDMInterface intrface = (CDMInterface) iter.next();
            genJavaGetSetAttributeMethods(intrface, buf);
         }
      }
      return buf.toString();
   }

   private void genJavaGetSetAttributeMethods(CDMInterface intrface, StringBuffer buf) {
      // Set.add returns false for an interface already handled. This stops a shared ancestor from
      // being written twice when two implemented interfaces extend it, and it also ends the walk
      // if a parent chain loops back.
      if (!visitedAttributeInterfaces.add(intrface)) {
         return;
      }
      // Parents are visited first, so inherited attributes appear before the interface's own and
      // each block gets its own heading.
      if (intrface.parent != null) {
         CDMInterface intParent = (CDMInterface) intrface.parent;
         genJavaGetSetAttributeMethods(intParent, buf);
      }
      if (intrface.attributes != null && !intrface.attributes.isEmpty()) {
         buf.append("    // Attributes from: ");
         buf
               .append(DLEntity.getEntity(intrface)
                     .getJavaFullyQualifiedClassName());
         buf.append(LS);
         for (Iterator iter = intrface.attributes.values().iterator(); iter
               .hasNext();) {
            CDMAttribute attr = (CDMAttribute) iter.next();
            if (!attr.isDummy && !attr.implicit) {
               buf.append(genJavaGetSetAttributeMethodPair(attr));
               buf.append(LS);
            }
         }
      }
   }

   /**
    * The clause starts on a new line. With no parent, or a dummy one, the class extends
    * com.ibm.dl.production.IDMLManagedElement; otherwise it extends the parent's wrapped class
    * name.
    */
   public String getJavaExtendsAndImplements() {
      CDMClass cdm = (CDMClass) entity;
      StringBuffer buf = new StringBuffer();
      buf.append(LS);
      buf.append("    extends ");
      if (cdm.parent == null || cdm.parent.isDummy) {
         buf.append("com.ibm.dl.production.IDMLManagedElement");
      } else {
         DLEntity dle = DLEntity.getEntity(cdm.parent);
         buf.append(dle.getJavaFullyQualifiedClassName());
      }

      //Implemented interfaces
      if (cdm.interfaces != null && !cdm.interfaces.isEmpty()) {
         // Dummy interfaces are skipped before the flag is tested. The word implements is
         // therefore written before the first real interface, and each later one is preceded by a
         // comma, a newline and indentation. If every interface is a dummy, no implements clause
         // appears.
         boolean implementsDecAppended = false;
         for (Iterator iter = cdm.interfaces.values().iterator(); iter
               .hasNext();) {
            CDMEntity e = (CDMEntity) iter.next();
            //Check if dummy
            if (e.isDummy)
               continue;
            if (!implementsDecAppended) {
               buf.append(LS);
               buf.append("    implements ");
               implementsDecAppended = true;
            } else {
               buf.append(",");
               buf.append(LS);
               buf.append("               ");
            }
            DLEntity ie = DLEntity.getEntity(e);
            buf.append(ie.getJavaFullyQualifiedClassName());
         }
      }

      return buf.toString();
   }

}
