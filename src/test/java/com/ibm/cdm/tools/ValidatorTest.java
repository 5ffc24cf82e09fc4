/*
 * Checks that the Validator finds no errors in the shipped model and counts one problem when an
 * association's name is removed.
 */
package com.ibm.cdm.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValidatorTest {

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   @Test
   public void shippedModelHasNoProblems() throws Exception {
      // Validator.main prints its findings to standard error, so the test captures that stream and
      // looks for "Errors".
      String err = Models.stderrOf(() -> Validator.main(new String[] { Models.path("CDM.xmi") }));
      assertFalse(err, err.contains("Errors"));
   }

   @Test
   public void unnamedAssociationIsReported() throws Exception {
      String model = new String(Files.readAllBytes(new File(Models.path("CDM.xmi")).toPath()), "UTF-8");
      File bad = tmp.newFile("bad.xmi");
      // Removing the name attribute leaves association AS2 with no name, and nothing else in the
      // model changes.
      Files.write(bad.toPath(), model.replace("xmi.id=\"AS2\" name=\"contains\"", "xmi.id=\"AS2\"").getBytes("UTF-8"));
      XMIParser parser = new XMIParser();
      // The parser still reads the model with no errors, so the unnamed association is left for
      // the validator to report.
      assertEquals(0, parser.processDocument(bad.getPath()));
      Validator validator = new Validator(Logger.getLogger("test"));
      validator.initialize(parser.getMetadata());
      // validate returns the number of problems it finds, and here only the unnamed association is
      // one.
      assertEquals(1, validator.validate());
   }
}
