package com.seldelor.platform.util;

import com.seldelor.platform.logger.LogFactory;
import com.seldelor.platform.logger.Logger;
import com.seldelor.platform.util.messages.PlatformUtilLocalizedMessages;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class FileUtils {

    static Class fileUtilsClass;
    private static final Logger LOG = LogFactory.getLogger(fileUtilsClass == null ? (fileUtilsClass = classForName("com.seldelor.platform.util.FileUtils")) : fileUtilsClass);

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     * @param   name  String
     * @return Class
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Delete a file/directory recursively.  Handy when you can't guarentee
     * the dir is empty before attempting a delete.
     *
     * @param dir  The root directory of the sub tree you want to remove.
     * @param contentsOnly  If true, don't delete this directory, only its contents
     */
    public static void deleteRecursive(File dir, boolean contentsOnly) throws IOException {
        // A missing target is not an error; the call returns quietly.
        if (!dir.exists()) {
            return;
        }

        // A plain file is rejected, not deleted.
        if (!dir.isDirectory()) {
            throw new IOException(PlatformUtilLocalizedMessages.getString("PLATFORM.UTIL.E.31")); //NOI18N
        }

        // Delete all children files
        File[] files = dir.listFiles();

        // Stops at the first child that cannot be deleted; children already deleted stay deleted.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                // Recursivelly delete children dirs
                deleteRecursive(files[i]);
            } else {
                // Delete children file. Check for errors.
                if (!files[i].delete()) {
                    throw new IOException(PlatformUtilLocalizedMessages.getFormattedString("PLATFORM.UTIL.E.32", new Object[] { files[i] })); //NOI18N
                }
            }
        }

        // Delete parent dir
        if (!contentsOnly) {
            if (!dir.delete()) {
                throw new IOException(PlatformUtilLocalizedMessages.getFormattedString("PLATFORM.UTIL.E.33",
                    new Object[] { dir.getAbsolutePath() })); //NOI18N
            }

            // Check if something was not deleted
            if (dir.exists()) {
                throw new IOException(PlatformUtilLocalizedMessages.getFormattedString("PLATFORM.UTIL.E.34",
                    new Object[] { dir.getAbsolutePath() })); //NOI18N
            }
        }
    }

    /**
     * Delete a file recursively.  Handy when you can't guarentee
     * the dir is empty before attempting a delete.
     */
    public static void deleteRecursive(File dir) throws IOException {
        deleteRecursive(dir, false);
    }

    /**
     * Find the path to file relative to directory given
     * @param file
     * @param relativeTo
     */
    public static String findRelativePath(File file, File relativeTo) {
      // Pattern.quote is needed because the separator on Windows, "\", is a regex escape
      // character.
      String[] dirPath = relativeTo.getAbsolutePath().split(Pattern.quote(File.separator));
      String[] filePath = file.getAbsolutePath().split(Pattern.quote(File.separator));

      int i;
      // After this loop, i counts the leading components both paths share.
      for (i = 0; i < dirPath.length && i < filePath.length && dirPath[i].equals(filePath[i]); i++) { }

      String dots = "";
      // One ".." per remaining component of relativeTo. For /home/devuser/buildcen/deploy2/monitor
      // against /home/devuser/buildcen/deploy/testFile, split yields a leading "", so i is 4, two
      // ".." are added and the result is ../../deploy/testFile.
      for (int d = i; d < dirPath.length; d++) {
        dots += ".." + File.separator;
      }

      String tail = "";
      for (int f = i; f < filePath.length; f++) {
        tail += filePath[f] + File.separator;
      }

      String relative = dots + tail;
      // Drops the trailing separator. Identical paths leave relative empty, and substring(0, -1)
      // then throws StringIndexOutOfBoundsException.
      return relative.substring(0, relative.length() - 1);
    }

    /**
     * Read the contents of a text file into a <code>String</code>.
     */
    public static String readTextFile(File file) throws IOException {
        return readTextFile(file, null);
    }

    /**
     * Read the contents of a text file into a <code>String</code>.
     */
    public static String readTextFile(File file, String encoding) throws IOException {
        BufferedReader in;

        // A null or empty encoding uses FileReader, which reads with the platform default charset.
        if ((encoding == null) || (encoding.length() == 0)) {
            in = new BufferedReader(new FileReader(file));
        } else {
            FileInputStream fis = new FileInputStream(file);
            try {
                in = new BufferedReader(
                          new InputStreamReader(
                              fis, encoding));
            } catch (IOException e) {
                fis.close();
                throw e;
            }
        }

        StringBuffer buf = new StringBuffer();
        String line;

        try {
        while ((line = in.readLine()) != null) {
            // Every line, including the last, gets '\n', so "\r\n" endings become "\n" and a file
            // without a final newline gains one.
            buf.append(line).append('\n');
        }
        } finally {
            in.close();
        }
        return buf.toString();
    }

    /**
     * Read the contents of file described by Resource primaryName into a String.
     */
    public static String readResource(Class relativeClass, String name) throws IOException {
        // The name resolves relative to the package of relativeClass unless it starts with "/"; a
        // missing resource gives null, and the InputStreamReader below throws
        // NullPointerException.
        InputStream input = relativeClass.getResourceAsStream(name);
        // Decodes with the platform default charset.
        InputStreamReader in = new InputStreamReader(input);

        StringBuffer buf = new StringBuffer();
        char[] line = new char[255];
        int count;
        try {
        while ((count = in.read(line)) != -1) {
            buf.append(line, 0, count);
        }
        } finally {
            in.close();
        }
        return buf.toString();
    }

    /**
     * Read a stream of serialized Java Objects from a file.
     * The objects will be returned in an array of <code>Object</code>s. If nothing
     * could be read the result will be an zero-length array
     *
     * @exception IOException the file could not be read
     * @exception ClassNotFoundException it tried to read an object
     * which is not on the classpath
     * @return an array with all objects in the stream (or a zero-length array).
     */
    public static Object[] readObjectFile(File file) throws IOException, ClassNotFoundException {
        ArrayList list = new ArrayList();

        // The stream header is read here, so an empty or non-serialized file fails with an
        // IOException instead of giving an empty array.
        FileInputStream fis = new FileInputStream(file);
        try {
        ObjectInputStream ois = new ObjectInputStream(fis);

        // The outer loop only lets a non-EOF OptionalDataException resume the inner read loop;
        // every other path returns on the first pass.
        for (;;) {
            try {
                for (;;) {
                    Object o = ois.readObject();
                    list.add(o);
                }
            } catch(OptionalDataException ex) {           // Expected exception
                // eof true means the end of buffered data was reached and is treated as the end of
                // the stream.
                if (!ex.eof) {
                    // Not at the end of the stream, skip the primitive data and keep reading
                    ois.skipBytes(ex.length);
                    continue;
                }
                // Normal EOF exit
            } catch(java.io.EOFException ex) {            // Expected exception
                // Normal EOF exit
            }

            ois.close();

            return list.toArray();
        }
        } finally {
            fis.close();
        }
    }

    /**
     * Write serialized objects to a file.
     */
    public static void writeObjectFile(File file, Object[] objects) throws IOException {
        // Overwrites any existing file; readObjectFile returns the objects in this array order.
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
        try {

        for (int i = 0; i < objects.length; i++) {
            // Each element must be Serializable, otherwise NotSerializableException is thrown.
            oos.writeObject(objects[i]);
        }

        } finally {
            oos.close();
        }
    }

}
