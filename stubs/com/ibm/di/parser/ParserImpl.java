/* Stand-in for the directory-integration host program that runs the adapter: only the members the
 * adapter calls, and what a host needs to drive them (parameters, a reader). */
package com.ibm.di.parser;

import java.io.BufferedReader;

import com.ibm.di.entry.Entry;

public class ParserImpl {
    private BufferedReader reader;

    /** Host side: the text the parser reads. */
    public void setReader(BufferedReader reader) {
        this.reader = reader;
    }

    public BufferedReader getReader() {
        return reader;
    }

    public Entry readEntry() throws Exception {
        return null;
    }

    public void writeEntry(Entry entry) throws Exception {
    }

    public void logmsg(String message) {
        System.out.println(message);
    }
}
