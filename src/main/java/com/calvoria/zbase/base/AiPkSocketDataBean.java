/*
 * Message payload holding a numeric message type and its body as a string.
 */
package com.calvoria.zbase.base;

public class AiPkSocketDataBean {
    public int msg_type;
    public String body;
}
