/*
 * Holds one parsed directive: a name, optional content and one of three type codes. Only a
 * start-group directive owns a list of nested directives, filled through addGroupDirective. dump
 * walks that tree recursively and prints it back in config syntax, wrapping the children in an
 * opening and a closing tag. The end-group type is only reported by isEndGroupDirective and
 * changes no other behaviour.
 */
package com.seldelor.platform.util.parser;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Description of an Apache config directive 
 * received by <code>ApacheParser</code>.
 */
public class ApacheDirective {
    /**
     * Every check in this class compares only against START_GROUP_DIRECTIVE or
     * END_GROUP_DIRECTIVE, so any other int behaves like a plain directive.
     */
    public static final int DIRECTIVE = 0;
    public static final int START_GROUP_DIRECTIVE = 1;
    public static final int END_GROUP_DIRECTIVE = 2;
    
    protected String _name = null;
    protected String _content = null;
    protected int _type = DIRECTIVE;
    /**
     * Non-null only for start-group directives, so getGroupDirectives returns null for the other
     * types.
     */
    protected List _groupDirectives = null;
    

    public ApacheDirective(String name, String content, int type) {
        _name = name;
        _content = content;
        _type = type;
        // The list exists only for group starts, which lets addGroupDirective add without a null
        // check.
        if (_type == START_GROUP_DIRECTIVE)
            _groupDirectives=new Vector();
    }

    public String getName() {
        return _name;
    }
    
    public String getContent() {
        return _content;
    }
    
    public boolean isStartGroupDirective() {
        return _type == START_GROUP_DIRECTIVE;
    }

    public boolean isEndGroupDirective() {
        return _type == END_GROUP_DIRECTIVE;
    }

    /**
     * Add a contents within this group if this this a start group tag
     *  
     * @param ad Contained directive 
     */
    public void addGroupDirective(ApacheDirective ad) {
        // Non-group directives have no list, so their children are dropped without notice.
        if (_type != START_GROUP_DIRECTIVE)
            return;
        
        _groupDirectives.add(ad);
    }
    
    public List getGroupDirectives() {
        return _groupDirectives;
    }
    
    public String toString() {
        return getName();
    }

    /**
     * debug
     */
    public void dump(PrintStream out) {
        // For example, name "Location" with content "/x" prints "<Location /x>", then its
        // children, then "</Location>". Name "Listen" with content "80" prints "Listen 80".
        if (_type == START_GROUP_DIRECTIVE)
            out.print( "<" + _name);
        else
            out.print( _name);
        
        // When content is null, nothing follows the name, not even the separating space.
        if (_content != null)
            out.print( " " + _content);
        
        if (_type == START_GROUP_DIRECTIVE)
            out.println( ">");
        else
            out.println( "");
            
        // Children print recursively, each on its own line, with no indentation for nesting depth.
        if (_type == START_GROUP_DIRECTIVE) {
            Iterator iter = _groupDirectives.iterator();
            while (iter.hasNext()) {
                ApacheDirective ad = (ApacheDirective) iter.next();
                ad.dump(out);
            }
            out.println( "</" + _name + ">");
        }            
    }
}
