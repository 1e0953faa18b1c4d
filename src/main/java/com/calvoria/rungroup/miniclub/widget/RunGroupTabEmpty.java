/*
 * Shows an empty-state panel with three image buttons, each opening a different screen. Two
 * destinations are launched through WillUriRouter with a class-name string and a start object. The
 * third is started directly through JoinsUsActivity.start. initInnerEvent attaches listeners to
 * views that initView looks up, so initView must run first.
 */
package com.calvoria.rungroup.miniclub.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.calvoria.find.R;
import com.calvoria.mine.main.JoinsUsActivity;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.data.StartEmptyCompanyActivity;
import com.calvoria.zbase.data.StartJoinQuDongActivity;
import com.calvoria.zbase.utils.WillUriRouter;

public class RunGroupTabEmpty extends BaseWidget {

    /**
     * Stays null until initView finds the views in the inflated layout.
     */
    private ImageView ivCreateCompany, ivCreateMiniClub, ivOther;


    public RunGroupTabEmpty(Context context) {
        super(context);
    }

    public RunGroupTabEmpty(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_rungroup_tab_empty;
    }

    @Override
    public void initInnerEvent() {
        // Each handler uses getContext() at click time, so the launched screen starts from
        // whatever context hosts this widget.
        ivCreateCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination is named by a class-name string rather than a class reference,
                // so it must match that activity's name exactly.
                WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.main.EmptyCompanyActivity", new StartEmptyCompanyActivity());
            }
        });
        ivCreateMiniClub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.JoinQuDongActivity", new StartJoinQuDongActivity());
            }
        });
        ivOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the two routed targets, this one is started through a direct static call.
                JoinsUsActivity.start(getContext());
            }
        });
    }

    @Override
    public void initView() {
        // The casts assume these ids are ImageViews in view_rungroup_tab_empty.
        ivCreateCompany = (ImageView) getView().findViewById(R.id.ivCreateCompany);
        ivCreateMiniClub =  (ImageView) getView().findViewById(R.id.ivCreateMiniClub);
        ivOther = (ImageView) getView().findViewById(R.id.ivOther);
    }
}
