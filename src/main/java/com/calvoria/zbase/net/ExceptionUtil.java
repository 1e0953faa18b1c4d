/*
 * Sorts a request failure into one of two codes. HttpException and the socket, connect and
 * unknown-host exceptions give HTTP_ERROR. Every other throwable, including null, gives
 * SERVER_ERROR.
 */
package com.calvoria.zbase.net;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ExceptionUtil {
    public static final int HTTP_ERROR = 9001;
    public static final int SERVER_ERROR = 9000;

    /**
     * For example, a SocketTimeoutException yields 9001 and an IllegalStateException yields 9000.
     */
    public static int errorCode(Throwable e) {
        if (e instanceof HttpException
                || e instanceof UnknownHostException
                || e instanceof ConnectException
                || e instanceof SocketException
                || e instanceof SocketTimeoutException) {
            return HTTP_ERROR;
        } else {
            return SERVER_ERROR;
        }
    }
}
