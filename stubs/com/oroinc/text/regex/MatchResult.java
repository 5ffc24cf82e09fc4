/* Stand-in for the old com.oroinc regular expression package: hands on to oro:oro (org.apache.oro.text.regex). */
package com.oroinc.text.regex;

public class MatchResult {
    private final org.apache.oro.text.regex.MatchResult delegate;

    MatchResult(org.apache.oro.text.regex.MatchResult delegate) {
        this.delegate = delegate;
    }

    /** The text of group n; group 0 is the whole match. */
    public String group(int n) {
        return delegate.group(n);
    }

    /** The number of groups, group 0 included. */
    public int groups() {
        return delegate.groups();
    }

    /** The length of the matched text. */
    public int length() {
        return delegate.length();
    }
}
