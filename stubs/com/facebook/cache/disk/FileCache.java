// Stand-in for fresco (cache): the picture disk cache, here a folder (Glide's); its entries are not
// looked up by picture key.
package com.facebook.cache.disk;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.cache.common.CacheKey;

import java.io.File;

public class FileCache {
    private final File mDir;

    public FileCache(File dir) {
        mDir = dir;
    }

    /** Null: entries are not found by key. */
    public BinaryResource getResource(CacheKey key) {
        return null;
    }

    /** Bytes in the folder. */
    public long getSize() {
        long size = 0;
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.length();
            }
        }
        return size;
    }

    public void clearAll() {
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
