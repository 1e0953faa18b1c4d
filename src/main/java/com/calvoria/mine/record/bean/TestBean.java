/*
 * Envelope for the inline test JSON: a status code, a message and the record groups.
 */
package com.calvoria.mine.record.bean;

import java.util.List;

public class TestBean {
    public int code;
    public String message;
    public List<RecordResponse> result;
}
