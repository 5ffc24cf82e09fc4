package com.ibm.cdm.tools;

import com.ibm.cdm.CDMDefs;

import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is a command-line checker that parses a model, resolves it and reports the problems it
 * finds without writing any output.
 */
public class Validator extends Generator {
  /** Validation input file */
  public static String inputFile = null;
  
  /** Flag that indicates whether a value was found for the input model file */
  public static boolean inputFileFound = false;
  
  /** normally unknown types are ignored, but if this flag is set it will be shown */
  public static boolean showUnknowns = false;
  private final Logger log;
  
  /**
   * Main entry point for running the validator independently.
   * 
   * @param args the input parameters (options, input file)
   */
  public static void main(final String[] args) {

    for (int i = 0; i < args.length; i++) {
      if (args[i].startsWith("-")) {
        // -help prints the usage and exits with status 0 before the remaining arguments are read.
        if (args[i].equals("-help")) {
          System.out
              .println("Usage: java com.ibm.cdm.tools.Validator [ -limit <approval limit> ] [ -showUnknowns ] <input file>");
          System.exit(0);
        }
        else if (args[i].equals("-showUnknowns")) {
          showUnknowns = true;
        }
        else if (args[i].equals("-limit")) {
          if (i < args.length - 1) {
            Generator.setApprovalLevel(args[i + 1]);
          } else {
            System.out.println("Error: -limit parameter specified, but no approval limit given");
          }
          // The argument after -limit is always consumed, even when it is missing.
          i++;
        }      
      } else {
        if (!inputFileFound) {
          inputFile = args[i];
          inputFileFound = true;
        } else {
          // Extra positional arguments are reported but do not stop validation.
          System.err.println("Multiple positional parameters specified but not understood");
        }
      }
    }

    // Handle command line errors
    if ((args == null) || (args.length < 1)) {
      System.out.println("Usage: java com.ibm.cdm.tools.Validator [ -limit <approval limit> ] [ -showUnknowns ] <input file>");
      System.exit(0);
    }
    if (!inputFileFound) {
      System.err.println("No input file specified ... generator exiting");
      System.exit(-1);
    }

    System.err.println("Input file: " + inputFile);
    System.err.println("Approval Filtering Limit: " + CDMDefs.ApprovalToString(Generator.chosenApprovalLevel));

    // Parse the input
    XMIParser parser = new XMIParser();
    int status = parser.processDocument(inputFile);
    if (status == 0) {

      // Initialize the validator with the global metadata repository
      CDMMetadata metadata = parser.getMetadata();
      // These settings are copied onto the metadata before validate runs resolve and dump.
      metadata.showUnknowns = showUnknowns;
      metadata.chosenApprovalLevel = Generator.chosenApprovalLevel;
      
      Validator validator = new Validator(Logger.getLogger(Validator.class.getName()));
      validator.initialize(metadata);
      // The result is the count from listProblems, and main exits with a non-zero status when it is not 0.
      status = validator.validate();
      if (status != 0)
        System.err.println("Errors found in metadata");
    }
    // Report parsing errors.
    else {
      System.err.println("Errors encountered during parsing ... please check your model");
    }
    if (status != 0) {
      System.exit(-1);
    }
  }
  
  /**
   * Instance constructor.
   * @param logP The log to be used 
   */
  public Validator(final Logger logP) {
    log = logP;
  }
  
  /**
   * Initialize the validator with the global metadata repository
   * @param metadata the global metadata repository
   */
  public void initialize(final CDMMetadata metadata) {
    this.metadata = metadata;
  } // initialize()
  
  /**
   * Main validation routine.
   * @return 0 if no problem were found
   */
  public int validate() {
    int nb = 0;
    log.info("Validating model...");
    // resolve must run before listProblems so the count covers resolution problems.
    metadata.resolve();
    metadata.dump();
    
    // which classes are really abstract? The model may not set this
    // information, but it is used in the schema
    checkIsAbstract();
    
    // checkIsAbstract only logs, so its findings are not part of this count.
    nb = metadata.listProblems();
    if (log.isLoggable(Level.INFO)) {
      log.info("Validation is done: " + nb);
    }
    return nb;
  }
  
  /**
   * Which classes are really abstract? 
   * Reports classes without a naming policy that are not marked abstract.
   */
  public void checkIsAbstract() {
    Enumeration classCollection = metadata.getClassList().elements();
    while (classCollection.hasMoreElements()) {
      Vector classVector = (Vector) classCollection.nextElement();
      // Empty groups are skipped, and only the first class of each group is checked.
      if (classVector.size() > 0) {
        CDMClass cdmClass = (CDMClass) classVector.elementAt(0);
        // Abstract classifier does not need to have a naming policy
        if ((cdmClass.getNamingPolicy() == null)&&(!cdmClass.isAbstract)) {
          // This only logs. isAbstract is left unchanged, so the schema still treats the class as
          // concrete.
          log.severe("Class " + cdmClass.name + " is abstract, but isAbstract property is not set");
        }
      }
    }
  } // end checkIsAbstract()
  
}
