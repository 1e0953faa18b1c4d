/*
 * Envelope for a socket reply, with a status code, message text and an AiPkSocketDataBean payload.
 */
package com.calvoria.zbase.base;

public class AiPkSocketResultBean {
    public int code;
    public String msg;
    public AiPkSocketDataBean data;
}
