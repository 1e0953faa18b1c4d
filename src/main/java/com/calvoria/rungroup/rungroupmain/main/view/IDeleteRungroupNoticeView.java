/*
 * Declares success and failure callbacks with no data, and does not extend BaseActivityView.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

public interface IDeleteRungroupNoticeView {
    void deleteNoticeSuccess();

    void deleteNoticeFailed();
}
