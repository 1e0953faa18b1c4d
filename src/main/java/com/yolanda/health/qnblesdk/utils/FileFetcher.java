package com.yolanda.health.qnblesdk.utils;

import java.io.IOException;

/**
 * Online refresh of the init file. No server address for it is part of this project, so the
 * refresh fails and QNBleApi goes on with the cached or the supplied file.
 */
public class FileFetcher {

    public static String fetch(String appId) throws IOException {
        throw new IOException("no init file server configured for " + appId);
    }
}
