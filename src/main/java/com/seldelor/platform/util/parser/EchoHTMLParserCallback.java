/*
 * Receives events from the Swing HTML parser and prints comments, text runs, line ends and a
 * marker for DD, DT and BR tags to standard output. Errors and end tags are ignored, and no
 * attributes or positions are used.
 */
package com.seldelor.platform.util.parser;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * A very simple example of how to implement a parser callback.
 *
 */
public class EchoHTMLParserCallback extends HTMLEditorKit.ParserCallback {

    /**
     * Parse errors produce no output.
     */
    public void handleError(String error, int pos) {
    }

    public void handleComment(char[] data, int pos) {
        System.out.println("Comment : " + new String(data));
    }

    public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attribs, int pos) {
        // Empty tags print one marker. The non-short-circuit | evaluates all three comparisons,
        // but gives the same result as ||.
        if (tag == HTML.Tag.BR | tag == HTML.Tag.DD | tag == HTML.Tag.DT) {
            System.out.println("BR-DD-DT");
        }
    }

    public void handleStartTag(HTML.Tag tag, MutableAttributeSet attribs, int pos) {
        // This checks only DD and DT when they arrive as start tags; BR is not tested here.
        if (tag == HTML.Tag.DD | tag == HTML.Tag.DT) {
            System.out.println("DD-DT");
        }
    }

    public void handleEndTag(HTML.Tag tag, int pos) {
    }

    public void handleText(char[] text, int pos) {
        // print has no newline, so consecutive text runs share a line until another handler calls
        // println.
        System.out.print("Text : " + new String(text));
    }

    public void handleEndOfLineString(String eol) {
        // Only a label is printed, not the eol characters themselves.
        System.out.println("New Line : ");
    }
}
