/*
 * Loads the record list for IRecordView and reshapes it for RecordAdapter. The constructor builds
 * a RecordApi from the application's shared Retrofit instance. getRecordList posts the token,
 * fetches on an IO thread and, on an accepted result, passes procResualt's flattened list to
 * setRecordData on the main thread. procResualt writes each group as its name followed by its
 * records, which is the String and Record mix the adapter expects. testData runs the same
 * flattening over an inline JSON sample instead.
 */
package com.calvoria.mine.record.presenter;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.calvoria.mine.record.RecordActivity;
import com.calvoria.mine.record.bean.Record;
import com.calvoria.mine.record.bean.RecordResponse;
import com.calvoria.mine.record.bean.TestBean;
import com.calvoria.mine.record.model.RecordApi;
import com.calvoria.mine.record.view.IRecordView;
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

public class RecordPresenter extends BasePresenter<IRecordView> {

  private RecordApi mRecord;

  public RecordPresenter(IRecordView view) {
    super(view);
    mRecord = BaseApplication.instance().getApiRetrofit().create(RecordApi.class);
  }

  @Override
  public void init() {

  }

  /**
   * The name goes in before the group's records, so each header sits directly above its rows. For
   * example, groups A with two records and B with one give ["A", r1, r2, "B", r3], five items.
   * Each group's list must be non-null, and a group with an empty list still adds its header.
   */
  private List<Object> procResualt(List<RecordResponse> list){
    List<Object> list1 = new ArrayList<>();
      for (RecordResponse response:list) {
          list1.add(response.name);
          for (Record record:response.list) {
              list1.add(record);
          }
      }
    return list1;
  }
  /**
   * Static, so it needs only a Context and no presenter instance.
   */
  public static void startSelf(Context context) {
    context.startActivity(new Intent(context, RecordActivity.class));
  }

  public  void getRecordList(){
    HashMap<String ,String> map = new HashMap<>();
    // The token comes from the inherited mLoginKey. The map that is posted is whatever
    // WillRequestUtil.getAppCommParamsASecurity returns for it.
    map.put("token",mLoginKey);
    mRecord.getRecord(WillRequestUtil.getAppCommParamsASecurity(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CallBack<BaseResult<List<RecordResponse>>>() {
              @Override
              public void onSuccess(BaseResult<List<RecordResponse>> baseResult) {
                // Data reaches the view only when ServerErrorUtil.isSuccess accepts the result;
                // otherwise this callback leaves the view unchanged.
                if (ServerErrorUtil.isSuccess(baseResult,true)){
                  getView().setRecordData(procResualt(baseResult.data));
                }
              }

              @Override
              public void onFail(Throwable e) {

              }

              @Override
              public void onHttpError() {
                // Runs the base CallBack's HTTP error handling first, then notifies the view as
                // well.
                super.onHttpError();
                getView().onHttpError();
              }
            })
    ;
  }
  public List<Object> testData(){
    // Parses an inline sample shaped like TestBean and flattens its result array the same way as
    // network data, so the caller gets the same String and Record mix.
    String rec = "{\"code\":200,\"message\":\"SUCCESS\",\"result\":[{\"name\":\"1\",\"list\":[{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"},{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"},{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"},{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"}]},{\"name\":\"2\",\"list\":[{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"},{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"},{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"},{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"},{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"}]},{\"name\":\"3\",\"list\":[{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"},{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"},{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"},{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"}]},{\"name\":\"4\",\"list\":[{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"},{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"},{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"},{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"},{\"title\":\"骑行训练\",\"date\":\"2017-12-12\",\"time\":\"30分\",\"count\":\"X1\",\"state\":\"完成\"}]}]}";
    Gson gson = new Gson();
      TestBean testBean = gson.fromJson(rec,TestBean.class);
      return procResualt(testBean.result);
  }
}
