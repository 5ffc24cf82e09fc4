/* Stand-in for the old com.oroinc regular expression package: hands on to oro:oro (org.apache.oro.text.regex). */
package com.oroinc.text.regex;

public class Pattern {
    final org.apache.oro.text.regex.Pattern delegate;

    Pattern(org.apache.oro.text.regex.Pattern delegate) {
        this.delegate = delegate;
    }
}
