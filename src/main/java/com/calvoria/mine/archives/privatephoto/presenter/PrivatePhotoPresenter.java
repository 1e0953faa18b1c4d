/*
 * Loads a user's photos page by page, uploads new ones and passes results to the view. init must
 * run before any request, because it creates the Retrofit service that both calls use. A fetch
 * sends the current page and a fixed size of 30. It moves page forward only when the reply has
 * entries, and it groups the flat reply into per-day sections with mergeData before handing it to
 * the view. Each callback returns early when the view is gone. A static helper opens the
 * comparison screen with the chosen photos.
 */
package com.calvoria.mine.archives.privatephoto.presenter;

import android.app.Activity;
import android.content.Intent;

import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoBean;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoChildBean;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoResponse;
import com.calvoria.mine.archives.privatephoto.model.PrivatePhotoModel;
import com.calvoria.mine.archives.privatephoto.view.IPrivatePhotoView;
import com.calvoria.mine.archives.privatephoto.view.MakeContrastPhotoActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivatePhotoPresenter extends BasePresenter<IPrivatePhotoView> {
    /**
     * Stays null until init runs.
     */
    private PrivatePhotoModel privatePhotoModel;
    /**
     * The next page to request, starting at 1. A non-empty reply advances it, and callers can
     * reset it through setPage.
     */
    private int page = 1;

    public PrivatePhotoPresenter(IPrivatePhotoView view) {
        super(view);
    }

    @Override
    public void init() {
        privatePhotoModel = BaseApplication.instance().getApiRetrofit().create(PrivatePhotoModel.class);
    }


    /**
     * 合并私照列表的时间
     * @param privatePhotoChildBeans
     * @return
     */
    private List<PrivatePhotoBean> mergeData(List<PrivatePhotoChildBean> privatePhotoChildBeans) {

        // Groups in input order: each photo joins the first bucket whose day label matches, or
        // else starts a new bucket at the end, so buckets keep the order in which their first
        // photo arrived. Example: photos dated A, B, A give [A: p1, p3] and [B: p2]. Each lookup
        // is a linear scan over the buckets.
        List<PrivatePhotoBean> privatePhotoBeans = new ArrayList<>();
        if (privatePhotoChildBeans.size() != 0){
            //遍历所有列表数据，归类
            for (int i = 0; i < privatePhotoChildBeans.size(); i++) {
                List<PrivatePhotoChildBean> privatePhotoChildBeans1 = new ArrayList<>();
                PrivatePhotoBean photoBean = new PrivatePhotoBean();
                PrivatePhotoChildBean photoChildBean = privatePhotoChildBeans.get(i);

                // Builds the day label from created; a non-numeric created throws and stops the
                // whole merge.
                String dateTime = photoChildBean.getDate();
                //从已归类的列表中找相同时间的记录
                boolean findSame = false;
                // With no buckets yet the scan is skipped and a new bucket is made, the same as a
                // miss.
                if (privatePhotoBeans.size() > 0){
                    for (int j = 0; j < privatePhotoBeans.size(); j++) {
                        if (dateTime.equals(privatePhotoBeans.get(j).time)) {//时间相同
                            findSame = true;
                            //已经存在相同时期的photobean，则push进当前的list
                            privatePhotoBeans.get(j).list.add(photoChildBean);
                            break;
                        }
                    }
                    if (!findSame){
                        //case 该列表内没有同时间的数据,则在列表内添加
                        privatePhotoChildBeans1.add(photoChildBean);
                        photoBean.time = dateTime;
                        photoBean.list = privatePhotoChildBeans1;
                        privatePhotoBeans.add(photoBean);
                    }
                }else{
                    //先push一次，作为第一个
                    privatePhotoChildBeans1.add(photoChildBean);
                    photoBean.time = dateTime;
                    photoBean.list = privatePhotoChildBeans1;
                    privatePhotoBeans.add(photoBean);
                }
            }

        }
        // Empty input gives an empty list.
        return privatePhotoBeans;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 获取私照
     */
    public void getPrivatePhoto() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        // page is sent as text and size as the integer 30.
        params.put("page", page + "");
        params.put("size", 30);
        // WillRequestUtil merges in the common app parameters. The request runs on the IO
        // scheduler, and the callbacks arrive on the main thread.
        privatePhotoModel.getPrivatePhoto(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<PrivatePhotoResponse>>(){
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().getPrivatePhotoFail();
                    }

                    @Override
                    public void onHttpError() {
                        // Defers to CallBack's own handling; the view is not notified from here.
                        super.onHttpError();
                    }

                    @Override
                    public void onSuccess(BaseResult<PrivatePhotoResponse> result) {
                        // If the view is gone, the result is dropped and page stays unchanged.
                        if (getView() == null) return;
                        // Example: page 1 returning 30 items moves page to 2; an empty reply
                        // leaves it at 1, so the next call asks for the same page.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            //组装数据
                            if (result.data.list.size() > 0) {
                                //滚动加载
                                page++;
                            }
                            // The merge runs on the main thread. The view receives a grouped list
                            // for this page only, which may be empty.
                            getView().setPrivatePhoto(mergeData(result.data.list));
                        } else {
                            getView().getPrivatePhotoFail();
                        }
                    }
                });
    }

    /**
     * 上传私照
     */
    public void upload(String url) {
        // Changes neither page nor the loaded list; the view decides what follows an upload.
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("url", url);
        privatePhotoModel.uploadPrivateImg(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>(){
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().uploadPrivateImgFail();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) return;
                        // A successful result reports success; any other result reports failure.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().uploadPrivateImgSucess();
                        } else {
                            getView().uploadPrivateImgFail();
                        }
                    }
                });
    }

    /**
     * 开始对比
     */
    public static void startMakeContrastPhoto(Activity mActivity, ArrayList<PrivatePhotoChildBean> contrastParcels) {
        Intent intent = new Intent(mActivity, MakeContrastPhotoActivity.class);
        // The photos travel as Parcelables under the "data" key and are rebuilt through
        // PrivatePhotoChildBean.CREATOR.
        intent.putParcelableArrayListExtra("data",contrastParcels);
        mActivity.startActivity(intent);
    }
}
