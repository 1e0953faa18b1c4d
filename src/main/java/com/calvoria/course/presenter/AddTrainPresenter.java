/*
 * Uploads one finished training session (timing, calories, completion counts, per-action details
 * and the device time zone) and returns the new record's id to the view. init() must run before
 * addTrain to build the Retrofit service. The request runs on an IO thread and the result is
 * delivered on the main thread.
 */
package com.calvoria.course.presenter;

import com.calvoria.course.bean.AddTrainSuccessBean;
import com.calvoria.course.model.AddTrainModel;
import com.calvoria.course.view.IAddTrainView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ActionFinishData;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddTrainPresenter extends BasePresenter<IAddTrainView> {
  private AddTrainModel mModel;
    public AddTrainPresenter(IAddTrainView iAddTrainView) {
        super(iAddTrainView);
    }
    /**
     * Only the end time and duration are supplied; the start time is derived from them. The
     * actions list is sent as one JSON string rather than as separate fields.
     */
    public void addTrain(int curriculum_id,int end_time,int duration,float consume_calori,int complete_motion_num,int complete_num,List<ActionFinishData> actions,int learning){
        Map<String,Object> map=new HashMap<>();
          map.put("curriculum_id",curriculum_id);
        // The start is computed as end minus duration, in whatever unit the caller uses. For
        // example, end_time 1000 and duration 300 send start_time 700.
        map.put("start_time",end_time-duration);
        map.put("end_time",end_time);
        map.put("duration",duration);
        map.put("consume_calori",consume_calori);
        map.put("complete_motion_num",complete_motion_num);
        map.put("complete_num",complete_num);
        // The action list is serialized to a JSON text field, so the server receives one string
        // holding all the entries.
        map.put("motion_detail",WillJsonParseUtils.obj2Json(actions));
        // Short name of the device zone for the time now in effect; a zone without daylight time gives its
        // standard name.
        map.put("time_zone",TimeUtils.getZoneShortName(TimeUtils.getNowMills()));
        map.put("token",mLoginKey);
        map.put("learning",learning);
        mModel.addTrain(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<AddTrainSuccessBean>>() {
            @Override
            public void onSuccess(BaseResult<AddTrainSuccessBean> addTrainSuccessBeanBaseResult) {
                if (getView()==null){
                    return;
                }
                if(ServerErrorUtil.isSuccess(addTrainSuccessBeanBaseResult,true)){
                    // On success, data is expected to be present. Its id identifies the stored
                    // session for later calls.
                    getView().addTrain(addTrainSuccessBeanBaseResult.data.id);
                }else {
                    getView().addTrainFailed();
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (getView()==null){
                    return;
                }
                // A network failure and a server rejection both lead to addTrainFailed.
                getView().addTrainFailed();
            }
        });
    }


    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(AddTrainModel.class);
    }
}
