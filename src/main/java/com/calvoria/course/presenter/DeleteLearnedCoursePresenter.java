/*
 * Deletes one entry from the user's learned-course history through either of two endpoints and
 * tells the view which list row the entry was at. Both public methods build the same body, holding
 * the id and the login token, and differ only in which mModel call they make. They report through
 * the same two view callbacks, so the view cannot tell which endpoint answered. mModel is set in
 * init(), which must run before either delete call.
 */
package com.calvoria.course.presenter;

import com.calvoria.course.model.DeleteLearnedCourseModel;
import com.calvoria.course.view.IDeleteLearnedCourseView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DeleteLearnedCoursePresenter extends BasePresenter<IDeleteLearnedCourseView> {
    public DeleteLearnedCoursePresenter(IDeleteLearnedCourseView view) {
        super(view);
    }

    private DeleteLearnedCourseModel mModel;

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(DeleteLearnedCourseModel.class);
    }

    /**
     * position is never sent to the server; the anonymous callback captures it so that success can
     * echo it back, e.g. deleting id 42 shown at position 3 ends in deleteLearnedCourse(3).
     */
    public void del_ai_history(int position,int id){
        Map<String,Object> params = new HashMap<>();
        params.put("id",id);
        params.put("token",mLoginKey);
        mModel.del_ai_history(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        getView().deleteLearnedCourseFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> objectBaseResult) {
                        if(getView() == null){
                            return;
                        }
                        // A response that arrives but fails ServerErrorUtil's check is handled
                        // like a network error: the view gets deleteLearnedCourseFailed and no
                        // position.
                        if(ServerErrorUtil.isSuccess(objectBaseResult,true)){
                            getView().deleteLearnedCourse(position);
                        }else{
                            getView().deleteLearnedCourseFailed();
                        }
                    }
                });
    }
    //删除已学课程
    public void deleteLearnedCourse(int position,int id){
        Map<String,Object> params = new HashMap<>();
        params.put("id",id);
        params.put("token",mLoginKey);
        // Same request body and result handling as del_ai_history, only sent through the model's
        // deleteLearnedCourse; success echoes position back to the view the same way.
        mModel.deleteLearnedCourse(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        getView().deleteLearnedCourseFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> objectBaseResult) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(objectBaseResult,true)){
                            getView().deleteLearnedCourse(position);
                        }else{
                            getView().deleteLearnedCourseFailed();
                        }
                    }
                });
    }


}
