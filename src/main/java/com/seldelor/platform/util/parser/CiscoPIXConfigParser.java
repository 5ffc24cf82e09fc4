package com.seldelor.platform.util.parser;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Can parse a cisco PIX config file and let you query certain aspects of
 * it. 
 */
public class CiscoPIXConfigParser {
    /**
     * Logger for this class
     */
    private static final Logger LOG = LogFactory.getLogger( 
            CiscoPIXConfigParser.class);
 
    /**
     * Token tree: each key is one whitespace-separated token. Its value maps the tokens that
     * followed it on some line. Lines with a shared prefix share branches, and repeated lines
     * collapse into one path.
     */
    private HashMap topLevel_;
    private String  checksum_;
    
    public CiscoPIXConfigParser(String config) {
        topLevel_ = new HashMap();
        checksum_ = null;

        // Splits on "\n" only and skips empty lines. A trailing "\r" is dropped later because
        // parseLine splits on default whitespace.
        StringTokenizer lineTokenizer = new StringTokenizer(config,"\n");
        while (lineTokenizer.hasMoreTokens()) {
            String line = lineTokenizer.nextToken();
            LOG.debug("Parsing line: " + line);
            parseLine(line);
        }
    }
    /**
     * Returns the node specified by the path. The path is specified by a
     * slash separated list of command name descriptors. For example:
     * "static" gives all the "static" commands and
     * "interface" gives all the "interface" commands.
     * Typically long commands have all the keys separated by more slashes.
     * For example:
     * "static/(inside,dmz) / (x,y) tcp x y" 
     *  
     * @param path
     * @return A list of all the children nodes.
     */
    public ArrayList getNode(String path) {
        return getNode(topLevel_, path);
    }
    
    public String getChecksum() {
        return checksum_;
    }

    /**
     * Path elements are matched as exact tokens; an unmatched element returns null, an empty path
     * an empty list. Example: lines "static a b" and "static a c" make getNode("static") return "a
     * b" and "a c", in HashMap order.
     */
    protected ArrayList getNode(HashMap search, String path) {
        StringTokenizer tok = new StringTokenizer(path,"/");
        HashMap find = new HashMap();
        while (tok.hasMoreTokens()) {
            String pathElement = tok.nextToken();
            find = (HashMap)search.get(pathElement);
            if (find==null) {
                LOG.debug("No match for path: " + path);
                return null;
            }
            search = find;
        }
        return childrenOf(find);
    }

    /**
     * Lists what follows a node, one entry per path down to a leaf, the tokens joined by spaces.
     * Tokens are taken as they are, so one holding a slash (Ethernet0/1) is not split.
     */
    private ArrayList childrenOf(HashMap find) {
        // Pick off childrens
        Iterator it = find.keySet().iterator();
        ArrayList results = new ArrayList();
        while (it.hasNext()) {
            String key = (String)it.next();
            // The key always exists in find, so this never returns null; a leaf yields an empty
            // list and the key stands alone.
            ArrayList downStream = childrenOf((HashMap)find.get(key));
            if (downStream.size()==0) {
                results.add(key);
            } else {
                Iterator downStreamIterator = downStream.iterator();
                while (downStreamIterator.hasNext()) {
                    String value = (String)downStreamIterator.next();
                    results.add(key + " " + value );
                }
            }
        }
        
        return results;
    }
    
    protected void parseLine(String line) {
        StringTokenizer tok = new StringTokenizer(line);
        HashMap children = topLevel_;
        while (tok.hasMoreTokens()) {
            String token = tok.nextToken();
            HashMap grandChildren = (HashMap)children.get(token);
            if (grandChildren==null) {
                grandChildren = new HashMap();
                children.put(token,grandChildren);
            }
            children = grandChildren;
            
            // Checksum catch
            if (line.startsWith("Cryptochecksum:")) {
                checksum_ = line.substring(15);
            }
        }
    }
    
    
    
}
