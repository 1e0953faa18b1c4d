/*
 * Requests one runtime permission through PermissionX from an integer type code and reports the
 * outcome to an OnPermissionListener. requestPermission maps the code to a manifest permission and
 * a display label, then chains three callbacks. Before the system prompt, the explain callback
 * shows a PermissionReasonDialog. After a denial, or when the request is sent to settings, the
 * listener's onPermissionRefuse runs and a toast names the permission. The final onResult callback
 * reports success or failure. The context must be a FragmentActivity, because it is cast to one.
 */
package com.calvoria.zbase.permission;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;

import java.util.List;

/**
 * 权限帮助类
 */
public class WillPermissionUtils {

    /**
     * Type codes accepted by requestPermission. The same code is also handed to
     * PermissionReasonDialog.
     */
    public static int CAMERA = 1;
    public static int LOCATION = 2;
    /**
     * Requests the same ACCESS_FINE_LOCATION permission as LOCATION, but PermissionReasonDialog
     * receives a different type value.
     */
    public static int LOCATION_BLE = 3;
    public static int STORAGE = 4;
    public static int BACKGROUND_LOCATION = 99;

    /**
     * 请求权限
     *
     * @param context
     * @param type
     */
    public static void requestPermission(final Context context, final int type, final OnPermissionListener permissionListener) {
        // Every branch that falls through assigns both variables. finalPermissionStr must be
        // definitely assigned because the anonymous callbacks capture it. For example, type 3
        // yields ACCESS_FINE_LOCATION and the location label.
        String permission = "";
        String finalPermissionStr;
        if (type == CAMERA) {
            permission = Manifest.permission.CAMERA;
            finalPermissionStr = "相机";
        } else if (type == LOCATION || type == LOCATION_BLE) {
            permission = Manifest.permission.ACCESS_FINE_LOCATION;
            finalPermissionStr = "定位";
        } else if (type == STORAGE) {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            finalPermissionStr = "存储";
        } else if (type == BACKGROUND_LOCATION) {
            permission = Manifest.permission.ACCESS_BACKGROUND_LOCATION;
            finalPermissionStr = "允许后台定位";
        } else {
            // An unknown type code returns without requesting anything and without calling any
            // listener method.
            return;
        }
        // The cast throws ClassCastException for any context that is not a FragmentActivity. Only
        // one permission is requested per call.
        PermissionX.init((FragmentActivity) context).permissions(permission).explainReasonBeforeRequest().onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                // beforeRequest is true on the pass that runs before the system prompt, so the
                // rationale dialog appears first. On a false pass the permission has already been
                // denied.
                if (beforeRequest) {
                    scope.showRequestReasonDialog(new PermissionReasonDialog(context, type, deniedList));
                } else {

                    // The toast is shown only when a listener is supplied. With a null listener, a
                    // denial is silent here.
                    if (permissionListener != null) {
                        permissionListener.onPermissionRefuse();
                        ToastUtil.showLong("请去设置中手动开启\n" + finalPermissionStr + "权限");
                    }
                }
            }
        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                // PermissionX calls this for permissions that can no longer be granted from a
                // prompt. No settings dialog is shown here; the user only gets the listener call
                // and the toast.
                if (permissionListener != null) {
                    permissionListener.onPermissionRefuse();
                    ToastUtil.showLong("请去设置中手动开启\n" + finalPermissionStr + "权限");
                }

            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (permissionListener != null) {
                    // Because only one permission is requested, allGranted means that permission
                    // was granted.
                    if (allGranted) {
                        permissionListener.onPermissionSuccess();
                    } else {
                        permissionListener.onPermissionFailed();
                    }
                }
            }
        });
    }

    /**
     * Outcome callbacks for requestPermission. onPermissionRefuse comes from the explain and
     * settings callbacks, while onPermissionSuccess and onPermissionFailed come from the final
     * result.
     */
    public interface OnPermissionListener {

        /**
         * 允许
         */
        void onPermissionSuccess();

        /**
         * 拒绝
         */
        void onPermissionRefuse();

        /**
         * 失败
         */
        void onPermissionFailed();
    }
}
