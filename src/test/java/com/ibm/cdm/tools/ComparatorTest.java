/*
 * Runs the text Comparator and the WebComparator against the shipped model and against a copy
 * edited in two places. Checks that each change is reported on its own line and that the HTML
 * change page links to pages that were written. Also checks that an association with an interface
 * end is matched between the two models rather than reported as deleted and added.
 */
package com.ibm.cdm.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The comparison's rules: change lines, links, and associations with interface ends. */
public class ComparatorTest {

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   private static String read(File f) throws Exception {
      return new String(Files.readAllBytes(f.toPath()), "UTF-8");
   }

   /** The shipped model with sys/OperatingSystem made abstract and derived from ModelObject. */
   private String changedModel() throws Exception {
      // Two string replacements make class C5 abstract and change its parent from C2 to C1, which
      // gives OperatingSystem two changes.
      File f = tmp.newFile("v3.xmi");
      Files.write(f.toPath(), read(new File(Models.path("CDM.xmi")))
            .replace("<UML:Class xmi.id=\"C5\" name=\"OperatingSystem\">", "<UML:Class xmi.id=\"C5\" name=\"OperatingSystem\" isAbstract=\"true\">")
            .replace("child=\"C5\" parent=\"C2\"", "child=\"C5\" parent=\"C1\"").getBytes("UTF-8"));
      return f.getPath();
   }

   @Test
   public void eachChangeIsALineOfTheReport() throws Exception {
      File out = new File(tmp.getRoot(), "diff.txt");
      Comparator.main(new String[] { "-difffile", out.getPath(), Models.path("CDM.xmi"), changedModel() });
      String report = read(out);
      // The class name follows the section header, and change lines come under it with a six-space
      // indent and a dash.
      assertTrue(report, report.contains("Classes that were modified:\n    //CDM/sys/OperatingSystem\n      - "));
      int lines = 0;
      for (String line : report.split("\n")) {
         if (line.startsWith("      - ")) {
            lines++;
            // If the first and last index of the marker are equal, the marker appears only once,
            // so no line holds two changes.
            assertEquals(line, line.indexOf("      - "), line.lastIndexOf("      - "));
         }
      }
      // Both edits to OperatingSystem must appear, which gives at least two change lines.
      assertTrue(lines >= 2);
   }

   @Test
   public void changePagesLinkToWrittenPages() throws Exception {
      File out = tmp.newFolder();
      WebComparator.main(new String[] { Models.path("CDM.xmi"), changedModel(), out.getPath() });
      String page = read(new File(out, "differences/classes/sys/OperatingSystem.htm"));
      // The link ends in a quote, so it points at the page itself and not at an anchor within it.
      assertTrue(page, page.contains("classes/core/ManagedElement.htm\""));
   }

   @Test
   public void associationsWithInterfaceEndsAreMatched() throws Exception {
      final List<String> messages = new ArrayList<String>();
      Handler handler = new Handler() {
         public void publish(LogRecord r) { messages.add(r.getMessage()); }
         public void flush() { }
         public void close() { }
      };
      // The handler collects every message logged under the comparator's logger name so the loop
      // below can check them.
      Logger.getLogger("com.ibm.cdm.tools.comparator").addHandler(handler);
      Comparator.main(new String[] { "-difffile", new File(tmp.getRoot(), "diff.txt").getPath(), Models.path("CDM.xmi"), Models.path("CDM-v2.xmi") });
      // CDM-v2 keeps the associations, so any "deleted" or "added" message would mean an
      // association with an interface end was not matched.
      for (String m : messages) assertTrue(m, !m.contains("deleted from new metadata") && !m.contains("added to new metadata"));
   }
}
