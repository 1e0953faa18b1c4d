package com.calvoria.zbase.utils;

import java.io.File;

/**
 * File and path name helpers.
 */
public class FileUtils {

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes a directory with everything in it. */
    public static boolean deleteDir(String path) {
        return path != null && deleteDir(new File(path));
    }

    private static boolean deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }
        return dir.delete();
    }

    /** The first file of a directory, or null when there is none. */
    public static File getFirstFileFromDir(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }

    /** Last part of a path or URL: "a/b/c.mp4" gives "c.mp4". */
    public static String getFullFileNameByPath(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** File name without its extension: "a/b/c.mp4" gives "c". */
    public static String getFileNameByPath(String path) {
        String name = getFullFileNameByPath(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Extension without the dot: "a/b/c.mp4" gives "mp4"; "" when there is none. */
    public static String getFileExtension(String path) {
        String name = getFullFileNameByPath(path);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }
}
