/* Stand-in for the old com.oroinc regular expression package: hands on to oro:oro (org.apache.oro.text.regex). */
package com.oroinc.text.regex;

public final class Perl5Compiler implements PatternCompiler {
    private final org.apache.oro.text.regex.Perl5Compiler delegate = new org.apache.oro.text.regex.Perl5Compiler();

    public Pattern compile(String expression) throws MalformedPatternException {
        try {
            return new Pattern(delegate.compile(expression));
        } catch (org.apache.oro.text.regex.MalformedPatternException e) {
            throw new MalformedPatternException(e.getMessage());
        }
    }
}
