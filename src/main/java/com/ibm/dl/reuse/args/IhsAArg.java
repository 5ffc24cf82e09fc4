package com.ibm.dl.reuse.args;

import java.io.PrintStream;
import java.util.Enumeration;

/**
 * Defines a program argument that the user may enter on the command
 * line when invoking a program. The name of the argument must be
 * unique within a program.
 * 
 * <p>
 * By default, an argument is optional. Commands may set an argument
 * to be required.
 * </p>
 * 
 * <p>
 * When an argument is found on the command line by an {@link IhsArgProcessor},
 * the method <code>wasSpecified</code> is called to inform the argument
 * that a new value for it was specified.
 * </p>
 * 
 */

abstract public class IhsAArg {
  
  /**
   * Keeps the shared notice text in this class.
   */
  private static final String  COPYRIGHT = IConstants.DL_COPYRIGHT;
  private static final String CLASS_NAME = IhsAArg.class.getName();
  
  /**
   * Name of the argument.
   */
  private String arg_ = null;
  
  /**
   * Usage description of this argument.
   */
  private IhsArgUsage usage_ = null;
  
  /**
   * True if the argument was set on the command line, or false if not.
   */
  private boolean assigned_ = false;
  
  /**
   * True if the argument is required, or false if it can be omitted
   */
  private boolean required_ = false;

  /**
   * True if the argument is to be considered hidden, or false if it should be shown in normal
   * usage descriptions. Hidden arguments are generally used for experiments or other
   * temporary things that might be more generally useful down the road but not something that
   * should be presented to users to use.
   */
  boolean hidden_ = false;
  
  /**
   * Constructor specifying an optional argument.
   * This is the same as using the 3-argument constructor, specifying
   * <code>false</code> for <code>required</code>.
   * 
   * @param arg      Name of the argument.
   * @param usage    Usage description of the argument
   * 
   * @see IhsAArg#IhsAArg
   */
  public IhsAArg(String arg, IhsArgUsage usage) {
    this(arg, usage, false);
  }

  /**
   * Constructor specifying the usage of this argument and whether the
   * argument is required.
   * 
   * @param arg      Name of the program argument. This is the actual string that
   *                 will be used on the command line for specifying this argument.
   * @param usage    Usage description for the argument
   * @param required Whether this argument is required (must be specified)
   */
  public IhsAArg( String arg, IhsArgUsage usage, boolean required) {
    arg_  = arg;
    // A null usage becomes an empty IhsArgUsage, so getUsage and printUsage never see null.
    usage_= usage==null ? new IhsArgUsage() : usage;
    required_ = required;
  }
  
  /**
   * Returns the entire full name of the argument, including any prefix (e.g., "-" or "/")
   * that begins all program arguments. This is the string that will be found on the "command line".
   * 
   * @return the full argument name
   */
  final public String getFullName()
  { return new StringBuffer(IhsArgProcessor.getArgPrefix()).append(getName()).toString();
  }

  /**
   * Returns the "name" of this program argument; does not include any prefix (such as "-")
   * that would cause this argument to be considered as starting a program argument. In order
   * to do something with the name within an argument definition, use {@link #getFullName()}.
   * 
   * @return the name of this argument
   * 
   * @see #getFullName()
   */
  final public String getName()
  { return arg_;
  }
  
  /**
   * Returns the usage description for this argument.
   * 
   * @return  Usage description text.
   */
  final public IhsArgUsage getUsage() {
    return usage_;
  }
  
  /**
   * Returns whether the argument was set on the command line.
   * 
   * @return  True if the argument was entered on the command line, false
   *          if not.
   */
  final public boolean isAssigned() {
    return assigned_;
  }

  /**
   * Returns whether this argument is to be considered hidden, or false if it should be shown in normal
   * usage descriptions. Hidden arguments are generally used for experiments or other
   * temporary things that might be more generally useful down the road but not something that
   * should be presented to users to use.
   * 
   * @return true if the argument is hidden
   */
  public final boolean isHidden()
  { return hidden_;
  }
  
  /**
   * Returns whether this argument is required, or false if it can be
   * omitted.
   * 
   * @return  True if the argument is required, false if not.
   */
  final public boolean isRequired() {
    return required_;
  }
  
  /**
   * Returns whether the requirements of this program argument are satisfied. If the argument is
   * required, that means it must have been assigned. If it is not required, it is always
   * satisfied. 
   * 
   * @return true if requirements are satisfied
   * 
   * @see #isRequired()
   */
  public final boolean isRequirementSatisfied()
  { return isRequired() ? isAssigned() :true;
  }

  /**
   * Appends blank spaces to the specified buffer until it is "out" to the specified width.
   * 
   * @param buff  the buffer to pad
   * @param width the resulting length of the buffer
   * @return resulting buffer
   */
  public static StringBuffer padToWidth( StringBuffer buff, int width)
  { while (buff.length() <= width)
      buff.append("        ");        // pad with blanks
    // The loop stops only once the length exceeds width, so this always cuts back. For example,
    // "-f" with width 10 grows from 2 to 10, then 18, and is cut to 10. A buffer already longer
    // than width is cut as well, losing the tail of a long name.
    buff.setLength(width);            // Trim off extra.
    return buff;
  }

  /**
   * Prints usage for this argument to the specified print stream. The number of columns
   * allocated to the name prefix and to the data name are all present in case there is 
   * a need to line things up under each other. The data name field is only used for specific
   * types of arguments and might be <b>zero</b>.
   * 
   * @param outPS the stream to print to
   * @param nameColumns the number of columns used to print the argument prefix and its name
   * @param dataNameColumns the number of columns used for data names; use 0 if data names are not being used
   */
  
  public void printUsage( PrintStream outPS, int nameColumns, int dataNameColumns)
  { Enumeration nextLine = getUsage().elements();

    // Width of the name column, a separating space, the data name column and another space.
    int ensureLen = nameColumns + 1 + dataNameColumns + 1;
    // For example, nameColumns 6 and dataNameColumns 3 give 6+1+3+1 = 11 columns before the usage
    // text.
    StringBuffer fldBuff = new StringBuffer(ensureLen+16);

    // The name is printed on the first line only. Later lines start from the cleared buffer, so
    // they are blank-padded to the same column.
    fldBuff.append(getFullName());
    // A usage with no lines prints nothing, not even the argument name.
    while (nextLine.hasMoreElements())
    { String line = (String)nextLine.nextElement();
      padToWidth(fldBuff, ensureLen);
      outPS.print(fldBuff);
      outPS.println(line);
      // clear buffer for the next line
      fldBuff.setLength(0);
    }
  }
  
  /*==================================================*\
   | Protected method for subclasses.
  \*==================================================*/

  /**
   * Marks this argument as having been assigned.
   */
  final protected void setAssigned() {
    // Nothing here resets the flag, so once set it stays set.
    assigned_ = true;
  }
  
  /**
   * Marks this argument as hidden or not for purposes of generating usage information. Note that a hidden
   * argument that is required is still required even though omitting it generates an error (and no usage
   * description is presented).
   * 
   * @param isTrue the new value for the hidden flag
   */
  public final void setHidden( boolean isTrue)
  { hidden_ = isTrue;
  }
  
  public String toString()
  { StringBuffer toReturn = new StringBuffer(100);
    // Debug form: name, required, assigned and hidden flags, and usage.
    toReturn.append(CLASS_NAME).
             append("[name=\"").append(getName()).
             append("\",req?=").append(isRequired()).
             append(",set?=").append(isAssigned()).
             append(",hide?=") .append(isHidden()).
             append(",usage=").append(getUsage()).
             append("]");
    return new String(toReturn);
  }

  /**
   * Performs whatever processing is necessary for a program argument when it appears on the command line. The
   * <code>Enumeration</code> provided is positioned after the prefix and name. The beginning value for the
   * argument has not been obtained from the enumeration.
   * 
   * @param allArgsE enumeration (possibly empty) of all program arguments beyond the one being processed
   * 
   * @see IhsAArg#IhsAArg
   */
  abstract public void wasSpecified( Enumeration allArgsE) throws IhsAArgException;
}
