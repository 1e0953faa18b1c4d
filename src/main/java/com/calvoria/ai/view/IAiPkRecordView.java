/*
 * One callback that delivers an AiPkRecordBean to the implementing view.
 */
package com.calvoria.ai.view;

import com.calvoria.zbase.bean.AiPkRecordBean;

public interface IAiPkRecordView {
    void getPkRecord(AiPkRecordBean pkRecordBean);
}
