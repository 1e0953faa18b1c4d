/*
 * Shows the default step-card backgrounds in a list and saves the chosen theme through a
 * presenter. The fragment view must exist before init runs, and initData must run before setData,
 * because setData fills the adapter that initData creates. The theme data arrives later through
 * setData. save must come after that, since it sends the bean's image URLs and the current extra
 * settings. When saving succeeds, the host activity closes and refreshes the home step.
 */
package com.calvoria.home.train.main.today;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.home.R;
import com.calvoria.home.train.main.today.adapter.StepCardThemeDefaultAdapter;
import com.calvoria.home.train.main.today.presenter.SetStepThemePresenter;
import com.calvoria.home.train.main.today.view.ISetStepTheme;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.bean.HomeStepThemeBean;
import com.calvoria.zbase.itemdecoration.GridSpacingItemDecoration;
import com.calvoria.zbase.utils.WillJsonParseUtils;

public class StepCardThemeDefaultFragment extends BaseFragment implements ISetStepTheme {
    private StepCardThemeDefaultAdapter adapter;
    private RecyclerView rvList;
    private int step;
    private int gold;
    private SetStepThemePresenter mSetStepThemePresenter;
    private HomeStepThemeBean themeBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_step_card_theme_default;
    }

    @Override
    public void init() {
        // Reads through getView(), so this only works once the fragment's view has been created.
        rvList=getView().findViewById(R.id.rvList);
    }

    @Override
    public void initData() {
        // Both values come from the arguments bundle, which must be set; a missing key reads as 0.
        // The adapter receives both values.
        step=getArguments().getInt("step");
        gold=getArguments().getInt("gold");

        adapter= new StepCardThemeDefaultAdapter(requireContext(),step,gold);
        rvList.setAdapter(adapter);
        int spacing = getResources().getDimensionPixelSize(R.dimen.margin_12);
        // Passes 2 and the margin_12 size in pixels to the item decoration.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, spacing, false);
        rvList.addItemDecoration(itemDecoration);

        mSetStepThemePresenter = new SetStepThemePresenter(this);

    }

    @Override
    public void initEvent() {

    }
    /**
     * Needs setData to have run first, because themeBean is read here. The extra settings go
     * through getOriginExtraArrJson, which may return an empty string.
     */
    public void save(){
        mSetStepThemePresenter.setTheme(0,themeBean.all_img_url_arr,getOriginExtraArrJson());
    }
     /**
      * Appends the bean's bg entries to the adapter that initData created, so initData must
      * already have run.
      */
     public void setData(HomeStepThemeBean data) {
        themeBean=data;
        adapter.addAll(themeBean.bg);
    }

    /**
     * Assumes the host activity is a StepCardThemeActivity; any other host makes this cast throw.
     */
    @Override
    public void setThemeSuccess() {
        ((StepCardThemeActivity)requireActivity()).finishAndFreshHomeStep(0);
    }

    @Override
    public void setThemeFailed() {

    }
    //获取当前的extra_arr
    private String getOriginExtraArrJson(){
        // If my_set, its extra_arr or that object's bg_url is null, this returns "". For example,
        // a saved extra_arr without a bg_url still yields "", even if its other fields are set.
        if(themeBean.my_set==null
                ||themeBean.my_set.extra_arr==null
                ||themeBean.my_set.extra_arr.bg_url==null){

            return "";
        }

        return WillJsonParseUtils.obj2Json(themeBean.my_set.extra_arr);
    }
}
