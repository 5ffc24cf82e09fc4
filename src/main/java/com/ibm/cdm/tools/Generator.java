package com.ibm.cdm.tools;

import com.ibm.cdm.CDMDefs;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;

/**
 * Base class for generators, with common helpers for text formatting and output.
 */

public class Generator
{

  // field variables common to all generators

public OutputStreamWriter out = null;
public CDMMetadata metadata;
/**
 * This is shared by every generator, and both setApprovalLevel overloads write it.
 */
public static int chosenApprovalLevel = 0; // approval selected by user
public static boolean spliceInheritance = true;  // if true, CDMGenerateSchema "splices" attributes from base classes into the extending classes.

/** Target database: unknown/not set. */
  public final static int TARGET_UNKNOWN = 0;
/** Target database: DB2 */
  public final static int TARGET_DB2 = 1;
/** Target database: Oracle */
  public final static int TARGET_ORACLE = 2;
/** Target database: Cloudscape */
  public final static int TARGET_CLOUDSCAPE = 3;

/** Source file copyright. */
  public final static int COPYRIGHT_JAVA_SOURCE = 0;
/** HTML page copyright. */
  public final static int COPYRIGHT_HTML = 1;
/** A copyright string suitable for setting as a string constant in Java code. **/
  public final static int COPYRIGHT_VARIABLE = 2;
/** Used for a TMS model copyright element. */
  public final static int COPYRIGHT_TMS = 3;
/** Used for a TMS model copyright element but only for specific headers in a java class - not it's whole body. */
  public final static int COPYRIGHT_JAVA_INTERFACE = 4;

/** A replacement character for some unicode characters. */
  public static final char replacementChar = '.';

public final static String BASE_CMDB_PACKAGE = "com.seldelor.platform.model.topology";
public final static String COPYRIGHT_YEAR = "2004, 2007, 2008";

public Generator()
{
    // by default we write to System.out
    setOutputStream(System.out);
}

/**
* Sets the chosen approval level from its string form in the document format.
* If the parameter is null or not a recognized string, the level is set to 0.
**/
static protected void setApprovalLevel(String s)
{
    // Null or unrecognized strings give 0, the same as "None".
    chosenApprovalLevel = translateApproval(s);
}

/**
 * Returns a version of the input string without any newline characters and with any single quote
 * converted to a '\27' escape sequence, which is appropriate for transport in SQL.
 */
public String cleanCommentSQL(String commentBlock)
  { return cleanCommentText(commentBlock, true); }

/**
 * Returns a version of the input string without any newline characters; single quotes
 * are left as they are.
 */
public String cleanComment(String commentBlock)
  { return cleanCommentText(commentBlock, false); }

/**
 * Each replacement loop restarts its search at the same offset. It ends only because no
 * replacement text contains the character being searched for, so keep it that way when adding
 * rules. Null input gives an empty string.
 */
public String cleanCommentText(String commentBlock, boolean forSQL)
{
    StringBuffer input = new StringBuffer("");

    if (commentBlock != null)
    {
        // Longer comments are cut to their first 1999 characters before any replacement.
        if (commentBlock.length() > 2000)
        {
            input.append(commentBlock.substring(0,1999));
        }
        else
        {
            input.append(commentBlock);
        }

        // - report bad characters
        for (int i=0; i<input.length(); i++)
        {
            // Typographic characters are only reported, not replaced. Each occurrence writes one
            // notice quoting the whole comment, to the same writer that receives generated output.
            char c = input.charAt(i);

            try {
                if (c == 0x2026)
                {
                    out.write("... ellipsis found in  " + commentBlock + "\n");
                }
                if (c == 0x201c)
                {
                    out.write("... left quote found in " + commentBlock + "\n");
                }
                if (c == 0x201d)
                {
                    out.write("... right quote found in " + commentBlock + "\n");
                }
                if (c == 0x2019)
                {
                    out.write("... fancy apostrophe found in " + commentBlock + "\n");
                }
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        if (forSQL)
        {
            // quote special chars we don't want taken literally
            int quoteOffset = 0;
            while ((quoteOffset = input.indexOf("'", quoteOffset)) >= 0)
            {
                // One quote becomes four characters, so it's turns into it\27s.
                input.replace(quoteOffset, quoteOffset + 1, "\\27");
            }
        }

        // replace newline chars with spaces
        int newlineOffset = 0;
        while ((newlineOffset = input.indexOf("\n", newlineOffset)) >= 0)
        {
            input.replace(newlineOffset, newlineOffset + 1, " ");
        }

        // escape semicolons if present in the comment
        int semiOffset = 0;
        while ((semiOffset = input.indexOf(";", semiOffset)) >= 0)
        {
            // For example, "a;b" becomes "a -b".
            input.replace(semiOffset, semiOffset+1, " -");
        }

        // also escape ampersands
       int ampOffset = 0;
       while ((ampOffset = input.indexOf("&", ampOffset)) >= 0)
       {
           // For example, "R&D" becomes "RandD".
           input.replace(ampOffset, ampOffset + 1, "and");
       }
    }

    return input.toString();
}

/**
 * Removes any markup from a string that might be generated from HTML. Version
 * for SQL text - see removeMarkup() for version suitable for non-SQL text.
 *
 * @see removeMarkup() */
public String removeMarkupSQL(String input)
{
    return removeMarkupText(input, true);
}

/**
 * Removes any markup from a string that might be generated from HTML. Version
 * for non-SQL text - see removeMarkupSQL() for version suitable for SQL.
 *
 * @see removeMarkupSQL() */
public String removeMarkup(String input)
{
    return removeMarkupText(input, false);
}

/**
 * Removes any markup from a string that might be generated from HTML.
 */
public String removeMarkupText(String input, boolean forSQL)
{
    StringBuffer output = new StringBuffer();
    boolean markup = false;
    if (input != null)
    {
        // Cleaning runs first, so by the time tags are stripped the text is already truncated, on
        // one line, and has & replaced.
        input = cleanCommentText(input, forSQL);
        for (int i=0; i<input.length(); i++)
        {
            // Everything from a '<' through the next '>' is dropped, so "a<b>c" gives "ac". An
            // unclosed '<' drops the rest of the string.
            if (input.charAt(i) == '<')
            {
                markup = true;
            }
            if (!markup)
            {
                output.append(input.charAt(i));
            }
            if (input.charAt(i) == '>')
            {
                markup = false;
            }
        }
    }
    return output.toString();
}


/**
* Generates a copyright block appropriate to the chosen format.
**/
public void generateCopyright(int kind, FileWriter f)
{
    // The writer is flushed but not closed, so the caller still owns the FileWriter and must close
    // it. Without the flush, buffered text would be lost when b is discarded.
    BufferedWriter b = new BufferedWriter(f);
    generateCopyright(kind, b);
    try {
        b.flush();
    } catch (IOException e)
    { e.printStackTrace(); }
}

public void generateCopyright(int kind, BufferedWriter b)
{
    try {
    // Unrecognized kinds write nothing.
    switch (kind)
    {
    case COPYRIGHT_JAVA_SOURCE:
        b.write("/////////////// Begin Standard Header - Do not add comments here ///////////////\n");
        b.write("//\t\t\t \n");
        b.write("//\t\t\t File:     polaris/src/CDMGenerator/src/com/ibm/cdm/tools/Generator.java, CDMGenerator, taddm_dev\n");
        b.write("//\t\t\t Version:  1.4.1.7\n");
        b.write("//\t\t\t Modified: 4/11/08 17:49:14\n");
        b.write("//\t\t\t Build:    1 4\n");
        b.write("//\t\t\t \n");
        b.write("//\t\t\t Examplesoft Confidential\n");
        b.write("//\t\t\t \n");
        b.write("//\t\t\t OCO Source Materials\n");
        b.write("//\t\t\t \n");
        b.write("//\t\t\t 5724-N55\n");
        b.write("//\t\t\t \n");
        b.write("//\t\t\t (C) COPYRIGHT EXAMPLESOFT 2004, 2007, 2008\n");
        b.write("//\t\t\t \n");
        b.write("//\t\t\t The source code for this program is not published or otherwise\n");
        b.write("//\t\t\t divested of its trade secrets, irrespective of what has been \n");
        b.write("//\t\t\t deposited with the U.S. Copyright Office.\n");
        b.write("//\t\t\t \n");
        b.write("//////////////////////////////\t\t\t End Standard Header /////////////////////////////*/\n");
    break;
    case COPYRIGHT_HTML:
    b.write("<meta name=\"Copyright\" content=\"Licensed Materials - Property of Examplesoft. Copyright (C) " + COPYRIGHT_YEAR + " by Examplesoft. All Rights Reserved. US Government Users Restricted Rights - Use duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\"/>\n");
    break;
    case COPYRIGHT_VARIABLE:
    // The \\n sequences put backslash-n escapes into the generated source, so the constant holds
    // real newlines only once that source is compiled.
    b.write("   public static final String COPYRIGHT = \"Licensed Materials - Property of Examplesoft\\n" +
    "Examplesoft Relationship Registry\\n" +
    "Copyright " + COPYRIGHT_YEAR + " by Examplesoft. All Rights Reserved.\\n" +
    "US Government Users Restricted Rights - Use duplication or\\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\";\n");
    b.write("   \n");
    break;
    case COPYRIGHT_TMS:
    b.write("    <Copyright>\n");
    b.write("        Licensed Materials - Property of Examplesoft\n");
    b.write("        Copyright (C) " + COPYRIGHT_YEAR + " by Examplesoft.\n");
    b.write("        All rights reserved.\n");
    b.write("        US Government Users Restricted Rights - Use, duplication, or\n");
    b.write("        disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n");
    b.write("    </Copyright>\n");
    break;
    case COPYRIGHT_JAVA_INTERFACE:
        b.write("/////////////// Begin Standard Header - Do not add comments here ///////////////\n");
        b.write("//\t\t\t \n");
        b.write("//\t\t\t File:     polaris/src/CDMGenerator/src/com/ibm/cdm/tools/Generator.java, CDMGenerator, taddm_dev\n");
        b.write("//\t\t\t Version:  1.4.1.7\n");
        b.write("//\t\t\t Modified: 4/11/08 17:49:14\n");
        b.write("//\t\t\t Build:    1 4\n");
        b.write("//\t\t\t \n");
        b.write("//\t\t\t Examplesoft Confidential\n");
        b.write("//\t\t\t \n");
        b.write("//\t\t\t OCO Source Materials\n");
        b.write("//\t\t\t \n");
        b.write("//\t\t\t 5724-N55\n");
        b.write("//\t\t\t \n");
        b.write("//\t\t\t (C) COPYRIGHT EXAMPLESOFT 2004, 2007, 2008\n");
        b.write("//\t\t\t \n");
        b.write("//\t\t\t The source code for this program is not published or otherwise\n");
        b.write("//\t\t\t divested of its trade secrets, irrespective of what has been \n");
        b.write("//\t\t\t deposited with the U.S. Copyright Office.\n");
        b.write("//\t\t\t \n");
        b.write("//////////////////////////////\t\t\t End Standard Header /////////////////////////////*/\n");
    break;
    }
    } catch (IOException e)
    { e.printStackTrace(); }
}


/**
* Returns a copy of the string guid with the dashes removed. Does not correct or check
* for any other errors.
**/
public String compressGUID(String in)
{
    // Input must be in the 36-character 8-4-4-4-12 form. The dashes at 8, 13, 18 and 23 are
    // skipped, giving 32 characters. Shorter input throws StringIndexOutOfBoundsException.
    return in.substring(0,8) + in.substring(9,13) + in.substring(14,18) + in.substring(19,23) + in.substring(24,36);
}

/**
* Converts a string approval level printed in the document format to the internally used integer format.
* If the parameter is null or not a recognized string, returns 0.
**/
public static int translateApproval(String s)
{
    // Comparisons are case-sensitive. The levels rise as Direction 10, Design1 20, Design2 25,
    // Complete 100 and Final 999, with Deprecated highest at 1000.
    if (s != null)
    {
        if (s.equals("None")) return CDMDefs.APPROVAL_NONE;
        if (s.equals("Deprecated")) return CDMDefs.APPROVAL_DEPRECATED;
        if (s.equals("Direction")) return CDMDefs.APPROVAL_DIRECTION;
        if (s.equals("Design1")) return CDMDefs.APPROVAL_DESIGN1;
        if (s.equals("Design2")) return CDMDefs.APPROVAL_DESIGN2;
        if (s.equals("Complete")) return CDMDefs.APPROVAL_COMPLETE;
        if (s.equals("Final")) return CDMDefs.APPROVAL_FINAL;
    }
    return 0;
}

/**
 * Names are matched case-sensitively. Null or unrecognized names give TARGET_UNKNOWN.
 */
public static int translateTargetDatabase(String s)
{
    if (s != null)
    {
        if (s.equals("DB2")) return TARGET_DB2;
        if (s.equals("Oracle")) return TARGET_ORACLE;
        if (s.equals("Cloudscape")) return TARGET_CLOUDSCAPE;
    }
    return TARGET_UNKNOWN;
}

/**
* Returns a new string with spaces appended to it until the length of the string is
* greater than or equal to the requested length.
**/
public String pad(String in, int len)
{
    // The string is never truncated, and a null string throws.
    StringBuffer s = new StringBuffer(in) ;
    if (len > in.length())
    {
        for (int i=in.length(); i<len; i++)
        {
            s.append(' ');
        }
    }
    return s.toString();
}

/**
* Sets the chosen approval level.
**/

public void setApprovalLevel(int level)
{
    Generator.chosenApprovalLevel = level;
}
/**
* Sets the application-wide output stream. Passing a null value will be ignored.
**/
public void setOutputStream(OutputStream s)
{
    if (s != null)
    {
        // Each call wraps the stream in a new writer, which replaces out.
        out = new OutputStreamWriter(s);
    }
}

/**
* Returns the given string with the first letter capitalized.
**/
public String capitalize(String s)
{
    // An empty string throws ArrayIndexOutOfBoundsException.
    char[] c = s.toCharArray();
    c[0] = Character.toUpperCase(c[0]);
    return new String(c);
}


/**
* Returns the given string with the first letter lowercased,
* unless the second letter is uppercase.
**/
public String uncapitalize(String s)
{
    char[] c = s.toCharArray();
    // Leading acronyms keep their case: "URLPath" stays as it is, while "Name" becomes "name". An
    // empty string throws.
    if (c.length > 1 && Character.isUpperCase(c[1]))
    {
        return new String(c);
    }
    c[0] = Character.toLowerCase(c[0]);
    return new String(c);
}


/** Given an input string, divides it into a series of smaller strings no more than the given number of
* characters long. It will break lines as close as possible to the limit.
* For example if wantCharsPerLine=60, this routine will extract substrings
* such that no substring is longer than 60 characters.
* It then saves these broken lines to an array of strings it returns.
*/
public String[] breakText(String s, int wantCharsPerLine)
{

    // Returns null when s is null or wantCharsPerLine is not positive.
    String lines[] = null;

    if (s != null && wantCharsPerLine > 0)
    {
        if (s.length() <= wantCharsPerLine)
        {
            lines = new String[1];
            lines[0] = s;
        }
        else
        {
            Vector fromws = new Vector();
            Vector tows = new Vector();
            int sl = s.length();
            int fromOffset = 0;
            int toOffset = 0;

            // Example with width 10: "aaaa bbbb cccc dddd" breaks at the space at index 9, giving
            // "aaaa bbbb" and then "cccc dddd" as the remainder. The break character itself is
            // left out of both lines.
            while (fromOffset < sl-wantCharsPerLine)
            {
                // see if this line has a carriage return in the range
                boolean foundN = false;
                toOffset = fromOffset + wantCharsPerLine;
                for (int i=fromOffset; i<fromOffset+wantCharsPerLine; i++)
                {
                    // if we find a carriage return, just break the line there - no
                    // need to add more blank space
                    char c = s.charAt(i);
                    // A '\n' counts as ordinary whitespace; only '\r' ends the scan early.
                    if (Character.isWhitespace(c))
                    {
                        if (c == '\r')
                        {
                            // i+1 is always inside s here, because the loop only runs while
                            // fromOffset plus wantCharsPerLine is less than the length.
                            if (s.charAt(i+1) == ' ')
                            {
                                // use i+1
                                toOffset = i + 1;
                            }
                            else
                            {
                                // use i
                                toOffset = i;
                            }
                            foundN = true;
                            break;
                        }
                        else
                        {
                            // This keeps the last whitespace seen, so the break falls as late as
                            // the limit allows.
                            toOffset = i;
                        }
                    }
                }
                if (!foundN)
                {
                    // didn't find a carriage return, so break at the last whitespace point
                    // (or at wantCharsPerLine if there is none), then skip the spaces
                    // that follow
                    while (toOffset + 1 < sl && Character.isSpaceChar(s.charAt(toOffset+1)))
                    {
                        toOffset++;
                    }
                }

                fromws.add(new Integer(fromOffset));
                tows.add(new Integer(toOffset));

                fromOffset = Character.isWhitespace(s.charAt(toOffset)) ? toOffset + 1 : toOffset; // move to next char after we broke at end of this line
            }
            if (fromOffset < sl)
            {
                // put the rest in
                fromws.add(new Integer(fromOffset));
                tows.add(new Integer(sl));
            }

            // - create array of appropriate size to hold lines
            lines = new String[fromws.size()];
            // - extract the smaller lines from the original and stash in the array
            for (int i=0; i<fromws.size(); i++)
            {
                Integer oi = (Integer)(fromws.elementAt(i));
                int o = oi.intValue();
                oi = (Integer)(tows.elementAt(i));
                int o2 = oi.intValue();
                // Any newlines or carriage returns left inside a line become spaces.
                lines[i] = new String(s.substring(o, o2).replace('\n',' ').replace('\r',' '));
            }
        }
    }

    return lines;
}

public String dirPrefix(int depth)
{
    // Depth n gives n copies of "../", and zero or a negative depth gives an empty string. Depths
    // up to 5 return constants.
    if (depth == 0)
    {
        return ("");
    }
    else if (depth ==1)
    {
        return ("../");
    }
    else if (depth == 2)
    {
        return ("../../");
    }
    else if (depth == 3)
    {
        return ("../../../");
    }
    else if (depth == 4)
    {
        return ("../../../../");
    }
    else if (depth == 5)
    {
        return ("../../../../../");
    }
    StringBuffer sb = new StringBuffer("");
    for (int i=0; i<depth; i++)
    {
        sb.append("../");
    }
    return (sb.toString());
}
}
