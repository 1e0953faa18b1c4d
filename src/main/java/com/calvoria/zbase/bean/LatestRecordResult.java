/*
 * Groups three LatestRecordBean entries under sport, body and levels.
 */
package com.calvoria.zbase.bean;

public class LatestRecordResult {
    public LatestRecordBean sport;
    public LatestRecordBean body;
    public LatestRecordBean levels;
}
