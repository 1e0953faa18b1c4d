/*
 * Wraps a list of MemberBean; the wrapper itself is not Parcelable.
 */
package com.calvoria.rungroup.rungroupmain.manage.bean;

import java.util.List;

public class UsersBean {

    public List<MemberBean> data;
}
