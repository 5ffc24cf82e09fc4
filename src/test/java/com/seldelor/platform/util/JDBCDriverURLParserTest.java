/*
 * Parses sample URLs of several database kinds and checks host and port, plus the SID in one case.
 * Each case catches InvalidURLException and only prints it, and the checks use the assert keyword,
 * so they run only when the JVM has assertions enabled; otherwise a wrong value does not fail the
 * test.
 */
package com.seldelor.platform.util;

import junit.framework.TestCase;

public class JDBCDriverURLParserTest extends TestCase {

	/**
	 * Default constructor.
	 * @param arg0 Test method name.
	 */
    public JDBCDriverURLParserTest(String arg0) {
        super(arg0);
    }

    public final void testGenericURLParse() {
    	String url;
    	
		try {
			// This URL contains no ":oracle" (an underscore comes before oracle) and no built-in
			// prefix, so parse sends it to the XML templates.
			url = "jdbc:ariba_oracle:arbp2@dbhost1.example:1521";
			JDBCDriverURLParser up = new JDBCDriverURLParser(url);
			assert up.getHost().equals("dbhost1.example");
			assert up.getPort().equals("1521");
			System.out.println(
					"Host : " + up.getHost() +
					" Port : " + up.getPort() +
					" SID : " + up.getSID() +
					" Type : " + up.getType());
		} catch (InvalidURLException e) {
			e.printStackTrace();
		}
		
		try {
			// Starts with "jdbc:bea", not "jdbc:db2:", so it also goes through the XML templates.
			url = "jdbc:bea:db2://host:7654";
			JDBCDriverURLParser up = new JDBCDriverURLParser(url);
			assert up.getHost().equals("host");
			assert up.getPort().equals("7654");
			System.out.println(
					"Host : " + up.getHost() +
					" Port : " + up.getPort() +
					" SID : " + up.getSID() +
					" Type : " + up.getType());
		} catch (InvalidURLException e) {
			e.printStackTrace();
		}
		
		try {
			// Handled by db2Parse's bare form: three colon-separated parts give host "caesar" and
			// the default port 50000.
			url = "jdbc:db2:caesar";
			JDBCDriverURLParser up = new JDBCDriverURLParser(url);
			assert up.getHost().equals("caesar");
			assert up.getPort().equals("50000");
			System.out.println(
					"Host : " + up.getHost() +
					" Port : " + up.getPort() +
					" SID : " + up.getSID() +
					" Type : " + up.getType());
		} catch (InvalidURLException e) {
			e.printStackTrace();
		}
		
		try {
			url = "jdbc:pointdatabase:server://localhost:9093/cajun";
			JDBCDriverURLParser up = new JDBCDriverURLParser(url);
			assert up.getHost().equals("localhost");
			assert up.getPort().equals("5432");
			System.out.println(
					"Host : " + up.getHost() +
					" Port : " + up.getPort() +
					" SID : " + up.getSID() +
					" Type : " + up.getType());
		} catch (InvalidURLException e) {
			e.printStackTrace();
		}
		
		try {
			// hsqldb and postgresql URLs have no built-in splitter, so these two cases depend on
			// the XML templates.
			url = "jdbc:hsqldb:hsql://localhost:1701";
			JDBCDriverURLParser up = new JDBCDriverURLParser(url);
			assert up.getHost().equals("localhost");
			assert up.getPort().equals("1701");
			System.out.println(
					"Host : " + up.getHost() +
					" Port : " + up.getPort() +
					" SID : " + up.getSID() +
					" Type : " + up.getType());
		} catch (InvalidURLException e) {
			e.printStackTrace();
		}
		
                try {
                        // The only case that checks the SID, which must come from a template's
                        // sidgroup or a sid default.
                        url = "jdbc:postgresql://172.16.0.220:5432/topo";
                        JDBCDriverURLParser up = new JDBCDriverURLParser(url);
                        assert up.getHost().equals("172.16.0.220");
                        assert up.getPort().equals("5432");
						assert up.getSID().equals("topo");
                        System.out.println(
                                        "Host : " + up.getHost() +
                                        " Port : " + up.getPort() +
                                        " SID : " + up.getSID() +
                                        " Type : " + up.getType());
                } catch (InvalidURLException e) {
                        e.printStackTrace();
                }
	}

}
