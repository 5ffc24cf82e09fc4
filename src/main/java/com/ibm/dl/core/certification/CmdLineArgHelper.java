package com.ibm.dl.core.certification;

import com.ibm.dl.reuse.args.IhsAArg;
import com.ibm.dl.reuse.args.IhsAArgException;
import com.ibm.dl.reuse.args.IhsArgProcessor;
import com.ibm.dl.reuse.args.IhsArgUsage;
import com.ibm.dl.reuse.args.IhsFlagArg;
import com.ibm.dl.reuse.args.IhsRequiredDataArg;
import com.ibm.dl.reuse.args.IhsWordArg;

import java.util.Vector;

/**
 * Defines the command line args that the program has and supports as well as
 * accompanying util functions for external clients.
 * 
 * There is a static initializer which creates the allowed run args, so any cmd
 * line processing needs to invoke this class at least to access the allowed
 * args.
 */
public class CmdLineArgHelper
{
  /**
   * Copyright statement
   */
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5724-N55\n(C)Copyright Example Vendor 2006, 2007.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

  /*
   * All the allowed command line option descriptors
   */
  public static IhsWordArg ARG_HELP;
  public static IhsWordArg ARG_VERBOSE;
  public static IhsRequiredDataArg ARG_FILE_LIST;
  public static IhsRequiredDataArg ARG_PROP_FILE;
  public static IhsFlagArg ARG_VERSION;
  public static IhsFlagArg ARG_COLLECT_CDM_USAGE_INFO;
  
  // the command line usage message
  private static final String USAGE = "Usage: java -jar validation.jar [options] [files]\n\nVaidates the content one or more [files] against the Discovery Library specification.\n\nOptions:";

  /**
   * The processor of the command-line args.
   */
  private static IhsArgProcessor argProcessor_ = null;

  /**
   * Creates the args.
   */
  static
  {
    // This runs on first access, so the ARG_ fields are never null, even before processArgs() has
    // run.
    createArgDefinitions();
  }

  /**
   * Prevents instantiation.
   */
  private CmdLineArgHelper() {}
  
  /**
   * Defines all the allowed and supported command-line options. Note these created Args are not
   * actively used until processArgs() is invoked.
   */
  private static void createArgDefinitions()
  {
    // These public fields are reassigned on every processArgs() call. Read them after processing
    // rather than holding on to the objects.
    ARG_HELP = 
        new IhsWordArg("?",
            new IhsArgUsage("Display command line usage"), false);
    ARG_VERBOSE = 
        new IhsWordArg("verbose",
            new IhsArgUsage("Display verbose output"), false);
    ARG_FILE_LIST =
        new IhsRequiredDataArg("f",
            new IhsArgUsage("< file>",
                "Read the names of the files to validate from < file>"), "");
    // The "" default is what getPropertyFileName() treats as "no user property file".
    ARG_PROP_FILE =
      new IhsRequiredDataArg("p",
          new IhsArgUsage("< file>", "Validation properties file"), "");
    ARG_VERSION =
      new IhsFlagArg('v',
          new IhsArgUsage("Display the IdMLCertification version and exit"), false);
    ARG_COLLECT_CDM_USAGE_INFO =
      new IhsFlagArg('c',
          new IhsArgUsage("Collect CDM usage information"), false);
  }

  /*
   * Check for usage request and display accordingly.
   */
  public static boolean checkForUsage()
  {
    boolean result = false;
    // Before processArgs() there are no parsed values, and this always returns false.
    if (argProcessor_ == null)
      System.out.println("Args processor not created yet...");
    else
    {
      result = ARG_HELP.getValue();
      if (result)
        argProcessor_.provideUsage(new IhsArgUsage("", USAGE, ""), ARG_HELP.getValue());
    }
    return result;
  }

  /**
   * Prints the argument definition results.
   */
  private static void debugArgs()
  {
    if (argProcessor_ == null)
      System.out.println("Args processor not created yet...");
    else
      System.out.println(argProcessor_.toString());
  }

  /**
   * Processes the command line args using the defined allowed args.
   * 
   * @param args, incoming args from command-line as passed by main()
   */
  public static void processArgs(String[] args)
      throws IhsAArgException
  {
    // Recreate the arg definitions before processing.
    createArgDefinitions();

    // Create the arg processor, which is owned by this class.
    argProcessor_ = new IhsArgProcessor(args);

    // Feed command line options to it.
    IhsAArg[] argList = getArgList();
    for (int i = 0; i < argList.length; i++)
    {
      argProcessor_.defineArg(argList[i]);
    }

    argProcessor_.processCommandLine();
  }

  /**
   * @return an array containing all of the valid command-line args
   */
  public static IhsAArg[] getArgList()
  {
    // The array is built from the current field values on each call, so it reflects the latest
    // createArgDefinitions().
    IhsAArg[] argList = { ARG_FILE_LIST, ARG_PROP_FILE, ARG_HELP, ARG_VERSION, 
                          ARG_COLLECT_CDM_USAGE_INFO, ARG_VERBOSE };
    return argList;
  }
  
  /**
   * @return a list (as a vector) of all file names to validate
   */
  public static Vector getPositionalArgs()
  {
    // Requires processArgs() first, because argProcessor_ is null until then.
    return argProcessor_.getPositionalArgs();
  }

  /**
   * Provides command line usage messages according to the args defined.
   */
  public static void provideUsage()
  {
    // Requires processArgs() first, because argProcessor_ is null until then.
    argProcessor_.provideUsage(new IhsArgUsage(USAGE, ""), ARG_HELP.getValue());
  }

  /**
   * Main entry point for command line client - for testing.
   */
  public static void main(String[] args)
  {
    try
    {
      processArgs(args);
      checkForUsage();
      debugArgs();
    }

    catch (Exception e)
    {
      System.out.println(e.toString());
    }
  }
}
