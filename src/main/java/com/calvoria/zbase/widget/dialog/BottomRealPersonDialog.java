/*
 * Shows a full-width bottom dialog giving the state of two verification flags, realFace and
 * realName, and offering the next step through one confirm button. initData styles both status
 * labels and picks the button text from the same flags that onClick later checks, so label and
 * action stay matched; a flag counts as verified only when it equals 1. The chosen step goes to
 * FaceVerifyClickListener as a type code. When haseFace is true, the request first passes through
 * a CenterRealFaceDialog.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;

/**
 * 实名认证和真实头像认证
 */
public class BottomRealPersonDialog extends WillBaseDialog implements View.OnClickListener {

    private ImageView ivClose;
    private ImageView ivFace;
    private TextView tvConfirm;
    private TextView tvRealPerson;
    private TextView tvRealFace;

    private int realFace;
    private int realName;
    /**
     * Chooses between verifying the current avatar (true) and changing it first (false); it is
     * only consulted while realFace is not 1.
     */
    private boolean haseFace;
    /**
     * Only read when realFace is not 1 and haseFace is false: 1 sends type 3 to the listener, and
     * any other value sends type 4.
     */
    private int from;
    private FaceVerifyClickListener mFaceVerifyClickListener;

    public BottomRealPersonDialog(Context context, int realFace, int realName, boolean haseFace, int from, FaceVerifyClickListener faceVerifyClickListener) {
        super(context);
        this.realFace = realFace;
        this.realName = realName;
        this.haseFace = haseFace;
        this.from = from;
        mFaceVerifyClickListener = faceVerifyClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_realperson;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initData() {
        // The avatar URL comes from shared preferences, not from the constructor, and is drawn as
        // a circle with a 10-wide white border.
        String url = SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", "");
        GlideUtils.loadCircleWithBorder(getContext(), ivFace, url, 10, Color.parseColor("#FFFFFF"));

        if (realFace == 1) {
            tvRealFace.setBackgroundResource(R.drawable.bg_realperson_dlg_verifyed_round8);
            tvRealFace.setTextColor(Color.parseColor("#292931"));
            tvRealFace.setText("已认证");
        } else {
            tvRealFace.setBackgroundResource(R.drawable.bg_realperson_dlg_unverify_round8);
            tvRealFace.setTextColor(Color.parseColor("#FFFFFF"));
        }

        if (realName == 1) {
            tvRealPerson.setBackgroundResource(R.drawable.bg_realperson_dlg_verifyed_round8);
            tvRealPerson.setTextColor(Color.parseColor("#292931"));
            tvRealPerson.setText("已认证");
        } else {
            tvRealPerson.setBackgroundResource(R.drawable.bg_realperson_dlg_unverify_round8);
            tvRealPerson.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // Face verification comes first: the real-name step is offered only once realFace is 1,
        // and with both verified only an acknowledging button remains.
        if (realFace != 1) {
            if (haseFace) {
                tvConfirm.setText("去头像认证");
            } else {
                tvConfirm.setText("去更换头像");
            }
        } else {
            if (realName != 1) {
                tvConfirm.setText("去实名认证");
            } else {
                tvConfirm.setText("好的");
            }
        }
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(this);
        ivFace.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ivClose = getmView().findViewById(R.id.ivClose);
        ivFace = getmView().findViewById(R.id.ivFace);
        tvConfirm = getmView().findViewById(R.id.tvConfirm);
        tvRealFace = getmView().findViewById(R.id.tvRealFace);
        tvRealPerson = getmView().findViewById(R.id.tvRealPerson);
    }

    @Override
    public void onClick(View view) {
        if (view == ivClose) {
            dismiss();
        }
        // Without a listener the confirm button cannot act, so it only shows a toast asking the
        // user to exit and retry; the close icon still dismisses.
        if (view == tvConfirm && mFaceVerifyClickListener != null) {
            if (realFace == 1) {
                if (realName == 1) {
                    dismiss();
                } else {
                    mFaceVerifyClickListener.onFaceVerifyClick(2);
                    dismiss();
                }
            } else {
                if (!haseFace) {
                    if (from == 1) {
                        mFaceVerifyClickListener.onFaceVerifyClick(3);
                    } else {
                        mFaceVerifyClickListener.onFaceVerifyClick(4);
                    }
                    dismiss();
                } else {
                    // This dialog stays open beneath the confirmation dialog and closes only when
                    // that dialog reports a click, right after type 1 is sent.
                    new CenterRealFaceDialog(getContext(), new CenterRealFaceDialog.FaceVerifyClickListener() {
                        @Override
                        public void onFaceVerifyClick() {
                            mFaceVerifyClickListener.onFaceVerifyClick(1);
                            dismiss();
                        }
                    }).show();
                }
            }
        } else if (view == tvConfirm) {
            ToastUtil.showShort("请退出重试");
        }
    }

    /**
     * Codes 3 and 4 differ only by the from value passed at construction.
     */
    public interface FaceVerifyClickListener {
        /**
         * @param type 1：头像认证；2：实名认证；3、4：更换头像
         */
        void onFaceVerifyClick(int type);
    }
}
