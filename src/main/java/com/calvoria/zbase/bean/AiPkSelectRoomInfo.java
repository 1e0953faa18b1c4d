/*
 * Holds two integer lists, minute_list and user_count, and one ai_img string.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class AiPkSelectRoomInfo {
    public List<Integer> minute_list;
    public List<Integer> user_count;
    public String ai_img;
}
