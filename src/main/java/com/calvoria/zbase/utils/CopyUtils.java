/*
 * Writes text to the system clipboard and reads it back, showing toasts through ToastUtil for the
 * copy outcome.
 */
package com.calvoria.zbase.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class CopyUtils {

    public static void copyTextToClipBoard(Context context, String text, String message) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null text or a missing clipboard service shows a failure toast, but an empty string is
        // still copied.
        if (text == null || clipboard == null) {
            ToastUtil.showLong(AppUtils.getApp(), "复制失败");
        } else {
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
            // A success toast appears only when a non-empty message is given, so passing null
            // copies silently.
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showLong(AppUtils.getApp(), message);
            }
        }
    }

    public static String getTextFromClipBoard(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // No clipboard, no clip or an empty clip all fall through to the empty string, so this
        // method never returns null.
        if (null != clipboardManager && null != clipboardManager.getPrimaryClip() && clipboardManager.hasPrimaryClip()
                && clipboardManager.getPrimaryClip().getItemCount() > 0) {
            // 非文本内容（如 URI）时 getText() 为 null
            CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
            String value = text == null ? "" : String.valueOf(text);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

}
