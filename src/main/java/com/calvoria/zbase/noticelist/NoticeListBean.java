/*
 * One entry of the list the notice-list endpoint returns, held as public int fields.
 */
package com.calvoria.zbase.noticelist;

public class NoticeListBean {
	public int notice_id;
	public int notice_type;
	public int start_status;
	public int num;
}
