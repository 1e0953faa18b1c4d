/*
 * Lets the user build a custom step-card theme by choosing a background image, coin style, text
 * color scheme, button style and coin layout. Each choice updates `saveBean` and pushes a live
 * preview to the hosting `StepCardThemeActivity`. `init` must bind the views before `initData`
 * creates the adapters, presenters and `saveBean`. `initEvent` and `setData` both depend on those
 * objects, so they must come after. The background list holds at most six uploaded images plus a
 * trailing tile with an empty url that starts permission, picking and upload. Uploads and
 * deletions persist the image list at once, while `save()` sends the full selection and closes the
 * activity on success.
 */
package com.calvoria.home.train.main.today;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.home.R;
import com.calvoria.home.train.main.today.adapter.StepCardThemeBgAdapter;
import com.calvoria.home.train.main.today.adapter.StepCardThemeBtnAdapter;
import com.calvoria.home.train.main.today.adapter.StepCardThemeGoldAdapter;
import com.calvoria.home.train.main.today.adapter.StepCardThemeTxtAdapter;
import com.calvoria.home.train.main.today.presenter.SetStepThemePresenter;
import com.calvoria.home.train.main.today.view.ISetStepTheme;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.bean.HomeStepCustomBean;
import com.calvoria.zbase.bean.HomeStepThemeBean;
import com.calvoria.zbase.bean.HomeStepThemeSaveBean;
import com.calvoria.zbase.itemdecoration.GridSpacingItemDecoration;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义皮肤操作Fragment
 */
public class StepCardThemeCustomFragment extends BaseFragment implements IUploadFileView, PictureSelectHelper.ISetSelectPicturesListener, ISetStepTheme, StepCardThemeBgAdapter.OnDeleteClick {

    private RecyclerView rvBgList;
    private RecyclerView rvPopList;
    private RecyclerView rvTxtList;
    private RecyclerView rvBtnList;
    private TextView tvEdit;
    private StepCardThemeBgAdapter mStepCardThemeBgAdapter;
    private StepCardThemeGoldAdapter mStepCardThemeGoldAdapter;
    private StepCardThemeTxtAdapter mStepCardThemeTxtAdapter;
    private StepCardThemeBtnAdapter mStepCardThemeBtnAdapter;
    private PictureSelectHelper mPictureSelectHelper;
    private UploadFilePresenter mUploadFilePresenter;
    private RadioGroup rgPop;
    /**
     * Copied from the server's `my_set` in `setData` and passed back unchanged when uploads or
     * deletions persist the image list. It stays 0 when no `my_set` with a `bg_url` exists.
     */
    private int is_set_self;
    private SetStepThemePresenter mSetStepThemePresenter;
    private HomeStepThemeBean themeBean;//皮肤列表接口
    private HomeStepCustomBean customBean;//自定义数据
    /**
     * Set only by `save()`, so `setThemeSuccess` can tell the final save from the intermediate
     * `setTheme` calls made after uploads and deletions.
     */
    private boolean clickSave;
    /**
     * Mirrors the adapter's edit mode so background item clicks can be refused while deletion is
     * possible.
     */
    private boolean isEdit;//背景图是否可编辑
    /**
     * Counts real images only, never the empty-url add tile. It is compared against 6 to decide
     * whether the add tile is shown.
     */
    private int bgCount;//背景图数量
    /**
     * Collects the selected ids, background url and coin layout as strings. `save()` serializes it
     * to JSON.
     */
    private HomeStepThemeSaveBean saveBean;//存储当前缓存数据，用来保存

    /**
     * Returns the live object, so changes the fragment makes later are visible to the caller.
     */
    public HomeStepThemeSaveBean getSaveBean() {
        return saveBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_step_card_theme_custom;
    }

    @Override
    public void init() {
        // `getView()` must already be non-null here, so this runs only after the fragment's view
        // exists.
        rvBgList = getView().findViewById(R.id.rvBgList);
        rvPopList = getView().findViewById(R.id.rvPopList);
        rvTxtList = getView().findViewById(R.id.rvTxtList);
        rvBtnList = getView().findViewById(R.id.rvBtnList);
        tvEdit = getView().findViewById(R.id.tvEdit);
        rgPop = getView().findViewById(R.id.rgPop);
    }

    @Override
    public void initData() {
        mStepCardThemeBgAdapter = new StepCardThemeBgAdapter(requireContext(), this);
        rvBgList.setAdapter(mStepCardThemeBgAdapter);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.margin_4);
        // Adds spacing of `margin_4` between items of the background list, using the arguments 2
        // and false as given.
        GridSpacingItemDecoration mGridSpacingItemDecoration = new GridSpacingItemDecoration(2, spacingInPixels, false);
        rvBgList.addItemDecoration(mGridSpacingItemDecoration);

        mStepCardThemeGoldAdapter = new StepCardThemeGoldAdapter(requireContext());
        rvPopList.setAdapter(mStepCardThemeGoldAdapter);

        mStepCardThemeTxtAdapter = new StepCardThemeTxtAdapter(requireContext());
        rvTxtList.setAdapter(mStepCardThemeTxtAdapter);

        mStepCardThemeBtnAdapter = new StepCardThemeBtnAdapter(requireContext());
        rvBtnList.setAdapter(mStepCardThemeBtnAdapter);

        mPictureSelectHelper = new PictureSelectHelper(requireContext(), this);
        mUploadFilePresenter = new UploadFilePresenter(this);
        mSetStepThemePresenter = new SetStepThemePresenter(this);

        saveBean = new HomeStepThemeSaveBean();
        // Default layout used until `setData` copies a stored value. `setData` calls `equals` on
        // this field, so it needs a value before then.
        saveBean.gold_show_type = "2";//1-右侧 2-四周
    }

    @Override
    public void initEvent() {
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no images outside edit mode there is nothing to edit. A user already in
                // edit mode can still leave it after deleting the last image.
                if (bgCount == 0 && !mStepCardThemeBgAdapter.getEdit()) {
                    ToastUtil.showShort("暂无背景图");
                    return;
                }
                // Toggles the adapter, `isEdit` and the label together, so the click guard below
                // matches what the list shows.
                if (mStepCardThemeBgAdapter.getEdit()) {
                    isEdit = false;
                    mStepCardThemeBgAdapter.setEdit(false);
                    tvEdit.setText("进入编辑");
                } else {
                    mStepCardThemeBgAdapter.setEdit(true);
                    isEdit = true;
                    tvEdit.setText("完成编辑");
                }
                mStepCardThemeBgAdapter.notifyDataSetChanged();
            }
        });

        // `rgPop.check` in `setData` also fires this listener when the checked button changes, so
        // the stored layout is forwarded to the activity preview.
        rgPop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //1-金币右显示 2-四周显示
                if (checkedId == R.id.rbRight) {
                    saveBean.gold_show_type = "1";
                }
                if (checkedId == R.id.rbRound) {
                    saveBean.gold_show_type = "2";
                }
                ((StepCardThemeActivity) requireActivity()).setCustomShowType(saveBean.gold_show_type);
            }
        });

        //点击背景图
        mStepCardThemeBgAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            // An empty url marks the add tile, which opens the picker. Any other item becomes the
            // single selected background.
            @Override
            public void onItemClick(int position) {
                //进入编辑不处理
                if (isEdit) {
                    ToastUtil.showShort("请先退出编辑");
                    return;
                }
                // Item clicks are refused while `isEdit` is true, so this position is never a tile
                // that is being deleted.
                String url = mStepCardThemeBgAdapter.getItem(position).url;
                if (TextUtils.isEmpty(url)) {
                    reqStoragePermission();
                } else {
                    //保存数据选中为img
                    saveBean.bg_url = url;
                    // Clears every other flag so exactly the tapped item is marked selected.
                    for (int i = 0; i < mStepCardThemeBgAdapter.getAllData().size(); i++) {
                        mStepCardThemeBgAdapter.getItem(i).select = position == i;
                    }
                    mStepCardThemeBgAdapter.notifyDataSetChanged();
                    ((StepCardThemeActivity) requireActivity()).setCustomBg(url);
                }
            }
        });

        //点击金币样式
        mStepCardThemeGoldAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Concatenating with "" turns the numeric id into a string. `setData` compares
                // stored ids the same way with `String.valueOf`.
                String idStr = "" + mStepCardThemeGoldAdapter.getItem(position).id;
                //保存选中的id
                saveBean.gold_id = "" + idStr;
                for (int i = 0; i < mStepCardThemeGoldAdapter.getAllData().size(); i++) {
                    mStepCardThemeGoldAdapter.getItem(i).extra_arr.select = (position == i);
                }
                mStepCardThemeGoldAdapter.notifyDataSetChanged();
                ((StepCardThemeActivity) requireActivity()).setCustomGold(mStepCardThemeGoldAdapter.getItem(position).extra_arr.use_url);
            }
        });

        //点击文字配色
        mStepCardThemeTxtAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String idStr = "" + mStepCardThemeTxtAdapter.getItem(position).id;
                //保存选中的id
                saveBean.font_id = idStr;
                for (int i = 0; i < mStepCardThemeTxtAdapter.getAllData().size(); i++) {
                    mStepCardThemeTxtAdapter.getItem(i).extra_arr.select = position == i;
                }
                mStepCardThemeTxtAdapter.notifyDataSetChanged();
                // The text scheme previews as one color plus three image urls, all read from the
                // chosen item's `extra_arr`.
                String color_val = mStepCardThemeTxtAdapter.getItem(position).extra_arr.color_val;
                String step_count_url = mStepCardThemeTxtAdapter.getItem(position).extra_arr.step_count_url;
                String refresh_url = mStepCardThemeTxtAdapter.getItem(position).extra_arr.refresh_url;
                String greetings_url = mStepCardThemeTxtAdapter.getItem(position).extra_arr.greetings_url;
                ((StepCardThemeActivity) requireActivity()).setCustomFont(step_count_url, refresh_url, greetings_url, color_val);
            }
        });

        //点击按钮样式
        mStepCardThemeBtnAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Follows the same single-select pattern as the coin list. The button image url is
                // sent to the activity preview.
                String idStr = "" + mStepCardThemeBtnAdapter.getItem(position).id;
                //保存选中的id
                saveBean.button_id = "" + idStr;
                for (int i = 0; i < mStepCardThemeBtnAdapter.getAllData().size(); i++) {
                    mStepCardThemeBtnAdapter.getItem(i).extra_arr.select = (position == i);
                }
                mStepCardThemeBtnAdapter.notifyDataSetChanged();
                ((StepCardThemeActivity) requireActivity()).setCustomButton(mStepCardThemeBtnAdapter.getItem(position).extra_arr.use_url);
            }
        });
    }

    //删除背景图
    @Override
    public void onDelete(int position) {
        // Decremented before any other step, so the add-tile check below already sees the reduced
        // count.
        bgCount--;
        //如果当前背景正在使用就切换
        if (mStepCardThemeBgAdapter.getItem(position).select) {
            for (int i = 0; i < mStepCardThemeBgAdapter.getCount(); i++) {
                mStepCardThemeBgAdapter.getItem(i).select = false;
            }

            // The list size still includes the image being deleted. A size above 1 means another
            // image survives to take over the selection. Example: with [A,B,C] and selected A
            // deleted at 0, B becomes selected. If C is deleted at 2, A becomes selected.
            if (themeBean.all_img_url_arr.size() > 1) {
                if (position == 0) {
                    mStepCardThemeBgAdapter.getItem(1).select = true;
                    saveBean.bg_url = mStepCardThemeBgAdapter.getItem(1).url;
                    ((StepCardThemeActivity) requireActivity()).setCustomBg(saveBean.bg_url);
                } else {
                    mStepCardThemeBgAdapter.getItem(0).select = true;
                    saveBean.bg_url = mStepCardThemeBgAdapter.getItem(0).url;
                    ((StepCardThemeActivity) requireActivity()).setCustomBg(saveBean.bg_url);
                }
            }
        }

        // Redraws the changed selection flags before the item is removed from the adapter.
        mStepCardThemeBgAdapter.notifyDataSetChanged();

        // `position` indexes both the adapter and `all_img_url_arr`. They stay aligned because
        // images keep the same order in both and the add tile only ever sits at the end of the
        // adapter.
        mStepCardThemeBgAdapter.remove(position);

        //删除数组中背景图url
        themeBean.all_img_url_arr.remove(position);

        //是否显示添加图片按钮
        if (bgCount < 6) {
            // The add tile is missing only when the list was full. Example: six images and no
            // tile, delete one, `bgCount` becomes 5, the last item is a real image, so an empty
            // tile is appended.
            if (!TextUtils.isEmpty(mStepCardThemeBgAdapter.getItem(mStepCardThemeBgAdapter.getAllData().size() - 1).url)) {
                mStepCardThemeBgAdapter.add(new HomeStepThemeBean.BgUrlDTO("", false));
            }
        }

        //保存自定义方案
        mSetStepThemePresenter.setTheme(is_set_self, themeBean.all_img_url_arr, getOriginExtraArrJson());

        // After the last image is removed no background remains to save, so the url is cleared
        // before the activity updates its bottom button.
        if (themeBean.all_img_url_arr.size() == 0) {
            saveBean.bg_url = "";
        }
        //改变底部按钮状态
        ((StepCardThemeActivity) requireActivity()).changeBtn();
    }

    //申请存储权限
    private void reqStoragePermission() {
        // With `explainReasonBeforeRequest`, the reason dialog is shown before the system prompt
        // (`beforeRequest` is true). Later explain callbacks only show a toast. A permanent denial
        // leads to the settings toast, and only a full grant opens the picker.
        PermissionX.init(this).permissions("android.permission.WRITE_EXTERNAL_STORAGE")
                //原申请权限被拒绝后的处理（一）
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getLifecycleActivity(), 4, deniedList));
                        } else {
                            ToastUtil.showShort("您拒绝了权限");
                        }
                    }
                })
                //再次申请权限被拒绝后的处理（二）
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限，请手动去设置中开启");
                    }
                })
                //权限申请结果（三）
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            mPictureSelectHelper.selectImg(1, true, 4);
                        } else {
                            ToastUtil.showShort("您拒绝了权限");
                        }
                    }
                });
    }

    //原数组json
    private String getOriginExtraArrJson() {
        // Returns "" unless the server supplied a stored set with a non-null `bg_url`. This is the
        // same condition `setData` uses to restore selections.
        String jsonExtraArr = "";
        if (themeBean.my_set != null && themeBean.my_set.extra_arr != null && themeBean.my_set.extra_arr.bg_url != null) {
            jsonExtraArr = WillJsonParseUtils.obj2Json(themeBean.my_set.extra_arr);
        }
        return jsonExtraArr;
    }

    /**
     * Passes 1 instead of `is_set_self` and the current `saveBean` JSON. `clickSave` is set first
     * so the success callback closes the screen.
     */
    public void save() {
        clickSave = true;
        mSetStepThemePresenter.setTheme(1, themeBean.all_img_url_arr, WillJsonParseUtils.obj2Json(saveBean));
    }

    /**
     * Requires `initData` to have run, since it writes into `saveBean` and fills the adapters.
     * Stored selections are restored only when `my_set.extra_arr.bg_url` is non-null. `customBean`
     * receives the preview values matching each restored id.
     */
    public void setData(HomeStepThemeBean themeBean, HomeStepCustomBean customBean) {
        this.themeBean = themeBean;
        this.customBean = customBean;

        if (themeBean.my_set != null && themeBean.my_set.extra_arr != null && themeBean.my_set.extra_arr.bg_url != null) {
            //自定义自己的
            is_set_self = themeBean.my_set.is_set_self;
            saveBean.gold_id = themeBean.my_set.extra_arr.gold_id;
            saveBean.font_id = themeBean.my_set.extra_arr.font_id;
            saveBean.button_id = themeBean.my_set.extra_arr.button_id;
            saveBean.gold_show_type = themeBean.my_set.extra_arr.gold_show_type;
            customBean.gold_show_type = saveBean.gold_show_type;
        }

        // A stored value other than "1" falls back to the around layout.
        if (saveBean.gold_show_type.equals("1")) {
            rgPop.check(R.id.rbRight);
        } else {
            rgPop.check(R.id.rbRound);
        }

        //背景图
        if (themeBean.all_img_url_arr != null && themeBean.all_img_url_arr.size() > 0) {
            // Marks the image whose url equals the stored `bg_url`. If none matches, no background
            // is selected and `saveBean.bg_url` keeps its earlier value.
            bgCount = themeBean.all_img_url_arr.size();
            List list = new ArrayList();
            for (String img : themeBean.all_img_url_arr) {
                boolean isSelect = false;
                if (themeBean.my_set != null && themeBean.my_set.extra_arr != null && themeBean.my_set.extra_arr.bg_url != null && img.equals(themeBean.my_set.extra_arr.bg_url)) {
                    isSelect = true;
                    customBean.bg_url = img;
                    saveBean.bg_url = img;
                }
                list.add(new HomeStepThemeBean.BgUrlDTO(img, isSelect));
            }
            mStepCardThemeBgAdapter.addAll(list);
        }

        //是否显示添加图片按钮
        if (bgCount < 6) {
            mStepCardThemeBgAdapter.add(new HomeStepThemeBean.BgUrlDTO("", false));
        }

        //金币样式
        if (themeBean.gold_default != null) {
            for (HomeStepThemeBean.GoldDefaultDTO gold : themeBean.gold_default) {
                // Ids are compared as strings because `saveBean` and the stored set keep them as
                // strings.
                if (themeBean.my_set != null && themeBean.my_set.extra_arr != null && themeBean.my_set.extra_arr.gold_id != null && String.valueOf(gold.id).equals(themeBean.my_set.extra_arr.gold_id)) {
                    gold.extra_arr.select = true;
                    customBean.gold_use_url = gold.extra_arr.use_url;
                }
            }
        }
        mStepCardThemeGoldAdapter.addAll(themeBean.gold_default);


        //文字配色
        if (themeBean.font_default != null) {
            for (HomeStepThemeBean.FontDefaultDTO font : themeBean.font_default) {
                // The matched scheme fills four preview fields of `customBean`, the same values
                // the text click handler sends to the activity.
                if (themeBean.my_set != null && themeBean.my_set.extra_arr != null && themeBean.my_set.extra_arr.font_id != null && String.valueOf(font.id).equals(themeBean.my_set.extra_arr.font_id)) {
                    font.extra_arr.select = true;
                    customBean.color_val = font.extra_arr.color_val;
                    customBean.step_count_url = font.extra_arr.step_count_url;
                    customBean.refresh_url = font.extra_arr.refresh_url;
                    customBean.greetings_url = font.extra_arr.greetings_url;
                }
            }
        }
        mStepCardThemeTxtAdapter.addAll(themeBean.font_default);

        //按钮样式
        if (themeBean.button_default != null) {
            for (HomeStepThemeBean.ButtonDefaultDTO button : themeBean.button_default) {
                // The matched button's image url becomes the preview button in `customBean`.
                if (themeBean.my_set != null && themeBean.my_set.extra_arr != null && themeBean.my_set.extra_arr.button_id != null && String.valueOf(button.id).equals(themeBean.my_set.extra_arr.button_id)) {
                    button.extra_arr.select = true;
                    customBean.button_use_url = button.extra_arr.use_url;
                }
            }
        }
        mStepCardThemeBtnAdapter.addAll(themeBean.button_default);
    }

    //选择图片回调
    @Override
    public void setSelectPicture(ArrayList<LocalMedia> resultList) {
        // Only the first picked file is used. Its path is handed to the upload presenter with a
        // fixed key string.
        if (resultList != null && resultList.size() > 0) {
            String path = resultList.get(0).getAvailablePath();
            mUploadFilePresenter.getJDKey(path, "qd-willpro-img");
        }
    }

    //上传图片成功回调
    @Override
    public void uploadFileSuccess(String img_url) {
        // Counted first so the full-list check below includes the new image.
        bgCount++;
        // The list can be null when the server sent no images, so it is created before appending.
        if (themeBean.all_img_url_arr == null) {
            themeBean.all_img_url_arr = new ArrayList<>();
        }
        themeBean.all_img_url_arr.add(img_url);
        for (int i = 0; i < mStepCardThemeBgAdapter.getCount(); i++) {
            mStepCardThemeBgAdapter.getItem(i).select = false;
        }
        mStepCardThemeBgAdapter.notifyDataSetChanged();
        // The image is appended at the end of `all_img_url_arr` but inserted before the trailing
        // add tile in the adapter, so both keep the same order. Example: [A,B,tile] has size 3, so
        // insertion at 2 gives [A,B,New,tile].
        mStepCardThemeBgAdapter.insert(new HomeStepThemeBean.BgUrlDTO(img_url, true), mStepCardThemeBgAdapter.getAllData().size() - 1);//插入倒数第二个位置

        // At six images the add tile, now last, is removed, so no further upload can start.
        if (bgCount >= 6) {
            mStepCardThemeBgAdapter.remove(mStepCardThemeBgAdapter.getAllData().size() - 1);
        }

        // Persists the enlarged image list with the original stored choices, then makes the new
        // image the current background.
        mSetStepThemePresenter.setTheme(is_set_self, themeBean.all_img_url_arr, getOriginExtraArrJson());
        saveBean.bg_url = img_url;

        //更新背景图
        ((StepCardThemeActivity) requireActivity()).setCustomBg(img_url);
    }

    //上传图片失败回调
    @Override
    public void uploadFileFailed() {

    }

    @Override
    public void setThemeSuccess() {
        // Uploads and deletions also reach this callback. The screen closes only after `save()`.
        if (clickSave) {//点击保存后
            ((StepCardThemeActivity) requireActivity()).finishAndFreshHomeStep(1);
        }
    }

    @Override
    public void setThemeFailed() {
        // Resets the flag so a later upload or deletion success does not close the screen. The
        // user can press save again.
        clickSave = false;
    }
}
