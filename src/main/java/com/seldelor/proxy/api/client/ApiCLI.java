/*
 * Runs a command-line client that logs in to the API server, runs one subcommand and exits with
 * status 0 on success or 1 on failure. main sets up logging and calls parse. parse reads the
 * global options (user, password, host, port, help), opens a connection, a session and a CMDBApi
 * through login, and hands the remaining arguments to one parseX handler by the first positional
 * word. The handlers read the shared static API field, print results or localized status text to
 * stdout, and report bad input as IllegalArgumentException or ApiException. parse turns these into
 * stderr messages and a false result, and always closes the API, session and connection before
 * returning.
 */
package com.seldelor.proxy.api.client;

import com.seldelor.discover.manager.DiscoveryInProgressException;
import com.seldelor.platform.ip.ScopeException;
import com.seldelor.platform.ip.ScopeFactory;
import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.AttributeNotSetException;
import com.seldelor.platform.model.Guid;
import com.seldelor.platform.model.GuidFormatException;
import com.seldelor.platform.model.ModelObject;
import com.seldelor.platform.model.discovery.profile.DiscoveryProfile;
import com.seldelor.platform.model.discovery.profile.RunDefinition;
import com.seldelor.platform.model.discovery.scope.Scope;
import com.seldelor.platform.util.Props;
import com.seldelor.platform.xml.TransformationException;
import com.seldelor.proxy.api.messages.ProxyApiLocalizedMessages;
import com.seldelor.proxy.api.util.ModelObjectFactory;
import com.seldelor.semaphore.ResourceInUseException;
import com.seldelor.topomgr.TopologyVersion;
import com.ibm.cdb.api.ApiFactory;

import jargs.gnu.CmdLineParser;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

public class ApiCLI {
    /**
     * Stays null until main creates the logger, so main must do that before parse runs, because
     * every handler logs through it.
     */
    private static Logger LOG = null;
    private static final String USAGE = ProxyApiLocalizedMessages.getUIString( "ApiCLI.useage2");
    /**
     * API, conn_ and sess_ are set together by login and shared by every subcommand handler.
     * parse's finally block closes them in reverse order of creation, and null checks cover runs
     * that stopped before login.
     */
    private static CMDBApi API;
    private static ApiConnection conn_;
    private static ApiSession sess_;

    private static void usage() {
    	System.out.println(USAGE);
    }

    /**
     * Rejects any value that contains a single quote, because callers paste the result between
     * single quotes in a query string, where a quote would end the literal early. Other values are
     * returned unchanged.
     */
    private static String quoted(String value) {
    	if (value.indexOf('\'') >= 0) {
    		throw new IllegalArgumentException("Invalid name: " + value);
    	}
    	return value;
    }

    /**
     * Opens the connection, then a session on it, then the CMDBApi from that session. Each step
     * needs the one before it, and the three results are stored in the static fields for the
     * handlers and for cleanup.
     */
    private static void login(String user, String password, String host, Integer port) throws ApiException {

        // With no -H option the client connects to the local machine.
        if (host == null) {
            host = "localhost";
        }

        // Without a -P option, -1 is passed in place of a port number.
        if (port != null) {
        	conn_ = ApiFactory.getInstance().getApiConnection(host, port.intValue(), null, false);
        }
        else {
        	conn_ = ApiFactory.getInstance().getApiConnection(host, -1, null, false); 
        }
        sess_ = ApiFactory.getInstance().getSession(conn_, user, password, 0L);
        API = sess_.createCMDBApi();
    }

    /**
     * Handles the find subcommand in one of three exclusive modes, checked in this order: change
     * search (-c), lookup of a single object (-g), or type query. Each mode produces an XML
     * string, and that string is printed only if it is not null.
     */
    private static void parseFind(String[] args) throws 
    IllegalArgumentException, ApiException, DiscoveryInProgressException,
    CmdLineParser.IllegalOptionValueException,
    CmdLineParser.UnknownOptionException, TransformationException {
    	CmdLineParser parser = new CmdLineParser();
    	CmdLineParser.Option depthOpt = parser.addIntegerOption('d', "depth");
    	CmdLineParser.Option indentOpt = parser.addIntegerOption('i', "indent");
    	CmdLineParser.Option jdoOpt = parser.addStringOption('j', "jdo");
    	CmdLineParser.Option jdoVarOpt = parser.addStringOption('v', "jdoVar");
    	CmdLineParser.Option changetypeOpt = parser.addIntegerOption('c', "changetype");
    	CmdLineParser.Option changeFromOpt = parser.addStringOption('f', "from");
    	CmdLineParser.Option changeEndOpt = parser.addStringOption('e', "end");
    	CmdLineParser.Option objGuidOpt = parser.addStringOption('g', "guid");
    	CmdLineParser.Option mssGuidOpt = parser.addStringOption('m', "mssguid");
    	CmdLineParser.Option mssNameOpt = parser.addStringOption('n', "mssname");
    	CmdLineParser.Option maxFileOpt = parser.addStringOption('x', "maxfilesize");
    	CmdLineParser.Option outFileOpt = parser.addStringOption('o', "outfile");
    	CmdLineParser.Option suppressOpt = parser.addStringOption('s', "suppress");

    	// Positional arguments left over after the options are the root type names. The change and
    	// type modes need exactly one, and guid mode needs none.
    	parser.parse(args);
    	Integer depth = (Integer) parser.getOptionValue(depthOpt);
    	Integer indent = (Integer) parser.getOptionValue(indentOpt);
    	String jdo = (String) parser.getOptionValue(jdoOpt);
    	String jdoVar = (String) parser.getOptionValue(jdoVarOpt);
    	Integer changetype = (Integer) parser.getOptionValue(changetypeOpt);
    	String from = (String) parser.getOptionValue(changeFromOpt);
    	String end = (String) parser.getOptionValue(changeEndOpt);
    	String guid = (String) parser.getOptionValue(objGuidOpt);
    	String mssGuid = (String) parser.getOptionValue(mssGuidOpt);
    	String mssName = (String) parser.getOptionValue(mssNameOpt);
        String outFile = (String) parser.getOptionValue(outFileOpt);
        String maxFileSize = (String) parser.getOptionValue(maxFileOpt); 
        String suppressParm = (String) parser.getOptionValue(suppressOpt);

    	String xml = null;
    	String[] rootTypes = parser.getRemainingArgs();

    	// Depth defaults to 2 and indent to 4 when not given, so later intValue calls never see
    	// null.
    	if (depth != null) {
    		depth = depth.intValue();
    	}
    	else {
    		depth = Integer.valueOf(2);
    	}

    	if (indent != null) {
    		indent = indent.intValue();
    	}
    	else {
    		indent = Integer.valueOf(4);
    	}

        // Zero is passed when -x is absent. A value that is not a number makes Long.parseLong
        // throw NumberFormatException, which reaches parse's general Exception handler.
        long maxFileSizeLong = 0;
        if (maxFileSize != null) {
            maxFileSizeLong = Long.parseLong(maxFileSize);
        }

    	// Change mode requires exactly one root type and a --from time; the end time is optional.
    	if (changetype != null) {
    		if ((rootTypes.length != 1) || (from == null)) {
    			throw new IllegalArgumentException(ProxyApiLocalizedMessages.getString( "ApiCLI.E.1000"));
    		}
    		String rootType = rootTypes[0];
    		// The pattern reads a two-digit month, day and year followed by a 12-hour time and an
    		// AM/PM marker. Locale.ENGLISH makes the marker match AM/PM whatever the default
    		// locale is.
    		SimpleDateFormat parser2 = new SimpleDateFormat("MM/dd/yy hh:mm:ss a", Locale.ENGLISH);

    		Date f = null;
    		// The end time defaults to the current time, so a search with only --from covers
    		// everything up to now.
    		Date e = new Date();

    		if (from != null) {
    			try {
    				f = parser2.parse(from);
    			}
    			catch (ParseException pe) {
    				throw new IllegalArgumentException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1001", new Object[]{from} ));
    			}
    		}
    		if (end != null) {
    			try {
    				e = parser2.parse(end);
    			}
    			catch (ParseException pe) {
    				throw new IllegalArgumentException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1002", new Object[]{end} ));
    			}
    		}
    		// Both dates are passed as epoch milliseconds. The returned objects are then turned
    		// into XML under an api-results root, using the same indent and depth.
    		ModelObject[] mos = API.findChanges(rootType, depth.intValue(), f.getTime(),
    				e.getTime(), changetype.intValue());

    		xml = ModelObjectFactory.toXML(mos, "api-results", indent.intValue(), depth.intValue());
    	}
    	else if (guid != null) {
    		// In guid mode the object is found by its identifier, so any root type argument is an
    		// error.
    		if (rootTypes.length != 0) {
    			throw new IllegalArgumentException(ProxyApiLocalizedMessages.getString( "ApiCLI.E.1003"));
    		}
    		try {
    			xml = API.findXML(new Guid(guid), indent.intValue(), depth.intValue(), null);
    		}
    		catch (java.lang.StringIndexOutOfBoundsException siobe) { 
    			LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1004"), siobe); 
    			throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1005", new Object[]{siobe.getMessage()} )); 
    		}
    		catch (GuidFormatException siobe) { 
    			LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1006")); 
    			throw new ApiException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1006")); 
    		} 
    	}
    	else {
    		// Type mode needs exactly one root type. The MSS filter may be given by name or by
    		// guid, not both.
    		if (rootTypes.length != 1) {
    			throw new IllegalArgumentException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1007"));
    		}
    		if ((mssName != null) && (mssGuid != null)) {
    			throw new IllegalArgumentException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1008"));
    		}

    		String rootType = rootTypes[0];
    		Guid mssGuidGuid = null;
    		if (mssName != null) {
    			// Resolves an MSS name to its guid by querying for a record with that exact name.
    			// Only the first result is used.
    			ModelObject[] mo = API.find("SELECT guid FROM ManagementSoftwareSystem WHERE MSSName == '" + quoted(mssName) + "'", 1, null,null);
    			//if we didnt find any MSS with that name then throw exception.
    			if (mo.length <= 0 ) { 
    				// No matching MSS record is reported as an ApiException instead of running an
    				// unfiltered query.
    				LOG.error(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1010", new Object[]{mssName} )); 
    				throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1010", new Object[]{mssName} )); 
    			} 
    			try {
    				mssGuidGuid = mo[0].getGuid();
    			} 
    			catch (AttributeNotSetException e) { 
    				LOG.error(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1009", new Object[]{mssName} ), e);
    				throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1009", new Object[]{mssName} )); 
    			}
    		}

    		// An explicit MSS guid is parsed directly. Only one of the two MSS branches can run,
    		// because both options together were rejected above.
    		if (mssGuid != null) {
    			try {
    				mssGuidGuid = new Guid(mssGuid);
    			}
    			catch (java.lang.StringIndexOutOfBoundsException siobe) { 
    				LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1011"), siobe); 
    				throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1012", new Object[]{siobe.getMessage()} )); 
    			}
    			catch (GuidFormatException siobe) { 
    				LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1006"), siobe); 
    				throw new ApiException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1006")); 
    			} 
    		}
    		// mssGuidGuid stays null when neither MSS option was given. The jdo, jdoVar, suppress
    		// and outfile values are passed as read, null included.
    		xml = API.findXML(rootType, depth.intValue(), indent.intValue(), jdo, jdoVar, mssGuidGuid, null, suppressParm, outFile, maxFileSizeLong);
    	}

    	if (xml != null) {
    		System.out.println(xml);
    	}
    }

    /**
     * Handles discover with a first word of start, abort or status. start takes its own options
     * and scope arguments; the other two ignore any further arguments.
     */
    private static void parseDiscover(String[] args) throws IllegalArgumentException,
	ApiException, DiscoveryInProgressException,
	CmdLineParser.IllegalOptionValueException,
	CmdLineParser.UnknownOptionException {
    	if (args.length == 0) {
    		throw new IllegalArgumentException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1013"));
    	}

    	// An empty argument list is rejected above, so args[0] always exists here.
    	String subcommand = args[0];

    	if ("start".equals(subcommand)) {
    		String[] discover_args;
    		String name = null;
    		String profile = null;
    		CmdLineParser parser = new CmdLineParser();
    		CmdLineParser.Option nameOpt = parser.addStringOption('n', "name");
    		CmdLineParser.Option profileOpt = parser.addStringOption('p', "profile");
    		// The options are parsed from every argument after the word start, so that word is not
    		// counted as a scope argument.
    		discover_args = new String[args.length - 1];	
    		for (int i = 1; i < args.length; i++) {
    			discover_args[i - 1] = args[i];
    		}
    		parser.parse(discover_args);

    		name = (String) parser.getOptionValue(nameOpt);
    		profile = (String) parser.getOptionValue(profileOpt);
    		String[] scope = parser.getRemainingArgs();
    		// With -p, discovery runs from a stored profile found by name. Without it, the raw
    		// scope strings go straight to startDiscovery.
    		if (profile != null) {
    			ModelObject[] mo = API.find("SELECT * FROM com.seldelor.platform.model.discovery.profile.DiscoveryProfile WHERE name == '" + quoted(profile) + "'", 4, null,null);

    			// convert scope array to a Scope object
    			Scope runScope = null;
    			// The scope is built before the profile lookup result is checked. A bad scope is
    			// therefore reported even when the profile name does not exist.
    			try {
    				runScope = ScopeFactory.create(profile, scope);
    			}
    			catch (ScopeException sex) {
    				throw new ApiException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1100"));
    			}

    			// A missing, empty or null-first result means there is no profile with that name.
    			// Only the first match is used.
    			if ((mo == null) || (mo.length == 0) || (mo[0] == null)) {
    				throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1101", new Object[]{profile} ));
    			}
    			// The run definition joins the found profile with the scope built from the command
    			// line.
    			RunDefinition runDef = (RunDefinition) ModelObjectFactory.newInstance(RunDefinition.class);

    			runDef.setProfile((DiscoveryProfile)mo[0]);
    			runDef.setScope(runScope);
    			API.startDiscovery(runDef, name);
    		}
    		else {
    			API.startDiscovery(scope, name);
    		}
    		System.out.println(ProxyApiLocalizedMessages.getString("ApiCLI.I.25"));
    	}
    	else if ("abort".equals(subcommand)) {
    		// abort and status take no further arguments and print a localized confirmation or the
    		// status text.
    		API.abortDiscovery();
    		System.out.println(ProxyApiLocalizedMessages.getString("ApiCLI.I.1083"));
    	}
    	else if ("status".equals(subcommand)) {
    		System.out.println(API.getStatus());
    	}
    	else {
    		// Any other first word is rejected with a message that names it.
    		throw new IllegalArgumentException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1014", new Object[]{ subcommand }));
    	}
    }

    /**
     * Handles changes with two or three positional arguments: an object guid, a start time and an
     * optional end time that defaults to now. The change history between those times is printed as
     * XML.
     */
    private static void parseChanges(String[] args) throws ApiException,
    	CmdLineParser.IllegalOptionValueException,
    	CmdLineParser.UnknownOptionException {
    	try {
    		CmdLineParser parser = new CmdLineParser();

    		parser.parse(args);
    		String[] rest = parser.getRemainingArgs();
    		// No options are registered, so any argument starting with a dash is reported as an
    		// unknown option.
    		if ((rest.length != 2) && (rest.length != 3)) {
    			throw new IllegalArgumentException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1015"));
    		}
    		Guid guid = new Guid(rest[0]);
    		SimpleDateFormat parser2 = new SimpleDateFormat("MM/dd/yy hh:mm:ss a", Locale.ENGLISH);

    		// With lenient parsing, fields out of their usual range roll over into the next larger
    		// field instead of failing, so only text that does not fit the pattern raises
    		// ParseException.
    		parser2.setLenient(true);
    		Date f = parser2.parse(rest[1]);
    		Date e;
    		if (rest.length == 3) {
    			e = parser2.parse(rest[2]);
    		}
    		else {
    			e = new Date();
    		}
    		// Both times are passed as epoch milliseconds.
    		String xml = API.getChangeHistoryInXML(guid, f.getTime(), e.getTime());
    		System.out.println(xml);
    	}
    	catch (java.lang.StringIndexOutOfBoundsException siobe) { 
    		// Errors from parsing the guid become ApiException. Unreadable times become
    		// IllegalArgumentException, so parse also prints usage for them.
    		LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1016"), siobe); 
    		throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1017", new Object[]{siobe.getMessage()} )); 
    	}
    	catch (ParseException pe) { 
    		LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1018"), pe); 
    		throw new IllegalArgumentException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1019", new Object[]{pe.getMessage()} )); 
    	}
    	catch (GuidFormatException siobe) { 
    		LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1020"), siobe); 
    		throw new IllegalArgumentException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1020")); 
    	} 
    }

    /**
     * Handles export: writes data to the file named by the one positional argument, optionally
     * limited to one MSS (by name or guid) and to a maximum file size.
     */
    private static void parseExport(String[] args) throws ApiException,
    	IllegalArgumentException, CmdLineParser.IllegalOptionValueException,
    	CmdLineParser.UnknownOptionException {
    	CmdLineParser parser = new CmdLineParser();
    	CmdLineParser.Option mssGuidOpt = parser.addStringOption('m', "mssguid");
    	CmdLineParser.Option mssNameOpt = parser.addStringOption('n', "mssname");
    	CmdLineParser.Option mxFileSzOpt = parser.addStringOption('s', "maxfilesize");

    	parser.parse(args);

    	String mssGuid = (String) parser.getOptionValue(mssGuidOpt);
    	String mssName = (String) parser.getOptionValue(mssNameOpt);
    	String mxFileSz = (String) parser.getOptionValue(mxFileSzOpt);

    	String[] rest = parser.getRemainingArgs();
    	// Exactly one output path is required, and the two MSS options are mutually exclusive.
    	// Both rules match the find subcommand.
    	if (rest.length != 1) {
    		throw new IllegalArgumentException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1021"));
    	}
    	if ((mssName != null) && (mssGuid != null)) {
    		throw new IllegalArgumentException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1022"));
    	}

    	// mssGuidLong holds the parsed maxfilesize value and stays 0 when -s is absent.
    	Guid mssGuidGuid = null;
        long mssGuidLong = 0L;

    	// The MSS name is resolved to a guid with the same query used by find, and only the first
    	// match is used.
    	if (mssName != null) {
    		ModelObject[] mo = API.find("SELECT guid FROM ManagementSoftwareSystem WHERE MSSName == '" + quoted(mssName) + "'", 1, null,null);
    		//if we didnt find any MSS with that name then throw exception.
    		if (mo.length <= 0 ) { 
    			LOG.error(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1081", new Object[]{mssName} )); 
    			throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1081", new Object[]{mssName} )); 
    		} 
    		try {
    			mssGuidGuid = mo[0].getGuid();
    		} 
    		catch (AttributeNotSetException e) { 
    			LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1023"), e);
    			throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1024", new Object[]{mssName} )); 
    		}
    	}

    	// Errors from parsing the MSS guid are rethrown as ApiException with a localized message.
    	if (mssGuid != null) {
    		try {
    			mssGuidGuid = new Guid(mssGuid);
    		}
    		catch (java.lang.StringIndexOutOfBoundsException siobe) { 
    			LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1026"), siobe); 
    			throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1027", new Object[]{siobe.getMessage()} )); 
    		}
    		catch (GuidFormatException siobe) { 
    			LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1028")); 
    			throw new ApiException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1028")); 
    		} 
    	}

        // A non-numeric size throws NumberFormatException, which is handled by parse's general
        // Exception handler.
        if (mxFileSz != null) {
            mssGuidLong = Long.parseLong(mxFileSz);
        }

    	try {
    		File output = new File(rest[0]);
            API.exportData(output, mssGuidLong, mssGuidGuid);
    		System.out.println(ProxyApiLocalizedMessages.getString("ApiCLI.I.1029"));
    	}
    	catch (IllegalArgumentException ex) {
    		// An IllegalArgumentException from the export is rethrown with only its message. parse
    		// then prints it along with the usage text.
    		throw new IllegalArgumentException(ex.getMessage());
    	}
    }

    /**
     * Handles import from the URI given as the one positional argument, optionally tied to an MSS.
     * With a timeout the import runs inside a bulkload transaction, and -T asks for a topology
     * rebuild afterward.
     */
    private static void parseImport(String[] args) throws ApiException,
    	CmdLineParser.IllegalOptionValueException,
    	CmdLineParser.UnknownOptionException, ResourceInUseException,
    	URISyntaxException {
    	CmdLineParser parser = new CmdLineParser();
    	CmdLineParser.Option topoOpt = parser.addBooleanOption('T', "topo");
    	CmdLineParser.Option timeoutOpt = parser.addStringOption('o', "timeout");
    	CmdLineParser.Option mssGuidOpt = parser.addStringOption('m', "mssguid");
    	CmdLineParser.Option mssNameOpt = parser.addStringOption('n', "mssname");

    	parser.parse(args);

    	// -T is a boolean flag, so its value is null when absent and TRUE when present.
    	Boolean topo = (Boolean) parser.getOptionValue(topoOpt);
    	String secs = (String) parser.getOptionValue(timeoutOpt);
    	String mssGuid = (String) parser.getOptionValue(mssGuidOpt);
    	String mssName = (String) parser.getOptionValue(mssNameOpt);

    	String[] rest = parser.getRemainingArgs();
    	if (rest.length != 1) {
    		throw new IllegalArgumentException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1030"));
    	}
    	if ((mssName != null) && (mssGuid != null)) {
    		throw new IllegalArgumentException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1031"));
    	}

    	// mssGuidGuid stays null unless one of the MSS options resolves it.
    	Guid mssGuidGuid = null;
    	// no bulkload transaction unless a timeout is given
    	long timeout = 0L;
    	String source = rest[0];

    	// The timeout is taken in whole numbers as given. A non-numeric value throws
    	// NumberFormatException, which is handled by parse's general Exception handler.
    	if (secs != null) {
    		timeout = Long.parseLong(secs);
    	}

    	// The MSS name is resolved to a guid by the same first-match query used by find and
    	// export.
    	if (mssName != null) {
    		ModelObject[] mo = API.find("SELECT guid FROM ManagementSoftwareSystem WHERE MSSName == '" + quoted(mssName) + "'", 1, null,null);
    		//if we didnt find any MSS with that name then throw exception.
    		if (mo.length <= 0 ) { 
    			LOG.error(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1033", new Object[]{mssName} )); 
    			throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1033", new Object[]{mssName} )); 
    		} 
    		try {
    			mssGuidGuid = mo[0].getGuid();
    		} 
    		catch (AttributeNotSetException e) { 
    			LOG.error(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1032", new Object[]{mssName} ), e);
    			throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1032", new Object[]{mssName} )); 
    		}
    	}

    	// An unreadable guid becomes an ApiException with a localized message.
    	if (mssGuid != null) {
    		try {
    			mssGuidGuid = new Guid(mssGuid);
    		}
    		catch (java.lang.StringIndexOutOfBoundsException siobe) { 
    			LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1034"), siobe); 
    			throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1082", new Object[]{siobe.getMessage()} )); 
    		}
    		catch (GuidFormatException siobe) { 
    			LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1035"), siobe); 
    			throw new ApiException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1035")); 
    		} 
    	}

    	// The order is start bulkload, import, then end bulkload. tx stays 0 when no timeout was
    	// given, and endBulkload is called only when a transaction was started.
    	try {
    		long tx = 0L;

    		// start bulkload transaction
    		if (timeout != 0L) {
    			tx = API.startBulkload(timeout);
    		}
    		// import source as bulkload
    		API.importData(new URI(source), false, mssGuidGuid);
    		if (tx != 0L) {
    			// import source as bulkload, assuming sucess, commit
    			// bulkload transaction
    			API.endBulkload(tx);
    		}
    		System.out.println(ProxyApiLocalizedMessages.getString("ApiCLI.I.1036"));
    		// The rebuild runs only when -T was given and no timeout was set. When a bulkload
    		// transaction was used, -T is ignored.
    		if ((topo != null) && topo.booleanValue() && (timeout == 0L)) {
    			API.rebuildTopology();
    			System.out.println(ProxyApiLocalizedMessages.getString("ApiCLI.I.1037"));
    		}
    	}
    	catch (IllegalArgumentException ex) {
    		LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1038"), ex); 
    		throw new IllegalArgumentException(ex.getMessage());
    	} 
    	catch (ResourceInUseException ex) {
    		// A busy resource and a bad source URI are both rethrown as ApiException with
    		// localized text.
    		LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1039"), ex); 
    		throw new ApiException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1039")); 
    	}
    	catch (URISyntaxException e) {
    		LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1040"), e); 
    		throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1041", new Object[]{e.getMessage()} )); 
    	}
    }

    /**
     * Handles delete: exactly one guid argument, passed to the API as a one-element array, with a
     * confirmation that repeats the guid as typed.
     */
    private static void parseDelete(String[] args) throws ApiException,
    	CmdLineParser.IllegalOptionValueException,
    	CmdLineParser.UnknownOptionException {
    	try {
    		CmdLineParser parser = new CmdLineParser();

    		parser.parse(args);

    		String[] rest = parser.getRemainingArgs();
    		if (rest.length != 1) {
    			throw new IllegalArgumentException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1042"));
    		}
    		String guid = rest[0];

    		// Unreadable guid text fails in Guid's constructor and is mapped by the catch blocks
    		// below.
    		Guid[] nodes = { new Guid(guid) };

    		API.delete(nodes, null);
    		System.out.println(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.I.1043", new Object[]{ guid }));
    	}
    	catch (java.lang.StringIndexOutOfBoundsException siobe) { 
    		LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1044"), siobe); 
    		throw new ApiException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1045", new Object[]{siobe.getMessage()} )); 
    	}
    	catch (GuidFormatException siobe) { 
    		LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1046")); 
    		throw new ApiException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1046")); 
    	} 
    	catch (IllegalArgumentException ex) {
    		LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1047"), ex); 
    		throw new IllegalArgumentException(ex.getMessage());
    	}
    }

    /**
     * Handles version. -c, -e and -d can be combined and run in that order; the one optional
     * positional argument is the description. A description of getall also lists every version
     * after any other actions.
     */
    private static void parseVersion(String[] args) throws ApiException,
    	CmdLineParser.IllegalOptionValueException,
    	CmdLineParser.UnknownOptionException {
    	try {
    		CmdLineParser parser = new CmdLineParser();
    		CmdLineParser.Option createVersionOpt =  parser.addStringOption('c', "create");
    		CmdLineParser.Option createEmptyVersionOpt =  parser.addStringOption('e', "createempty");
    		CmdLineParser.Option deleteVersionOpt =  parser.addStringOption('d', "delete");

    		parser.parse(args);

    		String createVersion = (String) parser.getOptionValue(createVersionOpt);
    		String createEmptyVersion = (String) parser.getOptionValue(createEmptyVersionOpt);
    		String  deleteVersion = (String) parser.getOptionValue(deleteVersionOpt);

    		String[] rest = parser.getRemainingArgs();
    		// The description defaults to the empty string, so create calls never receive null and
    		// the getall check below cannot fail on null.
    		String description = "";
    		long version = 0;
    		if (rest.length > 1) {
    			throw new IllegalArgumentException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1048"));
    		}

    		if (rest.length == 1) {
    			description = rest[0];
    		}


    		// Each create call returns the new version number, which is printed in the
    		// confirmation.
    		if (createVersion != null) {
    			version = API.createVersion(createVersion, description);
    			System.out.println(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.I.1052", new Object[]{ Long.toString(version) } ));
    		}
    		if (createEmptyVersion != null) {
    			version = API.createEmptyVersion(createEmptyVersion, description);
    			System.out.println(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.I.1053", new Object[]{ Long.toString(version) } ));
    		}
    		// -d is first read as a version number. If parsing or deleting by number throws, the
    		// value is treated as a name, and every version whose name equals it is deleted.
    		if (deleteVersion != null) {
    			try {
    				version = Long.parseLong(deleteVersion);
    				API.deleteVersion(version);
    				System.out.println(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.I.1054", new Object[]{ Long.toString(version) }));
    			}
    			catch (Exception ex) {
    				// Matching by name is exact and case-sensitive. When no version has that name,
    				// nothing is deleted and nothing is printed.
    				TopologyVersion[] allVersions = API.getAllVersions();
    				for (int i=0; i< allVersions.length; i++) {
				if (allVersions[i].getName().equals(deleteVersion)) {
					version = allVersions[i].getVersion();
					API.deleteVersion(version);
					System.out.println(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.I.1054",new Object[]{ Long.toString(version) }));
				}
				}
    			}
    		}
    		// The list is printed as tab-separated number and name columns under a localized
    		// header.
    		if (description.equals("getall")) {
    			TopologyVersion[] allVersions = API.getAllVersions();
    			System.out.println(ProxyApiLocalizedMessages.getString("ApiCLI.I.1056"));
    			System.out.println("--\t ---------------------");
    			for (int i=0; i< allVersions.length; i++) {
    				System.out.println(allVersions[i].getVersion() + "\t " + allVersions[i].getName());
    			}
    		}
    	}
    	catch (IllegalArgumentException ex) {
    		LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1057"), ex); 
    		throw new IllegalArgumentException(ex.getMessage());
    	}
    }

    /**
     * Handles topology with clear or rebuild as the first argument. Anything after it is ignored.
     */
    private static void parseTopology(String[] args) throws
    IllegalArgumentException, ApiException {
    	if (args.length == 0) {
    		throw new IllegalArgumentException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1058"));
    	}

    	String subcommand = args[0];

    	// Each action prints a localized confirmation once the API call returns.
    	if ("clear".equals(subcommand)) {
    		API.clearTopology();
    		System.out.println(ProxyApiLocalizedMessages.getString("ApiCLI.I.1059"));
    	}
    	else if ("rebuild".equals(subcommand)) {
    		API.rebuildTopology();
    		System.out.println(ProxyApiLocalizedMessages.getString("ApiCLI.I.1060"));
    	}
    	else {
    		LOG.error(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1061", new Object[]{ subcommand }));
    		throw new IllegalArgumentException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1061", new Object[]{ subcommand }));
    	}
    }

    /**
     * Returns the option's value or, when it is null, logs and throws IllegalArgumentException
     * naming the option's long form. parse uses this for the user and password options.
     */
    private static Object requireOption(CmdLineParser parser, CmdLineParser.Option option)
    throws IllegalArgumentException {
    	Object value = parser.getOptionValue(option);
    	if (value == null) {
    		LOG.error(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1063", new Object[]{ option.longForm() })); 
    		throw new IllegalArgumentException(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1063", new Object[]{ option.longForm() }));
    	}
    	return value;
    }

    // Returns true on success, otherwise false; the API, session and
    // connection are closed on every way out.
    static boolean parse(String[] args) {
    	// result is assigned on every path that reaches the final return; the help path returns
    	// its own true value from inside the try block.
    	CmdLineParser parser = new CmdLineParser();
    	boolean result, help = false;

    	try {
    		CmdLineParser.Option userOpt = parser.addStringOption('u', "user");
    		CmdLineParser.Option pwdOpt = parser.addStringOption('p', "password");
    		CmdLineParser.Option helpOpt = parser.addBooleanOption('h', "help");
    		CmdLineParser.Option hostOpt = parser.addStringOption('H', "host");
    		CmdLineParser.Option portOpt = parser.addIntegerOption('P', "port");

    		// jargs parses the global options first. Everything that is not one of them, the
    		// subcommand word included, is left in the remaining arguments.
    		parser.parse(args);
    		Boolean boolhelp = (Boolean) parser.getOptionValue(helpOpt);
    		// Help returns before login, so the three API fields are still null and the finally
    		// block has nothing to close. main treats this true result as success.
    		if ((boolhelp != null) && boolhelp.booleanValue()) {
    			// Return help, but close anyway for consistency.
    			usage();
    			help = true;
    			return help;
    		}

    		// The first remaining word selects the subcommand, and the copy below holds the rest.
    		// For example, remaining words find -d 3 Computer give the subcommand find with the
    		// arguments -d 3 Computer.
    		String[] rest = parser.getRemainingArgs();
    		if (rest.length == 0) {
    			throw new IllegalArgumentException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1065"));
    		}

    		String subcommand = rest[0];
    		String[] subcommand_args = new String[rest.length - 1];

    		System.arraycopy(rest, 1, subcommand_args, 0,subcommand_args.length);

    		// If no password was given, prompt for it
    		// instead of failing.
    		String password;
    		// A missing -p is not an error here. Instead the password is read from standard input
    		// through PasswordField.
    		try {
    			password = (String) requireOption(parser, pwdOpt);
    		}
    		catch (IllegalArgumentException e) {
    			char[] buf = null;

    			try {
    				buf = PasswordField.getPassword(System.in, "Password: ");
    				// A null buffer from the prompt and an IOException both become
    				// IllegalArgumentException, so parse prints usage.
    				if (buf == null) {
    					throw new IllegalArgumentException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1066"));
    				}
    				password = new String(buf);
    			}
    			catch (IOException ioe) {
    				LOG.error(ioe);
    				throw new IllegalArgumentException(ProxyApiLocalizedMessages.getString("ApiCLI.E.1067"));
    			}
    		}

    		// The user option is checked only after the password has been resolved, so a run
    		// without -u still prompts for the password before it fails.
    		String user = (String) requireOption(parser, userOpt);
    		String host = (String) parser.getOptionValue(hostOpt);
    		Integer port = (Integer) parser.getOptionValue(portOpt);
    		// Login happens before the subcommand name is checked, so an unknown subcommand is
    		// only reported after a successful login.
    		login(user, password, host, port);

    		if ("find".equals(subcommand)) {
    			parseFind(subcommand_args);
    		}
    		else if ("discover".equals(subcommand)) {
    			parseDiscover(subcommand_args);
    		}
    		else if ("changes".equals(subcommand)) {
    			parseChanges(subcommand_args);
    		}
    		else if ("export".equals(subcommand)) {
    			parseExport(subcommand_args);
    		}
    		else if ("import".equals(subcommand)) {
    			parseImport(subcommand_args);
    		}
    		else if ("delete".equals(subcommand)) {
    			parseDelete(subcommand_args);
    		}
    		else if ("version".equals(subcommand)) {
    			parseVersion(subcommand_args);
    		}
    		else if ("topology".equals(subcommand)) {
    			parseTopology(subcommand_args);
    		}
    		else {
    			// An unknown subcommand prints an error and usage. The finally block still closes
    			// the open API, session and connection.
    			System.err.println(ProxyApiLocalizedMessages.getString("ApiCLI.E.1068"));
    			usage();
    			result = false;
    			return result;
    		}

    		// result is set to true only when the chosen handler returns normally.
    		result = true;
    	}
    	catch (CmdLineParser.IllegalOptionValueException e) {
    		// Parse errors for options and bad arguments also print usage. API and transformation
    		// failures print only the error.
    		LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1069"), e); 
    		System.err.println(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1070", new Object[]{ e.getValue() }));
    		usage();
    		result = false;
    	}
    	catch (CmdLineParser.UnknownOptionException e) {
    		LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1071"), e); 
    		System.err.println(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1072", new Object[]{ e.getOptionName() }));
    		usage();
    		result = false;
    	}
    	catch (IllegalArgumentException e) {
    		LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1080"), e); 
    		System.err.println(e.getMessage());
    		usage();
    		result = false;
    	}
    	catch (ApiException e) {
    		LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1073"), e); 
    		System.err.println(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1074", new Object[]{ e.getMessage() } ));
    		result = false;
    	}
    	catch (TransformationException e) {
    		LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1075"), e); 
    		System.err.println(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1076", new Object[]{ e.getMessage() } ));
    		result = false;
    	}
    	catch (Exception e) {
    		LOG.error(ProxyApiLocalizedMessages.getString("ApiCLI.E.1077"), e); 
    		System.err.println(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1078", new Object[]{ e.getMessage() } ));
    		result = false;
    	}
    	finally {
    		// Close order is the reverse of creation in login. An ApiException from any close is
    		// ignored so it cannot replace the result, but it stops the closes that come after it.
    		try {
    			if (API != null) { API.close(); }
    			if (sess_ != null) { sess_.close(); }
    			if (conn_ != null) { conn_.close(); }
     		}
    		catch (ApiException e) {
         }
     	}

    	// The value returned here decides the exit status in main.
    	return result;
    }

    /**
     * Sets up logging, runs parse and turns its result into the process exit status.
     */
    public static void main(String[] args) {
    	// With no log file property, the client logs to log/api-client.log under the product home.
    	// The value stdout removes the property instead.
    	String logFile = System.getProperty("com.seldelor.LogFile"); 
    	if (logFile == null) {
    		System.setProperty("com.seldelor.LogFile", Props.getHome() + "/log/api-client.log"); 
    	}
    	else if (logFile.equals("stdout")){
    		Properties props = System.getProperties();
    		props.remove("com.seldelor.LogFile");
    		System.setProperties(props);
    	}

    	// The logger is created only after the property has been set or removed, so the choice
    	// above takes effect.
    	LOG = LogFactory.getLogger(ApiCLI.class);

    	try {
    		// postProcess runs only after a successful command or help. Its ApiException is
    		// printed but still leads to exit status 0.
    		if (parse(args)) {
    			try {
    				ApiFactory.getInstance().postProcess();
    			} catch (ApiException e) {
    				e.printStackTrace();
    			}
    			System.exit(0);
    		}
    		else {
    			System.exit(1);
    		}
    	}
    	catch (Throwable ex) {
    		/* in case there was a NoClassDef or something causing problems for logging */
    		System.err.println(ProxyApiLocalizedMessages.getFormattedString("ApiCLI.E.1079", new Object[]{ ex } ));
    		// Any Throwable that escapes, including errors raised while logging is being set up,
    		// is printed to stderr and ends the process with exit status 1.
    		ex.printStackTrace();
    		System.exit(1);
    	}
    }
}
