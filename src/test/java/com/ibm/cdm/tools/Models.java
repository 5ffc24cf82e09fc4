package com.ibm.cdm.tools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

/** The shipped sample models, and a way to read what a main prints. */
class Models {

   static String path(String name) throws Exception {
      return new File(Models.class.getResource("/models/" + name).toURI()).getPath();
   }

   interface Job {
      void run() throws Exception;
   }

   /** Runs the job and returns what it wrote to standard error. */
   static String stderrOf(Job job) throws Exception {
      PrintStream old = System.err;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      System.setErr(new PrintStream(buffer, true));
      try {
         job.run();
      } finally {
         System.setErr(old);
      }
      return buffer.toString();
   }
}
