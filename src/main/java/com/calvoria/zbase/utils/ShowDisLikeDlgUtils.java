/*
 * Positions and shows a DisLikeDialog next to a tapped view, choosing below or above the view from
 * the screen space left.
 */
package com.calvoria.zbase.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calvoria.zbase.R;
import com.calvoria.zbase.widget.dialog.DisLikeDialog;

public class ShowDisLikeDlgUtils {

    public static void showDisLikeDlg(Context context, View view, DisLikeDialog.OnFeedClickListener onFeedClickListener) {
        int dialogH = context.getResources().getDimensionPixelSize(R.dimen.margin_240);
        int topMaxMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_120);
        int bottomMaxMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_100);
        // The context must be an Activity, or this cast throws ClassCastException.
        int realScreenH = ScreenUtils.getScreenRealHeight((Activity) context);

        int Y1 = 0;
        int arrowPosition = 2;

        //获取按钮在屏幕中的位置信息
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int buttonX = location[0] + view.getWidth() / 2;
        // Button centre in screen pixels, with Y shifted up by the status bar height.
        int buttonY = location[1] + view.getHeight() / 2 - StatusBarUtils.getStatusBarHeight(context);

        int marginOnX = buttonX - context.getResources().getDimensionPixelSize(R.dimen.margin_56);
        // 下方空间足够时对话框显示在按钮下方，否则显示在上方
        if (realScreenH - buttonY - bottomMaxMargin > dialogH) {
            Y1 = buttonY - context.getResources().getDimensionPixelSize(R.dimen.margin_12);
            arrowPosition = 1;
        } else {
            Y1 = buttonY - dialogH;
            arrowPosition = 2;
        }
        // Buttons too close to the top or bottom edge get no dialog at all.
        if (buttonY < topMaxMargin) {
            return;
        }

        if(buttonY > realScreenH - bottomMaxMargin) {
            return;
        }

        DisLikeDialog dialog = new DisLikeDialog(context, marginOnX, Y1, arrowPosition);
        dialog.setOnFeedClickListener(onFeedClickListener);
        dialog.show();
    }
}
