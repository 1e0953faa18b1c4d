/*
 * Abstract fragment base that inflates the layout from getLayoutId into mRootView. Once the host
 * activity is created, it runs the subclass hooks init, initData and initEvent in that order, then
 * passes the saved state to getSaveInstanceState. The saved-state and animator hooks are no-ops by
 * default.
 */
package com.calvoria.zbase.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment {

    /**
     * Assigned in onCreateView, so it is null until the view has been created.
     */
    public View mRootView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run by this point, so the hooks may look up views in mRootView;
        // getSaveInstanceState runs last and receives null on a first creation.
        init();
        initData();
        initEvent();
        getSaveInstanceState(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    public abstract int getLayoutId();

    //初始化
    public abstract void init();

    //初始化监听
    public abstract void initEvent();

    //初始化数据
    public abstract void initData();

    /**
     * 获取可能保存的属性
     * @param savedInstanceState
     */
    public void getSaveInstanceState(Bundle savedInstanceState){}

    /** The activity this fragment is attached to, or null when detached. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public void startAnimator(){}

    public void stopAnimator(){}

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
