/*
 * Command-line tool that builds license text from options such as "--days=30" or
 * "--module=name:a,b", writing one "key:value" line per option into the shared static buffer. It
 * then echoes the plain text, encrypts it with FileEncryption.encryptString, and writes the result
 * to the path from "--filename". An unknown option exits before anything is written.
 */
package com.seldelor.platform.util;

import com.seldelor.platform.util.messages.PlatformUtilLocalizedMessages;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Generate a license file
 */
public class GenerateLicense {

    static StringBuffer licenseFile_;
    static String licenseFileName_;

    GenerateLicense() {
    }

    public static void main(String args[]) {

        // The usage text is only printed; the arguments are still processed.
        if (args.length <= 2) {
            System.out.println(PlatformUtilLocalizedMessages.getUIString("sysout_usage_license"));
        }

        licenseFile_ = new StringBuffer();
        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith("--days")) {
                // The offset is the option's length plus one separator character, so "--days=30"
                // yields "30"; the other options use the same rule.
                String days = args[i].substring(7).trim();
                Object parms[] = {days};
                System.out.println(PlatformUtilLocalizedMessages.getFormattedUIString("sysout_days_colon", parms));
                if (days.startsWith("unlimited")) {
                    String expiryString = "expiry:unlimited";
                    licenseFile_.append(expiryString);
                    licenseFile_.append('\n');
                } else {
                    GregorianCalendar cal = new GregorianCalendar();
                    // A non-numeric value throws NumberFormatException, which is not caught here
                    // and ends the run.
                    cal.add(Calendar.DATE, Integer.parseInt(days));
                    // Calendar.MONTH counts from zero, so a date in March is written with month 2.
                    String expiryString = "expiry:" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DAY_OF_MONTH) + "-" + cal.get(Calendar.YEAR);
                    licenseFile_.append(expiryString);
                    licenseFile_.append('\n');
                }
            } else if (args[i].startsWith("--module")) {
                String moduleraw = args[i].substring(9).trim();
                // Without a colon, indexOf returns -1 and the next substring throws; "crm:a,b"
                // becomes "module:crm=a,b".
                int colonIndex = moduleraw.indexOf(":");
                String moduleName = moduleraw.substring(0, colonIndex);
                String commadelimitedblades = moduleraw.substring(colonIndex + 1, moduleraw.length());
                String moduleString = "module:" + moduleName + "=" + commadelimitedblades;
                licenseFile_.append(moduleString);
                licenseFile_.append('\n');
            } else if (args[i].startsWith("--hostid")) {
                String hostid = args[i].substring(9).trim();
                String hostidString = "hostid:" + hostid;
                licenseFile_.append(hostidString);
                licenseFile_.append('\n');
            } else if (args[i].startsWith("--company")) {
                String company = args[i].substring(10).trim();
                String companyString = "company:" + company;
                licenseFile_.append(companyString);
                licenseFile_.append('\n');
            } else if (args[i].startsWith("--email")) {
                String email = args[i].substring(8).trim();
                String emailString = "email:" + email;
                licenseFile_.append(emailString);
                licenseFile_.append('\n');
            } else if (args[i].startsWith("--contactname")) {
                String contactname = args[i].substring(14).trim();
                String contactString = "contactname:" + contactname;
                licenseFile_.append(contactString);
                licenseFile_.append('\n');
            } else if (args[i].startsWith("--build")) {
                String build = args[i].substring(8).trim();
                String buildString = "build:" + build;
                licenseFile_.append(buildString);
                licenseFile_.append('\n');
            } else if (args[i].startsWith("--filename")) {
                // If "--filename" is given more than once, the last value is used; if it is never
                // given, the write below fails.
                licenseFileName_ = args[i].substring(11).trim();
            } else {
                // error
                Object parms[] = {args[i]};
                System.out.println(PlatformUtilLocalizedMessages.getFormattedUIString("sysout_invalid_arg", parms));
                // Lines already buffered are dropped, because nothing has been written yet.
                System.exit(1);
            }
        }

        try {
            // The unencrypted license text is printed to standard output before it is encrypted.
            System.out.println(licenseFile_.toString());
            String fileContents = FileEncryption.encryptString(licenseFile_.toString());
            PrintStream writer = new PrintStream(new FileOutputStream(licenseFileName_));
            writer.println(fileContents);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
