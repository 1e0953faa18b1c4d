/*
 * Fragment base that defers loading until the fragment is visible to the user, then calls
 * inVisiableLoad. Loading starts in onActivityCreated if the fragment is already visible, or later
 * in setUserVisibleHint once the view exists; isLoadDataCompleted guards against repeat loads from
 * hint changes.
 */
package com.calvoria.zbase.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseLazyFragment extends BaseFragment {
    public boolean isLoadDataCompleted;
    private boolean isViewCreated;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            isLoadDataCompleted = true;
            inVisiableLoad();
        }
    }


    public abstract void inVisiableLoad();

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requires the view to exist because the hint can arrive before onViewCreated; the
        // completed flag stops a second load when the fragment becomes visible again.
        if (isVisibleToUser && isViewCreated && !isLoadDataCompleted){
            isLoadDataCompleted = true;
            inVisiableLoad();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }
}
