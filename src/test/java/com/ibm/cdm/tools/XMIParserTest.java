/*
 * Checks what XMIParser builds from small XMI documents written by the test and from the shipped
 * model. It counts errors for unreadable files and unnamed elements, and reads association ends,
 * multiplicities, navigability and shared relationships. It also reads the model's tables of
 * classes, naming rules, enumerations, attributes and diagrams.
 */
package com.ibm.cdm.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMIParserTest {

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   /**
    * processDocument returns the number of errors, which must match the expected count before the
    * metadata is used.
    */
   private CDMMetadata parse(String path, int errors) {
      XMIParser parser = new XMIParser();
      assertEquals(errors, parser.processDocument(path));
      return parser.getMetadata();
   }

   /**
    * The given elements are placed inside a minimal XMI model so that each test supplies only the
    * elements it needs.
    */
   private String write(String ownedElements) throws Exception {
      File f = tmp.newFile();
      Files.write(f.toPath(), ("<XMI xmlns:UML='org.omg.xmi.namespace.UML'><XMI.content><UML:Model xmi.id='M' name='CDM'>"
            + "<UML:Namespace.ownedElement>" + ownedElements + "</UML:Namespace.ownedElement></UML:Model></XMI.content></XMI>")
            .getBytes("UTF-8"));
      return f.getPath();
   }

   @Test
   public void unreadableFilesAndUnnamedElementsAreCounted() throws Exception {
      // An empty file cannot be parsed and counts as one error.
      parse(tmp.newFile().getPath(), 1);
      // The unnamed class and the unnamed package count as one error each, and the named class
      // adds none.
      parse(write("<UML:Class xmi.id='C1'/><UML:Package name='p'/><UML:Class xmi.id='C2' name='Named'/>"), 2);
   }

   @Test
   public void associationEndsAndRelationships() throws Exception {
      // Both associations share the name "contains", and their ends give multiplicity, composite
      // aggregation and navigability in different forms.
      CDMMetadata m = parse(write("<UML:Class xmi.id='A' name='Whole'/><UML:Class xmi.id='B' name='Part'/>"
            + "<UML:Association xmi.id='X1' name='contains'><UML:Association.connection>"
            + "<UML:AssociationEnd xmi.id='E1' name='parts' type='B' multiplicity='0..*'/>"
            + "<UML:AssociationEnd xmi.id='E2' type='A' aggregation='composite'><UML:AssociationEnd.multiplicity>"
            + "<UML:Multiplicity><UML:Multiplicity.range><UML:MultiplicityRange lower='0' upper='1'/>"
            + "</UML:Multiplicity.range></UML:Multiplicity></UML:AssociationEnd.multiplicity></UML:AssociationEnd>"
            + "</UML:Association.connection></UML:Association>"
            + "<UML:Association xmi.id='X2' name='contains'><UML:Association.connection>"
            + "<UML:AssociationEnd xmi.id='E3' type='B' isNavigable='true'/>"
            + "<UML:AssociationEnd xmi.id='E4' type='A' isNavigable='false'/>"
            + "</UML:Association.connection></UML:Association>"), 0);
      CDMAssociation whole = (CDMAssociation) m.associationsById.get("X1");
      assertEquals(CDMAssociation.COMPOSITION, whole.type);
      // The composite end, E2 on class A, becomes participant 0 even though it is listed second.
      assertEquals("A", whole.participant[0].id);
      assertEquals("E2", whole.participant[0].assocendid);
      // The nested MultiplicityRange with lower 0 and upper 1 gives [0..1], and the multiplicity
      // attribute "0..*" on the other end gives [0..*].
      assertEquals("[0..1]", whole.cardinalityToString(0));
      assertEquals("parts", whole.participant[1].name);
      assertEquals("[0..*]", whole.cardinalityToString(1));
      assertEquals(1, whole.directionality);
      CDMAssociation navigated = (CDMAssociation) m.associationsById.get("X2");
      assertEquals(CDMAssociation.OTHER, navigated.type);
      // In X2 the non-navigable end E4 on class A becomes participant 0.
      assertEquals("A", navigated.participant[0].id);
      assertEquals(0, navigated.directionality);
      // Associations with the same name share a single relationship object, which then holds both
      // associations.
      assertSame(whole.relationship, navigated.relationship);
      assertEquals(2, whole.relationship.associations.size());
   }

   @Test
   public void shippedModelTables() throws Exception {
      CDMMetadata m = parse(Models.path("CDM.xmi"), 0);
      CDMClass cs = (CDMClass) m.classesById.get("C4");
      assertEquals("sys/ComputerSystem", cs.name);
      assertSame(m.packagesByName.get("sys"), cs.pkg);
      assertEquals(Boolean.TRUE, cs.mappingProperties.get("persist"));
      assertEquals(100, cs.approvalStatus);
      CDMNamingRule rule = (CDMNamingRule) m.namingRulesById.get("NR2");
      assertEquals("C4", rule.superiorId);
      assertEquals("Parent", rule.nrRoleName);
      assertSame(rule, ((Vector) m.namingPoliciesByGuid.get("sys/OperatingSystemNaming")).get(0));
      // Naming rules are kept only in their own table, so NR2 is not listed among the
      // associations.
      assertNull(m.associationsById.get("NR2"));
      CDMEnumeration en = (CDMEnumeration) m.datatypesById.get("E1");
      assertEquals(2, ((CDMEnumeration.Value) en.values.get(1)).integerValue);
      assertEquals("Windows", ((CDMEnumeration.Value) en.values.get(1)).stringValue);
      assertEquals("DT2", ((CDMAttribute) m.attributesById.get("A3")).datatypeId);
      CDMMetadata frozen = parse(write("<UML:Class xmi.id='C1' name='K'><UML:Classifier.feature>"
            + "<UML:Attribute xmi.id='A1' name='B' changeability='frozen'/></UML:Classifier.feature></UML:Class>"), 0);
      // The frozen changeability marks the attribute read-only.
      assertEquals(true, ((CDMAttribute) frozen.attributesById.get("A1")).readOnly);
      assertEquals(1, ((CDMPackage) m.packagesByName.get("sys")).diagrams.size());
      assertEquals(1, cs.getDiagrams().size());
   }
}
