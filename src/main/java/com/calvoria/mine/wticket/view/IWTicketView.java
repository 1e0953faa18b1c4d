/*
 * Ticket-screen view contract: the base list-view prompt calls plus one method receiving the
 * fetched list.
 */
package com.calvoria.mine.wticket.view;

import com.calvoria.mine.wticket.model.WTicketBean;
import com.calvoria.zbase.base.BaseActivityListView;

import java.util.ArrayList;

public interface IWTicketView extends BaseActivityListView{

    void setActionData(ArrayList<WTicketBean> data);
}
