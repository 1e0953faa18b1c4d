/*
 * Receives a member's extra fields as a list of MemberExtraBean and gets success or failure
 * callbacks for update and delete.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.rungroup.rungroupmain.manage.bean.MemberExtraBean;
import com.calvoria.zbase.base.BaseActivityView;

import java.util.List;

public interface IEditMemberView extends BaseActivityView {
    void getExtra(List<MemberExtraBean> beanList);
    void updateSuccess();
    void updateFailed();
    void deleteSuccess();
    void deleteFailed();
}
