/*
 * Edit text that stops the user from copying, cutting or sharing its text while leaving other
 * selection actions available. It blocks these in two places. The selection action mode callback
 * takes copy, cut and (from API 23) share out of the floating menu. onTextContextMenuItem refuses
 * the same ids if they arrive by any other route.
 */
package com.calvoria.zbase.widget.edittext;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

public class NoCopyCutShareEditText extends AppCompatEditText{

    public NoCopyCutShareEditText(Context context) {
        this(context, null);
    }

    public NoCopyCutShareEditText(Context context, AttributeSet attrs) {
        // Using the AppCompat editTextStyle default keeps this widget styled like a normal
        // AppCompat EditText.
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public NoCopyCutShareEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Installing the callback in the constructor gives every instance the filtered menu before
        // any selection can happen.
        setCustomActionModeCallback();
    }

    private void setCustomActionModeCallback() {
        super.setCustomSelectionActionModeCallback(new NoCopyCutShareAction());
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The shareText id exists only from API 23, so older versions check copy and cut alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (id == android.R.id.copy || id == android.R.id.cut || id == android.R.id.shareText) {
                // Returning false reports the item as unhandled, so no text reaches the clipboard
                // or a share sheet.
                return false;
            }
        } else {
            if (id == android.R.id.copy || id == android.R.id.cut) {
                return false;
            }
        }
        // Any other id, such as paste or select all, keeps its usual behavior.
        return super.onTextContextMenuItem(id);
    }

    public static class NoCopyCutShareAction implements ActionMode.Callback {

        private NoCopyCutShareAction() {
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            menu.removeItem(android.R.id.copy);
            menu.removeItem(android.R.id.cut);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                menu.removeItem(android.R.id.shareText);
            }
            // Returning true still lets the action mode start, so the remaining items stay usable.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Returning false leaves each remaining item to the default text handling.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }
}
