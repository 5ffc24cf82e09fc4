/*
 * Parses a single command line string with the jargs option parser. The string is split into
 * arguments, each argument is unquoted, and the array goes to the inherited parse(String[]). Any
 * failure along the way is logged at debug level and rethrown as a CommandLineParserException with
 * a localized message.
 */
package com.seldelor.platform.util;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.util.messages.PlatformUtilLocalizedMessages;

import jargs.gnu.CmdLineParser;

public class CommandLineParser extends CmdLineParser {

    static Class commandLineParserClass;
    private static final Logger LOG = LogFactory.getLogger(commandLineParserClass == null ? (commandLineParserClass = classForName("com.seldelor.platform.util.CommandLineParser")) : commandLineParserClass);

    private static boolean isQuoted(String s) {
        int len = s.length();
        return ((len > 1) && (s.charAt(0) == '"') && (s.charAt(len - 1) == '"'));
    }

    private static String unquote(String s) {
        // Quotes are stripped only from tokens without a space, so "abc" becomes abc while "a b"
        // keeps its quotes; isQuoted needs a length over 1, so a lone quote character is left as
        // is.
        if (isQuoted(s) && s.indexOf(" ") == -1) {
            s = s.substring(1, s.length() - 1);
        }
        return s;
    }

    /**
     * Parse a command line string.
     */
    public final void parse(String commandLine) throws CommandLineParserException {
        try {
            LOG.debug("CommandLineParser.parse(" + commandLine + ")"); //NOI18N
            String[] args = StringUtils.splitArgs(commandLine);
            for (int i=0; i<args.length; i++) {
                args[i] = unquote(args[i]);
                LOG.debug("CommandLineParser.parse: args[" + i + "] = [" + args[i] + "]"); //NOI18N
            }
            parse(args);
        } catch (Exception e) {
            LOG.debug("Error Parsing CommandLine " + commandLine, e);
            // The original exception is only logged, not chained as the cause.
            throw new CommandLineParserException(PlatformUtilLocalizedMessages.getFormattedString("PLATFORM.UTIL.E.30", new Object[] { commandLine }));
        }
    }

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     * @param   name  String
     * @return Class
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
}
