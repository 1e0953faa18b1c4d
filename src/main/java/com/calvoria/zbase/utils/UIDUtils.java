/*
 * Gives the app a per-installation identifier kept in a file in its private files directory. On
 * first use, uid creates the file holding the MD5Util hash of a random UUID. It then reads the
 * file back and caches the value in sID for the rest of the process. writeOldInstallationFile
 * overwrites that file with a value the caller supplies.
 */
package com.calvoria.zbase.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class UIDUtils {
    /**
     * Cached for the life of the process; only uid assigns it.
     */
    private static String sID = null;
    private static final String INSTALLATION = "WillGoUid";

    private static String readInstallationFile(File installation)
            throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // Reads the whole file and decodes it with the platform default charset, the same charset
        // getBytes() uses in both writers.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    /**
     * Synchronized so that concurrent first calls do not both create the file; any I/O failure is
     * rethrown as an unchecked exception.
     */
    public synchronized static String uid(Context c) {
        if (sID == null) {
            File installation = new File(c.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists())
                    writeInstallationFile(installation);
                sID = readInstallationFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static void writeInstallationFile(File installation)
            throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        // ok stays false if writing fails, so the finally block closes the stream and deletes the
        // partial file, and the next uid call starts over.
        boolean ok = false;
        try {
            String id = UUID.randomUUID().toString();
            String md5 = MD5Util.getMD5(id);
            out.write(md5.getBytes());
            out.close();
            ok = true;
        } finally {
            if (!ok) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                installation.delete();
            }
        }
    }

    /**
     * Failures are only logged. The cached sID is left unchanged, so a value that uid has already
     * returned stays in effect for the current process.
     */
    public static void writeOldInstallationFile(Context context, String old) {
        try {
            File file = new File(context.getFilesDir(), INSTALLATION);
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(old.getBytes());
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
