/*
 * Binds one AttainmentBean to an item_attainment row: a Fresco-loaded logo, the name, the issue
 * time and the issuer. The action label comes from the list-wide type code that the adapter passes
 * in, not from the bean's own receive_type field.
 */
package com.calvoria.mine.attainment.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.attainment.presenter.AttainmentBean;
import com.calvoria.zbase.utils.FrescoUtil;

public class AttainmentViewHolder extends BaseViewHolder<AttainmentBean> {

    private final SimpleDraweeView icon;
    private final TextView title;
    private final TextView time;
    private final TextView share;
    private final TextView from;
    private int receive_type;

    public AttainmentViewHolder(ViewGroup parent, int type) {
        super(parent, R.layout.item_attainment);
        icon = $(R.id.titleIcon);
        title = $(R.id.title);
        time = $(R.id.time);
        share = $(R.id.llShare);
        from = $(R.id.from);
        this.receive_type = type;
    }

    @Override
    public void setData(AttainmentBean data) {
        super.setData(data);
        // The label depends only on the holder's code, so every row of one list shows the same
        // text. Codes 16 and 17 give "分享", codes 23, 25 and 29 give "去使用", and any other code
        // gives "查看".
        switch (receive_type){
            case 16:
            case 17:
                share.setText("分享");
                break;
            case 23:
            case 25:
            case 29:
                share.setText("去使用");
                break;
            default:
                share.setText("查看");
                break;
        }
        FrescoUtil.load(data.logo,icon,70,77);
        title.setText(data.name);
        // created_at must be non-null. A value like "A B" shows only "A", the part before the
        // first space; a value with no space is shown whole.
        if (data.created_at.contains(" "))
            time.setText("发放时间："+data.created_at.split(" ")[0]);
        else
            time.setText("发放时间："+data.created_at);
        from.setText("发放方："+data.form);

    }
}
