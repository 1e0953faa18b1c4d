/*
 * Provides a search bar variant with a back icon, an input field, a search button and a clear icon
 * behind the ICommonSearchView setters. The constructor inflates the layout, installs a watcher
 * that toggles the clear icon, and wires the clear icon to empty the field. The search button and
 * the keyboard search action both check connectivity first, and when offline they show an error
 * toast instead of searching. Keyboard calls cast the context to an Activity, so the view needs an
 * Activity context.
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
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.ToastUtil;

public class NewCommonSearchView extends LinearLayout implements ICommonSearchView {

    /**
     * Public, so code outside the class can reach the input field directly as well as through the
     * setters.
     */
    public EditText mEtSearch;
    private View rootView;

    private TextView mTvSearch;

    private ImageView mIvBack;

    private ImageView mClear;

    private SearchTxtCallback mSearchTxtCallback;

    private SearchTxtChangedCallback mSearchTxtChangedCallback;
    private TextWatcher mSearchTextWatcher;


    public NewCommonSearchView(Context context) {
        this(context, null);
    }

    public NewCommonSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }



    private void initView() {
        // With attachToRoot true the layout becomes this view's children, and the returned root is
        // this view, so the lookups search those children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_new_common_search, this, true);
        mTvSearch = rootView.findViewById(R.id.tv_search);
        mEtSearch = rootView.findViewById(R.id.et_search);
        mIvBack = rootView.findViewById(R.id.iv_back);
        mClear = rootView.findViewById(R.id.iv_clear);
        // This watcher exists from construction, so the clear icon follows the text even if
        // setSearchTxtChanged is never called.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length()>0) {
                    mClear.setVisibility(VISIBLE);
                }else{
                    mClear.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text makes every installed watcher hide the clear icon, and the
                // change callback, if set, receives an empty string.
                mEtSearch.setText("");
                mEtSearch.requestFocus();
                KeyboardUtils.showSoftInput((Activity) getContext());
            }
        });
    }

    @Override
    public void setOnSearchClickListener(OnClickListener listener) {
        // Connectivity is read on each click. If offline, only a toast is shown. If online, the
        // keyboard is hidden and the listener is invoked.
        mTvSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!NetworkUtils.isConnected()) {
                    ToastUtil.showLong(AppUtils.getApp(),com.calvoria.zbase.R.string.network_error);
                }else {
                    KeyboardUtils.hideSoftInput((Activity) getContext());
                    // The view passed on is the search button that was clicked.
                    listener.onClick(view);
                }
            }
        });
    }

    @Override
    public void setCancelListener(OnClickListener listener) {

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
        mIvBack.setOnClickListener(listener);
    }

    @Override
    public void setSearchAction(SearchTxtCallback callback) {
        mSearchTxtCallback = callback;
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled, and false is returned in every case,
                // so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // When offline the text and the keyboard stay as they are, and the search
                    // callback is not called.
                    if(!NetworkUtils.isConnected()) {
                        ToastUtil.showLong(AppUtils.getApp(),com.calvoria.zbase.R.string.network_error);
                    }else{
                        KeyboardUtils.hideSoftInput((Activity) getContext());
                        // Trimmed text is passed on, so " tea " arrives as "tea". The callback
                        // must have been non-null when setSearchAction was called.
                        mSearchTxtCallback.getSearchTxt(mEtSearch.getText().toString().trim());
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void setSearchText(String str) {
        mEtSearch.setText(str);
        // Moves the cursor to the end. str must be non-null, because its length is read.
        mEtSearch.setSelection(str.length());
    }

    @Override
    public void setSearchTxtChanged(SearchTxtChangedCallback callback) {
        this.mSearchTxtChangedCallback = callback;
        // Runs alongside the construction-time watcher, so both set the clear icon. Any earlier
        // watcher of this setter is removed first, so the callback runs once per text change.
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
                if (searchStr.length() > 0) {
                    mClear.setVisibility(VISIBLE);
                } else {
                    mClear.setVisibility(INVISIBLE);
                }
                // The callback gets the untrimmed text on every change, including the empty string
                // after the clear icon is pressed.
                mSearchTxtChangedCallback.getSearchChangedTxt(searchStr);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
