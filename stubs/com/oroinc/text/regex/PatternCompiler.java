/* Stand-in for the old com.oroinc regular expression package: hands on to oro:oro (org.apache.oro.text.regex). */
package com.oroinc.text.regex;

public interface PatternCompiler {
    Pattern compile(String expression) throws MalformedPatternException;
}
