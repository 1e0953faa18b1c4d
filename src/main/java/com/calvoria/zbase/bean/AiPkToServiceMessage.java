/*
 * Pairs an int msg_type with a String body; the only constructor sets both.
 */
package com.calvoria.zbase.bean;

public class AiPkToServiceMessage {
    public AiPkToServiceMessage(int msg_type, String body) {
        this.msg_type = msg_type;
        this.body = body;
    }

    public int msg_type;
    public String body;
}
