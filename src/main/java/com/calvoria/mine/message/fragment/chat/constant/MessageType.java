/*
 * Content type flags in which the combined values equal an OR of single flags, for example
 * IMAGE_TEXT 0x03 = TEXT 0x01 | IMAGE 0x02.
 */
package com.calvoria.mine.message.fragment.chat.constant;

public class MessageType {
    public static final int TEXT = 0X01;
    public static final int IMAGE = 0X02;
    public static final int VIDEO = 0X04;
    public static final int IMAGE_TEXT = 0X03;
    public static final int VIDEO_TEXT = 0X05;
}
