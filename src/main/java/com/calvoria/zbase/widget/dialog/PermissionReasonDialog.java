/*
 * Rationale dialog for the PermissionX request flow, shown to explain a permission and styled by
 * an integer type. The constructor stores the type and the permission list. onCreate inflates the
 * layout, fixes the window's size and position, binds the views, and fills the icon, title and
 * message for the given type. The base class gets the buttons and the permissions through the
 * three getters, and the buttons they return are the views bound in onCreate.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.os.Bundle;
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

public class PermissionReasonDialog extends RationaleDialog {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView confirm;
    private TextView exit;
    private ImageView close;
    private ImageView pic;

    /**
     * Known values: 1 camera, 2 location, 3 bluetooth location, 4 storage, 5 fitness activity, 6
     * location for nearby people, 99 background location. Any other value leaves the layout's
     * default content.
     */
    private int type;//类型，根据类型展现不同的弹窗效果
    /**
     * Returned unchanged as the permissions the base dialog requests.
     */
    private List<String> permissions;

    public PermissionReasonDialog(@NonNull Context context, int type, List<String> permissions) {
        super(context, R.style.commonBaseDialog);
        this.type = type;
        this.permissions = permissions;
    }

    /**
     * 返回负向按钮，点击可进行操作
     */
    @Nullable
    @Override
    public View getNegativeButton() {
        // The exit text view serves as the negative button. The close icon is bound but not
        // returned.
        return exit;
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
        setContentView(R.layout.dialog_permission_reason);
        // Back and outside touch are disabled so the user must answer with a button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Width is 75% of the screen (810 px on a 1080 px screen), and height wraps the content.
        getWindow().setLayout((int) (0.75 * ScreenUtils.getScreenWidth()), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);//把dialog中央显示

        tvTitle = findViewById(R.id.dialog_title);
        tvMessage = findViewById(R.id.dialog_msg);
        confirm = findViewById(R.id.confirm);
        exit = findViewById(R.id.exit);
        close = findViewById(R.id.close);
        pic = findViewById(R.id.pic);

        // 根据不同type加载不同图片和文案
        if (type == 1){
            pic.setImageResource(R.drawable.icon_permission_camera);
            tvTitle.setText("相机权限");
            tvMessage.setText("用于拍照、录制视频、AI动作分析，只有在使用相机时才会申请此权限");
        }
        if (type == 2){
            pic.setImageResource(R.drawable.icon_permission_location);
            tvTitle.setText("开启位置权限");
            tvMessage.setText("用于获取位置信息，只有在使用定位时才会申请此权限");
        }
        if (type == 3){
            pic.setImageResource(R.drawable.icon_permission_ble_location);
            tvTitle.setText("蓝牙-位置权限/发现设备权限");
            tvMessage.setText("用于与蓝牙通信以便程序继续执行，且只有在使用功能时才会获取您的信息");
        }
        if (type == 4){
            pic.setImageResource(R.drawable.icon_permission_storage);
            tvTitle.setText("存储权限");
            tvMessage.setText("用于上传、下载图片，且只有在使用功能时才会申请此权限");
        }
        if (type == 5){
            pic.setImageResource(R.drawable.icon_permission_body);
            tvTitle.setText("开启健身运动权限");
            tvMessage.setText("用于记录步数数据，且只有在使用功能时才会获取您的健身运动信息");
        }

        // Uses the same icon and title as type 2 but states a nearby-people purpose.
        if (type == 6){
            pic.setImageResource(R.drawable.icon_permission_location);
            tvTitle.setText("开启位置权限");
            tvMessage.setText("用于获取附近的人");
        }

        // Asks the user to choose the always-allow option, because the system restricts background
        // location.
        if (type == 99){
            pic.setImageResource(R.drawable.icon_permission_location);
            tvTitle.setText("后台运行权限");
            tvMessage.setText("由于系统限制后台定位，请务必选择【始终允许】");
        }
    }
}
