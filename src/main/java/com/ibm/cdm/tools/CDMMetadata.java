/*
 * Collects every parsed model element into parallel tables and turns them into a linked object
 * graph: tables keyed by element id, tables keyed by guid (either a Vector of all copies sharing
 * the guid, or one canonical copy), and tables keyed by name. resolve() runs the passes in the
 * order they need. Copies are linked to the first copy of their guid, datatypes are bound,
 * approval is unified across copies, inheritance and associations are wired, naming rules are
 * attached, approval is pushed up hierarchies, and approved associations of unapproved supertypes
 * are copied down to approved subtypes. listProblems() then validates the resolved graph and
 * returns 1 when a check that sets its error flag fails. The get...ForClass and get...ForInterface
 * methods walk the resolved hierarchies and gather attributes, associations and interfaces into
 * Characteristic records that remember which type contributed each item.
 */
package com.ibm.cdm.tools;

import com.ibm.cdm.CDMDefs;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CDMMetadata {

   /**
    * Entities keyed by their own id, one entry per id. Every copy of an element that appears in
    * several models is registered here, so these sizes can exceed the number of guid groups in the
    * matching ...List table; summary() prints both side by side. associationsById also holds the
    * inheritance (type 1) and interface-implementation (type 2) links that resolveInheritance and
    * resolveAssociations dispatch on.
    */
   protected Hashtable modelsById, classesById, interfacesById, attributesById, associationsById,
           datatypesById,
           enumerationsById,
           namingRulesById;

   /**
    * Packages keyed by id. dump and listProblems read this table, and packages are never grouped
    * by guid here, which is why dump prints a fixed count of one for each package.
    */
   public Hashtable packagesById;

   /**
    * Registered units of measure keyed by unit name, filled by createUnit while the constructor
    * runs. listProblems logs an error for any datatype whose non-empty units string is not one of
    * these keys.
    */
   protected Hashtable unitsById;

   protected Hashtable diagramsById;

   /**
    * Groups keyed by guid; each value is a Vector of every entity carrying that guid, in the order
    * recordByGuid received them. Element 0 of each Vector is the canonical copy:
    * flattenNameDuplication links the others to it, and the approval, splicing and validation
    * passes read only element 0 or treat indexes from 1 on as the copies.
    */
   protected Hashtable modelList, classList, interfaceList, attributeList, relationshipList,
           datatypeList,
           enumerationList,
           namingRuleList,
           diagramList;

   /**
    * Tables keyed by guid that hold a single entity per guid. flattenNames puts the first copy of
    * each guid group into the matching table, and createUnit fills unitsByGuid.
    * namingPoliciesByGuid is read differently: each value is a Vector of naming rules that
    * resolveNamingRules sorts by priority.
    */
   public Hashtable modelsByGuid, packagesByGuid, classesByGuid, interfacesByGuid,
           attributesByGuid,
           relationshipsByGuid,
           datatypesByGuid,
           enumerationsByGuid,
           namingRulesByGuid,
           namingPoliciesByGuid,
           primitiveTypesByGuid,
           unitsByGuid;

   public Hashtable diagramsByGuid;

   /**
    * Lookups by name. resolveAssociation fills relationshipsByName, where a later relationship
    * with the same name replaces an earlier one. resolveDatatypes fills datatypesByName using base
    * type names as keys. checkRelationshipsAgainstClasses searches packagesByName for the
    * "relation" package.
    */
   public Hashtable classesByName, interfacesByName, enumerationsByName, packagesByName,
           datatypesByName, relationshipsByName;

   /**
    * Sorted indexes built by loadIndex. guid_index maps a guid string only to an entity with no
    * link, so each guid resolves to its canonical copy. id_index maps the id of every copy.
    */
   public TreeMap guid_index, id_index;

   /**
    * The one parentless class found by findRoot. It stays null until exactly one candidate exists.
    * dumpInheritanceTree and the duplicate-class check in listProblems start their walks from it.
    */
   public CDMClass root;

   /**
    * Threshold compared with approvalStatus by findRoot, the splicing pass, validation and the
    * collection methods; an entity whose status is lower is left out. The default of 0 admits any
    * entity whose status is zero or more.
    */
   public int chosenApprovalLevel = 0;

   private final Logger log;

   /**
    * Model that owns the registered units. The constructor creates it before calling loadUnits,
    * because every createUnit call passes it to the new CDMUnit.
    */
   private CDMModel cdm = null;

   public boolean eclipse = false;

   /**
    * When true, listProblems also lists plain associations whose relationship is named "unknown";
    * the cardinality check skips those associations either way.
    */
   public boolean showUnknowns = false;

   /**
    * Longest allowed line, in characters, inside an entity comment. exceedsMaxLength applies it to
    * each line separately, not to the comment as a whole.
    */
   private static final int MAX_COMMENT_LEN=2000;



   // constructor:

   public CDMMetadata(Logger log) {

      this.log = log;

      modelsById = new Hashtable();
      classesById = new Hashtable();
      interfacesById = new Hashtable();
      attributesById = new Hashtable();

      datatypesById = new Hashtable();
      enumerationsById = new Hashtable();

      packagesById = new Hashtable();
      associationsById = new Hashtable();
      namingRulesById = new Hashtable();
      unitsById = new Hashtable();
      diagramsById = new Hashtable();

      modelList = new Hashtable();
      classList = new Hashtable();
      interfaceList = new Hashtable();
      attributeList = new Hashtable();
      relationshipList = new Hashtable();
      datatypeList = new Hashtable();
      enumerationList = new Hashtable();
      namingRuleList = new Hashtable();
      diagramList = new Hashtable();

      modelsByGuid = new Hashtable();
      packagesByGuid = new Hashtable();
      classesByGuid = new Hashtable();
      interfacesByGuid = new Hashtable();
      attributesByGuid = new Hashtable();
      relationshipsByGuid = new Hashtable();
      datatypesByGuid = new Hashtable();
      enumerationsByGuid = new Hashtable();
      namingRulesByGuid = new Hashtable();
      namingPoliciesByGuid = new Hashtable();
      primitiveTypesByGuid = new Hashtable();
      unitsByGuid = new Hashtable();
      diagramsByGuid = new Hashtable();

      classesByName = new Hashtable();
      interfacesByName = new Hashtable();
      packagesByName = new Hashtable();
      enumerationsByName = new Hashtable();
      relationshipsByName = new Hashtable();
      datatypesByName = new Hashtable();

      guid_index = new TreeMap();
      id_index = new TreeMap();

      root = null;

      cdm = new CDMModel(log, "CDM", "");
      // Units are registered at construction, so unitsById is complete before listProblems checks
      // any datatype against it.
      loadUnits();
   }


// ---------------------------------------------------------------------------------------------
// ------                                                                                   ------
// ------                                   P U B L I C   M E T H O D S                     ------
// ------                                                                                   ------
// ---------------------------------------------------------------------------------------------

   /**
    * This method controls the process of resolving references and attaching the relevant object to them.
    */

   public void resolve()
   {
      // Logs the raw contents first, so the log shows each guid group and its size before any copy
      // is linked.
      dump();
      // Only warns about association classes; nothing in the metadata is changed.
      resolveAssociationClasses();
      // Runs before every pass that follows link fields: resolveAssociation walks relationship
      // links to the canonical one, the naming rule pass swaps attributes for their canonical
      // copies, and splicing replaces both types by their canonical copies.
      flattenNames();
      // Datatypes are bound before approval is flattened, because flattenApproval raises an
      // attribute's datatype to the attribute's status and needs a.datatype to be set.
      resolveDatatypes();
      flattenAllApproval();
      // Parents must be set before approval is promoted up the hierarchy, before findRoot runs at
      // the end of resolveAssociations, and before splicing walks up the parent chain.
      resolveInheritance();
      // Creates the implicit attributes that findAttributeForSuperior searches, so it must come
      // before resolveNamingRules.
      resolveAssociations();
      resolveNamingRules();
      promoteAllApproval();
      // Splicing compares approval statuses with chosenApprovalLevel, so it runs only after
      // statuses have been flattened and promoted.
      spliceAssociations();
      checkRelationshipsAgainstClasses();
      dumpByModel();
      dumpByApproval();
      dumpRelationships(relationshipList);
   }


   public void flattenAllApproval()
   {
      // Unifies statuses inside the guid groups of classes, interfaces, attributes and
      // relationships. Datatypes, enumerations and models are not flattened here; datatypes can
      // only be raised through their attributes.
      log.fine("+---------------------------+");
      log.fine("| Resolving Approval Status |");
      log.fine("+---------------------------+");
      flattenApproval(classList);
      flattenApproval(interfaceList);
      flattenApproval(attributeList);
      flattenApproval(relationshipList);
   }


   /**
    * For each guid group in list, finds the one non-zero approval status its copies specify and
    * gives it to every copy; zero counts as unspecified. A relationship's status is the largest of
    * its own and its associations' statuses. If two copies specify different non-zero values, the
    * conflict is logged and the group is left unchanged. Examples: copies at 0, 20, 20 all become
    * 20; copies at 20 and 25 keep their own values; copies all at 0 stay at 0.
    */
   public void flattenApproval(Hashtable list)
   {
      Enumeration elements = list.elements();

      while (elements.hasMoreElements())
      {
         // value holds the status agreed so far and error flags a conflict; both are reset for
         // each group. errorId and errorSource remember the latest copy that agreed with value, so
         // the conflict message can name both sides.
         int value = 0, error = 0;
         String errorId = "";
         CDMType errorSource = null;
         Vector v = (Vector)elements.nextElement();

         if (v.size() > 0)
         {
            log.fine("Determining status for " + v.elementAt(0));
            for (int i=0; i<v.size(); i++)
            {
               CDMEntity e = (CDMEntity)v.elementAt(i);
               int status = e.approvalStatus;

               if (e instanceof CDMRelationship)
               {
                  // For a relationship, the strongest status among its associations counts, so an
                  // unset relationship whose association is at 20 is treated as 20.
                  Vector associations = ((CDMRelationship)e).associations;

                  for (int j=0; j<associations.size(); j++)
                  {
                     CDMAssociation a = (CDMAssociation)associations.elementAt(j);
                     log.fine("  association status is " + a.approvalStatus);
                     if (a.approvalStatus > status) status = a.approvalStatus;
                  }
               }
               else {
                  status = e.approvalStatus;
               }
               if (status != 0)
               {
                  // The first non-zero status fixes value; later non-zero statuses must equal it.
                  if (value == 0 || value == status)
                  {
                     value = status;
                     errorId = e.id;
                     if (e instanceof CDMAttribute) errorSource = ((CDMAttribute)e).definingType;
                  }
                  else {
                     // Each side is named by its prefixed id, or by its defining type's full name
                     // when this copy is an attribute with a defining type and the earlier one
                     // recorded a source.
                     String thisEntity = "XDE-" + e.id;
                     String lastEntity = "XDE-" + errorId;
                     if (e instanceof CDMAttribute && (((CDMAttribute)e).definingType != null) && errorSource != null)
                     {
                        thisEntity = ((CDMAttribute)e).definingType.fullName();
                        lastEntity = errorSource.fullName();
                     }
                     log.severe("Error: Multiple different values for approval status specified for " + e.typeName() + " " + e.name);
                     log.severe("    " + lastEntity + " specifies: " + CDMDefs.ApprovalToString(value));
                     log.severe("    " + thisEntity + " specifies: " + CDMDefs.ApprovalToString(e.approvalStatus));
                     error = 1;
                  }
               }
            }

            log.fine("    status = " + CDMDefs.ApprovalToString(value));
            // Applied only when no conflict was found, so a group with conflicting statuses keeps
            // each copy's own value.
            if (error == 0)
            {
               log.fine("    promoting approval status");
               for (int i=0; i<v.size(); i++)
               {
                  CDMEntity e = (CDMEntity)v.elementAt(i);
                  log.fine("    setting approval status of " + e.name + " [" + e.id + "] to " + value);
                  // When the group agreed or had nothing set, this writes the agreed value to
                  // every copy, including those that were at 0.
                  e.approvalStatus = value;

                  if (e instanceof CDMAttribute)
                  {
                     CDMAttribute a = (CDMAttribute)e;

                     // Raises an attribute's datatype to at least the attribute's status and never
                     // lowers it; an attribute at 25 with a datatype at 20 leaves the datatype at
                     // 25. The datatype is set by resolveDatatypes, which resolve() calls first.
                     if (a.datatype != null && a.approvalStatus > a.datatype.approvalStatus)
                     {
                        a.datatype.approvalStatus = a.approvalStatus;
                     }
                  }
               }
            }
         }
      }
   }


   public void promoteAllApproval()
   {
      log.fine("+---------------------------+");
      log.fine("| Promoting Approval Status |");
      log.fine("+---------------------------+");
      log.fine("--> Checking approval status of classes");
      // When the static Generator.spliceInheritance flag is true, no promotion happens at all;
      // only the headings are logged.
      if (!Generator.spliceInheritance) promoteEachApproval(classList);
      log.fine("--> Checking approval status of interfaces");
      if (!Generator.spliceInheritance) promoteEachApproval(interfaceList);
      log.fine("--> Checking approval status of relationships");
      if (!Generator.spliceInheritance) promoteEachApproval(relationshipList);
   }


   public void promoteEachApproval(Hashtable list)
   {
      Enumeration elements = list.elements();

      while (elements.hasMoreElements())
      {
         Vector v = (Vector)elements.nextElement();

         if (v.size() > 0)
         {
            // Only the first copy of each guid group is used. Its status is pushed up through its
            // parent chain, while its own status stays as it is.
            CDMInheritable e = (CDMInheritable)v.elementAt(0);
            log.fine("    " + e.name + " (value = " + e.approvalStatus + ")");
            if (e.parent != null) promoteApproval(e.parent, e.approvalStatus);
         }
      }
   }


   /**
    * This method sets the approval status if the value is greater than the current value
    * and then recurses on the parent entity to continue propagation of the value.
    */

   private void promoteApproval(CDMInheritable i, int value)
   {
      // Example: a class at 25 whose parent is at 20 and whose grandparent is at 100 raises the
      // parent to 25, and sets the parent's linked copy to 25, then stops at the grandparent
      // because 25 is not greater than 100. The recursion ends at the first ancestor already at or
      // above the value, or at a type without a parent.
      if (value > i.approvalStatus)
      {
         log.fine("       Promoting approval status of " + i.name + " to " + value);
         i.approvalStatus = value;
         if (i.link != null) i.link.approvalStatus = value;
         if (i.parent != null) promoteApproval(i.parent, value);
      }
   }


   /**
    * This method processes all associations in the metadata and attempts to resolve them.
    */

   public void resolveAssociations()
   {
      // Inheritance links were already handled by resolveInheritance and are skipped here.
      // findRoot runs after the loop, once every parent link is in place.
      log.fine("+-------------------------------------+");
      log.fine("| Relationship/Association Resolution |");
      log.fine("+-------------------------------------+");
      Enumeration associations = associationsById.elements();

      while (associations.hasMoreElements())
      {
         CDMAssociation a = (CDMAssociation)associations.nextElement();

         // type 1 is inheritance, type 2 is interface implementation:

         if (a.type == 1) continue;

         else if (a.type == 2)
         {
            log.fine("  Interface implementation: " + a.id);
            resolveImplements(a);
         }
         else {
            log.finer("  Association: " + a.id);
            resolveAssociation(a);
         }
      }

      findRoot();
   }


   public void resolveInheritance()
   {
      // For each type 1 link, participant 0 is the subtype and participant 1 the supertype. The
      // subtype id is tried as a class, then as an interface, then as an association, but the
      // supertype is looked up only in the table of the same kind, so a class can only inherit
      // from a class. On success both ends receive their resolved types, the supertype lists the
      // subtype in children by id and the subtype's parent is set; unresolved ends are only
      // logged.
      Enumeration associations = associationsById.elements();

      while (associations.hasMoreElements())
      {
         CDMAssociation a = (CDMAssociation)associations.nextElement();
         CDMInheritable subtype = null, supertype = null;

         // type 1 is inheritance
         if (a.type == 1)
         {
            log.fine("  Inheritance: " + a.id);
            String tempId = a.participant[0].id;
            log.fine("    Subtype ID   = " + tempId);
            if (subtype == null) subtype = (CDMInheritable)classesById.get(tempId);
            if (subtype == null) subtype = (CDMInheritable)interfacesById.get(tempId);
            if (subtype == null) subtype = (CDMInheritable)associationsById.get(tempId);
            String tn = "(unknown)";
            if (subtype != null) tn = subtype.typeName();
            log.fine("    Subtype      = " + subtype + " (" + tn + ")");

            if (subtype != null)
            {
               if (subtype instanceof CDMClass)
               {
                  a.participant[0].type = subtype;
                  log.fine("    Supertype ID = " + a.participant[1].id);
                  supertype = (CDMInheritable)classesById.get(a.participant[1].id);
                  if (supertype != null)
                  {
                     a.participant[1].type = supertype;
                     log.fine("    Supertype    = " + supertype + " (" + supertype.typeName() + ")");
                     supertype.children.put(subtype.id, subtype);
                     subtype.parent = (CDMClass)supertype;
                  }
                  else log.warning("    Unable to resolve superclass for " + subtype.name);
               }

               else if (subtype instanceof CDMInterface)
               {
                  a.participant[0].type = subtype;
                  log.fine("    Supertype ID = " + a.participant[1].id);
                  supertype = (CDMInheritable)interfacesById.get(a.participant[1].id);
                  if (supertype != null)
                  {
                     a.participant[1].type = supertype;
                     log.fine("    Supertype    = " + supertype + " (" + supertype.typeName() + ")");
                     supertype.children.put(subtype.id, subtype);
                     subtype.parent = (CDMInterface)supertype;
                  }
                  else log.warning("    Unable to resolve parent interface for " + subtype.name);
               }

               else if (subtype instanceof CDMAssociation)
               {
                  a.participant[0].type = subtype;
                  log.fine("    Supertype ID = " + a.participant[1].id);
                  // Inheritance between associations also makes the owning relationships parent
                  // and child. This is skipped when both relationships carry the same guid, which
                  // would otherwise make a relationship (or a copy of it) its own parent.
                  supertype = (CDMInheritable)associationsById.get(a.participant[1].id);
                  if (supertype != null)
                  {
                     CDMRelationship sub, sup;
                     CDMAssociation s1 = (CDMAssociation)supertype;
                     CDMAssociation s2 = (CDMAssociation)subtype;
                     a.participant[1].type = s1;
                     log.fine("    Supertype    = " + s1 + " (" + s1.typeName() + ")");
                     s1.children.put(s2.id, s2);
                     s2.parent = s1;
                     sup = s1.relationship;
                     sub = s2.relationship;
                     if (!sup.guid.equals(sub.guid))
                     {
                        sup.children.put(sub.id, sub);
                        sub.parent = sup;
                     }
                  }
                  else log.warning("    Unable to resolve parent relationship for " + subtype.name);
               }

               else log.warning("    Unable to resolve inheritance for entity " + subtype.name + " of type " + subtype.typeName());
            }
            else log.warning("    Unable to resolve inheritance association " + a);
         }
      }
   }


   /**
    * Called to process associations that represent the implementation of an interface by a class.
    */

   public void resolveImplements(CDMAssociation a)
   {
      // Participant 0 is the implementing class and participant 1 the interface. Nothing is
      // recorded unless both resolve. On success the class stores the interface by id in its
      // interfaces table and the interface registers the class as a user. Every failure
      // combination is logged with whatever names are available.
      CDMClass c = (CDMClass)classesById.get(a.participant[0].id);
      CDMInterface i = (CDMInterface)interfacesById.get(a.participant[1].id);

      if (c != null)
      {
         a.participant[0].type = c;
         log.fine("    Class        = " + c.name);

         if (i != null)
         {
            a.participant[1].type = i;
            log.fine("    Interface    = " + i.name);
            c.interfaces.put(i.id, i);
            i.addUser(c);
         }
         else log.warning("    Unable to resolve interface [" + a.participant[1].id + "] implemented by " + c.name);
      }
      else {
         if (i != null)
         {
            log.warning("    Unable to resolve class [" + a.participant[0].id + "] involved in implementing interface " + i.name);
         }
         else log.warning("    Unable to resolve class [" + a.participant[0].id + "] involved in implementing interface " + a.participant[1].id);
      }
   }


   /**
    * Called to process associations - valid relationships.  When this is called the associations will already
    * have been categorized by type, so everything here should be a straight association.
    */

   public void resolveAssociation(CDMAssociation a)
   {
      // Wires one plain association: its relationship is registered by name, each end is resolved
      // to a class or interface, and the association is stored on the source as outgoing and on
      // the target as incoming. Each end that carries a role name also produces an implicit
      // attribute on the type at the opposite end. Those attributes let naming rules and attribute
      // collection treat an association like an ordinary attribute.
      CDMRelationship r = null;
      CDMType owner = null, target = null;

      if (a != null)
      {
         r = a.relationship;
         while (r.link != null) r = (CDMRelationship)r.link;
         // Associations whose relationship has no name are skipped entirely: no end type is set,
         // nothing is registered and no implicit attribute is created.
         if (r.name != null && r.name.length() > 0)
         {
            relationshipsByName.put(r.name, r);

            if (a.participant[0].id != null && a.participant[1].id != null)
            {
               log.finer("    Association  = " + a.hashCode());
               log.finer("    Relationship = " + r.name);
               // Each end id is tried as a class first and then as an interface.
               owner = (CDMType)classesById.get(a.participant[0].id);
               if (owner == null)
               {
                  owner = (CDMType)interfacesById.get(a.participant[0].id);
               }

               target = (CDMType)classesById.get(a.participant[1].id);
               if (target == null)
               {
                  target = (CDMType)interfacesById.get(a.participant[1].id);
               }

               if (owner != null)
               {
                  String assocName = "";
                  // assocName wraps end 0's role name in parentheses, or stays empty when the end
                  // has none. The parentheses are only for the log line and are stripped again
                  // below.
                  if (a.participant[0].name != null && a.participant[0].name.length() > 0) assocName = "(" + a.participant[0].name + ")";

                  a.participant[0].type = owner;
                  owner.associationsAsSource.put(a.id, a);
                  log.finer("    Source       = " + a.participant[0].type + assocName + " " + a.cardinalityToString(0) + " " + assocName);
                  // A named source end yields an attribute on the target type that points back to
                  // the owner (direction 2). Both ends must have resolved for this.
                  if (assocName.length() > 0 && target != null)
                  {
                     String targetClass = target.name;
                     String attrName = assocName.substring(1, assocName.length()-1);
                     String ownerClass = owner.name;

                     String attributeName;
                     // Capitalizes only the first letter: role "parent" becomes "Parent", and a
                     // one-letter role "x" becomes "X".
                     if (attrName.length() > 1) attributeName = Character.toUpperCase(attrName.charAt(0)) + attrName.substring(1);
                     else attributeName = attrName.toUpperCase();

                     log.fine("    Implicit     = " + targetClass + ":" + attributeName + "(" + ownerClass + ") = " + r.name + " (reverse direction)");
                     // The implicit attribute uses the association end id as its id and as its key
                     // in attributesById and in the type's attributes, so creating it again for
                     // the same end replaces the earlier entry.
                     CDMAttribute attr = new CDMAttribute(target.definingModel, attributeName, a.participant[0].assocendid, target);
                     attr.implicit = true;
                     attr.implicitAssoc = a;
                     attr.implicitAssocDir = 2;
                     attributesById.put(a.participant[0].assocendid, attr);
                     // Added to the attribute guid groups and the canonical guid table as well,
                     // because flattenNames has already run and will not place it there.
                     recordByGuid(attributeList, attr);
                     attributesByGuid.put(attr.guid, attr);

                     CDMType t = target;
                     t.attributes.put(a.participant[0].assocendid, attr);
                     CDMPackage p = t.pkg;
                     // A type with no package puts the attribute in its model's base package.
                     if (p == null) p = t.definingModel.basePackage;
                     p.add(attr);
                     attr.addUser(t);
                     // Status is copied from the association: flattenAllApproval has already run
                     // by this point in resolve(), so it will not revisit this attribute.
                     attr.approvalStatus = a.approvalStatus;
                     attr.externalStatus = a.externalStatus;
                     attr.datatypeId = owner.id;
                     // The datatype is a new CDMDatatype named after the owner type, with base
                     // type "Class". resolveDatatypes skips implicit attributes, listProblems
                     // accepts "Class" as a base type, and findAttributeForSuperior matches the
                     // superior against this datatype name.
                     attr.datatype = new CDMDatatype(owner.definingModel, owner.name, owner.id);
                     attr.datatype.baseType = "Class";
                  }
               }
               else {
                  // An unresolved source is logged, but the target end below is still processed on
                  // its own.
                  log.severe("Error: Unable to resolve reference to source " + a.participant[0].id + " in association " + a.id + " (relationship: " + r.name + ")");
                  if (target != null) log.severe("       ... target is " + target.name);
               }
               if (target != null)
               {
                  String assocName = "";
                  if (a.participant[1].name != null && a.participant[1].name.length() > 0) assocName = "(" + a.participant[1].name + ")";

                  a.participant[1].type = target;
                  target.associationsAsTarget.put(a.id, a);
                  log.finer("    Target       = " + a.participant[1].type + assocName + " " + a.cardinalityToString(1) + " " + assocName);
                  // Mirror of the source case: a named target end yields an attribute on the owner
                  // that points at the target (direction 1).
                  if (assocName.length() > 0 && owner != null)
                  {
                     String targetClass = owner.name;
                     String attrName = assocName.substring(1, assocName.length()-1);
                     String ownerClass = target.name;

                     String attributeName;
                     if (attrName.length() > 1) attributeName = Character.toUpperCase(attrName.charAt(0)) + attrName.substring(1);
                     else attributeName = attrName.toUpperCase();

                     log.fine("    Implicit     = " + targetClass + ":" + attributeName + "(" + ownerClass + ") = " + r.name);
                     CDMAttribute attr = new CDMAttribute(owner.definingModel, attributeName, a.participant[1].assocendid, owner);
                     attr.implicit = true;
                     attr.implicitAssoc = a;
                     attr.implicitAssocDir = 1;
                     attributesById.put(a.participant[1].assocendid, attr);
                     recordByGuid(attributeList, attr);
                     attributesByGuid.put(attr.guid, attr);

                     CDMType t = owner;
                     t.attributes.put(a.participant[1].assocendid, attr);
                     CDMPackage p = t.pkg;
                     if (p == null) p = t.definingModel.basePackage;
                     p.add(attr);
                     attr.addUser(t);
                     attr.approvalStatus = a.approvalStatus;
                     attr.externalStatus = a.externalStatus;
                     attr.datatypeId = target.id;
                     attr.datatype = new CDMDatatype(target.definingModel, target.name, target.id);
                     attr.datatype.baseType = "Class";
                  }
               }
               else {
                  log.severe("Error: Unable to resolve reference to target " + a.participant[1].id + " in association " + a.id + " (relationship: " + r.name + ")");
                  if (owner != null) log.severe("       ... source is " + owner.name);
               }
            }
            else log.warning("    Unable to resolve association " + r.name + " [" + a.id + "] ... no ids present for ends");
         }
      }
      else log.warning("Error: resolveAssociation() called with null relationship");
   }


   /**
    * Method called to resolve all of the naming rules by resolving each of the references and creating
    * the lists related to each object.
    */

   public void resolveNamingRules()
   {
      // Binds each naming rule to its superior and subordinate types, parses its attribute list,
      // assigns its naming policy to the subordinate, and registers the rule with both types.
      // Finally it sorts each policy's rules by priority. Rules that fail to resolve are logged
      // and left partly filled.
      log.fine("+------------------------+");
      log.fine("| Naming Rule Resolution |");
      log.fine("+------------------------+");
      Enumeration rules = namingRulesById.elements();

      while (rules.hasMoreElements())
      {
         CDMNamingRule r = (CDMNamingRule)rules.nextElement();
         String policy = r.policyName();
         // nestingLevel grows by one for each '/' in the policy name, so a name "a/b/c" adds 2;
         // the count is added to whatever value the rule already holds.
         for (int i=0; i<policy.length(); i++) if (policy.charAt(i) == '/') r.nestingLevel++;
         String[] attributes = null;

         log.fine("Naming Rule: " + r.fullName());
         // The superior may be a class or an interface, while the subordinate must be a class.
         if (r.superiorId != null && r.subordinateId != null)
         {
            r.superior = (CDMType)classesById.get(r.superiorId);
            if (r.superior == null) r.superior = (CDMType)interfacesById.get(r.superiorId);
            r.subordinate = (CDMClass)classesById.get(r.subordinateId);
         }
         else log.severe("Error: Naming rule " + r.name + " does not have reference to superior or subordinate class");

         log.fine("  Superior: " + r.superior);
         log.fine("  Subordinate: " + r.subordinate);
         log.fine("  Priority: " + r.priority);

         if (r.superior != null && r.subordinate != null)
         {
            // The mask is split on single whitespace characters and the rule on single spaces.
            // Keyword i pairs with rule entry i, so when a mask is present both must have the same
            // number of entries. Example: mask "k1 k2" with rule "Name -Id*" gives Name with
            // keyword k1, and Id with keyword k2, marked negative and optional.
            if (r.mask != null && r.mask.length() > 0) attributes = r.mask.split("[\\s]");
            if (r.rule != null && r.rule.length() > 0)
            {
               String[] separated = r.rule.split(" ");
               if (attributes == null || attributes.length == separated.length)
               {
                  for (int i=0; i<separated.length; i++)
                  {
                     boolean negative = false;
                     String text = separated[i];
                     CDMNamingRule.Attribute a = r.new Attribute();
                     if (attributes != null) a.keyword = attributes[i];

                     // The leading "-" is stripped before the trailing "*" is tested, so "-Id*"
                     // yields the name Id with both flags set.
                     if (text.startsWith("-")) {
                        negative = true;
                        text = text.substring(1);
                     }
                     log.finer("  attr[" + i + "] = " + text);
                     if (text.endsWith("*"))
                     {
                        a.name = text.substring(0, text.length()-1);
                        a.optional = true;
                        a.negative = negative;
                     }
                     else {
                        a.name = text;
                        a.optional = false;
                        a.negative = negative;
                     }
                     // Only attributes found on the subordinate are added to r.attributes, and a
                     // linked copy is replaced by its canonical attribute. An entry that is not
                     // found is still logged and checked below, but it is never stored.
                     CDMAttribute attr = r.subordinate.containsAttributeByName(a.name, true);
                     if (attr != null)
                     {
                        if (attr.link != null) attr = (CDMAttribute)attr.link;
                        a.reference = attr;
                        a.guid = attr.guid;
                        r.attributes.add(a);
                     }
                     log.fine("  Attribute:");
                     log.fine("    - name:      " + a.name);
                     log.fine("    - keyword:   " + a.keyword);
                     log.fine("    - guid:      " + a.guid);
                     log.fine("    - optional:  " + a.optional);
                     log.fine("    - reference: " + a.reference);
                     log.fine("    - negative:  " + a.negative);
                     // The containment check is done by guid, which stays unset on the entry when
                     // the lookup by name failed.
                     if (!r.subordinate.containsAttribute(a.guid))
                     {
                        log.severe("Error: Subordinate class " + r.subordinate.name + " does not contain attribute " + a.name + " specified in naming rule " + r.name);
                     }
                  }
               }
               else log.severe("Error: Different number of keywords and attributes specified for naming rule " + r.fullName());
            }

            if (r.subordinate != null)
            {
               // The first rule to reach a class sets its naming policy. Later rules for the same
               // subordinate must carry the same policy guid or an error is logged, and the rule
               // is still registered below either way.
               if (r.subordinate.namingPolicy == null)
               {
                  r.subordinate.namingPolicy = r.namingPolicyGuid;
                  r.subordinate.namingPolicyName = r.policyName();
                  log.fine("  Assigned naming policy " + r.policyName() + " to subordinate class " + r.subordinate.name);
               }
               else {
                  if (!r.subordinate.namingPolicy.equals(r.namingPolicyGuid))
                  {
                     log.severe("Error: Multiple naming policies assigned to class " + r.subordinate.name + ": " + r.policyName() + " and " + r.subordinate.namingPolicyName + " when processing naming rule " + r.name);
                  }
                  else {
                     log.fine("  Assigning the same naming policy " + r.namingPolicy + " to class " + r.subordinate.name);
                  }
               }
               r.superior.namingRulesAsSuperior.put(r.id, r);
               r.subordinate.namingRulesAsSubordinate.put(r.id, r);
            }

            // Dummy superiors skip the superior-attribute search; listProblems skips them as well.
            if (r.superior.isDummy) continue;

            // Here the result is used only for a warning; listProblems runs the same search again
            // and reports it as an error.
            CDMNamingRule.Attribute superiorAttribute = attributeForSuperior(r);
            if (superiorAttribute == null)
            {
               log.warning("--> No superior attribute found for " + r);
            }

         }
         else log.severe("Could not resolve classes for naming rule " + r.name);
      }

      // order the rules of each naming policy by priority:

      Enumeration keys = namingPoliciesByGuid.keys();
      while (keys.hasMoreElements())
      {
         String npGuid = (String)keys.nextElement();
         CDMNamingRule r1, r2;
         Vector policyRules = (Vector)namingPoliciesByGuid.get(npGuid);

         // Sorts each policy's Vector in place into ascending priority, lower numbers first. Rules
         // swap only when the later one is strictly lower, so equal priorities keep their order.
         // Example: priorities 5, 1, 3 end as 1, 3, 5. Zero or one rule needs nothing, and two
         // rules need a single compare-and-swap.
         switch (policyRules.size())
         {
            case 0:

            case 1:

               continue;

            case 2:

               r1 = (CDMNamingRule)policyRules.elementAt(0);
               r2 = (CDMNamingRule)policyRules.elementAt(1);

               if (r2.priority < r1.priority)
               {
                  policyRules.set(0, r2);
                  policyRules.set(1, r1);
               }
               continue;

            default:

               // Bubble sort: pass i carries the largest remaining priority to position size-1-i,
               // so each inner loop stops one element earlier than the last.
               for (int i=0; i<policyRules.size() - 1; i++)
               {
                  for (int j=0; j<policyRules.size() - 1 - i; j++)
                  {
                     r1 = (CDMNamingRule)policyRules.elementAt(j);
                     r2 = (CDMNamingRule)policyRules.elementAt(j+1);

                     if (r2.priority < r1.priority)
                     {
                        policyRules.set(j, r2);
                        policyRules.set(j+1, r1);
                     }
                  }
               }
               continue;
         }
      }
   }


   /**
    * First builds datatypesByName with one canonical datatype per base type and links every other
    * datatype of that base type to it. Then it binds every explicit attribute of each model to the
    * datatype named by its datatypeId. The attribute's copies in other models receive the same
    * datatype.
    */
   public void resolveDatatypes()
   {
      log.fine("+---------------------+");
      log.fine("| Datatype Resolution |");
      log.fine("+---------------------+");
      Enumeration models = modelsById.elements();

      while (models.hasMoreElements())
      {
         CDMModel m = (CDMModel)models.nextElement();

         // Build hash of all datatypes by unique names for later reference:

         Enumeration elements = datatypesById.elements();
         while (elements.hasMoreElements())
         {
            CDMDatatype dt = (CDMDatatype)elements.nextElement();
            // Enumerations and "Class" datatypes never enter datatypesByName, so they are never
            // made canonical or linked here.
            if (dt instanceof CDMEnumeration) continue;
            if (dt.baseType.equals("Class")) continue;
            String key = dt.baseType;
            CDMDatatype existingDT = (CDMDatatype)datatypesByName.get(key);
            // Example: with two datatypes whose base type is "String", whichever the Hashtable
            // enumeration yields first becomes the canonical one, and the other's link points to
            // it.
            if (existingDT == null) datatypesByName.put(key, dt);
            else if (existingDT != dt) dt.link = existingDT;
         }


         Enumeration attributes = m.attributes.elements();
         while (attributes.hasMoreElements())
         {
            CDMAttribute a = (CDMAttribute)attributes.nextElement();
            // Implicit attributes already received a datatype from resolveAssociation.
            if (a.implicit) continue;

            if (a.datatypeId != null)
            {
               CDMDatatype dt, base = null;
               log.finer("  Attempting to resolve datatype reference for attribute " + a.name + "[XDE-" + a.datatypeId + "]");
               log.finer("    Datatype id = [" + a.datatypeId + "]");
               dt = (CDMDatatype)datatypesById.get(a.datatypeId);

               // base is the entity that records users. An enumeration records its own users,
               // while any other datatype's users go to the canonical datatype for its base type.
               // usingAttributes is keyed by attribute name, so same-named attributes share one
               // entry.
               if (dt instanceof CDMEnumeration) base = dt;
               else if (dt != null) base = (CDMDatatype)datatypesByName.get(dt.baseType);

               if (dt != null)
               {
                  log.fine("    " + a.name + " = " + dt);
                  a.datatype = dt;
                  if (base != null) base.usingAttributes.put(a.name, a);

                  // This is to force equivalency between enumerations with the same name -- will be needed at
                  // a few places in the code ...

                  if (dt.name.indexOf('[') >= 0)
                  {
                     boolean found = false;
                     Enumeration enums = m.enumerations.elements();
                     while (enums.hasMoreElements() && !found)
                     {
                        CDMEnumeration en = (CDMEnumeration)enums.nextElement();
                        if (en.name.equals(dt.baseType))
                        {
                           a.datatype = en;
                           found = true;
                        }
                     }
                  }

                  // now adjust all of the linked attributes ...

                  Vector v = (Vector)attributeList.get(a.guid);
                  if (v != null)
                  {
                     // Copies from index 1 of the attribute's guid group receive the same
                     // datatype, including any enumeration substitution made above.
                     for (int i=1; i<v.size(); i++) ((CDMAttribute)v.elementAt(i)).datatype = a.datatype;
                  }

               }
               else {
                  // An id of "String" with no registered datatype creates and registers one, so
                  // later attributes with that id find it in datatypesById.
                  if (a.datatypeId.equals("String"))
                  {
                     CDMDatatype stringdt = new CDMDatatype(a.definingModel, "String", "String");
                     datatypesById.put("String", stringdt);
                     recordByGuid(datatypeList, stringdt);
                     log.fine("    " + a.name + " = " + dt);
                     a.datatype = stringdt;
                  }
                  else log.warning("Unable to resolve datatype for attribute " + a.fullName() + " ... datatype with id = XDE-" + a.datatypeId + " not found");
               }
            }
            else log.warning("Unable to resolve datatype for attribute " + a.name + " ... no ID specified");
         }
      }
   }


   public void resolveAssociationClasses()
   {
      // Only detects association classes in each model and warns about them; they are not
      // resolved.
      Enumeration models = modelsById.elements();

      while (models.hasMoreElements())
      {
         CDMModel m = (CDMModel)models.nextElement();
         Enumeration classes = m.classes.elements();

         while (classes.hasMoreElements())
         {
            CDMClass c = (CDMClass)classes.nextElement();
            if (c.isAssociationClass)
            {
               log.warning("Need to resolve AssociationClass " + c.name);
               log.warning("Association classes not supported by this version of the CDM toolset");
            }
         }
      }
   }


   private void checkRelationshipsAgainstClasses()
   {
      // For the first copy of each relationship group, expects an entry in the "relation"
      // package's contents keyed "relation/" plus the relationship name with its first letter
      // capitalized; "owns" is looked up as "relation/Owns". Missing entries are only logged,
      // unnamed relationships are skipped, and nothing is changed.
      CDMPackage relationPackage = (CDMPackage)packagesByName.get("relation");
      CDMEntity obj = null;

      if (relationPackage != null)
      {
         Enumeration elements = relationshipList.elements();

         while (elements.hasMoreElements())
         {
            Vector v = (Vector)elements.nextElement();

            if (v == null || v.size() <= 0)
            {
               log.info("Zero size vector found for relationship");
               continue;
            }
            CDMRelationship r = (CDMRelationship)v.elementAt(0);
            if (r.name != null && r.name.length() > 0)
            {
               String key = "relation/" + Character.toUpperCase(r.name.charAt(0)) + r.name.substring(1);
               obj = (CDMEntity)relationPackage.contents.get(key);
               if (obj == null) log.severe("Relationship " + key + " missing in relation package");
            }
         }
      }
      else log.warning("Unable to find relation package in metadata");
   }


   /**
    * Once all of the inheritance hierarchy is built, findRoot() traverses the
    * hierarchy to ensure there is, and obtain a link to, the root class.
    */

   public void findRoot()
   {
      // Candidates are classes at or above the chosen approval level that are not dummies, have no
      // parent and are not association classes. Exactly one candidate becomes the root.
      Vector roots = new Vector();

      log.fine("+--------------------------------+");
      log.fine("| Inheritance Hierarchy Analysis |");
      log.fine("+--------------------------------+");
      Enumeration classes = classesById.elements();

      while (classes.hasMoreElements())
      {
         CDMClass c = (CDMClass)classes.nextElement();
         if (c.approvalStatus < chosenApprovalLevel || c.isDummy) continue;
         log.finer("  Checking class: " + c.name);

         // find roots

         if (c.parent == null && !c.isAssociationClass)
         {
            roots.add(c);
            log.finer("  -- " + c.name + " is a root class");
         }
      }
      // With zero or several candidates the error is logged and root keeps its previous value.
      if (roots.size() == 0) log.severe("  Error: No root class found in class inheritance hierarchy");
      else if (roots.size() == 1)
      {
         CDMClass r = (CDMClass)roots.firstElement();
         log.fine("  Single inheritance hierarchy verified");
         log.fine("  Root class is: " + r.name);
         root = r;

         // Every model shares the same root class.
         Enumeration modelEnum = modelsById.elements();
         while (modelEnum.hasMoreElements())
         {
            CDMModel m = (CDMModel)modelEnum.nextElement();
            m.root = r;
         }
      }
      else {
         log.severe("  Error: Multiple root classes found in inheritance hierarchy");
         log.severe("         Models processed by this tool must be based on single inheritance");
         log.severe("         The following classes do not have superclasses:");
         for (int i=0; i<roots.size(); i++)
         {
            CDMClass r = (CDMClass)roots.get(i);
            log.severe("             " + r.name + " [XDE-" + r.id + "]");
         }
      }
   }


   public void summary()
   {
      log.fine("+------------------------------+");
      log.fine("| Metadata statistical summary |");
      log.fine("+------------------------------+");
      // The first number counts every copy by id; the number in parentheses counts distinct guid
      // groups.
      log.fine("  - number of models        = " + modelsById.size() + " (" + modelList.size() + " unique)");
      log.fine("  - number of classes       = " + classesById.size() + " (" + classList.size() + " unique)");
      log.fine("  - number of interfaces    = " + interfacesById.size() + " (" + interfaceList.size() + " unique)");
      log.fine("  - number of attributes    = " + attributesById.size() + " (" + attributeList.size() + " unique)");
      log.fine("  - number of associations  = " + associationsById.size() + " (" + associationsById.size() + " unique)");
      log.fine("  - number of relationships = " + relationshipList.size() + " (" + relationshipList.size() + " unique)");
      log.fine("  - number of datatypes     = " + datatypesById.size() + " (" + datatypeList.size() + " unique)");
      log.fine("  - number of enumerations  = " + enumerationsById.size() + " (" + enumerationList.size() + " unique)");
      log.fine("  - number of packages      = " + packagesById.size() + " (" + packagesById.size() + " unique)");
   }


   public void trace()
   {
      // Delegates tracing to each datatype, then to each model.
      Enumeration dtElements = datatypesById.elements();
      while (dtElements.hasMoreElements())
      {
         CDMDatatype dt = (CDMDatatype)dtElements.nextElement();
         dt.trace();
      }

      Enumeration modelElements = modelsById.elements();
      while (modelElements.hasMoreElements())
      {
         CDMModel m = (CDMModel)modelElements.nextElement();
         m.trace();
      }
   }


   /**
    * This method provides a convenience for logging the complete inheritance tree
    * that exists for each of the models being processed.
    */

   public void dumpInheritanceTree()
   {
      // The border is as long as the title. Every model's heading is followed by a walk from the
      // shared root, so findRoot must have set root before this is called.
      Enumeration models = modelsById.elements();

      while (models.hasMoreElements())
      {
         CDMModel m = (CDMModel)models.nextElement();
         String title = "| Dumping inheritance tree for model " + m.name + "|";
         StringBuffer border = new StringBuffer();
         for (int i=0; i<title.length(); i++) border.append('-');

         log.fine(border.toString());
         log.fine(title);
         log.fine(border.toString());

         dumpInheritance(root, 0);
      }
   }


   /**
    * Dump inheritance tree is a recursive method called to traverse the inheritance
    * hierarchy to provide the logged inheritance representation.
    */

   public void dumpInheritance(CDMClass c, int indent)
   {
      // Indentation grows by two spaces per level. Children are cast to CDMClass, so the walk
      // expects class trees only.
      StringBuffer space = new StringBuffer();

      for (int i=0; i<indent; i++) space.append(" ");
      log.fine(space.toString() + c.name + " [XDE-" + c.id + "]");

      Enumeration children = c.children.elements();
      while (children.hasMoreElements())
      {
         CDMClass d = (CDMClass)children.nextElement();
         dumpInheritance(d, indent+2);
      }
   }


   /**
    * This method provides a complete dump of the metadata at the CDMEntity level.  It is useful when
    * resolving issues regarding the state of the metadata pointers.
    */

   public void dump()
   {
      log.fine("+------------------------------+");
      log.fine("| Current Contents of Metadata |");
      log.fine("+------------------------------+");
      dumpRedundancy("Models:", modelList);
      dumpRedundancy("Classes:", classList);
      dumpRedundancy("Interfaces:", interfaceList);
      dumpRedundancy("Attributes:", attributeList);
      dumpRedundancy("Relationships:", relationshipList);
      dumpRedundancy("Datatypes:", datatypeList);
      dumpRedundancy("Enumerations:", enumerationList);
      log.fine("Packages:");
      Enumeration elements = packagesById.elements();
      while (elements.hasMoreElements())
      {
         CDMPackage p = (CDMPackage)elements.nextElement();
         // Packages are not grouped by guid, so the count column is a fixed [1] for each of them.
         log.fine("  XDE-" + p.id + "                                      [1] " + p.name + " (" + p.fullName() + ")");
      }
   }


   public void dumpByApproval()
   {
      log.fine("+-------------------------------------+");
      log.fine("| Metadata Contents By Approval Level |");
      log.fine("+-------------------------------------+");

      // cats[i] names the status value ratings[i], and the levels are listed from highest to
      // lowest. An entity whose status matches none of these values never appears in this dump.
      String[] cats = { "Deprecated", "Final", "Complete", "Design2", "Design1", "Direction", "None" };
      int[] ratings = { 1000, 999, 100, 25, 20, 10, 0 };

      for (int i=0; i<cats.length; i++)
      {
         log.fine("    " + cats[i] + ":");

         Enumeration models = modelList.elements();
         while (models.hasMoreElements())
         {
            Vector v = (Vector)models.nextElement();

            for (int j=0; j<v.size(); j++)
            {
               CDMModel m = (CDMModel)v.elementAt(j);
               Enumeration pkgList = m.packages.elements();

               while (pkgList.hasMoreElements())
               {
                  CDMPackage p = (CDMPackage)pkgList.nextElement();
                  // Each package's contents are scanned once per level, seven times in all, and
                  // each pass keeps only entities at that exact value.
                  dumpEntitiesByApproval(p.contents, ratings[i]);
               }
            }
         }
      }
   }


   /**
    * Writes the entire metadata catalog to the log file in a hierarchical representation.
    */

   public void dumpByModel()
   {
      // The statistical summary is logged first, so counts come before the per-package listing.
      summary();
      log.fine("+----------------------------------------+");
      log.fine("| Metadata Contents By Model and Package |");
      log.fine("+----------------------------------------+");
      Enumeration models = modelList.elements();

      while (models.hasMoreElements())
      {
         Vector v = (Vector)models.nextElement();

         for (int j=0; j<v.size(); j++)
         {
            CDMModel m = (CDMModel)v.elementAt(j);
            log.fine("  Model: " + m.name);
            Enumeration pkgList = m.packages.elements();

            while (pkgList.hasMoreElements())
            {
               CDMPackage p = (CDMPackage)pkgList.nextElement();
               log.fine("    Package: " + p.name);
               dumpEntities(p.contents);
            }
         }
      }
   }


   /**
    * This method is called repeatedly by dumpByApproval() to process all of the entities found
    * in each of the packages that have the given approval level.
    */

   private void dumpEntitiesByApproval(Hashtable h, int approval)
   {
      Enumeration elements = h.elements();

      while (elements.hasMoreElements())
      {
         CDMEntity e = (CDMEntity)elements.nextElement();

         // Only an exact status match is listed; package entries are skipped because packages are
         // walked from the model instead.
         if (e.approvalStatus != approval) continue;
         if (e instanceof CDMPackage) continue;

         // Blank padding keeps the columns aligned when an entity has no guid.
         String guid = "                                    ";
         if (e.guid != null) guid = e.guid.toString();

         // Linked copies are left out, so each element is listed once under its canonical copy.
         if (e.link == null) log.fine("          XDE-" + e.id + "    " + guid + " " + e.shortTypeName() + " " + e.fullName());
      }
   }


   /**
    * This method is called repeatedly by dumpByModel() to process all of the entities found
    * in each of the packages.
    */

   private void dumpEntities(Hashtable h)
   {
      Enumeration elements = h.elements();

      while (elements.hasMoreElements())
      {
         CDMEntity e = (CDMEntity)elements.nextElement();
         String guid = "                                    ";
         if (e.guid != null) guid = e.guid.toString();
         // A linked copy is shown only as its id pointing to the canonical copy's id.
         if (e.link == null) log.fine("      XDE-" + e.id + "    " + guid + " " + e.shortTypeName() + " " + e.fullName());
         else log.fine("      XDE-" + e.id + " -> " + e.link.id);
      }
   }


   private void dumpRelationships(Hashtable relationships)
   {
      log.fine("Relationships:");

      Enumeration relationshipLists = relationships.elements();
      while (relationshipLists.hasMoreElements())
      {
         Vector l = (Vector)relationshipLists.nextElement();

         for (int i=0; i<l.size(); i++)
         {
            CDMRelationship r = (CDMRelationship)l.elementAt(i);
            // Linked relationships are skipped; each canonical relationship is listed with its
            // associations.
            if (r.link != null) continue;
            log.fine("    " + r.name);
            for (int j=0; j<r.associations.size(); j++)
            {
               CDMAssociation a = (CDMAssociation)r.associations.elementAt(j);
               log.fine("        " + a);
            }
         }
      }
   }


   /**
    * This method prints out a description of all problems in the metadata that contravene
    * known rules regarding CDM metadata.
    */

   public int listProblems()
   {
      // Runs every validation check over the resolved metadata and returns 1 if any error was
      // flagged, otherwise 0. Only illegal names, unnamed relationships with typed ends,
      // unrecognized base datatypes, duplicate classes in the tree, approved "_Old" types,
      // overlong comment lines and exceptions set the result; the other checks only log. entity
      // remembers what was being inspected, for the message if an exception escapes.
      CDMEntity entity = null;
      Enumeration entities;
      int error = 0;

      try
      {
         log.fine("Beginning metadata validation ...");
         log.fine("+-------------------+");
         log.fine("| Metadata Analysis |");
         log.fine("+-------------------+");
         // The pattern must match the whole name: a letter followed by at least one letter, digit,
         // underscore or slash. The shortest legal name therefore has two characters, so "A" and
         // "9b" fail while "Ab/c_1" passes.
         String legalNames = "[a-zA-Z][a-zA-Z_/0-9]+";

         entities = modelsById.elements();
         while (entities.hasMoreElements())
         {
            CDMEntity e = (CDMEntity)entities.nextElement();
            if (!e.name.matches(legalNames))
            {
               log.severe("Name of model " + e.name + " contains an illegal characer");
               error = 1;
            }
         }

         entities = packagesById.elements();
         while (entities.hasMoreElements())
         {
            CDMEntity e = (CDMEntity)entities.nextElement();
            if (!e.name.matches(legalNames))
            {
               log.severe("Name of package " + e.name + " contains an illegal character");
               error = 1;
            }
         }

         entities = classesById.elements();
         while (entities.hasMoreElements())
         {
            CDMEntity e = (CDMEntity)entities.nextElement();
            if (!e.name.matches(legalNames))
            {
               log.severe("Name of class " + e.name + " contains an illegal character");
               error = 1;
            }
         }

         entities = interfacesById.elements();
         while (entities.hasMoreElements())
         {
            CDMEntity e = (CDMEntity)entities.nextElement();
            if (!e.name.matches(legalNames))
            {
               log.severe("Name of interface " + e.name + " contains an illegal character");
               error = 1;
            }
         }

         entities = attributesById.elements();
         while (entities.hasMoreElements())
         {
            CDMAttribute a = (CDMAttribute)entities.nextElement();
            if (!a.name.matches(legalNames))
            {
               log.severe("Name of attribute " + a.name + " in type " + a.definingType.name + " contains an illegal character");
               error = 1;
            }
         }

         entities = enumerationsById.elements();
         while (entities.hasMoreElements())
         {
            CDMEntity e = (CDMEntity)entities.nextElement();
            if (!e.name.matches(legalNames))
            {
               log.severe("Name of enumeration " + e.name + " contains an illegal character");
               error = 1;
            }
         }

         entities = associationsById.elements();
         while (entities.hasMoreElements())
         {
            CDMAssociation a = (CDMAssociation)entities.nextElement();
            CDMRelationship r = a.relationship;

            // Associations whose relationship has no name are skipped here and reported by the
            // unnamed-relationship check below.
            if (r != null && r.name != null)
            {
               if (!r.name.matches(legalNames))
               {
                  log.severe("Name of relationship " + r.name + " contains an illegal character");
                  error = 1;
               }
            }
         }

         // Report naming rules without a name:

         entities = namingRulesById.elements();
         String superior, subordinate;
         while (entities.hasMoreElements())
         {
            CDMNamingRule r = (CDMNamingRule)entities.nextElement();
            // A naming rule without a name is only logged, with its superior and subordinate names
            // when these resolved.
            if (r.name == null || r.name.length() == 0)
            {
               superior = "(unknown)";
               subordinate = "(unknown)";
               if (r.superior != null) superior = r.superior.name;
               if (r.subordinate != null) subordinate = r.subordinate.name;
               log.severe("Naming rule encountered without name (subordinate: " + subordinate + " superior: " + superior + ")");
            }
         }

         // Report on relationships that do not have a name:

         boolean first_relationship = true;
         entities = associationsById.elements();
         while (entities.hasMoreElements())
         {
            CDMAssociation a = (CDMAssociation)entities.nextElement();
            CDMRelationship r = a.relationship;
            entity = a;

            if (r != null)
            {
               if (r.name == null || r.name.length() == 0)
               {
                  CDMAssociation.End sourceEnd = a.participant[0];
                  CDMAssociation.End targetEnd = a.participant[1];

                  // Reported only when both ends resolved to types; the first report is preceded
                  // by a heading.
                  if (sourceEnd != null && targetEnd != null && sourceEnd.type != null && targetEnd.type != null)
                  {
                     if (first_relationship) log.warning("Relationships without names:");
                     log.warning(" - [" + r.id + "] from " + sourceEnd.type.name + " to " + targetEnd.type.name + " does not have a name");
                     error = 1;
                     first_relationship = false;
                  }
               }
            }
         }

         // Check for incomplete or anomalous datatypes:

         entities = attributesById.elements();

         while (entities.hasMoreElements())
         {
            CDMAttribute attr = (CDMAttribute)entities.nextElement();
            // Attributes below the chosen level are not checked. The base type must be one of the
            // listed names, and "Class" covers the implicit attributes made from association ends.
            if (attr.approvalStatus < chosenApprovalLevel) continue;
            if (attr.datatype != null && attr.datatype.baseType != null)
            {
               String baseType = attr.datatype.baseType;
               if (baseType.equals("Int") ||
                       baseType.equals("Float") ||
                       baseType.equals("String") ||
                       baseType.equals("Datetime") ||
                       baseType.equals("Long") ||
                       baseType.equals("Boolean") ||
                       baseType.equals("Short") ||
                       baseType.equals("GUID") ||
                       baseType.equals("Double") ||
                       baseType.equals("Integer") ||
                       baseType.equals("URI") ||
                       baseType.equals("Enum") ||
                       baseType.equals("Class"))
               {
               }
               else {
                  log.severe("Unrecognized base datatype " + baseType + " for attribute " + attr.name + " encountered");
                  error = 1;
               }
            }
            else log.severe("Attribute " + attr.name + " does not have a base data type");
         }

         // Look for attributes without datatypes:

         boolean first_datatype = true;
         entities = attributesById.elements();
         while (entities.hasMoreElements())
         {
            CDMAttribute a = (CDMAttribute)entities.nextElement();
            entity = a;

            // Distinguishes an attribute that named no datatype from one whose named datatype
            // never resolved; neither case sets the error flag.
            if (a.datatypeId == null)
            {
               if (first_datatype) log.fine("Attributes without data types:");
               log.warning("Attribute " + a.name + " did not specify a data type");
               first_datatype = false;
            }
            else if (a.datatype == null)
            {
               if (first_datatype) log.fine("Attributes without data types:");
               log.warning("Unable to resolve datatype " + a.datatypeId + " for attribute " + a.name);
               first_datatype = false;
            }
         }

         log.finer("+-------------------------------------------------------------------+");
         log.finer("| Attribute Comparison (All Attributes In CDM Have Same Properties) |");
         log.finer("+-------------------------------------------------------------------+");
         Enumeration attrVectors = attributeList.elements();
         while (attrVectors.hasMoreElements())
         {
            Vector v = (Vector)attrVectors.nextElement();
            // Only guid groups with several copies are compared, each copy against the first.
            if (v.size() > 1)
            {
               CDMAttribute a1 = (CDMAttribute)v.get(0);
               entity = a1;
               log.finer("  Original:");
               log.finer("    Name: " + a1.name);
               log.finer("    GUID: " + a1.guid);
               log.finer("    Id: XDE-" + a1.id);
               if (a1.datatype != null)
               {
                  log.finer("    Datatype Id: " + a1.datatypeId);
                  log.finer("    Datatype: " + a1.datatype);
                  log.finer("    Units: " + a1.datatype.units);
                  log.finer("    Length: " + a1.datatype.maxLength);
               }

               for (int i=1; i<v.size(); i++)
               {
                  CDMAttribute a2 = (CDMAttribute)v.get(i);
                  log.finer("  Copy:");
                  log.finer("    Name: " + a2.name);
                  log.finer("    GUID: " + a2.guid);
                  log.finer("    ID:   XDE-" + a2.id);
                  if (a2.datatype != null)
                  {
                     log.finer("    Datatype Id: " + a2.datatypeId);
                     log.finer("    Datatype: " + a2.datatype);
                     log.finer("    Units: " + a2.datatype.units);
                     log.finer("    Length: " + a2.datatype.maxLength);
                  }

                  // add linked attributes to the usingTypes vector:

                  for (int j=1; j<a2.usingTypes.size(); j++) a1.addUser((CDMType)a2.usingTypes.elementAt(j));

                  // If two attributes have the same GUID, they should have the same name in
                  // all models:

                  if (!a1.name.equals(a2.name)) log.warning("Error: Attributes " + a2.name + " in type " + a2.definingType.name + " and " + a1.name + " in type " + a1.definingType.name + " have the same GUID but not the same name");

                  // Check for differences in units of measure and maximum length between linked attributes:

                  if (a1.datatype != null && a2.datatype != null)
                  {
                     // Units must be both null or equal strings; a null on one side only counts as
                     // a difference.
                     if ((a1.datatype.units == null && a2.datatype.units != null) ||
                             (a1.datatype.units != null && a2.datatype.units == null) ||
                             (a1.datatype.units != null && a2.datatype.units != null && !a1.datatype.units.equals(a2.datatype.units)))
                     {
                        log.warning("Error: Attributes " + a2.name + " in model " + a2.definingModel.name + " and " + a1.name + " have the same name but different units; this is not allowed in the Common Data Model");
                     }

                     if (a1.datatype.maxLength != a2.datatype.maxLength)
                     {
                        log.warning("Error: Attributes " + a2.name + " in model " + a2.definingModel.name + " and " + a1.name + " have the same name but different maximum lengths; this is not allowed in the Common Data Model");
                     }
                  }
               }
               log.finer("  ");
            }
         }

         // Look for improperly cardinalized associations (-3 marks an unknown cardinality):

         boolean first_cardinality = true;
         entities = associationsById.elements();
         while (entities.hasMoreElements())
         {
            CDMAssociation a = (CDMAssociation)entities.nextElement();
            entity = a;
            CDMAssociation.End end1 = a.participant[0];
            CDMAssociation.End end2 = a.participant[1];

            // Only plain associations at or above the chosen level are checked; inheritance (1)
            // and implementation (2) links carry no cardinality here.
            if (a.type != 1 && a.type != 2 && a.approvalStatus >= chosenApprovalLevel)
            {
               // Associations of relationships named "unknown" are left to the showUnknowns block
               // below.
               if (a.relationship == null || a.relationship.name == null || a.relationship.name.equals("unknown")) continue;
               if (end1 != null && end2 != null)
               {
                  if (end1.minCardinality == -3 || end1.maxCardinality == -3 || end2.minCardinality == -3 || end2.maxCardinality == -3)
                  {
                     if (first_cardinality) log.warning("Associations without cardinality:");
                     log.warning("    " + a);
                     first_cardinality = false;
                  }
               }
            }
         }

         // Look for associations named "unknown":

         if (showUnknowns)
         {
            boolean first_unknown = true;
            entities = associationsById.elements();
            while (entities.hasMoreElements())
            {
               CDMAssociation a = (CDMAssociation)entities.nextElement();
               if (a.type != 1 && a.type != 2 && a.approvalStatus >= chosenApprovalLevel)
               {
                  if (a.relationship != null && "unknown".equals(a.relationship.name))
                  {
                     if (first_unknown) log.warning("Associations named \"unknown\":");
                     log.warning("    " + a);
                     first_unknown = false;
                  }
               }
            }
         }

         // Check for superior attributes specified but not found:

         Enumeration ruleSets = namingRuleList.elements();
         while (ruleSets.hasMoreElements())
         {
            Vector v = (Vector)ruleSets.nextElement();
            if (v.size() > 0)
            {
               // The first copy of each naming rule group is used; rules with a dummy superior are
               // skipped, as in resolveNamingRules.
               CDMNamingRule r = (CDMNamingRule)v.elementAt(0);

               if (r.superior != null && !r.superior.isDummy)
               {
                  CDMNamingRule.Attribute superiorAttribute = attributeForSuperior(r);

                  if (superiorAttribute == null)
                  {
                     log.severe("Superior class " + r.superior + " specified, but no superior attribute found for naming rule " + r.shortname());
                  }
               }

            }
         }

         // Flag any enumerations that don't produce a schema file:

         Enumeration enums = enumerationList.elements();
         while (enums.hasMoreElements())
         {
            Vector v = (Vector)enums.nextElement();
            if (v.size() > 0)
            {
               CDMEnumeration em = (CDMEnumeration)v.elementAt(0);
               // found starts true, so enumerations below the chosen level are never reported. An
               // approved enumeration needs at least one value at or above the level; at level 20,
               // values at 10 and 15 trigger the error.
               boolean found = true;

               if (em.approvalStatus >= chosenApprovalLevel)
               {
                  found = false;
                  Vector values = em.values;
                  log.fine("Enumeration " + em.name + " has " + values.size() + " values");

                  for (int i=0; i<values.size(); i++)
                  {
                     CDMEnumeration.Value value = (CDMEnumeration.Value)values.elementAt(i);
                     int status = value.approvalStatus;

                     log.fine("  - " + status);
                     if (status >= chosenApprovalLevel) found = true;
                  }
               }
               if (!found)
               {
                  log.severe("Error: No values generated in schema for enumeration " + em.name);
                  log.severe("       Either there were no values defined for this enumeration, or none of the defined values met the approval level");
               }
            }
         }

         // look for multiple copies of classes still present in the model:

         int errors = checkDuplicateClasses(root);
         if (errors > 0) error = 1;

         // verify that all units of measure are registered:

         Enumeration dt_enum = datatypesByGuid.elements();
         while (dt_enum.hasMoreElements())
         {
            CDMDatatype dt = (CDMDatatype)dt_enum.nextElement();
            if (dt.units != null && dt.units.length() > 0)
            {
               // The units string must be a registered unit name such as "Meters", not a symbol
               // such as "m".
               Object item = unitsById.get(dt.units);

               if (item == null)
               {
                  log.severe("Error: Units " + dt.units + " in datatype " + dt.name + " not registered in metadata ... please add to supported list");
               }
            }
         }

         // Look for classes named "_Old":

         Enumeration dt_elements = classesByGuid.elements();
         while (dt_elements.hasMoreElements())
         {
            CDMEntity e = (CDMEntity)dt_elements.nextElement();
            // A class whose name ends in "_Old" must have a status of 0 or below.
            if (e.name.endsWith("_Old") && e.approvalStatus > 0)
            {
               log.warning("Class " + e.name + " has an approval level higher than None");
               error = 1;
            }
         }

         // Look for interfaces named "_Old":

         dt_elements = interfacesByGuid.elements();
         while (dt_elements.hasMoreElements())
         {
            CDMEntity e = (CDMEntity)dt_elements.nextElement();
            if (e.name.endsWith("_Old") && e.approvalStatus > 0)
            {
               log.warning("Interface " + e.name + " has an approval level higher than None");
               error = 1;
            }
         }

         // Look for classes that have non-unique names for attributes.

         dt_elements = classesByGuid.elements();
         while (dt_elements.hasMoreElements())
         {
            CDMClass c = (CDMClass)dt_elements.nextElement();

            if (c.approvalStatus < chosenApprovalLevel) continue;

            Vector attrs = new Vector();
            // Collects the class's attributes, including those of its parents and interfaces, and
            // warns once for each same-named duplicate with the type that contributed it.
            getAttributesForClass(c, attrs, true);

            if (attrs != null && attrs.size() > 0)
            {
               for (int i=0; i<attrs.size(); i++)
               {
                  Characteristic ch = (Characteristic)attrs.elementAt(i);
                  CDMAttribute attr = (CDMAttribute)ch.entity;
                  CDMType t = ch.container;
                  if (ch.duplicates != null && ch.duplicates.size() > 0)
                  {
                     for (int j=0; j<ch.duplicates.size(); j++)
                     {
                        Characteristic ch0 = (Characteristic)ch.duplicates.elementAt(j);
                        CDMType t0 = ch0.container;
                        String message = "Attribute " + attr.name + "[" + attr.id + "] included multiple times in class " + t.name + " (previous definition included by " + t0.name + ")";
                        log.warning(message);
                     }
                  }
               }
            }
         }
         
         // Report comments with a line that will exceed the line length restrictions in CMVC:
         
         Enumeration modelenum = modelsById.elements();
         while (modelenum.hasMoreElements())
         {
            CDMEntity temp = (CDMEntity)modelenum.nextElement();
            // Comment line length is checked for models, packages, classes, interfaces,
            // attributes, enumerations, associations and their relationships. Interfaces are
            // logged as severe and the others as warnings, but every failure sets the error flag.
            if (exceedsMaxLength(temp.comment))
            {
               String message = "Comment for " + temp.typeName() + " " + temp.name + " will exceed line length restrictions in CMVC.";
               log.warning(message);
               error = 1;
            }
         }   
         
         Enumeration packageenum = packagesById.elements();
         while (packageenum.hasMoreElements())
         {
            CDMEntity temp = (CDMEntity)packageenum.nextElement();
            if (exceedsMaxLength(temp.comment))
            {
               String message = "Comment for " + temp.typeName() + " " + temp.name + " will exceed line length restrictions in CMVC.";
               log.warning(message);
               error = 1;
            }
         }   
         
         Enumeration classenum = classesById.elements();
         while (classenum.hasMoreElements())
         {
            CDMEntity temp = (CDMEntity)classenum.nextElement();
            if (exceedsMaxLength(temp.comment))
            {
               String message = "Comment for " + temp.typeName() + " " + temp.name + " will exceed line length restrictions in CMVC.";
               log.warning(message);
               error = 1;
            }
         } 
         
         Enumeration interfaceenum = interfacesById.elements();
         while (interfaceenum.hasMoreElements())
         {
            CDMEntity temp = (CDMEntity)interfaceenum.nextElement();
            if (exceedsMaxLength(temp.comment))
            {
               String message = "Comment for " + temp.typeName() + " " + temp.name + " will exceed line length restrictions in CMVC.";
               log.severe(message);
               error = 1;
            }
         } 
      
         Enumeration attributeenum = attributesById.elements();
         while (attributeenum.hasMoreElements())
         {
            CDMAttribute temp = (CDMAttribute)attributeenum.nextElement();
            if (exceedsMaxLength(temp.comment))
            {
               String message = "Comment for " + temp.typeName() + " " + temp.name + " will exceed line length restrictions in CMVC.";
               log.warning(message);
               error = 1;
            }
         } 
         
         Enumeration enumenum = enumerationsById.elements();
         while (enumenum.hasMoreElements())
         {
            CDMEntity temp = (CDMEntity)enumenum.nextElement();
            if (exceedsMaxLength(temp.comment))
            {
               String message = "Comment for " + temp.typeName() + " " + temp.name + " will exceed line length restrictions in CMVC.";
               log.warning(message);
               error = 1;
            }
         }
         
         Enumeration associationenum = associationsById.elements();
         while (associationenum.hasMoreElements())
         {
            CDMAssociation temp = (CDMAssociation)associationenum.nextElement();
            // Null entries are skipped, and an association's relationship comment is checked along
            // with the association's own.
            if (temp != null)
            {
               if (exceedsMaxLength(temp.comment))
               {
                  String message = "Comment for association " + temp.name + " will exceed line length restrictions in CMVC.";
                  log.warning(message);
                  error = 1;
               }
               
               CDMRelationship temprel = temp.relationship;
               if (temprel != null)
               {
                  if (exceedsMaxLength(temprel.comment))
                  {
                     String message = "Comment for relationship " + temprel.name + " will exceed line length restrictions in CMVC.";
                     log.warning(message);
                     error = 1;
                  }
               }
            }
         } 
         
         // report any naming rules assigned to abstract classes:
         
         Enumeration namingruleenum = namingRulesById.elements();
         while (namingruleenum.hasMoreElements())
         {
            CDMNamingRule temp = (CDMNamingRule)namingruleenum.nextElement();
            // A naming rule whose subordinate is abstract is only warned about.
            if (temp.subordinate != null && temp.subordinate.isAbstract)
            {
               String message = "Abstract class " + temp.subordinate + " has a naming rule defined for it to superior " + temp.superior;
               log.warning(message);
            }
         }
         
      }
      catch (Exception e)
      {
         // An exception stops the remaining checks; the last recorded entity is named to locate
         // it.
         if (entity != null) log.severe("Error in " + entity.typeName() + " " + entity.name);
         log.log(Level.SEVERE, "Error", e);
         error = 1;
      }

      if (error != 0) log.severe("Metadata validation complete ... errors found");
      return error;
   }


   private boolean exceedsMaxLength(String comment)
   {
      // Quick exit: a null comment, or one no longer than the limit, cannot contain a longer line.
      if (comment == null || comment.length() <= MAX_COMMENT_LEN) return false;
      
      int cur_length = 0;
      
      for (int i=0; i<comment.length(); i++)
      {
         if (comment.charAt(i) != '\n')
         {
            cur_length += 1;
         }
         else {
            // Example with the limit of 2000: a first line of 2000 characters passes at its
            // newline, but a following line of 2000 characters counts as 2001 and fails.
            if (cur_length > MAX_COMMENT_LEN) return true;
            else cur_length = 1 ;   // the newline is counted with the following line
         }
      }
      
      // The last line has no trailing newline, so it is checked after the loop.
      if (cur_length > MAX_COMMENT_LEN) return true;
      else return false;
   }


   private int checkDuplicateClasses(CDMClass c)
   {
      // Returns 1 if any class reachable from c through children is a linked copy, otherwise 0; a
      // null c gives 0. The walk does not descend below a linked class, and Math.max keeps the
      // result at 0 or 1 however many are found.
      int errors = 0;

      if (c != null)
      {
         if (c.link != null)
         {
            errors = 1;
            log.severe("Multiple copies of class " + c.fullName() + " found in the model.  This is not allowed in the CDM");
         }
         else {
            Enumeration children = c.children.elements();
            while (children.hasMoreElements())
            {
               CDMClass child = (CDMClass)children.nextElement();
               errors = Math.max(errors, checkDuplicateClasses(child));
            }
         }
      }
      return errors;
   }


   public void flattenNames()
   {
      log.finest("+---------------------------+");
      log.finest("| Duplicate Name Resolution |");
      log.finest("+---------------------------+");
      // Links copies inside each guid group and fills the canonical guid tables. Packages, units
      // and diagrams are not processed here.
      flattenNameDuplication(modelList, modelsByGuid);
      flattenNameDuplication(classList, classesByGuid);
      flattenNameDuplication(interfaceList, interfacesByGuid);
      flattenNameDuplication(attributeList, attributesByGuid);
      flattenNameDuplication(relationshipList, relationshipsByGuid);
      flattenNameDuplication(datatypeList, datatypesByGuid);
      flattenNameDuplication(enumerationList, enumerationsByGuid);
      flattenNameDuplication(namingRuleList, namingRulesByGuid);
   }


   /**
    * For each group in nameTable, stores the first entity in guidTable under its guid and links
    * every later entity to it.
    */
   private void flattenNameDuplication(Hashtable nameTable, Hashtable guidTable)
   {
      Enumeration guidList = nameTable.elements();

      while (guidList.hasMoreElements())
      {
         Vector items = (Vector)guidList.nextElement();

         if (items != null & items.size() > 0)
         {
            CDMEntity e0, e1;

            e0 = (CDMEntity)items.get(0);
            log.finest("  Original " + e0.typeName() + "-" + e0);
            guidTable.put(e0.guid, e0);
            for (int i=1; i<items.size(); i++)
            {
               e1 = (CDMEntity)items.get(i);
               // A later entry with the same id as the first is left unlinked, so only copies with
               // distinct ids point at the canonical one.
               if (e1.id.equals(e0.id)) continue;
               e1.link = e0;
               log.finest("  Marking " + e1.typeName() + "-" + e1 + " as a duplicate of " + e0);
            }
         }
      }
   }


   /**
    * Copies the approved associations of supertypes below the chosen approval level down to each
    * approved class and interface, once with the subtype as source and once with it as target.
    */

   private void spliceAssociations()
   {
      log.fine("+-----------------------+");
      log.fine("| Splicing associations |");
      log.fine("+-----------------------+");
      log.fine("Chosen approval level = " + chosenApprovalLevel);

      log.fine("Splicing associations for classes (as source) ...");
      Enumeration classes = classList.elements();

      while (classes.hasMoreElements())
      {
         Vector v = (Vector)classes.nextElement();
         if (v.size() > 0)
         {
            // Only the first copy of each guid group is spliced. Classes and interfaces at or
            // above the level that have a parent are processed, and dummy classes are skipped; all
            // outgoing associations are spliced before any incoming ones.
            CDMClass c = (CDMClass)v.elementAt(0);
            log.fine("  checking class " + c.name);
            if (c.approvalStatus < chosenApprovalLevel) continue;
            if (c.parent == null) continue;
            if (c.isDummy) continue;
            spliceAssociationsAsSource(c, (CDMType)c.parent);
            c.dumpAssociations();
         }
      }

      log.fine("Splicing associations for interfaces (as source) ...");
      Enumeration interfaces = interfaceList.elements();

      while (interfaces.hasMoreElements())
      {
         Vector v = (Vector)interfaces.nextElement();
         if (v.size() > 0)
         {
            CDMInterface i = (CDMInterface)v.elementAt(0);
            log.fine("  checking interface " + i.name);
            if (i.approvalStatus < chosenApprovalLevel) continue;
            if (i.parent == null) continue;
            spliceAssociationsAsSource(i, (CDMType)i.parent);
            i.dumpAssociations();
         }
      }

      log.fine("Splicing associations for classes (as target) ...");
      classes = classList.elements();

      while (classes.hasMoreElements())
      {
         Vector v = (Vector)classes.nextElement();
         if (v.size() > 0)
         {
            CDMClass c = (CDMClass)v.elementAt(0);
            log.fine("  checking class " + c.name);
            if (c.approvalStatus < chosenApprovalLevel) continue;
            if (c.parent == null) continue;
            if (c.isDummy) continue;
            spliceAssociationsAsTarget(c, (CDMType)c.parent);
            c.dumpAssociations();
         }
      }

      log.fine("Splicing associations for interfaces (as target) ...");
      interfaces = interfaceList.elements();

      while (interfaces.hasMoreElements())
      {
         Vector v = (Vector)interfaces.nextElement();
         if (v.size() > 0)
         {
            CDMInterface i = (CDMInterface)v.elementAt(0);
            log.fine("  checking interface " + i.name);
            if (i.approvalStatus < chosenApprovalLevel) continue;
            if (i.parent == null) continue;
            spliceAssociationsAsTarget(i, (CDMType)i.parent);
            i.dumpAssociations();
         }
      }
   }


   private void spliceAssociationsAsSource(CDMType subtype, CDMType type)
   {
      // Both types are replaced by their canonical copies, so associations are attached to the
      // copy that other passes read.
      if (subtype.link != null) subtype = (CDMType)subtype.link;
      if (type.link != null) type = (CDMType)type.link;

      // Only a supertype below the chosen level gives its associations away, and the walk up stops
      // at the first ancestor at or above the level. Example with level 20: subtype A at 25,
      // parent B at 10, grandparent C at 30 copies B's approved associations to A and stops at C.
      if (type.approvalStatus < chosenApprovalLevel)
      {
         log.fine("    splicing approved associations (as source) from " + type.name + "[XDE-" + type.id + "] " + " to " + subtype.name + "[XDE-" + subtype.id + "]");
         Enumeration assocs = type.associationsAsSource.elements();

         while (assocs.hasMoreElements())
         {
            CDMAssociation a = (CDMAssociation)assocs.nextElement();
            // An association below the chosen level is not copied, even from an unapproved
            // supertype.
            if (a.approvalStatus < chosenApprovalLevel) continue;

            log.fine("      splicing " + a.relationship.name);
            log.fine("        old association = " + a);
            // The copy's id is the original id, a colon and the subtype id; association "a1"
            // spliced into subtype "c7" becomes "a1:c7". Both tables store the copy under copy.id.
            CDMAssociation copy = a.makeCopy(a.id + ":" + subtype.id);

            CDMAssociation.End e1 = a.participant[0];
            CDMAssociation.End e2 = a.participant[1];
            CDMAssociation.End newE1 = copy.participant[0];
            CDMType type2 = (CDMType)e2.type;

            // The copy's source end keeps the original end id and cardinality but points at the
            // subtype. Its target end is the original End object itself, shared with the original
            // association.
            newE1.id = e1.id;
            newE1.type = subtype;
            newE1.minCardinality = e1.minCardinality;
            newE1.maxCardinality = e1.maxCardinality;
            copy.participant[1] = e2;

            log.fine("        new association = " + copy);

            // The copy is registered on both sides, so the subtype sees it as outgoing and the
            // other type sees it as incoming.
            subtype.associationsAsSource.put(copy.id, copy);
            type2.associationsAsTarget.put(copy.id, copy);
            log.fine("        added to other end " + type2.name + "[XDE-" + type2.id + "]");
         }

         // Continues up the chain with the same subtype, so unapproved grandparents also
         // contribute their associations to it.
         if (type.parent != null) spliceAssociationsAsSource(subtype, (CDMType)type.parent);
      }
   }


   private void spliceAssociationsAsTarget(CDMType subtype, CDMType type)
   {
      if (subtype.link != null) subtype = (CDMType)subtype.link;
      // Mirror of spliceAssociationsAsSource for incoming associations: both types are replaced by
      // their canonical copies first.
      if (type.link != null) type = (CDMType)type.link;

      // Same stopping rule as the source case: only ancestors below the chosen level give their
      // associations away.
      if (type.approvalStatus < chosenApprovalLevel)
      {
         log.fine("    splicing approved associations (as target) from " + type.name + "[XDE-" + type.id + "] " + " to " + subtype.name + "[XDE-" + subtype.id + "]");
         Enumeration assocs = type.associationsAsTarget.elements();

         while (assocs.hasMoreElements())
         {
            CDMAssociation a = (CDMAssociation)assocs.nextElement();
            if (a.approvalStatus < chosenApprovalLevel) continue;

            log.fine("      splicing " + a.relationship.name);
            log.fine("        old association = " + a);
            // Same id scheme as the source case: the original id, a colon and the subtype id.
            CDMAssociation copy = a.makeCopy(a.id + ":" + subtype.id);

            CDMAssociation.End e1 = a.participant[0];
            CDMAssociation.End e2 = a.participant[1];
            CDMAssociation.End newE2 = copy.participant[1];
            CDMType type1 = (CDMType)e1.type;

            // Here the target end is the new End pointing at the subtype, while the source end is
            // shared with the original association.
            newE2.id = e2.id;
            newE2.type = subtype;
            newE2.minCardinality = e2.minCardinality;
            newE2.maxCardinality = e2.maxCardinality;
            copy.participant[0] = e1;

            log.fine("        new association = " + copy);

            // Registered as incoming on the subtype and as outgoing on the type at the source end.
            subtype.associationsAsTarget.put(copy.id, copy);
            type1.associationsAsSource.put(copy.id, copy);
            log.fine("        added to other end " + type1.name + "[XDE-" + type1.id + "]");
         }

         if (type.parent != null) spliceAssociationsAsTarget(subtype, (CDMType)type.parent);
      }
   }


   private void dumpRedundancy(String header, Hashtable h)
   {
      log.fine(header);
      Enumeration elements = h.elements();

      while (elements.hasMoreElements()) 
      {
         Vector v = (Vector)elements.nextElement();
         // Empty groups are skipped; an asterisk marks a group whose first entry is itself linked.
         if (v == null || v.size() <= 0) continue;
         CDMEntity e = (CDMEntity)v.get(0);
         if (e.link == null) log.fine("  XDE-" + e.id + " " + e.guid + " [" + v.size() + "] " + e.name + " (" + e.fullName() + ")");
         else log.fine("  XDE-" + e.id + " " + e.guid + " [" + v.size() + "] " + e.name + " (" + e.fullName() + ")*");
      }
   }


   public void loadIndex()
   {
      // Indexes each model together with its classes, interfaces, attributes, relationships and
      // enumerations. The guid index holds only unlinked entities, so each guid resolves to its
      // canonical copy, while the id index holds every copy. Models are always put in the guid
      // index.
      Enumeration models = modelsById.elements();

      while (models.hasMoreElements())
      {
         CDMModel m = (CDMModel)models.nextElement();
         guid_index.put(m.guid.toString(), m);
         id_index.put(m.id, m);
         Enumeration classes = m.classes.elements();

         while (classes.hasMoreElements())
         {
            CDMEntity e = (CDMEntity)classes.nextElement();
            if (e.link == null) guid_index.put(e.guid.toString(), e);
            id_index.put(e.id, e);
         }
         Enumeration interfaces = m.interfaces.elements();

         while (interfaces.hasMoreElements())
         {
            CDMEntity e = (CDMEntity)interfaces.nextElement();
            if (e.link == null) guid_index.put(e.guid.toString(), e);
            id_index.put(e.id, e);
         }
         Enumeration attributes = m.attributes.elements();

         while (attributes.hasMoreElements())
         {
            CDMEntity e = (CDMEntity)attributes.nextElement();
            log.finer("Loading attribute: " + e.name);
            log.finer("  approval status = " + e.approvalStatus);
            log.finer("  link = " + e.link);
            if (e.link == null)
            {
               guid_index.put(e.guid.toString(), e);
               log.finer("  added to guid index");
            }
            id_index.put(e.id, e);
            log.finer("  added to id index");
         }
         Enumeration relationships = m.relationships.elements();

         while (relationships.hasMoreElements())
         {
            CDMRelationship r = (CDMRelationship)relationships.nextElement();
            log.finer("Loading relationship: " + r.name);
            log.finer("  approval status = " + r.approvalStatus);
            log.finer("  link = " + r.link);
            if (r.link == null)
            {
               guid_index.put(r.guid.toString(), r);
               log.finer("  added to guid index");
            }
            id_index.put(r.id, r);
            log.finer("  added to id index");
         }
         Enumeration enumlist = m.enumerations.elements();

         while (enumlist.hasMoreElements())
         {
            CDMEntity e = (CDMEntity)enumlist.nextElement();
            if (e.link == null) guid_index.put(e.guid.toString(), e);
            id_index.put(e.id, e);
         }
      }
   }


   public void getAttributesForClass(CDMClass c, Vector v, boolean includeParents)
   {
      // Appends to v the attributes reachable from c, in this order: c's own attributes, then
      // those of each included interface and its parents, then the parent class recursively when
      // includeParents is set. Null arguments are logged and nothing is added.
      if (c == null || v == null)
      {
         log.severe("getAttributesForClass() called with null argument");
         return;
      }

      log.finer("Checking for inclusion of class " + c.name);
      // Own attributes count only when the class is at or above the chosen level, but its
      // interfaces and parents are still visited when it is not.
      if (c.approvalStatus >= chosenApprovalLevel)
      {
         log.finer(".. include class " + c.name);
         Enumeration attrEnum = c.attributes.elements();

         while (attrEnum.hasMoreElements())
         {
            CDMAttribute a = (CDMAttribute)attrEnum.nextElement();
            log.finer("Checking for inclusion of attribute " + a.name);

            if (a.approvalStatus >= chosenApprovalLevel)
            {
               log.finer(".. include attribute " + a.name);
               // Names are deduplicated: the first attribute seen under a name keeps the slot, and
               // later same-named attributes are recorded as its duplicates with their containers.
               // Because the subclass is visited first, its attribute wins over a parent's. An
               // interface implemented by both a class and its parent is visited twice and yields
               // such duplicates.
               int index = alreadyContainsByName(v, (CDMEntity)a);
               if (index < 0) v.add(new Characteristic((CDMEntity)a, c));
               else {
                  Characteristic ch = (Characteristic)v.elementAt(index);
                  ch.addDuplicate(new Characteristic((CDMEntity)a, c));
               }
            }
         }
      }

      Enumeration interfaces = c.interfaces.elements();
      while (interfaces.hasMoreElements())
      {
         CDMInterface i = (CDMInterface)interfaces.nextElement();
         log.finer("Checking for inclusion of interface " + i.name);
         // Inclusion of an interface is decided by its shouldInclude check against the chosen
         // level. An included interface contributes its parent interfaces too, whatever
         // includeParents says.
         if (i.shouldInclude(chosenApprovalLevel))
         {
            log.finer(".. include interface " + i.name);
            getAttributesForInterface(i, v, true);
         }
      }

      if (includeParents)
      {
         CDMClass parent = (CDMClass)c.parent;

         if (parent != null)
         {
            log.finer("-- proceeding to parent " + parent.name);
            getAttributesForClass(parent, v, includeParents);
         }
      }
      log.finer("Finshed processing class " + c.name + " in getAttributesForClass()");
   }


   public void getOrderedAttributesForClass(CDMClass c, Vector v, boolean includeParents)
   {
      if (v == null)
      {
         log.severe("Null vector passed to getOrderedAttributesForClass()");
         return;
      }
      // Collects the attributes, then appends them to v sorted by shortname(). v's existing
      // contents are kept; attributes whose shortname values are equal collapse to the last one
      // put in the TreeMap.
      Vector unordered = new Vector();
      getAttributesForClass(c, unordered, includeParents);

      TreeMap map = new TreeMap();
      for (int i=0; i<unordered.size(); i++)
      {
         Characteristic ch = (Characteristic)unordered.elementAt(i);
         map.put(((CDMAttribute)ch.entity).shortname(), ch);
      }

      Iterator it = map.keySet().iterator();
      while (it.hasNext())
      {
         String key = (String)it.next();
         v.add((Characteristic)map.get(key));
      }
   }


   /**
    * Returns the index of the characteristic whose entity has the same name as the given entity,
    * or -1 if there is none.
    */

   private int alreadyContainsByName(Vector v, CDMEntity e)
   {
      // Returns -1 for a null vector or entity; otherwise scans linearly and compares the names of
      // the collected entities.
      if (v == null || e == null) return -1;

      for (int i=0; i<v.size(); i++)
      {
         CDMEntity test = ((Characteristic)v.elementAt(i)).entity;
         if (test.name.equals(e.name)) return i;
      }

      return -1;
   }


   public void getAttributesForInterface(CDMInterface c, Vector v, boolean includeParents)
   {
      if (c == null || v == null)
      {
         log.severe("getAttributesForInterface() called with null argument");
         return;
      }

      log.finer("Checking for inclusion of interface " + c.name);
      // Same collection as for classes, minus the interface step: own attributes when approved,
      // then the parent interface chain when includeParents is set, with the same name
      // deduplication.
      if (c.approvalStatus >= chosenApprovalLevel)
      {
         log.finer(".. include interface " + c.name);
         Enumeration attrEnum = c.attributes.elements();

         while (attrEnum.hasMoreElements())
         {
            CDMAttribute a = (CDMAttribute)attrEnum.nextElement();
            log.finer("Checking for inclusion of attribute " + a.name);
            if (a.approvalStatus >= chosenApprovalLevel)
            {
               log.finer(".. include attribute " + a.name);
               int index = alreadyContainsByName(v, (CDMEntity)a);
               if (index < 0) v.add(new Characteristic((CDMEntity)a, c));
               else {
                  Characteristic ch = (Characteristic)v.elementAt(index);
                  ch.addDuplicate(new Characteristic((CDMEntity)a, c));
               }
            }
         }
      }

      if (includeParents)
      {
         CDMInterface parent = (CDMInterface)c.parent;

         if (parent != null)
         {
            log.finer("-- proceeding to parent " + parent.name);
            getAttributesForInterface(parent, v, includeParents);
         }
      }

      log.finer("Finshed processing interface " + c.name + " in getAttributesForInterface()");
   }


   public void getOrderedAttributesForInterface(CDMInterface c, Vector v, boolean includeParents)
   {
      if (v == null)
      {
         log.severe("Null vector passed to getOrderedAttributesForInterface()");
         return;
      }
      // Same ordering as getOrderedAttributesForClass: sorted by shortname(), equal shortnames
      // collapse to the last one, and results are appended to v.
      Vector unordered = new Vector();
      getAttributesForInterface(c, unordered, includeParents);

      TreeMap map = new TreeMap();
      for (int i=0; i<unordered.size(); i++)
      {
         Characteristic ch = (Characteristic)unordered.elementAt(i);
         map.put(((CDMAttribute)ch.entity).shortname(), ch);
      }

      Iterator it = map.keySet().iterator();
      while (it.hasNext())
      {
         String key = (String)it.next();
         v.add((Characteristic)map.get(key));
      }
   }


   /**
    * Collects the associations of the class, of its included interfaces and, if requested, of its parents,
    * split by whether the class is the source or the target.  It does not call getInterfacesForClass(),
    * which is to be used with it to obtain the full hierarchy of interfaces, classes and associations.
    */

   public void getAssociationsForClass(CDMClass c, Vector sourceVector, Vector targetVector, boolean includeParents)
   {
      // No deduplication is done, so an association reachable through several types is added once
      // per type. Copies made by splicing are included, since they sit in the subtype's own
      // tables.
      if (c == null || sourceVector == null || targetVector == null)
      {
         log.severe("getAssociationsForClass() called with null argument");
         return;
      }

      if (c.approvalStatus >= chosenApprovalLevel)
      {
         Enumeration assocEnum = c.associationsAsSource.elements();
         while (assocEnum.hasMoreElements())
         {
            CDMAssociation a = (CDMAssociation)assocEnum.nextElement();
            sourceVector.add(new Characteristic((CDMEntity)a, c));
         }

         assocEnum = c.associationsAsTarget.elements();
         while (assocEnum.hasMoreElements())
         {
            CDMAssociation a = (CDMAssociation)assocEnum.nextElement();
            targetVector.add(new Characteristic((CDMEntity)a, c));
         }
      }

      Enumeration interfaces = c.interfaces.elements();
      while (interfaces.hasMoreElements())
      {
         CDMInterface i = (CDMInterface)interfaces.nextElement();
         // includeParents is passed on to the interface walk, so parent interfaces are visited
         // only when it is set, unlike in the attribute collection.
         if (i.shouldInclude(chosenApprovalLevel)) getAssociationsForInterface(i, sourceVector, targetVector, includeParents);
      }

      if (includeParents)
      {
         CDMClass parent = (CDMClass)c.parent;
         if (parent != null) getAssociationsForClass(parent, sourceVector, targetVector, includeParents);
      }
   }


   public void getAssociationsForInterface(CDMInterface c, Vector sourceVector, Vector targetVector, boolean includeParents)
   {
      if (c == null || sourceVector == null || targetVector == null)
      {
         log.severe("getAssociationsForInterface() called with null argument");
         return;
      }

      if (c.approvalStatus >= chosenApprovalLevel)
      {
         Enumeration assocEnum = c.associationsAsSource.elements();

         while (assocEnum.hasMoreElements())
         {
            CDMAssociation a = (CDMAssociation)assocEnum.nextElement();
            sourceVector.add(new Characteristic((CDMEntity)a, c));
         }

         assocEnum = c.associationsAsTarget.elements();
         while (assocEnum.hasMoreElements())
         {
            CDMAssociation a = (CDMAssociation)assocEnum.nextElement();
            targetVector.add(new Characteristic((CDMEntity)a, c));
         }
      }

      if (includeParents)
      {
         CDMInterface parent = (CDMInterface)c.parent;
         if (parent != null) getAssociationsForInterface(parent, sourceVector, targetVector, includeParents);
      }
   }


   public void getInterfacesForClass(CDMClass c, Vector v, boolean includeParents)
   {
      if (c == null || v == null)
      {
         log.severe("getInterfacesForClass() called with null argument");
         return;
      }

      // For each interface of an approved class, climbs that interface's parent chain, adding
      // every interface not yet present with the type that led to it as container. Interfaces are
      // compared by fullName. The parent class is processed afterwards when includeParents is set.
      log.fine("Checking interfaces for class: " + c.name);
      if (c.approvalStatus >= chosenApprovalLevel)
      {
         Enumeration ifList = c.interfaces.elements();

         while (ifList.hasMoreElements())
         {
            CDMInterface i = (CDMInterface)ifList.nextElement();
            boolean already_there = false;
            CDMType container = c;

            // The climb stops at the first interface already present. When v starts empty, any
            // interface already present had its own parent chain added at the same time.
            while (!already_there && i != null)
            {
               log.fine("  Processing interface: " + i.name);
               for (int j=0; !already_there && j<v.size(); j++)
               {
                  Characteristic test = (Characteristic)v.elementAt(j);
                  CDMInterface ref = (CDMInterface)test.entity;
                  if (ref.fullName().equals(i.fullName())) already_there = true;
               }
               if (!already_there)
               {
                  log.fine("    Not found, adding interface " + i.name);
                  v.add(new Characteristic((CDMEntity)i, container));
                  // The class is the container of its direct interface, and each parent
                  // interface's container is the child interface that led to it.
                  container = i;
                  i = (CDMInterface)i.parent;
               }
               else log.fine("    Interface " + i.name + " already exists");
            }
         }
      }

      if (includeParents)
      {
         CDMClass parent = (CDMClass)c.parent;
         if (parent != null) getInterfacesForClass(parent, v, includeParents);
      }
   }


   /**
    * Records the entity in the vector of entities that share its GUID.
    */

   void recordByGuid(Hashtable h, CDMEntity e)
   {
      // Null arguments are logged and ignored; otherwise the entity is appended to the Vector for
      // its guid, and the Vector is created on first use.
      if (h == null || e == null)
      {
         log.severe("Error: Null argument passed to recordByGuid()");
         return;
      }

      Vector v = (Vector)h.get(e.guid);
      if (v == null)
      {
         v = new Vector();
         h.put(e.guid, v);
      }

      // for relationships, only the last version processed is kept

      if (e instanceof CDMRelationship) v.removeAllElements();
      v.add(e);
   }


   // Finds the attribute of the subordinate class (or its interfaces and parents)
   // that refers to the superior of the naming rule.

   public CDMNamingRule.Attribute attributeForSuperior(CDMNamingRule r)
   {
      // The search starts at the subordinate class with no error, and falls back to its interfaces
      // and parents inside findAttributeForSuperior.
      CDMNamingRule.Attribute naSup = null;

      naSup = findAttributeForSuperior(r, r.subordinate, false);
      return naSup;
   }


   private CDMNamingRule.Attribute findAttributeForSuperior(CDMNamingRule r, CDMType t, boolean error)
   {
      // Finds which implicit attribute of t refers to the superior. Candidates are implicit
      // attributes whose datatype name is one the superior isDerivedFrom, and count tracks how
      // many there are. A candidate named in the rule's attributes is preferred, and one equal to
      // nrRoleName settles the choice. Otherwise the first candidate is kept unless a later one is
      // named "Parent" or nrRoleName. Several candidates with no such deciding name are an error,
      // and the result is then null.
      CDMNamingRule.Attribute naSup = null;
      boolean got_it = false, special = false;
      Enumeration attrList;
      int count = 0;
      String name1 = "";
      String name2 = "";

      attrList = t.attributes.elements();

      while (attrList.hasMoreElements() && !got_it)
      {
         CDMAttribute actual = (CDMAttribute)attrList.nextElement();
         // Only attributes created from association ends are considered, so an ordinary attribute
         // never refers to the superior.
         if (!actual.implicit) continue;
         if (r.superior.isDerivedFrom(actual.datatype.name))
         {
            count = count + 1;
            for (int i=0; i<r.attributes.size(); i++)
            {
               CDMNamingRule.Attribute naAttr = (CDMNamingRule.Attribute)r.attributes.elementAt(i);
               // When the candidate appears in the rule's own attribute list, that rule entry
               // itself is returned, so later overrides below change the rule's entry in place.
               if (naAttr.name.equals(actual.shortname()))
               {
                  if (count == 1)
                  {
                     naSup = naAttr;
                     name1 = naSup.name;
                     if (naAttr.name.equals(r.nrRoleName))
                     {
                        special = true;
                     }
                  }
                  else if (naAttr.name.equals(r.nrRoleName))
                  {
                     // A listed candidate matching the rule's role name ends the scan.
                     got_it = true;
                     naSup = naAttr;
                     special = true;
                  }
                  else name2 = naAttr.name;
               }
            }
            if (!got_it)
            {
               // No listed entry matched, so the first candidate gets a new rule entry, or a later
               // candidate gets one when it matches the role name.
               if (naSup == null)
               {
                  if (count == 1)
                  {
                     naSup = r.new Attribute();
                     naSup.name = actual.shortname();
                     naSup.guid = actual.guid;
                     naSup.optional = false;
                     naSup.reference = actual;
                     name1 = naSup.name;
                     if (naSup.name.equals(r.nrRoleName))
                     {
                        special = true;
                     }
                  }
                  else if (actual.shortname().equals(r.nrRoleName))
                  {
                     naSup = r.new Attribute();
                     naSup.name = actual.shortname();
                     naSup.guid = actual.guid;
                     naSup.optional = false;
                     naSup.reference = actual;
                     special = true;
                  }
                  else name2 = actual.shortname();
               }
               else if (actual.name.equals("Parent"))
               {
                  naSup.name = actual.shortname();
                  naSup.guid = actual.guid;
                  naSup.optional = false;
                  naSup.reference = actual;
                  special = true;
               }
               else if (actual.shortname().equals(r.nrRoleName))
               {
                  naSup.name = actual.shortname();
                  naSup.guid = actual.guid;
                  naSup.optional = false;
                  naSup.reference = actual;
                  special = true;
               }
               else name2 = actual.shortname();
            }
         }
      }
      // Example: two candidates named Owner and Holder with no role name match and neither named
      // "Parent" give count 2 without special, so the ambiguity is logged and null is returned.
      if (count > 1 && !special)
      {
         log.severe("Error: Multiple attributes could match superior in naming rule " + r.name);
         log.severe("       Previous attribute = " + name2);
         log.severe("       New      attribute = " + name1);
         error = true;
      }
      // Nothing found on t: a class's interfaces are searched first, then the parent type.
      if (naSup == null && (t instanceof CDMClass))
      {
         Enumeration interfaces = ((CDMClass)t).interfaces.elements();
         while (interfaces.hasMoreElements() && naSup == null)
         {
            CDMInterface i = (CDMInterface)interfaces.nextElement();
            naSup = findAttributeForSuperior(r, i, error);
         }
      }
      if (naSup == null && t.parent != null)
      {
         naSup = findAttributeForSuperior(r, (CDMType)t.parent, error);
      }
      // The error flag is also passed to the interface and parent searches, so an ambiguity found
      // at any level makes those searches return null as well.
      if (error) naSup = null;
      return naSup;
   }


// --------------------------------------------------------------------------------------------
// ------                                                                                  ------
// ------                     U N I T S   O F   M E A S U R E                              ------
// ------                                                                                  ------
// --------------------------------------------------------------------------------------------

   // Registers the supported units of measure in the metadata.

   private void loadUnits()
   {
      // Each call registers a unit with its name, base unit, factor to the base, dimension, symbol
      // and optional display name. The factor converts to the base unit: 3 Kilometers at 1000.0
      // give 3000 Meters.
      String lengthUOM = "length";

      createUnit(cdm, "Kilometers", "Meters", 1000.0, lengthUOM, "km", null);
      createUnit(cdm, "Meters", "Meters", 1.0, lengthUOM, "m", null);
      createUnit(cdm, "Centimeters", "Meters", 0.01, lengthUOM, "cm", null);
      createUnit(cdm, "Millimeters", "Meters", 0.001, lengthUOM, "mm", null);
      createUnit(cdm, "Micrometers", "Meters", 0.000001, lengthUOM, "?m", null);
      createUnit(cdm, "Nanometers", "Meters", 0.000000001, lengthUOM, "nm", null);
      createUnit(cdm, "Angstroms", "Meters", 0.0000000001, lengthUOM, "\u212B", null);
      createUnit(cdm, "Inches", "Feet", 0.083333333, lengthUOM, "in", null);
      createUnit(cdm, "Feet", "Feet", 1.0, lengthUOM, "ft", null);
      createUnit(cdm, "Yards", "Feet", 3.0, lengthUOM, "yd", null);
      createUnit(cdm, "Miles", "Feet", 5280.0, lengthUOM, "mi", null);
      createUnit(cdm, "Cubits", "Feet", 1.625, lengthUOM, "", null);
      createUnit(cdm, "Parsecs", "Meter", 30.80E15, lengthUOM, "pc", null);
      createUnit(cdm, "Lightyears", "Meter", 9.46E15, lengthUOM, "ly", null);


      String timeUOM = "time";

      // 365.25 × 24 × 60 × 60 gives 31,557,600 seconds per year.
      createUnit(cdm, "Years", "Second", 365.25 * 24.0 * 60.0 * 60.0, timeUOM, "", null);
      // Months and Quarters are registered with no base and a factor of -1.0, so no fixed
      // conversion is recorded for them.
      createUnit(cdm, "Months", null, -1.0, timeUOM, "", null);

      createUnit(cdm, "Quarters", null, -1.0, timeUOM, "", null);
      createUnit(cdm, "Weeks", "Second", 604800.0, timeUOM, "", null);
      createUnit(cdm, "Days", "Second", 86400.0, timeUOM, "d", null);
      createUnit(cdm, "Hours", "Second", 3600.0, timeUOM, "h", null);
      createUnit(cdm, "Minutes", "Second", 60.0, timeUOM, "m", null);
      createUnit(cdm, "Seconds", "Second", 1.0, timeUOM, "s", null);
      createUnit(cdm, "Deciseconds", "Second", 0.1, timeUOM, "", null);
      createUnit(cdm, "Milliseconds", "Second", 0.001, timeUOM, "ms", null);
      createUnit(cdm, "Nanoseconds", "Second", 0.000000001, timeUOM, "ns", null);

      String temperatureUOM = "temperature";
      // Temperatures also have no base and a factor of -1.0; their display names differ from the
      // unit names.
      createUnit(cdm, "DegreesKelvin", null, -1.0, temperatureUOM, "\u00B0K", "Degrees Kelvin");
      createUnit(cdm, "DegreesFahrenheit", null, -1.0, temperatureUOM, "\u00B0F", "Degrees Fahrenheit");
      createUnit(cdm, "DegreesCelsius", null, -1.0, temperatureUOM, "\u00B0C", "Degrees Celius");

      String dataUOM = "data";

      createUnit(cdm, "Petabytes", "Bytes", 1E15, dataUOM, "PB", null);
      createUnit(cdm, "Terabytes", "Bytes", 1E12, dataUOM, "TB", null);
      createUnit(cdm, "Gigabytes", "Bytes", 1E9, dataUOM, "GB", null);
      createUnit(cdm, "Megabytes", "Bytes", 1E6, dataUOM, "MB", null);
      createUnit(cdm, "Kilobytes", "Bytes", 1E3, dataUOM, "KB", null);
      createUnit(cdm, "Bytes", "Bytes", 1.0, dataUOM, "B", null);

      createUnit(cdm, "Gigabits", "Bits", 1E9, dataUOM, "Gb", null);
      createUnit(cdm, "Megabits", "Bits", 1E6, dataUOM, "Mb", null);
      createUnit(cdm, "Kilobits", "Bits", 1E3, dataUOM, "Kb", null);
      createUnit(cdm, "Bits", "Bits", 1.0, dataUOM, "b", null);

      String electricalUOM = "electrical";

      createUnit(cdm, "Megawatts", "Watts", 1E6, electricalUOM, "MW", null);
      createUnit(cdm, "Kilowatts", "Watts", 1E3, electricalUOM, "KW", null);
      createUnit(cdm, "Watts", "Watts", 1.0, electricalUOM, "W", null);
      createUnit(cdm, "Milliwatts", "Watts", 0.001, electricalUOM, "mW", null);

      createUnit(cdm, "Megavolts", "Volts", 1E6, electricalUOM, "MV", null);
      createUnit(cdm, "Kilovolts", "Volts", 1E3, electricalUOM, "KV", null);
      createUnit(cdm, "Volts", "Volts", 1.0, electricalUOM, "V", null);
      createUnit(cdm, "Millivolts", "Volts", 0.001, electricalUOM, "mV", null);

      createUnit(cdm, "Amps", "Amps", 1.0, electricalUOM, "A", null);
      createUnit(cdm, "Milliamps", "Amps", 0.001, electricalUOM, "mA", null);


      String weightUOM = "weight";

      createUnit(cdm, "MetricTon", "Grams", 1E6, weightUOM, "MT", "Metric Ton");
      createUnit(cdm, "Kilograms", "Grams", 1E3, weightUOM, "kg", null);
      createUnit(cdm, "Grams", "Grams", 1.0, weightUOM, "g", null);
      createUnit(cdm, "Milligrams", "Grams", 0.001, weightUOM, "mg", null);

      // 2000 × 16.0 gives 32,000 ounces per ton.
      createUnit(cdm, "Ton", "Ounces", 2000 * 16.0, weightUOM, "T", null);
      createUnit(cdm, "Pounds", "Ounces", 16.0, weightUOM, "lb", null);
      createUnit(cdm, "Ounces", "Ounces", 1.0, weightUOM, "oz", null);


      String transmissionUOM = "transmission rate";

      // Transmission rates carry display names; the unit name remains the lookup key.
      createUnit(cdm, "GigabytesPerSecond", "BytesPerSecond", 1E9, transmissionUOM, "GB/s", "Gigabytes/Sec");
      createUnit(cdm, "MegabytesPerSecond", "BytesPerSecond", 1E6, transmissionUOM, "MB/s", "Megabytes/Sec");
      createUnit(cdm, "KilobytesPerSecond", "BytesPerSecond", 1E3, transmissionUOM, "KB/s", "Kilobytes/Sec");
      createUnit(cdm, "BytesPerSecond", "BytesPerSecond", 1.0, transmissionUOM, "B/s", "Bytes/Sec");


      String frequencyUOM = "frequency";

      createUnit(cdm, "Megahertz", "Hertz", 1E6, frequencyUOM, "MHz", null);
      createUnit(cdm, "Kilohertz", "Hertz", 1E3, frequencyUOM, "KHz", null);
      createUnit(cdm, "Hertz", "Hertz", 1.0, frequencyUOM, "Hz", null);


      String heatUOM = "heat dissipation";

      // Registered with no base unit and a factor of 1.0.
      createUnit(cdm, "BTUsPerHour", null, 1.0, heatUOM, "BTU/h",    "BTUs/Hour");
   }


   private void createUnit(CDMModel m, String name, String base, double factor, String dimension, String symbol, String displayName)
   {
      // The display name falls back to the unit name. Units are keyed by name and by guid, so
      // registering the same name again replaces the entry in unitsById.
      String dname = displayName;
      if (dname == null) dname = name;

      CDMUnit u = new CDMUnit(m, name, base, factor, dimension, symbol, dname);
      unitsById.put(name, u);
      unitsByGuid.put(u.guid, u);
   }


// ---------------------------------------------------------------------------------------------
// ------                                                                                   ------
// ------                        P U B L I C   A C C E S S O R S                            ------
// ------                                                                                   ------
// ---------------------------------------------------------------------------------------------

   public Characteristic newCharacteristic(CDMEntity e, CDMType t)
   {
      // Characteristic is an inner, non-static class, so code outside this class needs an
      // enclosing instance to create one; this factory supplies it.
      return (new Characteristic(e, t));
   }



   /**
    * The getters return the live tables themselves, so a caller's changes are seen by every pass.
    */
   public Hashtable getModelList() { return modelList; }

   public Hashtable getClassList() { return classList; }

   public Hashtable getInterfaceList() { return interfaceList; }

   public Hashtable getAttributeList() { return attributeList; }

   public Hashtable getRelationshipList() { return relationshipList; }

   public Hashtable getDatatypeList() { return datatypeList; }

   public Hashtable getEnumerationList() { return enumerationList; }

   public Hashtable getNamingRuleList() { return namingRuleList; }

   public Hashtable getDiagramList() { return diagramList; }


   public Hashtable getModelsById() { return modelsById; }

   public Hashtable getClassesById() { return classesById; }

   public Hashtable getInterfacesById() { return interfacesById; }

   public Hashtable getAttributesById() { return attributesById; }

   public Hashtable getAssociationsById() { return associationsById; }

   public Hashtable getDatatypesById() { return datatypesById; }

   public Hashtable getEnumerationsById() { return enumerationsById; }

   public Hashtable getPackagesById() { return packagesById; }

   public Hashtable getNamingRulesById() { return namingRulesById; }

   public Hashtable getUnitsById() { return unitsById; }

   public Hashtable getDiagramsById() { return diagramsById; }


// ---------------------------------------------------------------------------------------------
// ------                                                                                   ------
// ------                          I N N E R   C L A S S E S                                ------
// ------                                                                                   ------
// ---------------------------------------------------------------------------------------------

   /**
    This class is used to gather attributes and associations together and maintain their relationship
    to the container that is including the characteristic.  This is necessary when attributes are assembled
    from multiple classes or interfaces and later order is lost.
    */

   public class Characteristic {

      /**
       * The collected attribute, association or interface.
       */
      public CDMEntity entity;

      /**
       * The type through which the entity was reached, such as a parent class or an interface,
       * rather than necessarily the type that defines it.
       */
      public CDMType container;

      /**
       * Same-named entries from other containers, recorded by the attribute collection methods; it
       * stays null until the first duplicate arrives.
       */
      public Vector duplicates;

      // constructor

      public Characteristic(CDMEntity e, CDMType t) {
         entity = e;
         container = t;
         duplicates = null;
      }


      @Override
      public String toString() {
         // Describes the entity together with the type that contributed it, the form used in the
         // collection logs.
         return entity.typeName() + " " + entity.toString() + " included by " + container.typeName() + " " + container.name;
      }


      public void addDuplicate(Characteristic d)
      {
         // Created on the first duplicate, so an entry without duplicates keeps a null list.
         if (duplicates == null) duplicates = new Vector();
         duplicates.add(d);
      }
   }

}
