/*
 * Builds a model in which class Both realizes two interfaces, Left and Right, that both extend
 * Base, with a "uses" association from Base to Target. It parses and resolves the model, runs
 * DLModelClassGenerator into a zip, and checks that Both's generated class declares createUses
 * once, though Base is reached through both interfaces.
 */
package com.ibm.cdm.tools.dl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Logger;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.cdm.tools.CDMMetadata;
import com.ibm.cdm.tools.XMIParser;

public class DLModelClassGeneratorTest {

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   @Test
   public void relationshipOfASharedAncestorInterfaceIsCreatedOnce() throws Exception {
      File model = tmp.newFile("m.xmi");
      Files.write(model.toPath(), ("<XMI xmlns:UML='org.omg.xmi.namespace.UML'><XMI.content><UML:Model xmi.id='M' name='CDM'>"
            + "<UML:Namespace.ownedElement><UML:Stereotype xmi.id='S' name='realize'/>"
            + "<UML:Class xmi.id='C1' name='ModelObject'/><UML:Class xmi.id='C2' name='Target'/><UML:Class xmi.id='C3' name='Both'/>"
            + "<UML:Interface xmi.id='I1' name='Base'/><UML:Interface xmi.id='I2' name='Left'/><UML:Interface xmi.id='I3' name='Right'/>"
            + "<UML:Generalization xmi.id='G1' child='C2' parent='C1'/><UML:Generalization xmi.id='G2' child='C3' parent='C1'/>"
            + "<UML:Generalization xmi.id='G3' child='I2' parent='I1'/><UML:Generalization xmi.id='G4' child='I3' parent='I1'/>"
            + "<UML:Abstraction xmi.id='R1' client='C3' supplier='I2' stereotype='S'/><UML:Abstraction xmi.id='R2' client='C3' supplier='I3' stereotype='S'/>"
            + "<UML:Association xmi.id='A1' name='uses'><UML:Association.connection>"
            + "<UML:AssociationEnd xmi.id='E1' type='I1' isNavigable='false'/><UML:AssociationEnd xmi.id='E2' type='C2'/>"
            + "</UML:Association.connection></UML:Association>"
            + "</UML:Namespace.ownedElement></UML:Model></XMI.content></XMI>").getBytes("UTF-8"));
      XMIParser parser = new XMIParser();
      assertEquals(0, parser.processDocument(model.getPath()));
      CDMMetadata metadata = parser.getMetadata();
      // resolve is called before initialize and generate, since the generator works from the
      // resolved metadata.
      metadata.resolve();
      File zipFile = new File(tmp.getRoot(), "dl.zip");
      DLModelClassGenerator generator = new DLModelClassGenerator(Logger.getLogger("test"));
      generator.initialize(zipFile.getPath(), metadata);
      generator.generate();
      try (ZipFile zip = new ZipFile(zipFile)) {
         // Both is in no package, so its class is written directly under com/ibm/dl/schema/cdm.
         String both = new String(zip.getInputStream(zip.getEntry("com/ibm/dl/schema/cdm/IDML_Both.java")).readAllBytes(), "UTF-8");
         String method = "IDMLRelationshipUses createUses(";
         // If the first and last index of the method are equal, it occurs at most once, and the
         // next assertion shows it occurs at all.
         assertEquals(both, both.indexOf(method), both.lastIndexOf(method));
         assertEquals(both, true, both.contains(method));
      }
   }
}
