package com.ibm.dl.reuse.args;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds information about what program arguments are allowed by a program and
 * are used to process the arguments that appear on the command line.
 * 
 * <p>
 * Parsing the command line has several stages:<br>
 * <nl>
 *   <li>Program arguments are declared and then added to this class along with their argument definition;</li>
 *   <li>As the command line is parsed for arguments, the associated argument definition is retrieved and
 *       its <code>wasSpecified()</code> method is called to handle any assignment that is necessary;</li>
 *   <li>After parsing the whole command line, positional arguments as well as any "position-less" arguments
 *       can be retrieved for further analysis; and</li>
 *   <li>The assigned arguments can be used by  the program's logic to perform the operation(s) they
 *       stand for.</li>
 * </nl>
 * </p>
 * 
 * <p>
 * When an argument appears on the command line without a preceding dash (the flag character), it
 * is considered to be a <b>positional argument</b>. It is assumed that the program knows something
 * about what values mean in specific positions on the command line.
 * </p>
 * 
 */
public class IhsArgProcessor
{
  private static final String COPYRIGHT = IConstants.DL_COPYRIGHT;
  
  private static final String CLASS_NAME = IhsArgProcessor.class.getName();
  
  /**
   * Prefix each argument name with this string.
   */
  private static final String ARG_PREFIX = "-";

  /**
   * Contains the "command line" that is to be processed.
   */
  private Vector clArgs_ = new Vector();

  /**
   * Contains IhsAArg objects, one for each program argument that
   * is configured for this program.
   */
  private Vector pgmArgs_ = new Vector();

  /**
   * Holds the program argument definitions by name so as to allow quick retrieval.
   * The keys are the exact program argument name/strings and the values are the 
   * IhsAArg objects that define the argument type and properties.
   * Names are unique.
   */
  private Hashtable pgmArgsByName_ = new Hashtable();
  
  /**
   * Number of arguments specified on the command line.
   */
  private int argsAssigned_ = 0;
  
  /**
   * Holds all values that were on the command line found to be positional arguments
   * (that is, values not preceded by an argument name image).
   */
  private Vector posArgs_ = new Vector();
  
  /**
   * Creates an argument processor that will be used to process
   * an array of arguments passed to an entry point.
   * 
   * @param clArgs  Array of arguments passed to the program.
   */
  public IhsArgProcessor(String[] clArgs)
  {
    // clArgs must not be null. Its elements are copied in order, so later changes to the array do
    // not affect processing.
    for (int i = 0; i != clArgs.length; ++i)
      clArgs_.addElement(clArgs[i]);
  }
    
  /**
   * Returns the entire command line as a string for the purpose of being printed
   * elsewhere. It is made up of the arguments passed to the program, joined by spaces.
   * Singleton arguments that contain spaces are put in double quotes.
   * 
   * @return all of the arguments as a string
   */
  public String argsAsString()
  { StringBuffer buildString = new StringBuffer(200);
    String      anArg;

    for (Enumeration nxtClArg = clArgs_.elements(); nxtClArg.hasMoreElements(); )
    { anArg  = (String)nxtClArg.nextElement();
      if (buildString.length() != 0)
        buildString.append(" ");    // blank between arguments
      // Only a space triggers quoting. For example, {"-f", "a b"} prints as -f "a b".
      if (anArg.indexOf(' ') == -1)
        buildString.append(anArg);
      else
        buildString.append("\"").append(anArg).append("\"");
    }    

    return buildString.toString();
  }
    
  /**
   * Checks to see if any program arguments were assigned/found on the command line or if there were any
   * positional-only arguments. If none were found, the specified usage message is printed to
   * standard output. 
   * 
   * @param usage    Output of the usage message.
   * @param showHidden <b>true</b> if usage output should show "hidden" arguments
   */
  public void conditionallyProvideUsage(IhsArgUsage usage, boolean showHidden)
  { if (!wereArgsAssigned() && getPositionalArgs().isEmpty())
    { provideUsage(usage, showHidden);
    }
  }

  /**
   * Defines a program argument for this program. Program argument names should be unique on the command line for the program.
   * If the same name was previously specified, the new instance replaces the old for lookup by name.
   * 
   * <p>
   * Duplicates names lead to ambiguity about which instance is to be used. More notably, duplicate names
   * leads to instances that cannot be used at all because only one argument instance for a name
   * will be processed while the others are not processed at all. <b>No errors are raised, but if an
   * existing name is specified, the later one will replace the earlier one</b>.
   * </p>
   * 
   * @param argDef a program argument to be used for an argument found on the command line
   */
  public void defineArg( IhsAArg argDef)
  { pgmArgsByName_.put( argDef.getName(), argDef);
    // A replaced definition stays in pgmArgs_. It is still listed in usage and still checked for
    // being required, and it can never be assigned through the name lookup.
    pgmArgs_.addElement( argDef);
  }
  
  /**
   * Returns the argument prefix used for this program. 
   * 
   * @return  String used as an argument prefix
   */
  final static public String getArgPrefix() {
    return ARG_PREFIX;
  }

  /**
   * Returns how many command line arguments were assigned values.
   * 
   * @return count of assigned arguments.
   */
  public int getArgsAssigned() {
    return argsAssigned_;
  }
  
  /**
   * Returns the length of the longest "data name" portion of a command line argument for the purpose of output. The word "data name" is used in place of
   * the preferred term "type name" to avoid conflict with existing terminology.
   * 
   * <p>
   * Output of usage information writes the argument name and/or the name of the data that is expected
   * to be associated with the argument. For example, <code>-f str</code> is an argument that expects a
   * data item with the name "str" to be specified following the usage of the "-f" argument.
   * </p>
   * 
   * <p>
   * Output usually needs to be lined up in some way to make a usage message look pretty. In order to do this,
   * it is necessary to know how long the longest name is. This method performs this function for all of the
   * program arguments that are in this processor. Arguments without a data name are not included in the
   * consideration.
   * </p>
   * 
   * @return 0 if no arguments are present or >0 - the length of the longest name
   */
  public int getLengthOfLongestDataName( boolean showHidden)
  { int    longestName = 0;
    String datName     = null;
    IhsAArg nextArgDef = null;
  
    for (Enumeration nextArg = pgmArgs_.elements(); nextArg.hasMoreElements(); )
    { nextArgDef = (IhsAArg)nextArg.nextElement();
      if (nextArgDef.isHidden() && !showHidden)
        continue;
      // Only IhsRequiredDataArg definitions count, and their first usage line is taken as the data
      // name.
      if (nextArgDef instanceof IhsRequiredDataArg)
      { // the first usage line holds the data name
        if (nextArgDef.getUsage() != null)
        { datName = (String)nextArgDef.getUsage().firstElement();
          if (datName.length() > longestName)
            longestName = datName.length();
        }
      }
    }
    
    return longestName;
  }
    
  /**
   * Returns the length of the longest "name" portion of a command line argument for the purpose of output.
   * 
   * <p>
   * Output usually needs to be lined up in some way to make a usage message look pretty. In order to do this,
   * it is necessary to know how long the longest name is. This method performs this function for all of the
   * program arguments that are in this processor.
   * </p>
   * 
   * @return 0 if no arguments are present or >0 - the length of the longest name
   */
  public int getLengthOfLongestName( boolean showHidden)
  { int    longestName = 0;
    String argName     = null;
    IhsAArg nextArgDef = null;
  
    for (Enumeration nextArg = pgmArgs_.elements(); nextArg.hasMoreElements(); )
    { nextArgDef = (IhsAArg)nextArg.nextElement();
      if (nextArgDef.isHidden() && !showHidden)
        continue;
      // The full name includes the prefix, so "-file" counts as 5.
      argName = nextArgDef.getFullName();
      if (argName.length() > longestName)
        longestName = argName.length();
    }
    
    return longestName;
  }
    
  /**
   * Returns the positional arguments. DO NOT MODIFY.
   * The positional arguments are present in order as they appeared on the command line.
   * 
   * @return  Reference to all of the positional arguments.
   */
  public Vector getPositionalArgs() {
    // Live reference; changes made by a caller change this processor's state.
    return posArgs_;
  }

  /**
   * Processes a single program argument by looking up its definition by name and
   * letting the definition consume any values it needs.
   * 
   * @param argName name of the program argument being processed
   * @param nextArgs enumeration of the rest of the program arguments not yet used
   * @return <b>true</b> indicating a program argument was found and processed, or <b>false</b> if nothing was done with this argument
   * @exception IhsAArgException if there is a problem with the argument or its associated data
   */
  private boolean processArg(String argName, Enumeration nextArgs) throws IhsAArgException {
    IhsAArg argDef = (IhsAArg)pgmArgsByName_.get(argName);

    if (argDef != null)
    { argDef.wasSpecified(nextArgs);
      // Counts each occurrence, so an argument given twice, or each flag in a bundle, adds one.
      ++argsAssigned_;
    }
    
    return (argDef != null);
  }

  /**
   * Loops through the command line arguments, setting variables as required. Positional arguments are saved for retrieval later
   * (see <code>getPositionalArgs()</code>).
   * 
   * @exception IhsAArgException if an argument is unknown or invalid, or a required argument is missing
   */
  public void processCommandLine()
      throws IhsAArgException
  { String   nextString;
    Enumeration nextStrings;

    // The assignment counter restarts on each call. posArgs_ is not cleared here.
    for (nextStrings = clArgs_.elements(), argsAssigned_ = 0;
         nextStrings.hasMoreElements();)
    { nextString = (String)nextStrings.nextElement();
      // An argument starts with the prefix; otherwise it is just a string being passed in.
      if (nextString.startsWith(ARG_PREFIX))
      { // Chop off the prefix; we only want to process the name
        // A lone "-" gives an empty name. Unless an argument named "" is defined, the character
        // loop below runs zero times and the string is accepted with no effect.
        String argName = nextString.substring(ARG_PREFIX.length());
        
        // NOTE: the same enumeration is shared with the argument definitions so
        // values they consume are skipped by this loop.
        if (!processArg(argName, nextStrings))
        { // Scan the string character by character trying to find and execute
          // the action associated with each character.
          int argLen = argName.length();
          // Runs only when no argument has the whole name. Then each character is its own
          // one-letter argument, so "-xv" acts like "-x -v". Flags before an unknown character are
          // already processed when the exception is thrown.
          for (int argChar = 0; argChar != argLen; ++argChar)
          { String flagName = String.valueOf(argName.charAt(argChar));
            if (!processArg(flagName, nextStrings))
              throw new IhsUnknownArgException(nextString, flagName);
          }
        }
      } 
      else                    // NOT preceded by a prefix ==> enter as a positional argument
      { posArgs_.addElement(new String(nextString));
      }
    }
      
    // Check that all required arguments were assigned
    for (Enumeration pgmArgE = pgmArgs_.elements(); pgmArgE.hasMoreElements(); )
    { IhsAArg argDevice = (IhsAArg)pgmArgE.nextElement();
      // Checked only after the whole line is read, so the position of a required argument does not
      // matter.
      if (!argDevice.isRequirementSatisfied())
        throw new IhsMissingRequiredArgException(argDevice.getFullName());
    }
  }

  /**
   * Prints usage output. It prints information about the command line arguments handled by this application.
   * The parameter <i>showHidden</i> controls whether "hidden" arguments are shown.
   * 
   * The format of the generated usage is internal to this class and it is always written to standard output.
   * 
   * @param usage the usage message associated with this application
   * @param showHidden <b>true</b> if usage output should show "hidden" arguments
   */
  public void provideUsage(IhsArgUsage usage, boolean showHidden)
  { usage.print(System.out);
    Enumeration nextArg = pgmArgs_.elements();

    // Widths are computed once over the visible arguments, so every usage line lines up in the
    // same columns.
    int longestNm  = getLengthOfLongestName(showHidden);
    int longestDat = getLengthOfLongestDataName(showHidden);
    while (nextArg.hasMoreElements())
    { IhsAArg arg = (IhsAArg)nextArg.nextElement();
      if (arg.isHidden() && !showHidden)
        continue;
      arg.printUsage(System.out, longestNm, longestDat);
    }
  }

  /**
   * Returns the contents of this object as text. Prints the arguments on the
   * command line initially, then each argument definition,
   * the number of assigned arguments, and then the positional only arguments.
   * 
   * @return the contents of this object as text
   */
  public String toString()
  { StringBuffer toReturn = new StringBuffer(200);
    int          howMany;
    
    howMany = clArgs_.size();
    toReturn.append( CLASS_NAME).append("[cl=(").append(howMany);
    for(int i = 0; i < howMany; ++i)
    { toReturn.append(",\"").append(clArgs_.elementAt(i)).append("\"");
    }
    toReturn.append(")");
    toReturn.append(",prefix=").append( getArgPrefix());
    toReturn.append(",args=(") .append( pgmArgs_.size());
    for (Enumeration pgmArgE = pgmArgs_.elements(); pgmArgE.hasMoreElements();)
    { toReturn.append("\n").append( pgmArgE.nextElement().toString());
    }
    toReturn.append( ")");
    toReturn.append( ",assigned=").append( argsAssigned_);
    toReturn.append( ",posArgs=(").append( posArgs_.size());
    for (Enumeration posArgE  = posArgs_.elements(); posArgE.hasMoreElements();)
    { toReturn.append( "\n\"").append( posArgE.nextElement().toString()).append( "\"");
    }
    toReturn.append( ")");
  
    toReturn.append( "]");
    
    return toReturn.toString();
  }
  
  /**
   * Returns whether any arguments were found on the command line that matched a configured argument.
   * 
   * @return  True if any argument was found, false if not.
   */
  public boolean wereArgsAssigned()
  { return (getArgsAssigned() != 0);
  }
}
