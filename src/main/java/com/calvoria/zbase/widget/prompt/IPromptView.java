/*
 * Contract for one overlay that switches among loading, network-error and empty-data prompts, or
 * hides itself.
 */
package com.calvoria.zbase.widget.prompt;

import android.view.View;

public interface IPromptView {

    void init(int loadingTipId,int dataNullTipId,int dataNullIconId,View.OnClickListener listener);

    void init(View.OnClickListener listener);

    void showLoading();

    void showNetError();

    void showDataNull();

    void hidden();

    void showDataNullText(int textId);
}
