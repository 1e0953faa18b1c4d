/*
 * One callback that delivers an AiTabTotalResult to the implementing view.
 */
package com.calvoria.ai.view;

import com.calvoria.zbase.bean.AiTabTotalResult;

public interface IGetAiTabTotalDataView {
    void setAiTabTotal(AiTabTotalResult aiTabTotalResult);
}
