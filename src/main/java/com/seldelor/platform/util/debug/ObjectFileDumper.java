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

                // Two objects of one class dumped in the same millisecond would get the same name,
                // so a numeric suffix is added until the name is free.
                String name = o.getClass().getName()+"-"+System.currentTimeMillis();
                File f = new File(name);
                for (int n = 1; !f.createNewFile(); n++) {
                    f = new File(name+"-"+n);
                }

                FileOutputStream fos = new FileOutputStream(f);
                try {
                    ObjectOutputStream out = new ObjectOutputStream(fos);
                    out.writeObject(o);
                    out.close();
                }
                finally {
                    fos.close();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
