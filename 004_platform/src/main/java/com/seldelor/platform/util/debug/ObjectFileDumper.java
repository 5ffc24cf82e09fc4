package com.seldelor.platform.util.debug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.List;

public class ObjectFileDumper {
    public static void dump(List objs) {
        try {
            Iterator iter = objs.iterator();

            while (iter.hasNext()) {
                Object o = iter.next();

                // Two objects of one class dumped in the same millisecond get the same name, and
                // the later one overwrites the earlier.
                File f = new File(o.getClass().getName()+"-"+System.currentTimeMillis());
                f.createNewFile();

                ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f));
                out.writeObject(o);
                out.close();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
