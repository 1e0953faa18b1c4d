/*
 * Feeds a GridView from a list of key codes and turns each code into a centred TextView 54 dp
 * tall. The list is kept as given, so getItem returns the codes the click handler compares against
 * KEY_EMPTY and KEY_DELETE.
 */
package com.calvoria.zbase.widget.numberkeyboard;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The keys of the number keyboard: a digit for 0..9, an empty key for -1 and the delete key for -2.
 */
public class KeyboardGridAdapter extends BaseAdapter {
    public static final int KEY_EMPTY = -1;
    public static final int KEY_DELETE = -2;
    private final List<Integer> mKeys;

    public KeyboardGridAdapter(List<Integer> keys) {
        mKeys = keys;
    }

    @Override
    public int getCount() {
        return mKeys.size();
    }

    @Override
    public Integer getItem(int position) {
        return mKeys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps its creation styling, and only its background and text are reset
        // below. Any per-key styling therefore has to be reset after the null branch.
        TextView key = (TextView) convertView;
        if (key == null) {
            key = new TextView(parent.getContext());
            float density = parent.getResources().getDisplayMetrics().density;
            key.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (54 * density)));
            key.setGravity(Gravity.CENTER);
            key.setTextSize(24);
            key.setTextColor(Color.parseColor("#292931"));
        }
        int value = mKeys.get(position);
        // Negative codes get a grey background: -2 shows the delete glyph and -1 an empty label.
        key.setBackgroundColor(value < 0 ? Color.parseColor("#F2F2F6") : Color.WHITE);
        key.setText(value >= 0 ? String.valueOf(value) : value == KEY_DELETE ? "\u232B" : "");
        return key;
    }
}
