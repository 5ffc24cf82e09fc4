package com.ibm.cdm.tools;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/** Custom formatter for the Java log facility. This generates more concise
 * messages than the standard formatter class.
 **/

public class LogFormatter extends java.util.logging.Formatter {
// Override format(LogRecord record)
public String format(LogRecord record)
{
// check for special messages
String rawMessage = record.getMessage();
// create a StringBuffer to contain the formatted record
// start with the level initial, then the date and time (y,m,d,h,min,sec)
SimpleDateFormat dateFormatter  = new SimpleDateFormat ("yyyy.MM.dd '-' HH.mm.ss");
// Output has the form "F yyyy.MM.dd - HH.mm.ss: message".
StringBuffer sb = new StringBuffer();
Date when = new Date(record.getMillis());
// Only the level's first letter is kept, so FINE, FINER and FINEST all show as F.
sb.append(record.getLevel().getName().charAt(0));
sb.append(" ");
dateFormatter.format(when, sb, new FieldPosition(0));
// add the message
sb.append(": "); sb.append(record.getMessage());
// The message is used raw, without parameter substitution, and must not be null. Only ENTRY and
// RETURN get a newline appended; other messages must carry their own.
if (rawMessage.equals("ENTRY") || rawMessage.equals("RETURN"))
{
// include source class and method for ENTRY and RETURN messages
sb.append("-"); sb.append(record.getSourceClassName());
sb.append(":"); sb.append(record.getSourceMethodName());
sb.append("\n");
}
// that's it
return sb.toString();
}

}
