/*
 * Standalone interface with a single success callback. No failure path is declared.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

public interface ICreateRungroupNoticeView {
    void createNoticeSuccess();
}
