package com.seldelor.platform.util;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.model.topology.sys.OperatingSystem;
import com.seldelor.platform.util.messages.PlatformUtilLocalizedMessages;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * This class creates new URI objects from a hostname and path, and handles
 * converting Windows-style paths from the file system  to a format acceptable to
 * URI.
 * 
 */
public class URIUtils {
    private static final Logger LOG = LogFactory.getLogger(URIUtils.class);

    /** 
     * Does nothing on *NIX - for Windows filenames, converts path from 
     * c:\name to //c:/name or \\host\share to ///host/share
     * @param path a filename to be converted from Windows to URI format
     * @return the path in URI encoding
     */
    public static String mangleWindowsPath(String path) {
        // Paths of two characters or less, such as "c:", and paths already starting with '/' are
        // returned unchanged. A null path throws.
        if (path.length() <= 2 || path.charAt(0) == '/') return path; 
        String winPath, m;
        char c0 = path.charAt(0);
        char c1 = path.charAt(1);
        winPath = path;

        if (Character.isLetter(c0) && c1 == ':') {
            // The regex "\\\\" matches one backslash, so "c:\foobar\test.txt" becomes
            // "//c:/foobar/test.txt".
            m = "//"+winPath.replaceAll("\\\\", "/");
            LOG.debug("managleWindowsPath: converted "+winPath+" to "+m);
            return m;
        } else if (c0 == '\\' && c1 == '\\') {
            // A UNC path loses its two leading backslashes, so "\\host\c$\x" becomes
            // "///host/c$/x".
            m = "///"+winPath.substring(2).replaceAll("\\\\", "/");
            LOG.debug("managleWindowsPath: converted UNC "+winPath+" to "+m);
            return m;
        } else {
            // The exception only carries the stack trace into the debug log. The path is returned
            // unchanged.
            LOG.debug("managleWindowsPath: invalid-looking path "+winPath, new Exception("stack trace"));
            return path;
        }
    }

    /** 
     * For Windows filenames, converts path from 
     * '//c:/name' to 'c:\name' or '///host/share' to '\\host\share';
     * any other path just has its slashes turned into backslashes
     * @param path a filename to be converted from URI to Windows format
     * @return the path in Windows encoding
     */
    public static String unmangleWindowsPath(String path) {
        if (path.length() <= 4) return path; 
        char c0 = path.charAt(0);
        char c1 = path.charAt(1);
        char c2;
        char c3;
        String winPath;

        if (c0 == '/' && c1 == '/') {
            c2 = path.charAt(2);
            if (c2 == '/') {
                // One leading slash is dropped before swapping, so "///host/share" becomes
                // "\\host\share". In replaceAll the replacement "\\\\" yields a single backslash.
                winPath = path.substring(1).replaceAll("/", "\\\\");
                LOG.debug("unmanagleWindowsPath: converted "+path+" to "+winPath);
                return winPath;
            } 
            else if (Character.isLetter(c2)) {
                c3 = path.charAt(3);
                if (c3 == ':') {
                    winPath = path.substring(2).replaceAll("/", "\\\\");
                    LOG.debug("unmanagleWindowsPath: converted "+path+" to "+winPath);
                    return winPath;
                }
            }
        }

        // Any other path only has its slashes swapped. This includes "//" not followed by a drive
        // letter and a colon.
        return path.replaceAll("/", "\\\\");
    }

    /**
     * Creates a new URI from a hostname and a filename. The URL is of the
     * schema 
     * <code>file://<em>host</em>/<em>path</em></code>. 
     * @param host the hostname on which the path is located
     * @param path a path from an Object, etc.
     * @return the path represented as a URL of schema "file"
     */
    public static URI newURI(String host, String path) {
        URI uri = null;

        try {
            path = mangleWindowsPath(path);
            // Because a host is given, this constructor needs a path starting with '/'. A relative
            // path left unchanged above fails here, and null is returned.
            uri = new URI("file", host, path, null);
        } catch (URISyntaxException ex) {
            LOG.error(PlatformUtilLocalizedMessages.getString("PLATFORM.UTIL.E.15"),ex);
        }

        return uri;
    }

   public static URI newURI(Class cls, String key, String attrName) {
       URI uri = null;

       try {
           String prefix = "com.seldelor.platform.model";
           String clsName = cls.getName();
           if (clsName.length() <= prefix.length()) {
               throw new URISyntaxException(clsName, PlatformUtilLocalizedMessages.getString("PLATFORM.UTIL.E.16"));
           }
           // Drops the prefix and the dot after it, so
           // "com.seldelor.platform.model.topology.sys.OperatingSystem" gives host
           // "topology.sys.OperatingSystem". Only the length is checked.
           clsName = clsName.substring(prefix.length()+1); 
           uri = new URI("collation", clsName, "/"+key+"/"+attrName, null);
       } catch (URISyntaxException ex) {
           LOG.error(PlatformUtilLocalizedMessages.getString("PLATFORM.UTIL.E.17"),ex);
       }

       return uri;
   }

    public static void main(String[] args) {
        System.out.println(newURI("localhost", "/foobar/test.txt").toString());
        System.out.println(newURI("localhost", "c:\\foobar\\test.txt").toString());
        System.out.println(newURI("localhost", "\\\\host\\c$\\foobar\\test.txt").toString());
        System.out.println(newURI(OperatingSystem.class, "10.10.10.12/SunOS", "packagesInstalledRawData").toString());
    }
}
