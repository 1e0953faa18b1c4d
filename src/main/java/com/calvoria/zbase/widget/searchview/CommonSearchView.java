/*
 * Wraps an inflated search layout with a cancel text, an input field and a clear icon behind the
 * ICommonSearchView setters. The constructor inflates the layout and wires the clear icon. The
 * setters store listeners and callbacks in fields that the field's listeners read later. The
 * search callback fires on the keyboard's search action, and the change callback fires on every
 * edit once setSearchTxtChanged has run. Keyboard calls cast the context to an Activity, so the
 * view needs an Activity context.
 */
package com.calvoria.zbase.widget.searchview;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.KeyboardUtils;

public class CommonSearchView extends LinearLayout implements ICommonSearchView {

    private View rootView;

    private TextView mTvCancel;

    private EditText mEtSearch;

    private ImageView mClear;

    private SearchTxtCallback mSearchTxtCallback;

    private SearchTxtChangedCallback mSearchTxtChangedCallback;

    private TextWatcher mSearchTextWatcher;


    public CommonSearchView(Context context) {
        this(context, null);
    }

    public CommonSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }



    private void initView() {
        // Inflating with attachToRoot true adds the layout as children of this LinearLayout and
        // returns this view, so the lookups below search the new children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_search, this, true);
        mTvCancel = rootView.findViewById(R.id.tv_cancel);
        mEtSearch = rootView.findViewById(R.id.et_search);
        mClear = rootView.findViewById(R.id.iv_clear);
        mClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text fires any watcher set through setSearchTxtChanged, which hides
                // the clear icon and reports an empty string.
                mEtSearch.setText("");
                mEtSearch.requestFocus();
                KeyboardUtils.showSoftInput((Activity) getContext());
            }
        });
    }

    @Override
    public void setOnSearchClickListener(OnClickListener listener) {

    }

    @Override
    public void setCancelListener(OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }

    @Override
    public void setHintText(String hint) {
        mEtSearch.setHint(hint);
    }

    @Override
    public void setHintText(int resId) {
        mEtSearch.setHint(resId);
    }

    @Override
    public void setOnBackClickListener(OnClickListener listener) {

    }

    @Override
    public void setSearchAction(SearchTxtCallback callback) {
        mSearchTxtCallback = callback;
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false leaves the event
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput((Activity) getContext());
                    // The text is trimmed, so "  cat " reaches the callback as "cat", and
                    // all-blank input arrives as an empty string.
                    mSearchTxtCallback.getSearchTxt(mEtSearch.getText().toString().trim());
                }
                return false;
            }
        });
    }

    @Override
    public void setSearchText(String str) {
        mEtSearch.setText(str);
        // Puts the cursor after the last character. str must not be null, because its length is
        // read here.
        mEtSearch.setSelection(str.length());
    }

    @Override
    public void setSearchTxtChanged(SearchTxtChangedCallback callback) {
        this.mSearchTxtChangedCallback = callback;
        // Any earlier watcher is removed before a new one is added. The watcher reads the
        // field, so the latest callback is invoked once per text change.
        if (mSearchTextWatcher != null) {
            mEtSearch.removeTextChangedListener(mSearchTextWatcher);
        }
        mEtSearch.addTextChangedListener(mSearchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String searchStr = charSequence.toString();
                // Typing "a" shows the clear icon, and deleting back to empty makes it invisible,
                // which keeps its space in the layout. In this class the icon only changes once
                // this watcher is installed.
                if (searchStr.length() > 0) {
                    mClear.setVisibility(VISIBLE);
                } else {
                    mClear.setVisibility(INVISIBLE);
                }
                mSearchTxtChangedCallback.getSearchChangedTxt(searchStr);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
