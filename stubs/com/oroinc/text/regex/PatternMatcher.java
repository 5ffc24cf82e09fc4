/* Stand-in for the old com.oroinc regular expression package: hands on to oro:oro (org.apache.oro.text.regex). */
package com.oroinc.text.regex;

public interface PatternMatcher {
    boolean contains(PatternMatcherInput input, Pattern pattern);

    MatchResult getMatch();
}
