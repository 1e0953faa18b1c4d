/*
 * One titled group of recommended videos from the server.
 */
package com.calvoria.zbase.widget.recommend.model;

import java.util.List;

public class RecommendItem {
    public String name;
    public List<RecommendBean> list;
}
