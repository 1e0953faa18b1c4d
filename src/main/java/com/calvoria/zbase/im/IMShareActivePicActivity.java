/*
 * Lets the user pick one activity album from a paged list and returns it to the caller as JSON
 * through the activity result. Three tabs and a search box set recommend_type and keys, and
 * GetShareActivePicPresenter receives both with each request. A tab switch, search or cancel first
 * runs resetList, which empties the list and sets the page back to 1, and then runs
 * requestActiveData. isRequesting lets only one request run at a time, while reloadPending makes
 * setActivePhoto or setActivePhotoFailed throw away a stale answer and request again. Before
 * returning the chosen album, tvSend replaces its image list with a single cover address.
 */
package com.calvoria.zbase.im;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.zbase.R;
import com.calvoria.zbase.active.AllMiniclubActiveTabAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubPhotoImgBean;
import com.calvoria.zbase.bean.PersonActivePhotoBean;
import com.calvoria.zbase.data.AllMyActiveStateBean;
import com.calvoria.zbase.im.presenter.GetShareActivePicPresenter;
import com.calvoria.zbase.im.view.IGetShareActivePicView;
import com.calvoria.zbase.mine.PersonActivePhotoAdapter;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/*------------------------------------------------------------------------------------------------*/
/**
 * 分享活动选择图片页面
 */
public class IMShareActivePicActivity extends BaseActivity implements IGetShareActivePicView, PersonActivePhotoAdapter.OnSelectedClickListener {
    private CommonTitleView titleView;
    private TextView tvCancel;
    private TextView tvSend;
    private EditText etInput;
    private ImageView ivClear;
    private RecyclerView rvTopTab;
    private EasyRecyclerView rvList;

    /**
     * Trimmed search text. It is null until the box is first edited or cleared, so the request
     * from initData carries null. Because the watcher updates it on every edit, load-more also
     * sends the text as typed, even if it was never submitted.
     */
    private String keys;
    private int recommend_type; //  0 全部 1 我的相册 2 最近浏览
    private AllMiniclubActiveTabAdapter mAllMiniclubActiveTabAdapter;
    private GetShareActivePicPresenter mGetShareActivePicPresenter;
    private boolean isRequesting;
    private boolean reloadPending;
    private PersonActivePhotoAdapter mPersonActivePhotoAdapter;
    /**
     * Index of the chosen album in mPersonActivePhotoAdapter, or -1 for none. tvSend does nothing
     * while it is below 0, and resetList puts it back to -1 since the emptied list no longer holds
     * that row.
     */
    private int position = -1;

    /**
     * 请求活动数据
     */
    private void requestActiveData() {
        //没有请求中才能请求
        if (!isRequesting) {
            // isRequesting is cleared only by setActivePhoto or setActivePhotoFailed. Any call
            // made before then is dropped; a tab switch or search in that time is marked by
            // resetList and run again once the answer arrives.
            isRequesting = true;
            // The current tab and query go to the presenter. The page counter is kept there, and
            // resetList sets it to 1.
            mGetShareActivePicPresenter.getPersonActivePhotoData(recommend_type,keys);
        }
    }

    /**
     * 重置列表
     */
    private void resetList(){
        position = -1;
        // Restores the send button's unselected look, which matches position -1.
        tvSend.setBackgroundResource(R.drawable.bg_f4f4f4_99);
        tvSend.setTextColor(Color.parseColor("#656573"));
        mPersonActivePhotoAdapter.clear();
        // An answer still on its way belongs to the previous tab or query. The flag set here makes
        // the answer handler discard it and reload.
        if (isRequesting) {
            reloadPending = true;
        }
        // The page goes back to 1 after the clear, so the next answer starts an empty list from
        // its first page.
        mGetShareActivePicPresenter.setPage(1);
    }

    /*------------------------------------------------------------------------------------------------*/
    public static void startActForResult(Activity activity, int requestCode){
        // The caller receives the album in its result callback, under the extras title and json.
        Intent intent = new Intent(activity,IMShareActivePicActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    /*------------------------------------------------------------------------------------------------*/
    @Override
    public int getLayoutId() {
        return R.layout.im_share_active_pic_activity;
    }

    @Override
    public void initData() {
        titleView.setTitleText("选择想分享的活动相册");

        mAllMiniclubActiveTabAdapter = new AllMiniclubActiveTabAdapter(this);
        rvTopTab.setAdapter(mAllMiniclubActiveTabAdapter);
        // A tab's status is the recommend_type it sends: 0, 1 or 2. Tab 0 starts checked and sets
        // recommend_type, so the opening request is for tab 0.
        List<AllMyActiveStateBean> list = new ArrayList<>();
        list.add(new AllMyActiveStateBean(0,"全部"));
        list.add(new AllMyActiveStateBean(1,"我的相册"));
        list.add(new AllMyActiveStateBean(2,"最近浏览"));
        list.get(0).checked = true;
        recommend_type = list.get(0).status;
        mAllMiniclubActiveTabAdapter.addAll(list);

        //活动列表
        mGetShareActivePicPresenter = new GetShareActivePicPresenter(this);
        // Row taps on the album list come back to onSelectedClick through the listener passed
        // here.
        mPersonActivePhotoAdapter = new PersonActivePhotoAdapter(this,this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mPersonActivePhotoAdapter);
        mPersonActivePhotoAdapter.setNoMore(R.layout.view_common_nomore);
        // Rows are separated by a one-pixel line in color_E1E1E6, with no side padding.
        DividerDecoration divider = new DividerDecoration(ContextCompat.getColor(this,R.color.color_E1E1E6),1,0,0);
        // No divider is drawn under the last row.
        divider.setDrawLastItem(false);
        rvList.addItemDecoration(divider);

        // Opening request; isRequesting is still false here, so it is sent, with keys still null.
        requestActiveData();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //列表加载监听
        mPersonActivePhotoAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more passes the same gate as every other request, so it sends nothing while
                // a request is in flight.
                requestActiveData();
            }
        });

        //来源列表点击
        mAllMiniclubActiveTabAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Example: the user taps tab 2 while page 1 of tab 0 is loading. recommend_type
                // becomes 2, resetList empties the list and sets reloadPending, and this
                // requestActiveData is dropped. When the tab 0 answer arrives, setActivePhoto
                // discards it and requests tab 2 from page 1.
                recommend_type = mAllMiniclubActiveTabAdapter.getItem(position).status;
                for (int i = 0; i < mAllMiniclubActiveTabAdapter.getCount(); i++){
                    mAllMiniclubActiveTabAdapter.getItem(i).checked = i == position;
                }
                mAllMiniclubActiveTabAdapter.notifyDataSetChanged();

                //重置内容
                resetList();
                //请求数据
                requestActiveData();
            }
        });

        //取消搜索
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the box fires onTextChanged, which sets keys to an empty string, so the
                // reload below has no query.
                KeyboardUtils.hideSoftInput(etInput);
                etInput.setText("");
                etInput.clearFocus();
                ivClear.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);

                //重置内容
                resetList();
                //请求数据
                requestActiveData();
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing only empties the box and brings the keyboard back. No request is made,
                // so the old results stay until a search is submitted.
                keys = "";
                etInput.setText("");
                KeyboardUtils.showSoftInput(etInput);
                etInput.requestFocus();
            }
        });

        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The cancel button stays visible while the box has focus, or after it loses focus
                // if a query remains.
                if (b){
                    tvCancel.setVisibility(View.VISIBLE);
                }else {
                    if (keys != null && keys.length() > 0){
                        tvCancel.setVisibility(View.VISIBLE);
                    }else {
                        tvCancel.setVisibility(View.GONE);
                    }
                }
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Because the text is trimmed, input of only spaces counts as empty and hides the
                // clear icon.
                keys = charSequence.toString().trim();
                if (keys.length() > 0){
                    ivClear.setVisibility(View.VISIBLE);
                }else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // A rapid repeat returns false, which leaves the action unhandled and sends no
                // request.
                if (FastClickUtils.isFastClick()){
                    return false;
                }
                keys = etInput.getText().toString().trim();
                // Only the search action reloads the list. Every other editor action is consumed
                // without a request.
                if (i == EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.hideSoftInput(etInput);
                    //重置内容
                    resetList();
                    //请求数据
                    requestActiveData();
                }
                return true;
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position < 0){
                    return;
                }
                //获取数据
                PersonActivePhotoBean bean = mPersonActivePhotoAdapter.getItem(position);
                //处理图片
                List<ClubPhotoImgBean> img_list = bean.img_list;
                // With images present, the first one's pics value plus a fixed query suffix
                // becomes first_img_url. With a null or empty list, a fixed default address is
                // used, so first_img_url is always set in the result.
                if (img_list != null && img_list.size() > 0){
                    bean.first_img_url = img_list.get(0).pics + "?x-oss-process=img/s/600/600";
                }else {
                    //此处给默认的第一张图片地址
                    bean.first_img_url = "https://files.example/share/default_cover.png";
                }
                //设置总图集为null
                bean.img_list = null;
                //设置返回activity数据
                Intent intent = new Intent();
                // img_list was nulled on the adapter's own item just above, so the JSON carries
                // only the cover and not the full set of images.
                intent.putExtra("title",bean.title);
                intent.putExtra("json", WillJsonParseUtils.obj2Json(bean));
                setResult(RESULT_OK,intent);
                //关闭
                finish();
            }
        });
    }

    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        tvCancel = findView(R.id.tvCancel);
        tvSend = findView(R.id.tvSend);
        etInput = findView(R.id.etInput);
        ivClear = findView(R.id.ivClear);
        rvTopTab = findView(R.id.rvTopTab);
        rvList = findViewById(R.id.rvList);
    }

    /*------------------------------------------------------------------------------------------------*/
    @Override
    public void onSelectedClick(int position) {
        // Only the tapped row keeps selected set to true, because the flag is rewritten on every
        // item before the list is redrawn.
        this.position = position;
        List<PersonActivePhotoBean> list = mPersonActivePhotoAdapter.getAllData();
        for (int i = 0; i < list.size(); i++) {
            PersonActivePhotoBean bean = mPersonActivePhotoAdapter.getItem(i);
            bean.selected = i == position;
        }
        mPersonActivePhotoAdapter.notifyDataSetChanged();
        // Gives tvSend its active look; resetList sets the inactive one again.
        tvSend.setBackgroundResource(R.drawable.bg_292931_round99);
        tvSend.setTextColor(Color.parseColor("#77F99B"));
    }

    @Override
    public void setActivePhoto(List<PersonActivePhotoBean> list) {
        // The flag is cleared first so that a reload below can get past the gate in
        // requestActiveData.
        isRequesting = false;
        if (reloadPending) {
            reloadPending = false;
            // The discarded answer came from an earlier tab or query. resetList runs with
            // isRequesting false, so it does not mark reloadPending again, and the new request
            // uses the current recommend_type and keys.
            resetList();
            requestActiveData();
            return;
        }
        // Each page is appended after the rows that earlier pages loaded.
        mPersonActivePhotoAdapter.addAll(list);
    }

    @Override
    public void setActivePhotoFailed() {
        // The flag is reset and any reload marked meanwhile is run. The loaded rows stay, and
        // load-more or a new search can retry.
        isRequesting = false;
        if (reloadPending) {
            reloadPending = false;
            resetList();
            requestActiveData();
        }
    }

}
/*------------------------------------------------------------------------------------------------*/
