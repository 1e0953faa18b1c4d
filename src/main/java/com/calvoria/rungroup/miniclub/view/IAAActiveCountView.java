/*
 * Receives an AAActiveCountBean for the AA status tag, or a failure notice.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.AAActiveCountBean;

public interface IAAActiveCountView {
    void setAAStatusTag(AAActiveCountBean aaActiveCountBean);
    void setAAStatusTagFailed();
}
