/*
 * Prefixes a Java program's arguments with the java executable, plus -d64 in 64-bit mode, and
 * hands the result to OsCommand. On Windows the executable is a bundled 1.5.0 JRE under the
 * platform home, elsewhere the running JVM's own.
 */
package com.seldelor.platform.util;

import java.io.File;

public class JavaCommand extends OsCommand {
	public JavaCommand(String command) {
		if (Props.get64BitMode())
            setCommand(getJavaPath() + " -d64 " + command);
        else
			setCommand(getJavaPath() + " " + command);
	}

	public JavaCommand(String[] cmdArray) {
		String[] cmdar;
   		int extlen = Props.get64BitMode() ? 2: 1;

		cmdar = new String[cmdArray.length + extlen];
		// Arguments shift right by one or two slots: ["-cp","x","Main"] in 64-bit mode becomes
		// [java, "-d64", "-cp", "x", "Main"].
		System.arraycopy(cmdArray, 0, cmdar, extlen, cmdArray.length);
		cmdar[0] = getJavaPath();
		if (Props.get64BitMode())
	       cmdar[1] = "-d64";
		setCommandArray(cmdar);
	}

	public static String getJavaPath() {
		String javaHome = null;
		if (Props.isWindows()) {
			javaHome = Props.getHome() + File.separator  + "external" + File.separator + "jdk-1.5.0-Windows-i386" + File.separator  + "jre"+File.separator  + "bin"+
				 File.separator  + "java";
			return javaHome;
		}


		javaHome = System.getProperty("java.home");

		return javaHome + File.separator  + "bin" + File.separator  + "java";

	}

}
