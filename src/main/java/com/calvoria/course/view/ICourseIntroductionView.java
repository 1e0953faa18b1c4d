/*
 * Callback pair delivering a list of introduction beans, or an error signal.
 */
package com.calvoria.course.view;

import com.calvoria.course.bean.CourseIntroductionBean;

import java.util.List;

public interface ICourseIntroductionView {
    void setIntroduce(List<CourseIntroductionBean> list);
    void setIntroduceError();
}
