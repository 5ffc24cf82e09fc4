package com.seldelor.platform.util.parser;

import java.io.Reader;

/**
 * Contract definiton of a generalized parser
 */
public interface GenericParser {

    public void parse(Reader reader);

    /**
     * Typed as Object, so each implementation decides which handler type it accepts.
     */
    public void setHandler(Object handler);
}
