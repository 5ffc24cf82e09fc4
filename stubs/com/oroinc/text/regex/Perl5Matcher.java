/* Stand-in for the old com.oroinc regular expression package: hands on to oro:oro (org.apache.oro.text.regex). */
package com.oroinc.text.regex;

public final class Perl5Matcher implements PatternMatcher {
    private final org.apache.oro.text.regex.Perl5Matcher delegate = new org.apache.oro.text.regex.Perl5Matcher();

    public boolean contains(PatternMatcherInput input, Pattern pattern) {
        return delegate.contains(input.delegate, pattern.delegate);
    }

    public MatchResult getMatch() {
        org.apache.oro.text.regex.MatchResult match = delegate.getMatch();
        return match == null ? null : new MatchResult(match);
    }
}
