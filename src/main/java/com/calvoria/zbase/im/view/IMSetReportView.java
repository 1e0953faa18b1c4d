package com.calvoria.zbase.im.view;

/**
 * Result of a report or a block.
 */
public interface IMSetReportView {
    void addReportSuccess(int type);
}
