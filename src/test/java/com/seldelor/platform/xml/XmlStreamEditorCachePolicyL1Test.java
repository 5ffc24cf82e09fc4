/*
 * Edits one XML configuration file into a second file. Inside the container configuration named
 * 'Standard Stateful SessionBean', it replaces the children of container-cache-conf with a single
 * cache-policy element.
 */
package com.seldelor.platform.xml;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Demo of how to turn off passivation
 */
public class XmlStreamEditorCachePolicyL1Test extends TestCase {

    public XmlStreamEditorCachePolicyL1Test( String testName ) {
        super( testName );
    }

    public static void main( String[] args ) {
        TestRunner.run( suite() );
    }

    public static Test suite() {
        TestSuite suite = new TestSuite( XmlStreamEditorCachePolicyL1Test.class );
        return suite;
    }

    public void testTurnOffStatefulSessionBeanPassivation() {
        // The two-file constructor reads the first file and writes the second, so the source stays
        // unchanged.
        XmlStreamEditor editor = 
            new XmlStreamEditor( new File( 
                "/usr/local/collation/dist/external/jboss-3.0.0/server/default/conf/standardjboss.xml" ),
                new File( 
                "/usr/local/collation/dist/external/jboss-3.0.0/server/default/conf/standardjboss-nopassivate.xml" ) );
        // The container-name predicate limits the match to one container-configuration. The
        // matched element keeps its attributes, and the given element replaces its children.
        editor.defineReplaceElement( 
            "jboss/container-configurations/container-configuration[container-name='Standard Stateful SessionBean']/container-cache-conf", 
            "<cache-policy>org.jboss.ejb.plugins.NoPassivationCachePolicy</cache-policy>" );
        // No assertion follows, and edit logs failures instead of throwing, so the result can only
        // be checked in the destination file.
        editor.edit();
        
    }
}
