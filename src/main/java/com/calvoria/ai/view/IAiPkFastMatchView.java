/*
 * Paired success and failure callbacks for two matching steps; one delivers an
 * AiPkFastMatchPersonBean and the other an AiPkFastMatchRealPersonBean.
 */
package com.calvoria.ai.view;

import com.calvoria.zbase.bean.AiPkFastMatchPersonBean;
import com.calvoria.zbase.bean.AiPkFastMatchRealPersonBean;

public interface IAiPkFastMatchView {
    void setFastMatchPerson(AiPkFastMatchPersonBean aiPkFastMatchPersonBean);

    void setFastMatchPersonFailed();

    void toMatchPersonSuccess(AiPkFastMatchRealPersonBean pkFastMatchRealPersonBean);

    void toMatchPersonFailed();
}
