/*
 * Overlay that holds the loading, network-error and empty-data children and shows one of them at a
 * time. initView collects the three children into mViewList. Each showX call makes this container
 * visible, then the private show turns the chosen child on and every other child off, which stops
 * the loading indicator when switching away. hidden stops the loading child and hides the
 * container. Both init overloads and showDataNullText only forward to children, so initView must
 * have run first.
 */
package com.calvoria.zbase.widget.prompt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;

import java.util.ArrayList;

public class PromptView extends BaseWidget implements IPromptView {
    private LoadingView mLoadingView;
    private NetErrorView mNetErrorView;
    private DataNullView mDataNullView;
    private ArrayList<IChildView> mViewList;


    public PromptView(Context context) {
        super(context);
    }

    public PromptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_prompt;
    }

    @Override
    public void initInnerEvent() {

    }

    @Override
    public void init(int loadingTipId,int dataNullTipId,int dataNullIconId,View.OnClickListener listener) {
        // All three ids are resource ids: a string for the loading tip, then a string and a
        // drawable for the empty-data prompt.
        mLoadingView.setLoadingTips(loadingTipId);
        mDataNullView.setDataNullTip(dataNullTipId);
        mDataNullView.setDataNullIcon(dataNullIconId);
        mNetErrorView.setNetErrorClickListener(listener);
    }

    @Override
    public void init(View.OnClickListener listener) {
        mNetErrorView.setNetErrorClickListener(listener);
    }


    @Override
    public void initView() {
        mViewList = new ArrayList<>();
        mDataNullView = getView().findViewById(R.id.datanull_view);
        mNetErrorView = getView().findViewById(R.id.neterror_view);
        mLoadingView =  getView().findViewById(R.id.loading_view);

        mViewList.add(mDataNullView);
        mViewList.add(mNetErrorView);
        mViewList.add(mLoadingView);


    }

    @Override
    public void showLoading() {
        setVisibility(VISIBLE);
        show(mLoadingView);
    }

    @Override
    public void showNetError() {
        setVisibility(VISIBLE);
        show(mNetErrorView);
    }

    @Override
    public void showDataNull() {
        setVisibility(VISIBLE);
        show(mDataNullView);
    }

    @Override
    public void hidden() {
        mLoadingView.gone();
        setVisibility(GONE);
    }

    @Override
    public void showDataNullText(int textId) {
        // This changes the text only; call showDataNull to display it.
        mDataNullView.setDataNullTip(textId);
    }

    // Shows the given child and hides all the others.
    private void show(IChildView view) {
        view.show();
        for (int i = 0; i < mViewList.size(); i++) {
            // The check compares references: for showNetError the loop calls gone on the data-null
            // and loading children and skips the error child.
            if (mViewList.get(i) != view) {
                mViewList.get(i).gone();
            }
        }
    }
}
