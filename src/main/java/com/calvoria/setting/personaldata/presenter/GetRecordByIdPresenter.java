/*
 * Fetches a single stored record by id, either an AI detection log or a sports record, through one
 * Retrofit service that init creates. Each method sends the token plus one id, runs the request on
 * an IO thread and returns to the main thread. There an attached view receives the data through
 * setAiRecord or setSportRecord. The two requests are independent and may be in flight at the same
 * time; nothing here orders them or tracks which one answered first.
 */
package com.calvoria.setting.personaldata.presenter;

import com.calvoria.setting.personaldata.model.IGetRecordByIdModel;
import com.calvoria.setting.personaldata.view.IGetRecordByIdView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AILogIdResultData;
import com.calvoria.zbase.bean.SportsRecordBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GetRecordByIdPresenter extends BasePresenter<IGetRecordByIdView> {
    /**
     * Shared by both requests, and null until init runs.
     */
    private IGetRecordByIdModel mModel;

    public GetRecordByIdPresenter(IGetRecordByIdView iView) {
        super(iView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IGetRecordByIdModel.class);
    }

    /**
     * 获取AI检测数据
     * @param logId 日志ID
     */
    public void getAiRecord(int logId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        // The id is sent without validation, including zero or negative values.
        map.put("log_id", logId);
        mModel.getAiRecord(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AILogIdResultData>>() {
                    @Override
                    public void onSuccess(BaseResult<AILogIdResultData> result) {
                        if(getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)){
                            // result.data is passed on as received, with no null check here.
                            getView().setAiRecord(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }
                });
    }

    /**
     * 获取运动检测数据
     * @param type 回传给视图的类型
     * @param record_id 记录ID
     */
    public void getSportRecord(int type , int record_id){
        // type is never sent to the server. It is held in the callback and given back in
        // setSportRecord, so a caller with several pending requests can tell the replies apart.
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("record_id", record_id);
        mModel.getSportRecord(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<SportsRecordBean>>() {
                    @Override
                    public void onSuccess(BaseResult<SportsRecordBean> result) {
                        if(getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)){
                            // Uses the type captured when the request was made, not any later
                            // state.
                            getView().setSportRecord(type , result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }
                });
    }
}
