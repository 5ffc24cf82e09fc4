/*
 * Builds the web site from the shipped model with no options, with -limit Complete, and with
 * -external, then follows every relative link between generated pages and checks that each one
 * resolves. It also checks a few page contents and the WebComparator's difference pages.
 */
package com.ibm.cdm.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The web site and the HTML comparison, with every link between generated pages followed. */
public class WebSiteGeneratorTest {

   /**
    * The capture stops at a quote or a '#', so a link with an anchor is checked only as the page
    * it points to.
    */
   private static final Pattern HREF = Pattern.compile("(?i)href=\"([^\"#]*)");
   /** comments and image-map areas (parts of the pictures, which are static assets) */
   private static final Pattern SKIPPED = Pattern.compile("(?is)<!--.*?-->|<area[^>]*>");
   /** static assets the pages only refer to */
   private static final Pattern STATIC = Pattern.compile("javadoc/|docs/|artwork/|scenarios/|files/CDM|\\.jpg$|differences/");

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   @Before
   public void noLimit() {
      // chosenApprovalLevel is a static field, so it is reset before each test to keep one run's
      // level from limiting the next site.
      Generator.chosenApprovalLevel = 0;
   }

   private static String read(Path p) throws Exception {
      // ISO-8859-1 maps every byte to a character, so any page can be read without a decoding
      // error.
      return new String(Files.readAllBytes(p), "ISO-8859-1");
   }

   /** Every link from a page to another page of the site, that leads nowhere. */
   private static List<String> brokenLinks(File site) throws Exception {
      List<String> broken = new ArrayList<String>();
      try (Stream<Path> pages = Files.walk(site.toPath())) {
         for (Path page : (Iterable<Path>) pages.filter(p -> p.toString().endsWith(".htm"))::iterator) {
            // Comments and area tags are removed before the search, so links inside them are not
            // checked.
            Matcher m = HREF.matcher(SKIPPED.matcher(read(page)).replaceAll(""));
            while (m.find()) {
               String link = m.group(1);
               // A link is resolved against the folder of the page that holds it, so "../x.htm" in
               // classes/a.htm points to x.htm at the site root.
               Path target = page.getParent().resolve(link).normalize();
               // Empty links, links with a colon such as mailto: or http:, and links to static
               // assets are skipped, since the generator does not write those files.
               if (link.isEmpty() || link.contains(":") || STATIC.matcher(site.toPath().relativize(target).toString()).find()) continue;
               if (!Files.exists(target)) broken.add(site.toPath().relativize(page) + " -> " + link);
            }
         }
      }
      return broken;
   }

   private File site(String... options) throws Exception {
      File out = tmp.newFolder();
      // The arguments are the options, then the model, then the output folder. With one option
      // this gives an array of three.
      String[] args = new String[options.length + 2];
      System.arraycopy(options, 0, args, 0, options.length);
      args[options.length] = Models.path("CDM.xmi");
      args[options.length + 1] = out.getPath();
      WebSiteGenerator.main(args);
      return out;
   }

   @Test
   public void siteLinksResolve() throws Exception {
      File out = site();
      // Comparing to an empty list makes a failure print the broken links themselves.
      assertEquals(new ArrayList<String>(), brokenLinks(out));
      assertTrue(new File(out, "classes/sys/ComputerSystem/Fqdn.htm").isFile());
      assertTrue(new File(out, "datatypes/sys/OsTypeEnum.htm").isFile());
      assertTrue(read(new File(out, "datatypes/String.htm").toPath()).contains("Unicode characters"));
      assertTrue(read(new File(out, "misc/sys.Systems.htm").toPath()).contains("installed on them"));
      String index = read(new File(out, "namingrules/$index.htm").toPath());
      assertTrue(index.contains("<LI><A HREF=\"../namingrules/sys/ComputerSystemNaming_ByFqdn.htm\">ComputerSystem</A>"));
      assertTrue(read(new File(out, "relationships/uses.htm").toPath()).contains("../interfaces/core/Addressable.htm"));
      assertTrue(read(new File(out, "relationships/installedOn.htm").toPath()).contains("Diagrams Including This Relationship"));
   }

   @Test
   public void limitedSiteLeavesOutLowerApprovalAndLinksResolve() throws Exception {
      File out = site("-limit", "Complete");
      assertEquals(new ArrayList<String>(), brokenLinks(out));
      assertTrue(new File(out, "classes/sys/ComputerSystem/Fqdn.htm").isFile());
      // Virtual has a lower approval level than Complete, so the limited site leaves out its page.
      assertTrue(!new File(out, "classes/sys/ComputerSystem/Virtual.htm").exists());
   }

   @Test
   public void externalSiteLinksResolve() throws Exception {
      File out = site("-external");
      assertEquals(new ArrayList<String>(), brokenLinks(out));
      // The external site has no approval-status page, and its links still resolve.
      assertTrue(!new File(out, "misc/ApprovalStatus.htm").exists());
   }

   @Test
   public void webComparatorWritesTheDifferences() throws Exception {
      File out = tmp.newFolder();
      WebComparator.main(new String[] { Models.path("CDM.xmi"), Models.path("CDM-v2.xmi"), out.getPath() });
      String summary = read(new File(out, "differences/From Previous Version.htm").toPath());
      assertTrue(summary.contains("Printer"));
      assertTrue(read(new File(out, "differences/attributes/OSName.htm").toPath()).contains("OSName"));
   }
}
