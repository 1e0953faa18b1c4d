/*
 * Shows a single notice that arrives as a parcelable in the intent. The title, time, image list
 * and body are displayed, and the body is rendered as rich text when is_rich_text is 2 and as
 * plain text otherwise. When canCreate is set, a bottom bar offers edit, which is allowed only for
 * plain notices, and delete behind a confirm dialog. A successful delete posts a
 * RefreshRungroupNoticeEventBus with state 3 and closes the screen. Events with state 2 rewrite
 * the shown title, content and images in place.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.presenter.DeleteRungroupNoticePresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IDeleteRungroupNoticeView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.RefreshRungroupNoticeEventBus;
import com.calvoria.zbase.bean.RunGroupNoticeListBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.adapter.CompanyNoticeImgListAdapter;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RungroupNoticeDetailActivity extends BaseActivity implements IDeleteRungroupNoticeView {

    private CommonTitleView titleView;
    private TextView tvTitle;
    private TextView tvContent;
    private LinearLayout llBottom;
    private TextView tvEdit;
    private TextView tvDelete;
    /**
     * Forwarded to the edit screen.
     */
    private int company_id;
    private boolean canCreate;
    private DeleteRungroupNoticePresenter mDeleteRungroupNoticePresenter;
    /**
     * Copied from the bean in initData and sent with the delete request.
     */
    private int noticeId;
    private TextView tvTime;
    /**
     * Read without a null check, so callers of startAct must pass a non-null notice. onEvent also
     * mutates it.
     */
    private RunGroupNoticeListBean noticeListBean;
    private RecyclerView rvImgs;
    private CompanyNoticeImgListAdapter mCompanyNoticeImgListAdapter;

    public static void startAct(Context context, int company_id, boolean canCreate, RunGroupNoticeListBean noticeListBean) {
        Intent intent = new Intent(context, RungroupNoticeDetailActivity.class);
        // These keys must match the strings read back in initData.
        intent.putExtra("company_id", company_id);
        intent.putExtra("canCreate", canCreate);
        intent.putExtra("RunGroupNoticeListBean", noticeListBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_noticedetail;
    }

    @Override
    public void initData() {
        titleView.setTitleText("公告详情");
        company_id = getIntent().getIntExtra("company_id", 0);
        canCreate = getIntent().getBooleanExtra("canCreate", false);
        // Every line after this one dereferences the bean, so a missing extra fails here.
        noticeListBean = getIntent().getParcelableExtra("RunGroupNoticeListBean");
        if (canCreate) {
            llBottom.setVisibility(View.VISIBLE);
        }
        tvTime.setText("发布于：" + noticeListBean.create_time);
        tvTitle.setText(noticeListBean.title);
        // Only the value 2 takes the rich-text path, and any other value is shown as plain text.
        if (noticeListBean.is_rich_text == 2) {
            // Sets the cache directory before RichText.from is called.
            RichText.initCacheDir(this);
            RichText.from(noticeListBean.content)
                    .fix(new ImageFixCallback() {
                        @Override
                        public void onLoading(ImageHolder holder) {
                            System.out.println();

                        }

                        @Override
                        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                            System.out.println();
                            // 这里按照图片的最初的尺寸进行缩放
                            int maxWidth = tvContent.getWidth();
                            if (maxWidth > 0 && imageWidth > maxWidth) {
                                // Multiplying before dividing keeps integer precision. For
                                // example, 1200x800 with maxWidth 600 becomes 800*600/1200 = 400
                                // high and 600 wide.
                                imageHeight = imageHeight * maxWidth / imageWidth;
                                imageWidth = maxWidth;
                            }
                            holder.setWidth(imageWidth);
                            holder.setHeight(imageHeight);
                        }

                        @Override
                        public void onImageReady(ImageHolder holder, int width, int height) {
                            System.out.println();
                        }

                        @Override
                        public void onFailure(ImageHolder holder, Exception e) {
                            System.out.println();

                        }

                        @Override
                        public void onInit(ImageHolder holder) {
                            System.out.println();

                        }
                    }).clickable(false)
                    .into(tvContent);
        } else {
            tvContent.setText(noticeListBean.content);
        }
        noticeId = noticeListBean.id;

        int margin_14 = getResources().getDimensionPixelSize(R.dimen.margin_14);
        // Each image spans the screen minus margin_14 on both sides. For example, a 1080px screen
        // with 42px margins gives 1080 - 84 = 996.
        int img_width = ScreenUtils.getScreenWidth() - 2 * margin_14;
        mCompanyNoticeImgListAdapter = new CompanyNoticeImgListAdapter(this, img_width);
        rvImgs.setAdapter(mCompanyNoticeImgListAdapter);

        // images holds a JSON array of strings. A null or empty value leaves the adapter empty.
        if (!TextUtils.isEmpty(noticeListBean.images)) {
            List<String> imgs = WillJsonParseUtils.fromListJson(noticeListBean.images, String.class);
            mCompanyNoticeImgListAdapter.addAll(imgs);
        }
        // The presenter is created only after the first render, so delete works once initData has
        // run.
        mDeleteRungroupNoticePresenter = new DeleteRungroupNoticePresenter(this);

        // Paired with the unregister call in onDestroy.
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rich-text notices cannot be edited here, and a toast is shown instead of opening
                // the editor.
                if (noticeListBean.is_rich_text == 2) {
                    ToastUtil.showLong("本条公告仅支持在运动团管理后台编辑~");
                } else {
                    // Passing the bean opens the editor with this notice rather than an empty one.
                    RungroupCreateNoticeActivity.startAct(getActivity(), company_id, noticeListBean);
                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonConfirmDialog dialog = new CommonConfirmDialog();
                dialog.initData(new CommonConfirmDialog.InitBean("温馨提示", "确定要删除公告吗？", "删除", "取消"));
                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirm dialog is closed before the loading dialog opens. Both
                        // delete callbacks close the loading dialog.
                        dialog.dismiss();
                        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                        mDeleteRungroupNoticePresenter.deleteRungroupNotice(noticeId);
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        tvTitle = (TextView) findViewById(R.id.tvTopMsg);
        tvContent = (TextView) findViewById(R.id.tvContent);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        tvEdit = (TextView) findViewById(R.id.tvEdit);
        tvDelete = (TextView) findViewById(R.id.tvDelete);
        tvTime = (TextView) findViewById(R.id.tvTime);
        rvImgs = (RecyclerView) findViewById(R.id.rvImgs);
    }


    @Override
    public void deleteNoticeSuccess() {
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showShort(AppUtils.getApp(), "删除成功");
        // The list screen reloads on this event. This screen's own onEvent ignores it because only
        // state 2 is handled.
        EventBus.getDefault().post(new RefreshRungroupNoticeEventBus(3));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if initData failed before creating the presenter.
        if (mDeleteRungroupNoticePresenter != null) {
            mDeleteRungroupNoticePresenter.onDestroy();
        }
        EventBusUtil.unRegisterEventBus(this);
    }

    @Override
    public void deleteNoticeFailed() {
        // Only the loading dialog is closed, and the screen stays open.
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Subscribe
    public void onEvent(RefreshRungroupNoticeEventBus event) {
        // In state 2 the bean is updated so a later edit starts from the new values, and noticeId
        // is kept. The content is written with setText, and the image list is cleared before it is
        // refilled.
        if (event.state == 2) {
            noticeListBean.title = event.title;
            noticeListBean.content = event.content;
            noticeListBean.images = event.images;
            tvTitle.setText(noticeListBean.title);
            tvContent.setText(noticeListBean.content);
            mCompanyNoticeImgListAdapter.clear();
            if (!TextUtils.isEmpty(noticeListBean.images)) {
                List<String> imgs = WillJsonParseUtils.fromListJson(noticeListBean.images, String.class);
                mCompanyNoticeImgListAdapter.addAll(imgs);
            }
        }
    }
}
