package com.seldelor.platform.util;

import com.seldelor.platform.util.messages.PlatformUtilLocalizedMessages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Miscellaneous static string (and related collection) utility functions.
 *
 */
public class StringUtils
{
    /**
     * Path separators, and the regular expression matching a Windows slash.
     */
    public static final String unixSlash_ = "/";
    /**
     * windowsSlashRE_ matches one backslash as a regex, and as a replacement string it also
     * inserts one backslash.
     */
    public static final String windowsSlash_ = "\\";
    public static final String windowsSlashRE_ = "\\\\";

	// for the parsing of method arguments
    static
    {
    	// leading spaces, then 1: a nonquoted word or a quoted segment (with doubled quotes within it), followed by spaces and 3: the rest, if any
    	splitArgsPattern_ = Pattern.compile("\\s*([^\"\\s]+|\"(\"\"|[^\"])*\")\\s*((.*))");
    }
	/**
	 * Assigned by the static block above, which only writes the field. splitArgs takes group 1 as
	 * the argument and group 3 as the remaining input.
	 */
	private static final Pattern splitArgsPattern_;

    /**
     * Removes every trailing CR and LF, not just one, e.g. "a\r\n\n" gives "a".
     */
    public static String chomp(String s)
    {
        StringBuffer sb = new StringBuffer(s);
        for (int last = sb.length()-1;
            (last >= 0) && ((sb.charAt(last) == '\n') || (sb.charAt(last) == '\r'));
            last--)
        {
            sb.deleteCharAt(last);
        }

        return sb.toString();
    }

    /**
     * Removes at most one c1 at the start and one c2 at the end, e.g. trim("[x]", '[', ']') gives
     * "x". s must be non-empty.
     */
    public static String trim(String s, char c1, char c2)
    {
        StringBuffer sb = new StringBuffer(s);
        if (s.charAt(0) == c1)
            sb.deleteCharAt(0);
        if (sb.charAt(sb.length()-1) == c2)
            sb.deleteCharAt(sb.length()-1);
        return sb.toString();
    }

    /**
     * Only the first character changes. An empty s throws.
     */
    public static String capitalize(String s)
    {
        StringBuffer sb = new StringBuffer(s);
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
        return sb.toString();
    }

    /**
     * Get the last item in a a dotted thing.
     */
    public static String tail(String s, String separators)
    {
        StringTokenizer tok = new StringTokenizer(s, separators);
        String last = null;
        while (tok.hasMoreTokens())
            last = tok.nextToken();
        return last;
    }

    /**
     * Get the last item in a a dotted thing.
     */
    public static String tailOfDotted(String dotted)
    {
        return tail(dotted, ".");
    }

    /**
     * Get the first item in a a dotted thing.
     */
    public static String head(String s, String separators)
    {
        StringTokenizer tok = new StringTokenizer(s, separators);
        return tok.nextToken();
    }

    /**
     * Get the first item in a a dotted thing.
     */
    public static String headOfDotted(String dotted)
    {
        return head(dotted, ".");
    }


    /**
     * Is this string a Java identifier?
     */
    public static boolean isJavaIdentifier(String name)
    {
        if (name == null || name.length() == 0)
            return false;
        if (! Character.isJavaIdentifierStart(name.charAt(0)))
            return false;
        for (int i = 1; i < name.length(); i++)
            if (! Character.isJavaIdentifierPart(name.charAt(i)))
                return false;
        return true;
    }

    /**
    *
    * Converts a MAC address to uppercase hex digits without separators.
    * A leading 0x is dropped.
    *  Without colons, a 0 is prepended when the number of digits is odd,
    *  e.g. 821510dd7 returns : 0821510DD7
    *
    *  With colons (or spaces), each octet is padded to two digits, e.g.
    *   08:00:20:82:b2:32
    *   0:21:9b:36:7:79
    *
    * @param macAddress the MAC address to convert
    * @return the canonical form of the MAC address
    */
    public static String canonicalMac(String macAddress)
    {
		// The 0x prefix is removed before the colon test, so it is dropped in both forms. Digits
		// are not validated, e.g. "0x821510dd7" gives "0821510DD7".
		if (macAddress.toLowerCase().startsWith("0x"))
			macAddress = macAddress.substring(2);

		if (macAddress.indexOf(":") < 0 && macAddress.trim().indexOf(" ") < 0)
		{//no colons, just MAC addr
			String mac = macAddress.toUpperCase().trim();

			StringBuffer res = new StringBuffer();
			int macSize = mac.length();
			if ((macSize % 2) != 0)
				res.append("0");
			res.append(mac);
			return(res.toString());
		}

		String colonized = macAddress.toUpperCase().trim();

		StringBuffer res = new StringBuffer();
		// Colons and spaces both separate octets, e.g. "0:21:9b:36:7:79" gives "00219B360779".
		StringTokenizer tok = new StringTokenizer(colonized, ": ");
		while (tok.hasMoreTokens())
		{
			String digit = tok.nextToken().toUpperCase();
			if (digit.length() < 2)
				digit = "0" + digit;
			res.append(digit);
		}

		return(res.toString());
    }

    /**
     * Split the input string into a number of fields per Unix conventions:
     * White space separates arguments.
     * Double quotes group words into one argument. Within a double-quoted string both single and double quotes are allowed.
     * Quotes may be escaped by doubling them, e.g., "mickey ""mouse""",
     * but only when within a quoted section; the field keeps the quotes as written.
     * If the input string is empty, an empty array is returned.
     * @param commandLine The input string.
     * @return An array of the fields in commandLine.
     * @throws RuntimeException if there is a syntax error.
     *
     */
	public static String[] splitArgs(String commandLine)
		{
		// Each match consumes leading blanks, one argument and trailing blanks. Quoted arguments
		// keep their outer and doubled quotes, e.g. a "b c" gives a and "b c" with the quotes.
		// Input of only whitespace matches nothing and throws.
		ArrayList arglist = new ArrayList();
		int i = 0;
		while (commandLine.length() > 0)
			{
			Matcher matcher = splitArgsPattern_.matcher(commandLine);
			if (! matcher.find())
				{
				Object[] params = { commandLine };
				throw new RuntimeException(PlatformUtilLocalizedMessages.getFormattedString("PLATFORM.UTIL.E.26", params));
				}
			commandLine = matcher.group(3);
			String arg = matcher.group(1);
			arglist.add(arg);											// TODO: if a double-quoted string, turn "" into "
			i++;
			}
		return (String[])arglist.toArray(new String[0]);
		}

	/**
	 * Returns -1 past the end or for a non-hex char, so callers can test for >= 0.
	 */
	private static int gethexdigit (String s, int i)
		{
		if (i >= s.length())
			return -1;
		char c = s.charAt(i);
		if (c >= '0' && c <= '9')
			return c - '0';
		else
			if (c >= 'a' && c <= 'f')
				return 10 + c - 'a';
			else
				if (c >= 'A' && c <= 'F')
					return 10 + c - 'A';
		return -1;
		}

	/**
	 * Only % followed by two hex digits is decoded, into one char 0..255, e.g. "%41" gives "A".
	 * Any other % stays as is. Every '/', including one decoded from %2F, becomes a backslash.
	 */
	private static String decodeURI(String s)
		{
		StringBuffer buf = new StringBuffer();
		int n = s.length();
		for (int i = 0; i < n; i++)
			{
			char c = s.charAt(i);
			int high, low;
			// Short-circuiting reads low only when high is a digit. i += 2 then skips both
			// consumed digits.
			if (c == '%'
			 && (high = gethexdigit(s, i + 1)) >= 0
			 && (low = gethexdigit(s, i + 2)) >= 0)
				{
				c = (char) (high * 16 + low);
				i += 2;
				}
			if (c == '/')
				c = '\\';	//Converting unix slash to Windows one.
			buf.append(c);
			}
		return buf.toString();
		}

    /**
     * Split the input string at any comma or backtick into its component strings.
     * Multiple commas or backticks in a row are treated as a single delimiter
     * @param s The input string.
     * @return An array of the fields in the input string as multi-string, decoded.
     *
     * **/
	public static String[] splitMultiString(String s)
		{
		// One leading backtick is dropped so the split does not yield an empty first field. A
		// leading comma still does. s must be non-empty. Trailing delimiters yield no fields, e.g.
		// "`a,,b`c`" gives a, b, c.
		if (s.charAt(0) == '`')
			s = s.substring(1);
		String[] result = s.split("[`,]+");
		for (int i = 0; i < result.length; i++)
			result[i] = decodeURI(result[i]);
		return result;
		}

    /**
     * Convert a throwable to string.
     * This typically means a short string describing the exception name and the message, if any.
     * If the exception itself is null, return the string "<exception is null>".
     * If the getClass name is null, return "<null type>" (can this really happen?).
     * If the message is null, return just the type.
     * Otherwise return the type: message
     * @param e The exception thrown
     * @return The string
     */
    public static String toString(Throwable e)
    {
		return toString(e, true);
	}

    /**
     * Convert a throwable to string.
     * This typically means a short string describing the exception name and the message, if any.
     * If the exception itself is null, return the string "<exception is null>".
     * If the getClass name is null, return "<null type>" (can this really happen?).
     * If the message is null, return just the type.
     * Otherwise return the type: message
     * @param e The exception thrown
     * @param includeType Whether to prefix the message with the last component of the class type
     * @return The string
     */
    public static String toString(Throwable e, boolean includeType)
    {
		String s = toString0(e, includeType);
		if (s == null)
			s = e.toString();
		return s;
	}

    /**
     * Convert a throwable to string.
     * This typically means a short string describing the exception name and the message, if any.
     * If the exception itself is null, return the string "<exception is null>".
     * If the getClass name is null, return "<null type>" (can this really happen?).
     * If the message is null, return just the type.
     * Otherwise return the type: message
     * @param e The exception thrown
     * @param includeType Whether to prefix the message with the last component of the class type
     * @return The string
     */
	public static String toString0(Throwable e, boolean includeType)
	{
        if (e == null)
            return "<exception is null>";
        // Keeps the text after the last dot, e.g. "java.io.IOException" gives "IOException". A
        // nested class keeps its "$" part.
        String type = tailOfDotted(e.getClass().getName());
        if (type == null)
            type = e.getClass().getName();
        if (type == null)
            type = "<null type>";
        String message = e.getMessage();
        if (message == null)
            return type;
		if (includeType)
			return type + ": " + message;
		return message;
	}

    /**
     * Convert a throwable to string.
     * This typically means a short string describing the exception name and the message, if any.
     * If the exception itself is null, return the string "<exception is null>".
     * If the getClass name is null, return "<null type>" (can this really happen?).
     * If the message is null, return just the type.
     * Otherwise return the type: message
     * @param e The exception thrown
     * @return The string
     */
    public static String toMsgIdString(Throwable e)
    {
		return toMsgIdString(e, true);
	}

    /**
     * Convert a throwable to string.
     * This typically means a short string describing the exception name and the message, if any.
     * If the exception itself is null, return the string "<exception is null>".
     * If the getClass name is null, return "<null type>" (can this really happen?).
     * If the message is null, return just the type.
     * Otherwise return the type: message
     * Checks if the message is a properties file key and if so outputs a formatted string in the current locale otherwise return original message.
     * @param e The exception thrown
     * @param includeType Whether to prefix the message with the last component of the class type
     * @return The string
     */
    public static String toMsgIdString(Throwable e, boolean includeType)
    {
		String s = toMsgIdString0(e, includeType);
		if (s == null) {
			s = e.toString();
		}
		return s;
	}

    /**
     * Convert a throwable to string.
     * This typically means a short string describing the exception name and the message, if any.
     * If the exception itself is null, return the string "<exception is null>".
     * If the getClass name is null, return "<null type>" (can this really happen?).
     * If the message is null, return just the type.
     * Otherwise return the type: message
     * Checks if the message is a properties file key and if so outputs a formatted string in the current locale otherwise return original message.
     * @param e The exception thrown
     * @param includeType Whether to prefix the message with the last component of the class type
     * @return The string
     */
	public static String toMsgIdString0(Throwable e, boolean includeType)
	 {
        if (e == null)
            return "<exception is null>";
        String type = tailOfDotted(e.getClass().getName());
        if (type == null)
            type = e.getClass().getName();
        if (type == null)
            type = "<null type>";
        String message = InterMessageUtils.getIntactMessage(e);
		if (message == null) {
			return type;
		}

        if (includeType) {
			//Get the message with Embedded MessageIds.
			Object[] parms = { type+": " , message };
			return message == null ? type : InterMessageUtils.getFormattedString(parms);
		}
		else {
			return message;
		}
	}

	/**
	 * Creates a string from an object using its class name and hash code.
	 * This is used in the place of a direct object to string conversion to
	 * make it possible to identify objects in log files.
	 * Returns "(*null*)" for a null object.
	 */
	public static String toString(Object o) {
		// Bypasses any overridden toString. hashCode may still be overridden, so distinct objects
		// can print alike.
		if (o == null) return "(*null*)";
		return o.getClass().getName() +
			'@' + Integer.toHexString(o.hashCode());
	}



	/**
	 * I parse a string of the form
	 * <key5> delimiter value5<cr><lf>
	 * <key6> delimiter value6<cr><lf>
	 * ...
	 * and turn it into a list of maps. A line without the delimiter
	 * ends the current map and starts a new one.
	 * @param output the output to parse
	 * @param delimiter the delimiter to use
	 * @return a list of maps
	 */
	public static ArrayList parseOutputAsListOfMaps(String output, String delimiter){
		// Only the first delimiter on a line splits it, so values may contain it. Keys and values
		// are not trimmed, and a repeated key keeps its last value. Runs of non-delimited lines
		// produce no empty maps.
		ArrayList lines = splitLines(output);

		ArrayList maps = new ArrayList();
		Map map = new HashMap();
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.get(i);

			int delim = line.indexOf(delimiter);
			if (delim >= 0) {
				String key = line.substring(0, delim);
				String value = line.substring(delim + delimiter.length());
				map.put(key, value);
			}
			else {
				if (!map.isEmpty()) {
					maps.add(map);
					map = new HashMap();
				}
			}
		}

		if (!map.isEmpty()) {
			maps.add(map);
		}

		return maps;
	}



	/**
	 * I parse a string of the form
	 * <key5> delimiter value5<cr><lf>
	 * <key6> delimiter value6<cr><lf>
	 * ...
	 * and turn it into a map.
	 * @param output the output to parse
	 * @param delimiter the delimiter to use
	 * @return a map
	 */
	public static Map parseOutputAsMap(String output, String delimiter){
		// Lines from all blocks go into one map, so a later duplicate key overwrites an earlier
		// one.
		ArrayList lines = splitLines(output);

		Map map = new HashMap();
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.get(i);

			int delim = line.indexOf(delimiter);
			if (delim >= 0) {
				String key = line.substring(0, delim);
				String value = line.substring(delim + delimiter.length());
				map.put(key, value);
			}
		}

		return map;
	}



	/**
	 * I split a string into lines. I accept \n and \r\n
	 * @param s the string to split apart
	 * @return a list of strings (lines)
	 */
	public static ArrayList splitLines(String s){
		// String.split drops trailing empty lines, and a lone \r does not split. The copy makes
		// the list growable, since Arrays.asList is fixed-size.
		return new ArrayList(Arrays.asList(s.split("[\r]?\n")));
	}


	/**
	 * filter the char c out of the string
	 * @param s the string to filter
	 * @param c the char to filter
	 * @return the filtered string
	 */
	public static String filterChar (String s, char c)
	{
	  StringBuffer result = new StringBuffer (s.length ());
	  char [] src = s.toCharArray ();
	  for (int i = 0; i < src.length; ++i)
	    if (src [i] != c)
	      result.append (src [i]);
	  return result.toString ();
	}


   /**
    * Only the low 4 bits of i are used.
    */
   private static char hexdigit (int i) {
    i &= 15;
    if (i < 10) return (char) ('0' + i);
    else return (char) ('a' + (i - 10));
  }

  /**
   * Obscures the string by xoring each character with a mask that
   * depends on its position and writing the result as hex digits.
   * This is not encryption.
   */
  public static String obscure(String value)
  {
		StringBuffer obscure = new StringBuffer();
		for (int i=0; i<value.length(); i++) {
			// + binds tighter than &, so the mask is (17 + 5*i) & 15, e.g. 1, 6, 11 for i = 0, 1,
			// 2. Each char yields two hex digits from its low 8 bits.
			int mask = 17 + 5*i & 0xf;
			int code = (int)value.charAt(i) ^ mask;
			obscure.append( hexdigit( code / 16 ));
			obscure.append( hexdigit( code      ));
    }
    return obscure.toString();
  }


    /**
     * Reverses a string
     */
    public static String reverse(String s)
    {
		int len = s.length();
		StringBuffer buf = new StringBuffer(len);
		for (int i = len - 1; i >= 0; i--)
			buf.append(s.charAt(i));
		return buf.toString();
    }


	private static Pattern hidePasswordPattern = Pattern.compile("TADDM_PASSWORD=\\S*\\s*");

	/**
	 * Replaces TADDM_PASSWORD=...pass... with "".
	 * Useful when a variable has been set to pass through to a remote host,
	 * but it should not be shown in log files.
	 * Note that this is NOT a security measure -- variables in ps output, etc.
	 * can be seen by others. Better to pass those in thru stdin.
	 */
	public static String hidePassword(String s) {
		// Removes the name, its value up to the first whitespace, and any whitespace after it. A
		// value containing a space is cut at the space.
		Matcher matcher = hidePasswordPattern.matcher(s);
		s = matcher.replaceAll("");
		return s;
	}

	private static final Object uidLock_ = new Object();
    private static long lastUID_ = 0L;

    /**
     * Returns a short locally-unique "ID", indexed on current time.
     * Do not depend on it starting at a particular point on time or
     * on any particular interval between numbers.
     * We reverse the string to put the more rapidly varying digits (LSDs) at the high-order end
     * so that, if there are fewer uids created than available,
     * no two adjacent uids will be close together in the space of available uids.
     * @return The generated unique id.
     */
    public static String getUID() {
        // The lock keeps ids strictly increasing within this JVM even when the clock stalls or
        // steps back. Base 36 is then reversed, e.g. 36 gives "10" and then "01".
        long uid = System.currentTimeMillis();
        synchronized (uidLock_)
        {
			if (uid <= lastUID_)
				uid = lastUID_ + 1L;
            lastUID_ = uid;
        }
        return reverse(Long.toString(uid, 36));
    }

    /**
     * Ensure that slashes in path are unix slashes.
     *
     * @see windowsSlashes()
     *
     * @param path The name of the path
     * @return The input path with slashes as Unix's
     */
     public static String unixSlashes(String path)
     {
		if (path.indexOf(windowsSlash_) != -1)
			path = path.replaceAll(windowsSlashRE_, unixSlash_);
		return path;
     }

    /**
     * Ensure that slashes in path are Windows slashes.
     *
     * @see unixSlashes()
     *
     * @param path The name of the path
     * @return The input path with slashes as Windows
     */
     public static String windowsSlashes(String path)
     {
		if (path.indexOf(unixSlash_) != -1)
			path = path.replaceAll(unixSlash_, windowsSlashRE_);
		return path;
     }

     public static boolean usernameHasDomain(String username)
     {
     	return (username.indexOf(windowsSlash_) != -1);
	}

     public static String usernameWithoutDomain(String username)
     {
     	int index = username.indexOf(windowsSlash_);
     	if (index != -1)
     		username = username.substring(index + 1);
     	return username;
	}

}
