/*
 * Loads the user's collection list one page at a time and reports to the fragment view. Each call
 * sends token, type 2 and the current page through the common parameter helper, runs the request
 * on the io scheduler and answers on the main thread. When ServerErrorUtil accepts the result, the
 * page advances before the view gets the data; a rejected result or an error calls the fail
 * method.
 */
package com.calvoria.mine.collection.fragment.music.presenter;

import com.calvoria.mine.collection.fragment.model.CollectionBean;
import com.calvoria.mine.collection.fragment.model.ICollectionModel;
import com.calvoria.mine.collection.fragment.music.view.ICollectionMusicView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionMusicPresenter extends BasePresenter<ICollectionMusicView>
{
	private ICollectionModel mModel;
	/**
	 * Next page to request, starting at 1; after the first success it is 2, and setmPage(1) resets
	 * it for a refresh.
	 */
	private int mPage = 1;

	public CollectionMusicPresenter(ICollectionMusicView view)
	{
		super(view);
	}

	public void getCollectionList()
	{
		Map<String, String> value =new HashMap<>();
		value.put("token", mLoginKey);
		value.put("type", "2");
		value.put("page", String.valueOf(mPage));
		// mModel is assigned in init, so init must have run before this call.
		mModel.requestCollectionList(WillRequestUtil.getAppCommParamsASecurity(value))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CallBack<BaseResult<List<CollectionBean>>>()
				{
					@Override
					public void onFail(Throwable throwable)
					{
						getView().getCollectionListFail();
					}

					@Override
					public void onSuccess(BaseResult<List<CollectionBean>> listBaseResult)
					{
						if (ServerErrorUtil.isSuccess(listBaseResult, false))
						{
							// Advances only here, so a failed or rejected response leaves the same
							// page to be asked for again.
							mPage = mPage + 1;
							getView().getCollectionListSuccess(listBaseResult.data);
						} else
							getView().getCollectionListFail();
					}
				});
	}

	public int getmPage()
	{
		return mPage;
	}

	@Override
	public void init()
	{
		mModel = BaseApplication.instance().getApiRetrofit().create(ICollectionModel.class);
	}

	public void setmPage(int mPage)
	{
		this.mPage = mPage;
	}
}
