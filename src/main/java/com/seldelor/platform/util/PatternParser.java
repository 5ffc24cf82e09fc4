package com.seldelor.platform.util;

import com.seldelor.platform.logger.Log;
import com.oroinc.text.regex.MalformedPatternException;
import com.oroinc.text.regex.MatchResult;
import com.oroinc.text.regex.Pattern;
import com.oroinc.text.regex.PatternCompiler;
import com.oroinc.text.regex.PatternMatcher;
import com.oroinc.text.regex.PatternMatcherInput;
import com.oroinc.text.regex.Perl5Compiler;
import com.oroinc.text.regex.Perl5Matcher;

/**
 * Provides a means of parsing string input using Regular 
 * Expression style patterns.  This class is modeled after the StringTokenizer.
 *
 * The following example parses a comma separated string.
 * <pre>
 *   PatternParser p = new PatternParser("(\\w+),*", "first,second");
 *   String a = null;
 *   while (p.hasNext()) a = p.next();
 * </pre>
 *
 * This class also allows for multiple groups to be extracted from
 * a single match pattern.  The following example demonstrates this.
 *
 * <pre>
 *   PatternParser p = new PatternParser("answer=(yes|no)",
 *       "This is your answer=yes or this is no=this.");
 *
 * if (p.hasNext()) Log.debug("answer=" + p.getGroup(1));
 * </PRE>
 */
public class PatternParser {
    
    public PatternParser(String regex, String source) 
        throws PatternParseException {
        try {
            // Perl5 syntax; a malformed regex is rethrown wrapped in PatternParseException.
            pattern_ = compiler_.compile(regex);
            input_ = new PatternMatcherInput(source);
        } catch (MalformedPatternException ex) {
            Log.debug("Pattern match error", ex);
            throw new PatternParseException(ex);
        }
    }
    
    /** Returns true if there is another match in the input
     * string. */
    public boolean hasNext() {
        // Each successful contains moves input_ past the match, so repeated calls step through
        // successive matches; call this before every next.
        boolean found = matcher_.contains(input_, pattern_);
        if (found) result_ = matcher_.getMatch();
        return found;
    }
    
    /** Returns the first group in a pattern. */
    public String next() {
        // Valid only after hasNext has just returned true.
        result_ = matcher_.getMatch();
        // The pattern needs at least one capturing group; a group that took no part in the match
        // gives null.
        return result_.group(1);
    }

    /** Returns the group given the subscripted number. */
    public String getGroup(int n) {
        // Group 0 is the whole match; n must not exceed the pattern's group count.
        return result_.group(n);
    }
    
    /** Returns the number of groups in the pattern. */
    public int numMatches() {
        // The count includes group 0, the whole match, so "(a)(b)" gives 3.
        return matcher_.getMatch().groups();
    }

    PatternCompiler compiler_ = new Perl5Compiler();

    PatternMatcher matcher_ = new Perl5Matcher();
    
    Pattern pattern_;
    
    PatternMatcherInput input_;
    MatchResult result_;
}
