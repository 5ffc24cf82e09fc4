/*
 * Reads the pixconfig.txt resource from this class's package into a string and builds a parser
 * from it. The test then asserts only that the "static" path gives a non-null list, logging each
 * entry for inspection.
 */
package com.seldelor.platform.util.parser;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Unit Tests for CiscoPIXConfigParser.java
 * @see com.seldelor.platform.util.parser.CiscoPIXConfigParser
 */
public class CiscoPIXConfigParserL1Test extends TestCase {

    /**
     * Logger for this class
     */
    private static final Logger LOG = 
            LogFactory.getLogger( CiscoPIXConfigParserL1Test.class );

    public CiscoPIXConfigParserL1Test( String testName ) {
        super( testName );
    }

    public static void main( String[] args ) {
        TestRunner.run( suite() );
    }

    public static Test suite() {
        TestSuite suite = new TestSuite( CiscoPIXConfigParserL1Test.class );
        return suite;
    }

    public void testParse() {
        try {
            // The resource name is resolved relative to this class's package.
            InputStream stream = this.getClass().getResourceAsStream( "pixconfig.txt" );
            StringBuffer buf = new StringBuffer();
            try {
                // Each byte becomes one char of the same value (0 to 255), with no charset
                // decoding.
                while (stream.available()>0) {
                    buf.append( (char)stream.read() );
                }
            } finally {
                // Closing in finally releases the stream even when a read throws.
                stream.close();
            }
            System.out.println( "File = " + buf ); 
            CiscoPIXConfigParser parser = new CiscoPIXConfigParser( buf.toString() );
            // getNode returns null when no line begins with "static", which fails the assertion.
            // Otherwise the list holds one string per token path below that node.
            List result = parser.getNode( "static" );
            assertNotNull( result );
            Iterator i = result.iterator();
            while (i.hasNext()) {
                // Each entry is the tokens after "static" joined by spaces. For example, the line
                // "static (inside,outside) x y" yields "(inside,outside) x y".
                LOG.info( "Result = " + i.next() );
            }
            LOG.info( "Done" );
        } catch (IOException ex) {
            // An IOException from reading or closing fails the test with its message.
            fail( ex.getMessage() );
        }
    }
}
