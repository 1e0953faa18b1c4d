/*
 * Rationale dialog for the PermissionX case where the user must go to settings, styled by an
 * integer type. onCreate sets a non-cancelable, centered window of fixed width, binds the views,
 * and fills the icon and texts for types 1 to 4. It also wires the detail link to open this app's
 * system settings page and then close the dialog. The confirm text and the close icon go to the
 * base class as the positive and negative buttons, and the permission list passes through
 * unchanged.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.permissionx.guolindev.dialog.RationaleDialog;
import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.ScreenUtils;

import java.util.List;

/**
 * 需要设置的类型弹窗 权限拒绝时，需要进入设置环节
 * 弹窗占位 效果
 */
public class PermissionSettingDialog extends RationaleDialog {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView confirm;
    private TextView detail;
    private ImageView close;
    private ImageView pic;

    /**
     * Kept for the detail link, which needs a Context to start the settings screen.
     */
    private Context mContext;
    /**
     * Values: 1 camera, 2 location, 3 bluetooth location, 4 photo album. Any other value,
     * including 5, 6 and 99, leaves the layout's default content.
     */
    private int type;//类型，根据类型展现不同的弹窗效果
    private List<String> permissions;

    private View.OnClickListener onConfirmListener;//继续

    public PermissionSettingDialog(@NonNull Context context, int type, List<String> permissions) {
        super(context, R.style.commonBaseDialog);
        this.mContext = context;
        this.type = type;
        this.permissions = permissions;
    }

    /**
     * 返回负向按钮，点击可进行操作
     */
    @Nullable
    @Override
    public View getNegativeButton() {
        // The close icon acts as the negative button here.
        return close;
    }

    @NonNull
    @Override
    public List<String> getPermissionsToRequest() {
        return permissions;
    }

    @NonNull
    @Override
    public View getPositiveButton() {
        return confirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_setting);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // For example, 810 px wide on a 1080 px screen, with height wrapping the content.
        getWindow().setLayout((int) (0.75 * ScreenUtils.getScreenWidth()), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);//把dialog中央显示

        tvTitle = findViewById(R.id.dialog_title);
        tvMessage = findViewById(R.id.dialog_msg);
        confirm = findViewById(R.id.confirm);
        close = findViewById(R.id.close);
        pic = findViewById(R.id.pic);
        detail = findViewById(R.id.detail);

        // 根据不同type加载不同图片和文案
        if (type == 1){
            pic.setImageResource(R.drawable.icon_permission_camera);
            tvTitle.setText("相机权限");
            tvMessage.setText("使用于AI运动捕捉，且只有在使用功能时才会获取您的信息");
        }
        if (type == 2){
            pic.setImageResource(R.drawable.icon_permission_location);
            tvTitle.setText("开启位置权限");
            tvMessage.setText("使用运动轨迹、地图相关功能，且只有在使用功能时才会获取您的信息");
        }
        if (type == 3){
            pic.setImageResource(R.drawable.icon_permission_ble_location);
            tvTitle.setText("蓝牙-位置权限");
            tvMessage.setText("用于与蓝牙通信以便程序继续执行，且只有在使用功能时才会获取您的信息");
        }
        if (type == 4){
            pic.setImageResource(R.drawable.icon_permission_storage);
            tvTitle.setText("相册权限");
            tvMessage.setText("用于上传或保存图片，且只有在使用功能时才会获取您的信息");
        }


        // Opens the settings page before dismissing. This path does not go through the positive or
        // negative button.
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSelfSetting(mContext);//去设置
                dismiss();
            }
        });
    }

    /**
     * Builds an application-details settings intent whose data is a package URI for the given
     * context's own package. FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an
     * Activity, such as the application context.
     */
    public static void toSelfSetting(Context context) {
        Intent intent=new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

}
