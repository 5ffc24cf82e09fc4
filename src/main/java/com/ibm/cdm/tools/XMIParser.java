/*
 * Builds one CDMMetadata from an XMI file, using the JDK DOM parser. processDocument first indexes
 * every element that has an xmi.id, so stereotype idrefs and diagram owners resolve wherever they
 * appear. It then walks each UML:Model through readContents, which picks a reader by tag name and
 * recurses into packages. Diagrams are read last, because they look up models, packages and
 * entities already recorded. The errors counter is shared: named, readAssociation, readDiagram and
 * a failed parse each add to it.
 */
package com.ibm.cdm.tools;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a UML model written as XMI 1.x (UML 1.3 element names) into a CDMMetadata. Models,
 * packages, classes, interfaces, attributes, data types, enumerations, generalizations,
 * realizations, associations, naming rules («namingrule» associations) and diagrams are recorded
 * with their ids; resolve() links them up afterwards.
 */
public class XMIParser {

   /**
    * These tag values are trimmed and stored as Boolean through Boolean.valueOf, so any value
    * other than a case-insensitive "true" is stored as false.
    */
   private static final List<String> BOOLEAN_PROPERTIES = Arrays.asList("persist", "dont-delete", "gc-enabled",
         "top-level", "blob", "contained", "deep-compare", "index", "no-compare");
   /**
    * These tag values are stored as the unchanged string.
    */
   private static final List<String> STRING_PROPERTIES = Arrays.asList("table", "base", "group", "similar-key",
         "display-name");

   /** the elements that must carry an xmi.id and a name */
   private static final List<String> NAMED_ELEMENTS = Arrays.asList("UML:Package", "UML:Class",
         "UML:AssociationClass", "UML:Interface", "UML:DataType", "UML:Enumeration");

   private final Logger log = Logger.getLogger(XMIParser.class.getName());
   private final CDMMetadata metadata = new CDMMetadata(log);
   /** every element carrying an xmi.id, by that id */
   private final Map<String, Element> elements = new HashMap<String, Element>();
   /** one relationship per model and name */
   private final Map<String, CDMRelationship> relationships = new HashMap<String, CDMRelationship>();
   /**
    * Counts the problems found by the current processDocument call; it is returned as that call's
    * result.
    */
   private int errors;

   public XMIParser() {
   }

   /**
    * Parses the model file into the metadata.
    * @param path the XMI file
    * @return 0 when the file parsed without error, else the number of errors
    */
   public int processDocument(String path) {
      // Only the counter is reset; elements and relationships keep their entries, so a second call
      // on the same parser still sees ids and relationships from the earlier file.
      errors = 0;
      try {
         // Any exception from here on lands in the catch below, such as a parse failure or a
         // NumberFormatException from a version, value, priority or length tag. It counts as one
         // error and abandons the rest of the document.
         Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
         // The "*" pass visits every element in document order; when two elements share an xmi.id,
         // the later one wins.
         NodeList all = doc.getElementsByTagName("*");
         for (int i = 0; i < all.getLength(); i++) {
            Element e = (Element) all.item(i);
            if (e.hasAttribute("xmi.id")) elements.put(e.getAttribute("xmi.id"), e);
         }
         NodeList models = doc.getElementsByTagName("UML:Model");
         for (int i = 0; i < models.getLength(); i++) {
            Element m = (Element) models.item(i);
            // Models without an id or name are skipped and counted by named.
            if (!named(m)) continue;
            CDMModel model = new CDMModel(log, m.getAttribute("name"), m.getAttribute("xmi.id"));
            String version = tags(m).get("version");
            if (version != null) {
               // For example, "2.1.3" sets major 2, minor 1 and release 3, while "2" sets only the
               // major version.
               String[] parts = version.split("\\.");
               model.majorVersion = Integer.parseInt(parts[0]);
               if (parts.length > 1) model.minorVersion = Integer.parseInt(parts[1]);
               if (parts.length > 2) model.releaseLevel = Integer.parseInt(parts[2]);
            }
            applyTags(model, tags(m));
            metadata.modelsById.put(model.id, model);
            metadata.recordByGuid(metadata.modelList, model);
            // The path starts empty, so top-level elements keep their bare names.
            readContents(m, model, "", model.basePackage);
         }
         NodeList diagrams = doc.getElementsByTagName("UML:Diagram");
         // Diagrams must come after every model, since readDiagram finds its model, package and
         // subjects in the maps filled above.
         for (int i = 0; i < diagrams.getLength(); i++) readDiagram((Element) diagrams.item(i));
      } catch (Exception ex) {
         log.log(Level.SEVERE, "Unable to read model file " + path, ex);
         errors++;
      }
      return errors;
   }

   public CDMMetadata getMetadata() {
      return metadata;
   }

   /** Reads the elements owned by a model or package; path is the package path ("" at the top). */
   private void readContents(Element owner, CDMModel model, String path, CDMPackage pkg) {
      // child returns null when there is no ownedElement wrapper, and children(null) is empty, so
      // such an owner simply contributes nothing.
      for (Element e : children(child(owner, "UML:Namespace.ownedElement"))) {
         String tag = e.getTagName();
         // Only the listed kinds must be named; generalizations, abstractions and associations
         // pass through even without a name.
         if (NAMED_ELEMENTS.contains(tag) && !named(e)) continue;
         String id = e.getAttribute("xmi.id");
         // Names are slash-joined package paths: an element "Person" inside package "core", itself
         // inside "base", becomes "base/core/Person".
         String name = path.length() == 0 ? e.getAttribute("name") : path + "/" + e.getAttribute("name");
         Map<String, String> tags = tags(e);
         if (tag.equals("UML:Package")) {
            CDMPackage p = new CDMPackage(model, name, id);
            applyTags(p, tags);
            metadata.packagesById.put(id, p);
            metadata.packagesByName.put(name, p);
            // The package's qualified name becomes the new path and the package itself the new
            // target, so nested contents are added to it.
            readContents(e, model, name, p);
         } else if (tag.equals("UML:Enumeration")
               || (tag.equals("UML:Class") && stereotypes(e).contains("enumeration"))) {
            readEnumeration(e, new CDMEnumeration(model, name, id), pkg, tags);
         } else if (tag.equals("UML:Class") || tag.equals("UML:AssociationClass") || tag.equals("UML:Interface")) {
            CDMType c;
            if (tag.equals("UML:Interface")) {
               c = new CDMInterface(model, name, id);
               metadata.interfacesById.put(id, c);
               metadata.recordByGuid(metadata.interfaceList, c);
            } else {
               CDMClass cl = new CDMClass(model, name, id);
               cl.isAssociationClass = tag.equals("UML:AssociationClass");
               metadata.classesById.put(id, cl);
               metadata.recordByGuid(metadata.classList, cl);
               c = cl;
            }
            // A class is abstract only when the attribute is exactly "true".
            c.isAbstract = "true".equals(e.getAttribute("isAbstract"));
            applyTags(c, tags);
            pkg.add(c);
            readAttributes(e, model, c, pkg);
         } else if (tag.equals("UML:DataType")) {
            // Unlike the other elements, a datatype keeps its bare name, not the package-qualified
            // one.
            CDMDatatype dt = new CDMDatatype(model, e.getAttribute("name"), id);
            applyTags(dt, tags);
            metadata.datatypesById.put(id, dt);
            metadata.recordByGuid(metadata.datatypeList, dt);
            // A datatype whose baseType equals its own name is also recorded as a primitive type
            // under the same guid.
            if (dt.baseType.equals(dt.name))
               metadata.primitiveTypesByGuid.put(dt.guid, new CDMPrimitiveType(model, dt.name, id));
         } else if (tag.equals("UML:Generalization")) {
            // Generalizations store only the endpoint ids: participant 0 is the child and 1 the
            // parent. They have no name and no relationship.
            CDMAssociation a = new CDMAssociation(model, null, id, CDMAssociation.INHERITANCE);
            a.participant[0].id = ref(e, "child");
            a.participant[1].id = ref(e, "parent");
            metadata.associationsById.put(id, a);
         } else if (tag.equals("UML:Abstraction") || tag.equals("UML:Dependency")) {
            // Abstractions and dependencies without a "realize" stereotype are skipped without
            // counting an error.
            if (!stereotypes(e).contains("realize")) continue;
            CDMAssociation a = new CDMAssociation(model, null, id, CDMAssociation.IMPLEMENTS);
            a.participant[0].id = ref(e, "client");
            a.participant[1].id = ref(e, "supplier");
            metadata.associationsById.put(id, a);
         } else if (tag.equals("UML:Association")) {
            readAssociation(e, model, pkg, tags);
         }
      }
   }

   /** Records an enumeration (also as a datatype) and its literals. */
   private void readEnumeration(Element e, CDMEnumeration en, CDMPackage pkg, Map<String, String> tags) {
      // An enumeration is recorded twice under the same id, as an enumeration and as a datatype.
      applyTags(en, tags);
      metadata.enumerationsById.put(en.id, en);
      metadata.recordByGuid(metadata.enumerationList, en);
      metadata.datatypesById.put(en.id, en);
      metadata.recordByGuid(metadata.datatypeList, en);
      pkg.add(en);
      // getElementsByTagName searches all descendants, not only direct children. It falls back to
      // UML:Attribute for class-stereotyped enumerations that have no literals.
      NodeList literals = e.getElementsByTagName("UML:EnumerationLiteral");
      if (literals.getLength() == 0) literals = e.getElementsByTagName("UML:Attribute");
      for (int i = 0; i < literals.getLength(); i++) {
         Element l = (Element) literals.item(i);
         Map<String, String> t = tags(l);
         CDMEnumeration.Value v = en.newValue();
         v.stringValue = l.getAttribute("name");
         // Without a "value" tag, a literal's position is its value: the third untagged literal
         // gets 2.
         v.integerValue = t.containsKey("value") ? Integer.parseInt(t.get("value").trim()) : i;
         v.comment = t.get("documentation");
         // Label and shortLabel default to an empty string, while comment stays null when
         // undocumented.
         v.label = t.containsKey("label") ? t.get("label") : "";
         v.shortLabel = t.containsKey("shortLabel") ? t.get("shortLabel") : "";
         v.approvalStatus = Generator.translateApproval(t.get("approval"));
         en.values.add(v);
      }
   }

   /** Records the attributes (features) of a class or interface. */
   private void readAttributes(Element e, CDMModel model, CDMType owner, CDMPackage pkg) {
      // Only direct features are read; non-attribute features are skipped silently, while unnamed
      // attributes are counted as errors.
      for (Element f : children(child(e, "UML:Classifier.feature"))) {
         if (!f.getTagName().equals("UML:Attribute") || !named(f)) continue;
         CDMAttribute a = new CDMAttribute(model, f.getAttribute("name"), f.getAttribute("xmi.id"), owner);
         applyTags(a, tags(f));
         // The type is kept as an idref and may be null when the attribute names no type.
         a.datatypeId = ref(f, "type");
         // A "frozen" changeability marks the attribute read-only; any other value leaves it
         // writable.
         a.readOnly = "frozen".equals(f.getAttribute("changeability"));
         metadata.attributesById.put(a.id, a);
         metadata.recordByGuid(metadata.attributeList, a);
         // The attribute is keyed by id in its owner, and the owner is registered as one of its
         // users.
         owner.attributes.put(a.id, a);
         a.addUser(owner);
         pkg.add(a);
      }
   }

   /** Records an association with its relationship, or a naming rule when stereotyped so. */
   private void readAssociation(Element e, CDMModel model, CDMPackage pkg, Map<String, String> tags) {
      String id = e.getAttribute("xmi.id");
      List<Element> ends = children(child(e, "UML:Association.connection"));
      // Anything other than exactly two connection ends is counted and dropped.
      if (ends.size() != 2) {
         log.severe("Association " + id + " does not have two ends");
         errors++;
         return;
      }
      Element first = ends.get(0), second = ends.get(1);
      if (stereotypes(e).contains("namingrule")) {
         // Naming rules in the base package get a null package. Their ends are taken in document
         // order: the first end's type is the superior, the second's the subordinate.
         CDMNamingRule r = new CDMNamingRule(model, tags.get("policy"), e.getAttribute("name"), id,
               pkg == model.basePackage ? null : pkg);
         applyTags(r, tags);
         r.superiorId = ref(first, "type");
         r.subordinateId = ref(second, "type");
         r.rule = tags.get("rule");
         r.mask = tags.get("mask");
         // Priority defaults to 0; both subclass flags below default to true unless tagged exactly
         // "false".
         r.priority = tags.containsKey("priority") ? Integer.parseInt(tags.get("priority").trim()) : 0;
         r.nrRoleName = tags.get("roleName");
         r.andSuperiorSubclasses = !"false".equals(tags.get("andSuperiorSubclasses"));
         r.andSubordinateSubclasses = !"false".equals(tags.get("andSubordinateSubclasses"));
         metadata.namingRulesById.put(id, r);
         metadata.recordByGuid(metadata.namingRuleList, r);
         // Rules are grouped into one Vector per policyName(), created on first use.
         Vector policy = (Vector) metadata.namingPoliciesByGuid.get(r.policyName());
         if (policy == null) metadata.namingPoliciesByGuid.put(r.policyName(), policy = new Vector());
         policy.add(r);
         return;
      }
      // Both ends' aggregation values are joined so one check covers both, and composite wins:
      // "none composite" gives COMPOSITION.
      String aggregation = first.getAttribute("aggregation") + " " + second.getAttribute("aggregation");
      int type = aggregation.contains("composite") ? CDMAssociation.COMPOSITION
            : aggregation.contains("aggregate") ? CDMAssociation.AGGREGATION : CDMAssociation.OTHER;
      // A missing isNavigable attribute counts as navigable.
      boolean firstNavigable = !"false".equals(first.getAttribute("isNavigable"));
      boolean secondNavigable = !"false".equals(second.getAttribute("isNavigable"));
      // the source is the whole of an aggregation, else the end navigated from
      boolean swap = isWhole(second) && !isWhole(first) || (!isWhole(first) && firstNavigable && !secondNavigable);
      if (swap) {
         first = ends.get(1);
         second = ends.get(0);
      }
      CDMAssociation a = new CDMAssociation(model, e.getAttribute("name"), id, type);
      applyTags(a, tags);
      // Directionality is 1 only when both ends are navigable; it is symmetric, so the swap does
      // not affect it.
      a.directionality = firstNavigable && secondNavigable ? 1 : 0;
      readEnd(a.participant[0], first);
      readEnd(a.participant[1], second);
      String name = e.getAttribute("name");
      // Associations with the same model id and name share one relationship; all unnamed
      // associations in a model share one keyed "<model id>/".
      CDMRelationship r = relationships.get(model.id + "/" + name);
      if (r == null) {
         r = new CDMRelationship(model, name, id);
         relationships.put(model.id + "/" + name, r);
         metadata.recordByGuid(metadata.relationshipList, r);
         // Only named relationships are added to the package; unnamed ones just remember the
         // package of the first association seen.
         if (name.length() > 0) pkg.add(r);
         else r.pkg = pkg;
      }
      // The relationship keeps the first non-null comment and the highest approval status among
      // its associations.
      if (r.comment == null) r.comment = a.comment;
      r.approvalStatus = Math.max(r.approvalStatus, a.approvalStatus);
      a.relationship = r;
      r.associations.add(a);
      metadata.associationsById.put(id, a);
   }

   private static boolean isWhole(Element end) {
      String aggregation = end.getAttribute("aggregation");
      // Only the exact values "composite" and "aggregate" mark an end as the whole.
      return aggregation.equals("composite") || aggregation.equals("aggregate");
   }

   private void readEnd(CDMAssociation.End end, Element e) {
      end.id = ref(e, "type");
      end.name = e.getAttribute("name");
      end.assocendid = e.getAttribute("xmi.id");
      String multiplicity = e.getAttribute("multiplicity");
      // A nested range overrides the attribute, and only the first range is used. For example,
      // lower 0 and upper -1 become "0..-1".
      NodeList range = e.getElementsByTagName("UML:MultiplicityRange");
      if (range.getLength() > 0) {
         Element r = (Element) range.item(0);
         multiplicity = r.getAttribute("lower") + ".." + r.getAttribute("upper");
      }
      if (multiplicity.length() > 0) {
         // "1..*" gives min from "1" and max from "*"; a bare "1" feeds both. An empty
         // multiplicity leaves the cardinalities as they were.
         int dots = multiplicity.indexOf("..");
         end.minCardinality = CDMAssociation.parseCardinality(dots < 0 ? multiplicity : multiplicity.substring(0, dots));
         end.maxCardinality = CDMAssociation.parseCardinality(dots < 0 ? multiplicity : multiplicity.substring(dots + 2));
      }
   }

   /** Records a diagram in its owning package and references the entities it shows. */
   private void readDiagram(Element e) {
      if (!named(e)) return;
      // The owner idref resolves through the id index; pkg is set only when the owner is a
      // recorded package.
      Element owner = elements.get(e.getAttribute("owner"));
      CDMPackage pkg = owner == null ? null : (CDMPackage) metadata.packagesById.get(owner.getAttribute("xmi.id"));
      CDMModel model = null;
      // This walks up the DOM from the owner until an element's id is a recorded model, so a
      // diagram owned by a nested package finds its enclosing model.
      for (Node n = owner; n != null && model == null; n = n.getParentNode())
         if (n instanceof Element) model = (CDMModel) metadata.modelsById.get(((Element) n).getAttribute("xmi.id"));
      if (model == null) {
         log.severe("Diagram " + e.getAttribute("name") + " has no owner in a model");
         errors++;
         return;
      }
      // Diagrams owned by the model, or by anything that is not a package, go to the base package
      // with an unqualified name.
      if (pkg == null) pkg = model.basePackage;
      String name = pkg == model.basePackage ? e.getAttribute("name") : pkg.name + "/" + e.getAttribute("name");
      CDMDiagram d = new CDMDiagram(log, model, name, e.getAttribute("xmi.id"));
      Map<String, String> tags = tags(e);
      applyTags(d, tags);
      d.setShortName(tags.get("shortName"));
      d.setDescription(tags.get("description"));
      pkg.diagrams.put(d.id, d);
      metadata.diagramsById.put(d.id, d);
      metadata.recordByGuid(metadata.diagramList, d);
      // Each shown subject is looked up in turn as a class, an interface, an enumeration and then
      // an association's relationship. Unmatched subjects are ignored, and so are generalizations,
      // whose relationship is null.
      NodeList shown = e.getElementsByTagName("UML:DiagramElement");
      for (int i = 0; i < shown.getLength(); i++) {
         String subject = ((Element) shown.item(i)).getAttribute("subject");
         CDMEntity entity = (CDMEntity) metadata.classesById.get(subject);
         if (entity == null) entity = (CDMEntity) metadata.interfacesById.get(subject);
         if (entity == null) entity = (CDMEntity) metadata.enumerationsById.get(subject);
         if (entity == null && metadata.associationsById.get(subject) != null)
            entity = ((CDMAssociation) metadata.associationsById.get(subject)).relationship;
         if (entity != null) entity.addDiagramReference(d);
      }
   }

   /** Sets the common properties and mapping properties an entity's tagged values give. */
   private static void applyTags(CDMEntity e, Map<String, String> tags) {
      // Keys not listed here are ignored; a non-numeric "length" value throws
      // NumberFormatException.
      for (Map.Entry<String, String> t : tags.entrySet()) {
         String key = t.getKey(), value = t.getValue();
         if (key.equals("documentation")) e.comment = value;
         else if (key.equals("label")) e.label = value;
         else if (key.equals("shortLabel")) e.shortLabel = value;
         else if (key.equals("approval")) e.approvalStatus = Generator.translateApproval(value);
         else if (key.equals("externalStatus")) e.externalStatus = value;
         else if (BOOLEAN_PROPERTIES.contains(key)) e.mappingProperties.put(key, Boolean.valueOf(value.trim()));
         else if (STRING_PROPERTIES.contains(key)) e.mappingProperties.put(key, value);
         else if (key.equals("length")) e.mappingProperties.put(key, Integer.valueOf(value.trim()));
      }
   }

   /** The tagged values of an element: tag attribute to value attribute (or text). */
   private static Map<String, String> tags(Element e) {
      Map<String, String> tags = new HashMap<String, String>();
      for (Element t : children(child(e, "UML:ModelElement.taggedValue"))) {
         // The value attribute is preferred over text content; for a repeated tag, the last one
         // wins.
         tags.put(t.getAttribute("tag"), t.hasAttribute("value") ? t.getAttribute("value") : t.getTextContent());
      }
      return tags;
   }

   /** The names of the stereotypes of an element, given as idrefs or inline. */
   private Set<String> stereotypes(Element e) {
      Set<String> names = new HashSet<String>();
      // Each whitespace-separated idref is looked up in the id index, and unresolved ones are
      // dropped.
      for (String idref : e.getAttribute("stereotype").split("\\s+")) {
         Element s = elements.get(idref);
         if (s != null) names.add(s.getAttribute("name"));
      }
      for (Element s : children(child(e, "UML:ModelElement.stereotype"))) {
         Element def = elements.get(s.getAttribute("xmi.idref"));
         // A nested stereotype uses the name of the definition it references, or its own name when
         // the idref does not resolve.
         names.add(def != null ? def.getAttribute("name") : s.getAttribute("name"));
      }
      return names;
   }

   /** An idref given as an attribute, or as the xmi.idref of the element inside <tag>.<name>. */
   private static String ref(Element e, String name) {
      // The attribute form wins. Otherwise, a child such as <UML:StructuralFeature.type> holding
      // <UML:Class xmi.idref="X"/> yields "X"; null when neither is present.
      if (e.hasAttribute(name)) return e.getAttribute(name);
      for (Element c : children(e)) {
         if (c.getTagName().endsWith("." + name)) {
            List<Element> inner = children(c);
            if (inner.size() > 0) return inner.get(0).getAttribute("xmi.idref");
         }
      }
      return null;
   }

   /** True when the element has an id and a name; else the problem is counted. */
   private boolean named(Element e) {
      // Counting is a side effect, so checking the same element twice counts it twice.
      if (e.getAttribute("xmi.id").length() > 0 && e.getAttribute("name").length() > 0) return true;
      log.severe(e.getTagName() + " without xmi.id or name");
      errors++;
      return false;
   }

   private static Element child(Element e, String tag) {
      for (Element c : children(e))
         if (c.getTagName().equals(tag)) return c;
      return null;
   }

   private static List<Element> children(Element e) {
      // Only element children are kept, and a null parent gives an empty list, so callers can
      // chain child() without null checks.
      List<Element> result = new Vector<Element>();
      if (e == null) return result;
      for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
         if (n instanceof Element) result.add((Element) n);
      return result;
   }
}
