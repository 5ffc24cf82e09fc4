/*
 * Three cases each read an input file and write a separate result file. Together they exercise
 * XPath 1 match patterns: plain child chains, a deep chain with a repeated element name, and
 * predicates on attribute values. The first case mixes an element replacement and a text
 * replacement in one generated stylesheet.
 */
package com.seldelor.platform.xml;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Exercies XMlStreamEditor primarily for XPath1 functionality.
 */
public class XmlStreamEditorL1Test extends TestCase {

    public XmlStreamEditorL1Test( String testName ) {
        super( testName );
    }

    public static void main( String[] args ) {
        TestRunner.run( suite() );
    }

    public static Test suite() {
        TestSuite suite = new TestSuite( XmlStreamEditorL1Test.class );
        return suite;
    }

    public void testReplaceEdit() {
        XmlStreamEditor editor = 
            new XmlStreamEditor( new File( 
                "/home/devuser/sirius/src/com/seldelor/platform/xml/testfile1.xml" ),
                new File( 
                "/home/devuser/sirius/src/com/seldelor/platform/xml/testresult1.xml" ) );

        // The pattern matches any jini_lus whose parent is directory_services and grandparent is
        // setup. Its children become the weirdstuff element, and its attributes are kept.
        editor.defineReplaceElement( 
            "setup/directory_services/jini_lus", 
            "<weirdstuff>whatever\n</weirdstuff>" );
        // The text goes inside xsl:text, so "maybe" becomes the only child of every matching
        // enabled element.
        editor.defineReplace( "setup/shared_vm/enabled", "maybe" );

        // Both edits become templates in one stylesheet, added in the order they were defined.
        // Every other node passes through the identity template unchanged.
        editor.edit();
    }

    public void testReplaceElementEdit() {
        XmlStreamEditor editor = 
            new XmlStreamEditor( new File( 
                "/home/devuser/sirius/src/com/seldelor/platform/xml/testfile2.xml" ),
                new File( 
                "/home/devuser/sirius/src/com/seldelor/platform/xml/testresult2.xml" ) );

        // mbean appears twice in the chain, so only properties elements under an mbean nested in
        // depends inside a top mbean under server are matched.
        editor.defineReplaceElement( 
            "server/mbean/depends/mbean/attribute/properties", 
            "<weirdstuff>whatever\n</weirdstuff>" );

        editor.edit();
    }

    public void testReplaceComplexPath() {
        XmlStreamEditor editor = 
            new XmlStreamEditor( new File( 
                "/home/devuser/sirius/src/com/seldelor/platform/xml/testfile3.xml" ),
                new File( 
                "/home/devuser/sirius/src/com/seldelor/platform/xml/testresult3.xml" ) );

        // The @name predicates select one mbean and one attribute, whose sole child becomes the
        // text "999888".
        editor.defineReplace( 
            "server/mbean[@name='jboss:service=invoker,type=jrmp,socketType=SSLSocketFactory']/attribute[@name='RMIObjectPort']", 
            "999888" );
        // No assertion follows. The outcome is visible only in the result file, because edit logs
        // failures instead of throwing.
        editor.edit();
    }
}
