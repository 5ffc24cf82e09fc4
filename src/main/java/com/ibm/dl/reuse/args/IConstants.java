/*
 * Holds one shared notice string that the argument-handling classes assign to their own private
 * constants.
 */
package com.ibm.dl.reuse.args;

/**
 * Contains constants used by the DL tooling.
 */
public interface IConstants   {

  /**
   * As an interface field, it is implicitly public, static and final.
   */
  static final String DL_COPYRIGHT =
    "\n\n"+
    "Licensed Materials - Property of Examplesoft\n"+
    "5724-N55\n"+
    "(C)Copyright Examplesoft Corporation 2006, 2007.\n"+
    "All Rights Reserved.\n"+
    "US Government Users Restricted Rights - Use, duplication \n"+
    "or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
    
  }
