/*
 * Builds a bottom-anchored dialog in code from a SplitEditText, a forgot-password text and a
 * three-column key grid. Grid clicks edit the field through addPassword and deletePassword. The
 * field's watcher then reports each change, and the filled password, to the IKeyboardListener. The
 * forgot text calls onForgetPwd. The listener may be set after construction, because each callback
 * checks it for null when it runs.
 */
package com.calvoria.zbase.widget.numberkeyboard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog for the six-digit pay password: the password boxes, a forgot-password link and
 * the number keyboard. The listener hears every change, the complete password and the link.
 */
public class KeyboardDialogKey extends Dialog {
    private final SplitEditText mEtPwd;
    private final KeyboardGridAdapter mAdapter;
    private IKeyboardListener mKeyboardListener;

    public KeyboardDialogKey(Context context) {
        super(context);
        // This must come before setContentView; the platform throws if a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        mEtPwd = new SplitEditText(context);
        mEtPwd.setPadding(pad, pad, pad, pad);
        // The field is fixed at 80 dp high, and SplitEditText uses an exact height as given.
        root.addView(mEtPwd, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (80 * density)));

        TextView forget = new TextView(context);
        forget.setText("忘记密码？");
        forget.setTextColor(Color.parseColor("#8989A1"));
        forget.setGravity(Gravity.END);
        forget.setPadding(pad, 0, pad, pad);
        forget.setOnClickListener(v -> {
            if (mKeyboardListener != null) {
                mKeyboardListener.onForgetPwd();
            }
        });
        root.addView(forget);

        // Keys 1..9, empty, 0, delete.
        List<Integer> keys = new ArrayList<>(12);
        for (int i = 1; i <= 9; i++) {
            keys.add(i);
        }
        // In three columns the keys read 1-2-3, 4-5-6, 7-8-9, then blank, 0 and delete.
        keys.add(KeyboardGridAdapter.KEY_EMPTY);
        keys.add(0);
        keys.add(KeyboardGridAdapter.KEY_DELETE);
        mAdapter = new KeyboardGridAdapter(keys);
        KeyboardGirdView grid = new KeyboardGirdView(context);
        grid.setNumColumns(3);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The blank key (-1) matches neither branch, so tapping it does nothing.
            // deletePassword ignores an empty field, and addPassword ignores digits past six.
            int key = mAdapter.getItem(position);
            if (key == KeyboardGridAdapter.KEY_DELETE) {
                mEtPwd.deletePassword();
            } else if (key >= 0) {
                mEtPwd.addPassword(key);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEtPwd.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputChanged(String string, int currentSize) {
                if (mKeyboardListener != null) {
                    mKeyboardListener.onPasswordChange(string);
                }
            }

            @Override
            public void onTextInputCompleted(String string) {
                if (mKeyboardListener != null) {
                    mKeyboardListener.onPasswordComplete(string);
                }
            }
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The transparent background removes the default dialog frame around the white root.
            // The gravity and layout then place the dialog full width at the bottom.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setKeyboardLintener(IKeyboardListener listener) {
        mKeyboardListener = listener;
    }

    /** Empties the password boxes. */
    public void clean() {
        // setText("") fires the watcher, so the listener gets onPasswordChange with an empty
        // string.
        mEtPwd.clearPassword();
    }
}
