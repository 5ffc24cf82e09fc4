/*
 * Builds a command line that launches a Java program, as JavaCommand does, but on Windows it
 * points at a bundled 1.4.2 JRE under the platform home.
 */
package com.seldelor.platform.util;

import java.io.File;

public class Java142Command extends JavaCommand {
	public Java142Command(String command) {
		// The superclass constructor has already set the command with its own static getJavaPath
		// (static calls are not overridden), so the command is set again here with this class's
		// path.
		super(command);
		if (Props.get64BitMode())
			setCommand(getJavaPath() + " -d64 " + command);
		else
			setCommand(getJavaPath() + " " + command);
	}

	public Java142Command(String[] cmdArray) {
		super(cmdArray);
		String[] cmdar;
		int extlen = Props.get64BitMode() ? 2: 1;

		cmdar = new String[cmdArray.length + extlen];
		System.arraycopy(cmdArray, 0, cmdar, extlen, cmdArray.length);
		cmdar[0] = getJavaPath();
		if (Props.get64BitMode())
			cmdar[1] = "-d64";
		setCommandArray(cmdar);
	}

	public static String getJavaPath() {
		String javaHome = null;
		if (Props.isWindows()) {
			javaHome = Props.getHome() + File.separator  + "external" + File.separator + "jdk-1.4.2-Windows-i386" + File.separator  + "jre"+File.separator  + "bin"+
				 File.separator  + "java";
			return javaHome;
		}


		javaHome = System.getProperty("java.home");

		return javaHome + File.separator  + "bin" + File.separator  + "java";

	}

}
