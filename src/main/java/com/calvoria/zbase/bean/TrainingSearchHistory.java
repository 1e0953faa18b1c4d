/*
 * Keeps past search terms in one comma-joined string, leaving splitting and joining to callers.
 */
package com.calvoria.zbase.bean;

/**
 * 培训历史搜索记录
 */
public class TrainingSearchHistory {

    /**
     * The value may be null or empty when there is no history, since nothing here sets a default.
     */
    public String history;      // 历史搜索记录,之间以逗号分隔

}
