/*
 * Shows modal progress dialogs for loading, waiting and saving through one lazily created
 * instance, and lets callers update a percentage on the saving variant or close whatever is up.
 * Every show method follows the same order: dismiss the previous dialog, build a new AlertDialog
 * with its own style, inflate the matching layout, fill the tip, then show it and set its content
 * view inside a try block. The saving variants also keep the progress TextView, so updateProgress
 * writes into it until dismiss() clears it.
 */
package com.calvoria.zbase.widget.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;

/**
 * Holds one static AlertDialog for all loading-style dialogs. Each show method dismisses any
 * earlier dialog before replacing dlg, so dismiss() and isShowing() only ever see the most recently
 * shown dialog.
 */
public class LoadingDialogUtil {
    /**
     * Created on the first getInstance call; being public, it can also be read or replaced
     * directly.
     */
    public static LoadingDialogUtil mInstance;
    private static AlertDialog dlg;
    /**
     * Per instance while dlg is static; only the two saving dialogs assign it, and updateProgress
     * reads it.
     */
    private TextView tvProgress;

    /**
     * The outer null test skips the lock once the instance exists; the inner test stops two
     * threads that both passed the outer test from each creating an instance.
     */
    public static LoadingDialogUtil getInstance() {
        if (mInstance == null) {
            synchronized (LoadingDialogUtil.class) {
                if (mInstance == null) {
                    mInstance = new LoadingDialogUtil();
                    return mInstance;
                }
            }
        }
        return mInstance;
    }

    /**
     * Only dismisses when a dialog is showing; the held references are cleared either way.
     * Exceptions thrown by dismiss are printed and swallowed.
     */
    public void dismiss() {
        if (dlg != null && dlg.isShowing()) {
            try {
                dlg.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dlg = null;
        tvProgress = null;
    }

    /**
     * False once dismiss() has nulled dlg, and also while a dialog exists but its window is not
     * showing, for example after the user cancelled it with the back key.
     */
    public boolean isShowing() {
        if (dlg != null && dlg.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Differs from showWaitingDialog only in letting the back key cancel it. A null or empty tip
     * hides the tip view rather than leaving a blank line.
     */
    public void showCancelWaitingDialog(Context mContext, String tip) {
        // Closes the previous dialog first; overwriting dlg without this would leave the old
        // window up with no reference left to close it.
        dismiss();
        dlg = new AlertDialog.Builder(mContext, R.style.waiting_dialog).create();
        // Inflated with no parent because the view only gets one when setContentView attaches it
        // to the dialog window.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_waiting_layout, null);
        TextView text = view.findViewById(R.id.tv_tip);
        text.setText(tip);
        if (TextUtils.isEmpty(tip)) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
        }
        try {
            // AlertDialog installs its own content when first shown, so the custom view is set
            // after show() to replace it. Any exception from these calls is printed and swallowed,
            // which can leave dlg assigned but not showing.
            dlg.show();
            dlg.setCancelable(true);
            dlg.setCanceledOnTouchOutside(false);
            dlg.setContentView(view);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes a string resource id, and the tip view stays visible whatever that resource holds.
     */
    public void showLoadingDialog(Context mContext, int tipStringId) {
        dismiss();
        dlg = new AlertDialog.Builder(mContext, R.style.loading_dialog).create();
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading_layout, null);
        TextView text = view.findViewById(R.id.tv_tip);
        text.setText(tipStringId);
        try {
            dlg.show();
            dlg.setCancelable(true);
            dlg.setCanceledOnTouchOutside(false);
            dlg.setContentView(view);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Resource-id counterpart of the String overload; it also captures tv_progress so that
     * updateProgress can write into this dialog.
     */
    public void showSavingDialog(Context mContext, int tipStringId) {
        dismiss();
        dlg = new AlertDialog.Builder(mContext, R.style.saving_dialog).create();
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_saving_layout, null);
        tvProgress = view.findViewById(R.id.tv_progress);
        TextView text = view.findViewById(R.id.tv_tip);
        text.setText(tipStringId);
        try {
            dlg.show();
            dlg.setCancelable(true);
            dlg.setCanceledOnTouchOutside(false);
            dlg.setContentView(view);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * With setCancelable(false) and outside touches ignored, the user cannot close this dialog;
     * only dismiss() or a later show call removes it.
     */
    public void showWaitingDialog(Context mContext, String tip) {
        dismiss();
        dlg = new AlertDialog.Builder(mContext, R.style.waiting_dialog).create();
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_waiting_layout, null);
        TextView text = view.findViewById(R.id.tv_tip);
        text.setText(tip);
        if (TextUtils.isEmpty(tip)) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
        }
        try {
            dlg.show();
            dlg.setCancelable(false);
            dlg.setCanceledOnTouchOutside(false);
            dlg.setContentView(view);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Shows the value as a percentage, e.g. 45 becomes "45%". Nothing changes until a saving
     * dialog has set tvProgress; only the saving dialogs assign it, and dismiss() clears it.
     */
    public void updateProgress(int progress) {
        if (dlg != null && tvProgress != null) {
            tvProgress.setText(progress + "%");
        }
    }

    /**
     * Unlike the waiting dialogs, this leaves the tip view visible even when tip is empty.
     */
    public void showSavingDialog(Context mContext, String tip) {
        dismiss();
        dlg = new AlertDialog.Builder(mContext, R.style.saving_dialog).create();
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_saving_layout, null);
        tvProgress = view.findViewById(R.id.tv_progress);
        TextView text = view.findViewById(R.id.tv_tip);
        text.setText(tip);

        try {
            dlg.show();
            dlg.setCancelable(true);
            dlg.setCanceledOnTouchOutside(false);
            dlg.setContentView(view);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
