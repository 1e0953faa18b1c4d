/*
 * Holds four int results, set together by the only constructor and read back through public
 * fields.
 */
package com.calvoria.run.bean;

public class SendRunDataBean {
    public int res;
    public int packet_id;
    public int packet_bonus;
    public int packet_lucky;

    public SendRunDataBean(int res, int packet_id, int packet_bonus, int packet_lucky) {
        this.res = res;
        this.packet_id = packet_id;
        this.packet_bonus = packet_bonus;
        this.packet_lucky = packet_lucky;
    }
}
