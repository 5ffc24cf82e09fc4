/*
 * Splits a JDBC connection URL into host, port, SID and a type string once, in the constructor,
 * and the getters read the results back. parse chooses a hand-written splitter by prefix for
 * Oracle, Sybase, DB2 and SQL Server URLs. When a splitter cannot handle a URL's shape, or the URL
 * is some other jdbc: form, the code falls back to regular-expression templates read from
 * etc/jdbcdriverparser.xml under the platform home. Rejected URLs surface as InvalidURLException,
 * and any field a path does not fill stays null.
 */
package com.seldelor.platform.util;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.util.messages.PlatformUtilLocalizedMessages;
import com.seldelor.platform.xml.XMLUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.jxpath.JXPathContext;
import org.w3c.dom.Document;

public class JDBCDriverURLParser {

	// Constants
    public static final Logger log_ =
        LogFactory.getLogger(JDBCDriverURLParser.class);

	/**
	 * Oracle URLs are recognised by this text anywhere in the URL, not only as a prefix; the four
	 * subtypes below are tried in the order oci9, oci8, oci7, thin.
	 */
	public static final String ORACLE_PREFIX = ":oracle";
	public static final String ORACLE_OCI9 = ":oracle:oci9:";
	public static final String ORACLE_OCI8 = ":oracle:oci8:";
	public static final String ORACLE_OCI7 = ":oracle:oci7:";
	public static final String ORACLE_THIN = ":oracle:thin:";

	public static final String SYBASE_PREFIX = "jdbc:sybase";
	
	public static final String DB2_PREFIX = "jdbc:db2:";
	/**
	 * Marks the host:port/database form of DB2 URL; the bare "jdbc:db2:<name>" form gets
	 * DB2_DEFAULT_PORT instead.
	 */
	public static final String DB2_PREFIX1 = "jdbc:db2://";
	public static final String DB2_DEFAULT_PORT = "50000";
	
    public static final String SQLSERVER_PREFIX = "jdbc:microsoft:sqlserver://";

	/**
	 * Resolved once at class load from the platform home, while the file itself is read again on
	 * every XML fallback.
	 */
	private static final String JDBC_DRIVER_PARSER_XML =
					Props.getHome() + "/etc/" + "jdbcdriverparser.xml";

	/**
	 * Parse results; each stays null when the chosen path does not fill it, e.g. sid_ for SQL
	 * Server, Sybase and both DB2 forms.
	 */
	private String host_;
	private String port_;
	private String sid_;
	/**
	 * Holds the matched prefix constant for built-in forms, or the XML template's type name plus
	 * an optional regex group; the is* checks below test it.
	 */
	private String type_;

	// -------------------------------------------------------
	public JDBCDriverURLParser(String url) throws InvalidURLException {
		super();
		log_.debug("parsing for url=" + url);
		// null is rejected here because parse calls String methods on the URL straight away.
		if (url == null)
			throw new InvalidURLException(PlatformUtilLocalizedMessages.
						getString("PLATFORM.UTIL.E.42"));
		parse(url);
	}

	// -------------------------------------------------------

	public String getHost() {
		return host_;
	}

	// -------------------------------------------------------

	public String getPort() {
		return port_;
	}

	// -------------------------------------------------------

	public String getSID() {
		return sid_;
	}

	// -------------------------------------------------------

	public String getType() {
		return type_;
	}

	// -------------------------------------------------------

	public boolean isOracle() {
		// Uses indexOf like parse, so any type containing ":oracle" counts, including types that
		// come from the XML templates.
		return type_.indexOf(ORACLE_PREFIX) >= 0;
	}

	// -------------------------------------------------------

	public boolean isSybase() {
		return type_.startsWith(SYBASE_PREFIX);
	}

	// -------------------------------------------------------

	public boolean isDB2() {
		return type_.startsWith(DB2_PREFIX);
	}

    // -------------------------------------------------------

    public boolean isSqlServer() {
        return type_.startsWith(SQLSERVER_PREFIX);
    }

	void parse(String url) throws InvalidURLException {
		// Order matters: the Oracle test is a substring search and runs first, so a URL containing
		// ":oracle" goes to oracleParse whatever its prefix.
		if (url.indexOf(ORACLE_PREFIX) >= 0) {
			log_.debug("parsing oracle");
			oracleParse(url);
		}
		else if (url.startsWith(SYBASE_PREFIX)) {
			log_.debug("parsing sybase");
			sybaseParse(url);
		}
		else if (url.startsWith(DB2_PREFIX)) {
			log_.debug("parsing db2");
			db2Parse(url);
		}
        else if (url.startsWith(SQLSERVER_PREFIX)) {
            log_.debug("parsing sql");
            sqlServerParse(url);
        }
		else { // try parsing it using the xml
			// Only URLs not starting with "jdbc:" are rejected outright; any other jdbc: URL is
			// left to the XML templates.
			if(url.startsWith("jdbc:") == false) {
				Object[] params = {url};
				throw new InvalidURLException(PlatformUtilLocalizedMessages.
			        getFormattedString("PLATFORM.UTIL.E.1", params));
			}
			
			log_.debug("genericXMLURL parser");
			genericXmlParsing(url);
		}
	}


        void sqlServerParse(String url) throws InvalidURLException {
                type_ = SQLSERVER_PREFIX;
                // Rejects a URL that is only the prefix, since no host or port could follow.
                if (type_.length() == url.length())
                        throw new InvalidURLException(url);

                String part = url.substring(type_.length());
                // get host
                int i = part.indexOf(":");
                // No colon, or a colon as the last character, means there is no host:port pair, so
                // the whole URL goes to the XML templates.
                if(i == -1) {
                	//try parsing in genericXML
                	log_.debug("not matched code supported sql url types, trying to parse thru xml");
                	genericXmlParsing(url);
                	return;
                }
                
                if(part.length()==(i+1)) {
                	//try parsing in genericXML
                	log_.debug("not matched code supported db2 sql url types, trying to parse thru xml");
                	genericXmlParsing(url);
                	return;
                }
                
                host_ = part.substring(0,i);
                part = part.substring(i + 1);

                i=part.indexOf(";");

                if(i == -1) {
                	port_ = part;
                }
                else {
                	port_ = part.substring(0, i);
                }
                sid_ = null;
        }

	void db2Parse(String url) throws InvalidURLException {
		if(url.indexOf(DB2_PREFIX1)>=0) {
			type_ = DB2_PREFIX1;
			if (type_.length() == url.length())
					throw new InvalidURLException(url);
	
			String part = url.substring(type_.length());
			
			// get host
			int i = part.indexOf(":");
			if(i == -1) {
				//try parsing in genericXML
				log_.debug("not matched code supported db2 url types, trying to parse thru xml");
				genericXmlParsing(url);
				return;
			}
			
			if(part.length()==(i+1)) {
				//try parsing in genericXML
				log_.debug("not matched code supported db2 url types, trying to parse thru xml");
				genericXmlParsing(url);
				return;
			}
			
			host_ = part.substring(0,i);
			part = part.substring(i + 1);
	
			i=part.indexOf("/");
			
			if(i == -1) {
				//try parsing in genericXML
				log_.debug("not matched code supported db2 url types, trying to parse thru xml");
				genericXmlParsing(url);
				return;
			}
			
			port_ = part.substring(0, i);
			
			// sid is not returned for this url form
			sid_ = null;
		} else {
			// Bare form: exactly three colon-separated parts, e.g. "jdbc:db2:caesar" gives host
			// "caesar" and the default port 50000; any other shape goes to XML.
			String[] parts = url.split(":");
			
			if(parts == null || parts.length != 3) {
				//try parsing in genericXML
				log_.debug("not matched code supported db2 url types, trying to parse thru xml");
				genericXmlParsing(url);
			} else {
				type_ = DB2_PREFIX;
				host_ = parts[2];
				port_ = DB2_DEFAULT_PORT;
			}
		}
	}

	void sybaseParse(String url) throws InvalidURLException {
		type_ = SYBASE_PREFIX;
		if (type_.length() == url.length())
			throw new InvalidURLException(url);

		// Skips the prefix and the colon after it; the remaining text must split into exactly
		// three tokens.
		String body = url.substring(SYBASE_PREFIX.length() + 1);
		
		String[] tokens = body.split(":");

		if(tokens.length != 3) {
			//try parsing in genericXML
			log_.debug("not matched code supported sybase url types, trying to parse thru xml");
			genericXmlParsing(url);
			return;
		}

		// Token 0, the subprotocol, is ignored. For "jdbc:sybase:Tds:h:5000/db?x=1" the tokens are
		// "Tds", "h" and "5000/db?x=1", and the steps below cut off the query string and then the
		// path, leaving port "5000".
		host_ = tokens[1];
		
		int i = tokens[2].indexOf("?");
		if(i!=-1) {
			tokens[2] = tokens[2].substring(0, i);
		}
		
		i = tokens[2].indexOf("/");
		
		if(i!=-1) {
			tokens[2] = tokens[2].substring(0, i);
		}
		
		port_ = tokens[2];
		sid_ = null;
	}

	void oracleParse(String url) throws InvalidURLException {
		// The first subtype found wins; any other Oracle URL goes to the XML templates.
		if (url.indexOf(ORACLE_OCI9) >= 0) {
			type_ = ORACLE_OCI9;
		}
		else if (url.indexOf(ORACLE_OCI8) >= 0) {
			type_ = ORACLE_OCI8;
		}
		else if (url.indexOf(ORACLE_OCI7) >= 0) {
			type_ = ORACLE_OCI7;
		}
		else if (url.indexOf(ORACLE_THIN) >= 0) {
			type_ = ORACLE_THIN;
		} else {
			//try parsing in genericXML
			log_.debug("not matched code supported oracle url types, trying to parse thru xml");
			genericXmlParsing(url);
			return;
		}

		// Throws only when the URL is exactly the subtype text.
		if (type_.length() == url.length())
			throw new InvalidURLException(url);

		String[] tokens = url.split(":");
		
		if(tokens.length < 3) {
			//try parsing in genericXML
			log_.debug("not matched code supported oracle url types, trying to parse thru xml");
			genericXmlParsing(url);
			return;
		}
		
		// Takes the last three tokens whatever comes before them:
		// "jdbc:oracle:thin:@dbh:1521:ORCL" gives host "dbh" (the leading @ is stripped), port
		// "1521" and SID "ORCL".
		int index = tokens.length;
		
		// the last three tokens are host, port and sid
		host_ = tokens[index-3];
		if(host_.indexOf("@")==0) {
			host_ = host_.substring(1);
		}
		port_ = tokens[index-2];
		sid_ = tokens[index-1];
	}

	/**
	 * Returns the given group of the first match of the template in the url,
	 * or null if there is no match or no such group.
	 */
	String match(String url, String template, Integer groupCount) {
		String match = null;
		
		// The template is compiled on every call, and only the first match is used.
		Pattern p = Pattern.compile(template);
		Matcher m = p.matcher(url);
		
		if (m.find()) {
			// Group 0 is the whole match. A null group number, or one above m.groupCount(), yields
			// null, and a group that took no part in the match also comes back null from
			// Matcher.group.
			if(groupCount!=null && groupCount.intValue()<=m.groupCount()) {
				match = m.group(groupCount.intValue());
				log_.debug("value for group-" + groupCount.intValue() +" is "+match);
			} else {
				log_.debug("groupCount is null or < than total groupcount");
			}
		} else {
			return null;
		}
		
		return match;
	}
	
	/**
	 * Parses the url using the templates from the driver parser xml file.
	 */
	void genericXmlParsing(String url) throws InvalidURLException {
		
		File file = new File(JDBC_DRIVER_PARSER_XML);
		
		try {
			// The file is read fully as UTF-8 and parsed into a DOM; a missing or malformed file
			// ends in the catch below.
			String content = readTextFile(file, "UTF-8");
			
			XMLUtils xmlUtil = new XMLUtils(content);
            Document doc = xmlUtil.toDom();
            
            String query = "/drivers/db";
 
            // lenient true - tells to ignore invalid paths
            JXPathContext context = JXPathContext.newContext(doc);
            context.setLenient(true);
            
            Iterator itr = context.iteratePointers(query);
            
            Object objIterator = null;
            Iterator itr3 = null;
            Object tobj = null;
            
            // Templates are tried in document order, and the loop stops at the first one whose
            // regex yields a host, so earlier db entries take precedence.
            while(itr.hasNext()) {
            	objIterator = itr.next();
            	
            	String dbName = (String) context.getValue(objIterator+"/@name");
            	
            	log_.debug("testing against db name = "+dbName);
            	
            	String theQuery = query + "[@name='" + dbName + "']/regularexp";
            	itr3 = context.iteratePointers(theQuery);
            	
            	String regexp = null, hostgroup = null, portgroup = null, sidgroup = null, typegroup = null;
            	
            	// Only the first regularexp child of each db is used; a db without one makes
            	// next() throw, which the catch turns into InvalidURLException without trying
            	// later entries.
            	tobj = itr3.next();
            	
            	regexp = (String)context.getValue(tobj+"/@value");
            	log_.debug("regexp="+regexp);
            	
            	hostgroup = (String)context.getValue(tobj+"/@hostgroup");
            	log_.debug("hostgroup="+hostgroup);
            	
            	typegroup = (String)context.getValue(tobj+"/@typegroup");
            	log_.debug("typegroup="+typegroup);
            	
            	portgroup = (String)context.getValue(tobj+"/@portgroup");
            	log_.debug("portgroup="+portgroup);
            	
            	sidgroup = (String)context.getValue(tobj+"/@sidgroup");
            	log_.debug("hostgroup="+sidgroup);
            	
            	host_ = match(url, regexp, new Integer(hostgroup));
            	
            	if(host_==null) {
            		log_.debug("not matched, going to next template");
            		continue;
            	} else {
            		log_.debug("got host="+host_);
            	}
            	
            	//port
            	if(portgroup!=null && !portgroup.equals("")) {
            		port_ = match(url, regexp, new Integer(portgroup));
            	}
            	
            	// Falls back to the db's port default attribute when no port group is given or the
            	// group matched nothing; with no port element the port stays null.
            	if(port_==null) {
            		log_.debug("port is null");
            		try {
            			theQuery = query + "[@name='" + dbName + "']/port";
                    	itr3 = context.iteratePointers(theQuery);
                    	tobj = itr3.next();
                    	String defaultport = (String)context.getValue(tobj+"/@default");
                    	log_.debug("default port="+defaultport);
                    	port_ = defaultport;
            		} catch(NoSuchElementException nse) {
            			log_.debug("port not there");
            			port_ = null;
            		}
            	}
            	
            	//sid
            	if(sidgroup!=null && !sidgroup.equals("")) {
            		sid_ = match(url, regexp, new Integer(sidgroup));
            	}
            	
            	// Same fallback as for the port, using the sid element's default attribute.
            	if(sid_ == null) {
            		log_.debug("sid is null");
            		
            		try {
	            		theQuery = query + "[@name='" + dbName + "']/sid";
	                	itr3 = context.iteratePointers(theQuery);
	                	tobj = itr3.next();
	                	String defaultsid = (String)context.getValue(tobj+"/@default");
	                	log_.debug("default sid="+defaultsid);
	                	sid_ = defaultsid;
	            	} catch(NoSuchElementException nse) {
	           			log_.debug("sid not there");
	           			sid_ = null;
	           		}
            	}
            	
            	//type
            	String type = null;
            	
            	try {
            		theQuery = query + "[@name='" + dbName + "']/type";
                	itr3 = context.iteratePointers(theQuery);
                	tobj = itr3.next();
                	type = (String) context.getValue(tobj+"/@name");
                	log_.debug("type="+type);
            	} catch(NoSuchElementException nse) {
           			log_.debug("type not there");
           			type = null;
           		}
            	
            	// The type is the type element's name, with the typegroup match appended when a
            	// typegroup is set.
            	if(typegroup!=null && !typegroup.equals("")) {
            		type_ = type + match(url, regexp, new Integer(typegroup));
            	} else {
            		type_ = type;
            	}
            	
            	log_.debug("type="+type_+",host="+host_+",port="+port_+",sid="+sid_);
            	break;
            }
            
            // Reached with host_ null when no template matched; the throw is caught just below,
            // logged and replaced by a fresh InvalidURLException.
            if(host_==null) {
            	log_.debug("templates not matched properly, throwing exception");
            	throw new InvalidURLException(url);
            }
			
		} catch (Exception e) {
			// Every exception in the block, including the InvalidURLException above, is logged
			// with message PLATFORM.UTIL.E.2 and rethrown as InvalidURLException(url).
			Object[] params = {e.getMessage()};
			log_.error(
				PlatformUtilLocalizedMessages.
				getFormattedString("PLATFORM.UTIL.E.2",params));
	        e.printStackTrace();
	        throw new InvalidURLException(url);
		}
	}
	
	// -------------------------------------------------------
	public static String readTextFile(File file) throws IOException {
    	// Passing null selects the platform default charset.
    	return readTextFile(file, null);
    }
	
	// -------------------------------------------------------
	public static String readTextFile(File file, String encoding) throws IOException {
		BufferedReader in;
		// A null or empty encoding uses FileReader's default charset; otherwise the named charset
		// is used, and an unknown name fails with an IOException.
		if (encoding == null || encoding.length() == 0) {
			in = new BufferedReader(
                                   new FileReader(file));
		} else {
			in = new BufferedReader(
                    new InputStreamReader(
                        new FileInputStream(
                            file), encoding));
		}
		
		String line;
		StringBuffer buf = new StringBuffer();
		// readLine strips each line terminator and a newline is added back, so CRLF files come
		// back with LF only, and the result ends in a newline unless the file is empty.
		while((line = in.readLine()) != null) {
			buf.append(line);
			buf.append('\n');
		}
		
		in.close();
		return(buf.toString());
	}
	
	void genericURLParse(String url) throws InvalidURLException {
		if (url.indexOf("ariba_") >= 0) {
			String[] parts = url.split(":");
			if((parts != null) && (parts.length == 4)) {
				type_ = parts[1];
				String hoststr = parts[2];
				int k = hoststr.indexOf("@");
				if (k >= 0) {
					host_ = hoststr.substring(k+1);
					sid_ = hoststr.substring(0,k);
				}
				port_ = parts[3];
			}
		} else if (url.indexOf(":bea") >= 0) {
			// Generic solution for all the Bea databases
			// dont even worry about the properties
			if (url.indexOf("TNSNamesFile") >= 0)
                throw new InvalidURLException(url);
			// Properties from the first semicolon on are cut off before splitting.
			int k = url.indexOf(';');
			String props = null;
			if(k>=0) {
				props = url.substring(k);
				url = url.substring(0, k);
			}
			String[] parts = url.split(":");
			if((parts != null) && (parts.length >= 5)) {
				type_ = parts[1] + ":" + parts[2];
				String hoststr = parts[3];
				k = hoststr.lastIndexOf("/");
				if (k >= 0) {
					host_ = hoststr.substring(k+1);
				}
				port_ = parts[4];
			}
		} else {
			throw new InvalidURLException(url);
		}
	}

}
