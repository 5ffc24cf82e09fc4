package com.ibm.dl.reuse.args;

/**
 * This is a base for all of the exceptions that can occur in dealing with program arguments. It provides
 * a base class to simplify catching the exceptions.
 * 
 * The name of the argument that was involved and the string that was supposed to be converted to
 * a value are passed to the exception to give context as to what may be wrong on the 
 * command line. 
 * <p>
 * NOTE: the name might not match the name as specified on the command line since some programs
 * can take a number of similarly named args, each starting with a unique prefix.
 * 
 */
abstract public class IhsAArgException extends Exception
{
  private static final String COPYRIGHT = IConstants.DL_COPYRIGHT;
  
  private static final String CLASS_NAME = IhsAArgException.class.getName();
  
  /** The string in the command line that was being processed. */
  private String value_ = "";

  /**
   * Protected constructor called by subclasses to initialize the exception.
   * 
   * @param arg name of the argument that was being processed
   * @param value string that was being processed
   */
  protected IhsAArgException(String arg, String value )
  { super( (arg==null) ? "" :arg);
    // The argument name becomes the exception message, which getArg reads back. Null name and null
    // value both become empty strings, so neither getter returns null.
    value_ = (value==null) ? "" :value;
  }

  /**
   * Returns the source program argument that was being processed. The name might not match the name as specified on the command line since some programs
   * can take a number of similarly named args, each starting with a unique prefix.
   * 
   * @return the name of the argument
   */
  final public String getArg()
  { return getMessage();
  }

  /**
   * Returns the value of the program argument that was being processed.
   * 
   * @return the value
   */
  final public String getValue()
  { return value_;
  }
  
  public String toString()
  { StringBuffer toReturn = new StringBuffer(100); 
    // Uses the runtime class name, so each subclass shows its own name.
    toReturn.append( this.getClass().getName()).append( "[arg=").append( getArg()).
             append( ",value=\"").append( getValue()).append( "\"]");
    return new String(toReturn);
  }
}
