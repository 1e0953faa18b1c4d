/*
 * Finds a file's MIME type from the platform extension table first, then from a guess based on the
 * file's leading bytes. A generic binary type is the last fallback.
 */
package com.calvoria.zbase.utils;

import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class GetMimeTypeUtils {

    /** The file's MIME type by its extension, else by its first bytes; "application/octet-stream" when unknown. */
    public static String getMimeType(File file) throws IOException {
        // The extension is lower-cased before lookup, so "IMG.JPG" is looked up as "jpg".
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(file.getName()).toLowerCase());
        if (type == null) {
            InputStream in = new BufferedInputStream(new FileInputStream(file));
            try {
                // The buffered stream supports mark/reset, which guessContentTypeFromStream needs
                // in order to peek at the header bytes.
                type = URLConnection.guessContentTypeFromStream(in);
            } finally {
                in.close();
            }
        }
        return type == null ? "application/octet-stream" : type;
    }
}
