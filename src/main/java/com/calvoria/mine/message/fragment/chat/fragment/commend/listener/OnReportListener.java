/*
 * Three callbacks, each given the Commend a row event is about: head tap, video tap and reply.
 */
package com.calvoria.mine.message.fragment.chat.fragment.commend.listener;

import com.calvoria.zbase.bean.Commend;

public interface OnReportListener {
    void headClick(Commend commend);

    void videoClick(Commend commend);

    void ReportListener(Commend commend);
}
