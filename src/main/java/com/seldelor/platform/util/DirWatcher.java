/*
 * Polls a directory as a TimerTask and reports file changes to the subclass's onChange. The
 * constructor records the last-modified time of each matching file, so files present then are not
 * reported as added. Each run lists the directory again and reports unseen files as add, changed
 * timestamps as modify, and recorded files no longer listed as delete, updating the map before
 * each callback.
 */
package com.seldelor.platform.util;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TimerTask;

public abstract class DirWatcher extends TimerTask {
    private String path_;
    private File[] filesArray_;
    private HashMap dir_ = new HashMap();
    private DirFilterWatcher dfw_;

    public DirWatcher(String path) {
        this(path, "");
    }

    public DirWatcher(String path, String filter) {
        path_ = path;

        dfw_ = new DirFilterWatcher(filter);
        // listFiles returns null when the path is not a readable directory, and this loop does not
        // check for that, so the path must exist at construction.
        filesArray_ = new File(path).listFiles(dfw_);

        for(int i = 0; i < filesArray_.length; i++) {
            dir_.put(filesArray_[i], new Long(filesArray_[i].lastModified()));
        }
    }

    final public void run() {
        HashSet checkedFiles = new HashSet();
        filesArray_ = new File(path_).listFiles(dfw_);
        // A failed listing leaves the recorded map untouched, so no deletions are reported for
        // that run.
        if (filesArray_ == null) {
            return;
        }

        for(int i = 0; i < filesArray_.length; i++) {
            Long current = (Long) dir_.get(filesArray_[i]);

            checkedFiles.add(filesArray_[i]);

            if (current == null) {
                // New file
                dir_.put(filesArray_[i], new Long(filesArray_[i].lastModified()));
                onChange(filesArray_[i], "add");

            } else {
                if (current.longValue() != filesArray_[i].lastModified()) {
                    // Modifed file
                    dir_.put(filesArray_[i], new Long(filesArray_[i].lastModified()));
                    onChange(filesArray_[i], "modify");
                }
            }
        }

        // Now handle deleted files
        Set ref = ((HashMap)dir_.clone()).keySet();
        ref.removeAll(checkedFiles);
        Iterator it = ref.iterator();

        while (it.hasNext()) {
            File deletedFile = (File)it.next();
            dir_.remove(deletedFile);
            onChange(deletedFile, "delete");
        }
    }

    /**
     * Called for each file that was added, modified or deleted;
     * action is "add", "modify" or "delete".
     */
    protected abstract void onChange(File file, String action);

    /**
     * A <code>FileFilter</code> that accepts only the files whose name ends with the one specified in the filter
     */
    public class DirFilterWatcher implements FileFilter {
        private String filter_;

        public DirFilterWatcher() {
            filter_ = "";
        }

        public DirFilterWatcher(String filter) {
            filter_ = filter;
        }

        public boolean accept(File file) {
            // If there is no filter specified always return true
            if ("".equals(filter_)) {
                return true;
            }

            // This is a suffix match on the name only, so the filter ".xml" also accepts a
            // directory named conf.xml.
            return file.getName().endsWith(filter_);
        }
    }
}
