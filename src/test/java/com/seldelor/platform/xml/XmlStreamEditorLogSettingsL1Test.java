/*
 * Runs the XML stream editor on a fixed configuration file from disk: one replacement rule is
 * registered for a category element, then edit writes the result to a second file. The JUnit 3
 * suite is built from this class, and main runs it with the text runner.
 */
package com.seldelor.platform.xml;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class XmlStreamEditorLogSettingsL1Test extends TestCase {

	public XmlStreamEditorLogSettingsL1Test(String name) {
		super(name);
	}

	public static void main(String[] args) {
		TestRunner.run(XmlStreamEditorLogSettingsL1Test.suite());
	}

	public static Test suite() {
		TestSuite suite =
			new TestSuite(XmlStreamEditorLogSettingsL1Test.class);
		return suite;
	}

	public void testChangeDebugLogLevels() {

		// Input and output are absolute paths on the local machine.
		XmlStreamEditor xmlStreamEditor = new XmlStreamEditor(
			new File("/usr/local/collation/dist/external/jboss-3.0.0/server/default/conf/log4j.xml"),
			new File("/usr/local/collation/dist/external/jboss-3.0.0/server/default/conf/log4j-new.xml")
			);	

// Replace the content of the org.jboss category with a priority of ALL
String match = "configuration/category[@name='org.jboss']";
String replacement = "<priority value=\"ALL\"/>";



		// The rule is registered before edit is called.
		xmlStreamEditor.defineReplaceElement(match,replacement);

		// No assertion follows, so this passes unless edit throws.
		xmlStreamEditor.edit();
	}

}
