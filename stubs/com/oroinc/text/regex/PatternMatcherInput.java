/* Stand-in for the old com.oroinc regular expression package: hands on to oro:oro (org.apache.oro.text.regex). */
package com.oroinc.text.regex;

public final class PatternMatcherInput {
    final org.apache.oro.text.regex.PatternMatcherInput delegate;

    public PatternMatcherInput(String input) {
        delegate = new org.apache.oro.text.regex.PatternMatcherInput(input);
    }
}
