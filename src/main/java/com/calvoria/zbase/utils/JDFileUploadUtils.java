package com.calvoria.zbase.utils;

import java.util.UUID;

/**
 * Names for the cloud object storage the app uploads pictures to.
 */
public class JDFileUploadUtils {

    /** Base URL of a bucket; object names are appended to it. */
    public static String getJDHost(String bucketName) {
        return "https://" + bucketName + ".s3.example/";
    }

    /** A new unique object name that keeps the file's extension: "android/yyyyMMdd/uuid.jpg". */
    public static String getObjectName(String filePath) {
        String ext = FileUtils.getFileExtension(filePath);
        return "android/" + TimeUtils.mil2yyyyMMdd(System.currentTimeMillis()) + "/"
                + UUID.randomUUID().toString().replace("-", "") + (ext.isEmpty() ? "" : "." + ext);
    }
}
