/*
 * Runs the main method of each model tool on the shipped sample model and checks what it writes.
 * The tools covered are the schema, Java, CMDB, database-script, naming-rule, SQL and DL
 * generators and the Comparator, plus Generator.breakText. Each test writes only into its own
 * TemporaryFolder. The CMDB test also compiles every source file it generates against the test
 * classpath.
 */
package com.ibm.cdm.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each model compiler tool run through its main on the shipped sample model. */
public class GeneratorJobsTest {

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   private static String read(File f) throws Exception {
      return new String(Files.readAllBytes(f.toPath()), "UTF-8");
   }

   @Test
   public void schemaGeneratorWritesTheSchema() throws Exception {
      File out = tmp.newFolder();
      SchemaGenerator.main(new String[] { Models.path("CDM.xmi"), out.getPath() });
      String xsd = read(new File(out, "CDM.xsd"));
      assertTrue(xsd.contains("Common Data Model Version 1.0.0"));
      // the namespace the IdML books use
      assertTrue(xsd.contains("targetNamespace=\"http://www.ibm.com/xmlns/swg/cdm\""));
      assertTrue(xsd.contains("<xs:simpleType name=\"sys.ComputerSystem.Fqdn\">"));
      // an attribute of an enumeration's type lists its values
      File model = tmp.newFile("enum.xmi");
      // Changing OSVersion's type from DT2 to the enumeration E1 makes the schema list that
      // enumeration's values.
      Files.write(model.toPath(), read(new File(Models.path("CDM.xmi"))).replace("name=\"OSVersion\" type=\"DT2\"", "name=\"OSVersion\" type=\"E1\"")
            .getBytes("UTF-8"));
      SchemaGenerator.main(new String[] { model.getPath(), out.getPath() });
      assertTrue(read(new File(out, "CDM.xsd")).contains("<xs:enumeration value=\"Windows\"/>"));
   }

   @Test
   public void javaGeneratorWritesBundlesAndRelationshipInterfaces() throws Exception {
      File prop = tmp.newFolder(), tms = tmp.newFolder(), relations = tmp.newFolder();
      // One run writes the properties bundles and also the relationship interfaces into the
      // -relndir folder.
      JavaGenerator.main(new String[] { "-prop", "-relndir", relations.getPath(), Models.path("CDM.xmi"), prop.getPath() });
      // With -tms, a second run writes the same seven kinds of bundle as XML files at the top of
      // the output folder, with no package path.
      JavaGenerator.main(new String[] { "-tms", Models.path("CDM.xmi"), tms.getPath() });
      for (String kind : new String[] { "Class", "Interface", "Attribute", "Relationship", "Enumeration", "Datatype", "Unit" }) {
         assertTrue(kind, new File(prop, "com/ibm/cdm/CDM" + kind + "Properties.properties").isFile());
         assertTrue(kind, new File(tms, "CDM" + kind + "Properties.xml").isFile());
      }
      assertTrue(read(new File(prop, "com/ibm/cdm/CDMClassProperties.properties")).contains("=sys/ComputerSystem"));
      assertTrue(read(new File(relations, "InstalledOn.java")).contains(
            "source=\"com.seldelor.platform.model.topology.sys.OperatingSystem\" target=\"com.seldelor.platform.model.topology.sys.ComputerSystem\""));
   }

   @Test
   public void cmdbGeneratorWritesModelInterfaces() throws Exception {
      File out = tmp.newFolder();
      CMDBGenerator.main(new String[] { Models.path("CDM.xmi"), out.getPath() });
      String os = read(new File(out, "com/seldelor/platform/model/topology/sys/OperatingSystem.java"));
      assertTrue(os.contains("public interface OperatingSystem extends ManagedElement"));
      // Requires this text to appear in the generated OperatingSystem source.
      assertTrue(os.contains("1=\"parent,OSName\""));
      // the methods of the model interface the program has
      java.util.Set<String> getters = new java.util.TreeSet<>(), written = new java.util.TreeSet<>();
      // Each declared method of the compiled interface is stored as its return type's simple name
      // plus its method name, the same form the regex below takes from the generated source.
      for (java.lang.reflect.Method m : com.seldelor.platform.model.topology.sys.OperatingSystem.class.getDeclaredMethods()) {
         getters.add(m.getReturnType().getSimpleName() + " " + m.getName());
      }
      // The pattern matches declarations such as "public String getOSName(", where group 1 is the
      // type and group 2 is the name.
      java.util.regex.Matcher m = java.util.regex.Pattern.compile("public (\\w+) (\\w+)\\(").matcher(os);
      while (m.find()) {
         written.add(m.group(1) + " " + m.group(2));
      }
      // The sets must be equal, so the generated interface declares exactly the methods of the
      // compiled one, no more and no fewer.
      assertEquals(getters, written);
      assertTrue(new File(out, "com/seldelor/platform/model/ModelObject.java").isFile());
      // every file it writes compiles against the build (enumerations extend the model's Enumeration)
      List<String> args = new ArrayList<>(Arrays.asList("-d", tmp.newFolder().getPath(), "-cp", System.getProperty("java.class.path")));
      try (Stream<Path> files = Files.walk(out.toPath())) {
         files.filter(f -> f.toString().endsWith(".java")).forEach(f -> args.add(f.toString()));
      }
      // The compiler returns 0 only if every file compiled without an error.
      assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
   }

   @Test
   public void rrGeneratorWritesScriptsAndNamingRules() throws Exception {
      File out = tmp.newFolder();
      // Each database option writes its own script and naming-rules file, and all three must
      // contain the same naming policy.
      for (String db : new String[] { "db2", "oracle", "cloudscape" }) {
         File dml = new File(out, db + ".dml"), rules = new File(out, db + ".xml");
         RRGenerator.main(new String[] { "-" + db, "-nrfile", rules.getPath(), Models.path("CDM.xmi"), dml.getPath() });
         assertTrue(db, read(dml).contains("'sys/OperatingSystemNaming_ByHostAndName'"));
         assertTrue(db, read(rules).contains("<NamingPolicy name=\"sys/ComputerSystemNaming\">"));
      }
   }

   @Test
   public void namingRuleGeneratorWritesTheRules() throws Exception {
      File out = new File(tmp.getRoot(), "NamingRules.xml");
      NamingRuleGenerator.main(new String[] { Models.path("CDM-v2.xmi"), out.getPath() });
      String xml = read(out);
      assertTrue(xml.contains("<NamingRules modelVersion=\"1.1.0\">"));
      assertTrue(xml.contains("relationship=\"installedOn\" relationshipTarget=\"sys.ComputerSystem\""));
      // the keyword is the rule's mask, which need not be the attribute's name
      assertTrue(xml.contains("<Identifier keyword=\"queue\" value=\"queueName\""));
   }

   @Test
   public void comparatorReportsAddedClassAndChangedAttribute() throws Exception {
      File out = new File(tmp.getRoot(), "diff.txt");
      Comparator.main(new String[] { "-difffile", out.getPath(), Models.path("CDM.xmi"), Models.path("CDM-v2.xmi") });
      // Carriage returns are removed so the "\n" patterns match whatever line separator the report
      // was written with.
      String report = read(out).replace("\r", "");
      assertTrue(report.contains("Classes that were added:\n    sys/Printer\n"));
      assertTrue(report.contains("Attributes that were modified:\n    OSName\n"));
      // An index of -1 shows the report has no section for deleted classes.
      assertEquals(-1, report.indexOf("Classes that were deleted"));
   }

   @Test
   public void sqlGeneratorWritesTheLoadScript() throws Exception {
      File out = new File(tmp.getRoot(), "CDM.sql");
      SQLGenerator.main(new String[] { Models.path("CDM.xmi"), out.getPath() });
      String sql = read(out);
      assertTrue(sql.contains("insert into"));
      assertTrue(sql.contains("'sys/ComputerSystem'"));
   }

   @Test
   public void dlModelClassGeneratorWritesTheZip() throws Exception {
      File out = new File(tmp.getRoot(), "dl.zip");
      com.ibm.cdm.tools.dl.DLModelClassGenerator.main(new String[] { Models.path("CDM.xmi"), out.getPath() });
      java.util.zip.ZipFile zip = new java.util.zip.ZipFile(out);
      String os = new String(zip.getInputStream(zip.getEntry("com/ibm/dl/schema/cdm/sys/IDML_OperatingSystem.java")).readAllBytes(), "UTF-8");
      assertTrue(os.contains("public class IDML_OperatingSystem"));
      assertTrue(os.contains("extends com.ibm.dl.schema.cdm.core.AIDML_ManagedElement"));
      // The relationship class sits in its own relationships package, separate from the sys
      // classes.
      assertTrue(zip.getEntry("com/ibm/dl/schema/cdm/relationships/IDMLRelationshipInstalledOn.java") != null);
      zip.close();
   }

   @Test
   public void breakTextKeepsTheCharacterAtABreakWithoutWhitespace() {
      // A break at width 4 with no whitespace cuts "abcdefghij" into abcd, efgh and ij, keeping
      // every character, including the one at each break.
      assertEquals(Arrays.asList("abcd", "efgh", "ij"), Arrays.asList(new Generator().breakText("abcdefghij", 4)));
   }
}
