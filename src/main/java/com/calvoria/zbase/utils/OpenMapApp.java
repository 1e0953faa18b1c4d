/*
 * Offers a driving route to a given point in whichever of three map apps are installed. It checks
 * each package with AppUtils.isAppInstalled and shows a toast when none is present. Otherwise it
 * hands the three flags to SelectMapDialog, whose callbacks each build an app-specific URI and
 * fire an ACTION_VIEW intent. Coordinates go into the URIs as passed, latitude first.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calvoria.zbase.widget.dialog.SelectMapDialog;

public class OpenMapApp {

    public static void open(Context context, final String lat, final String lon, final String poiName) {
        boolean isGaoDe = AppUtils.isAppInstalled("com.autonavi.minimap");
        boolean isBaiDu = AppUtils.isAppInstalled("com.baidu.BaiduMap");
        boolean isTencent = AppUtils.isAppInstalled("com.tencent.map");
        if (!isGaoDe && !isBaiDu && !isTencent) {
            ToastUtil.showShort("未安装地图APP");
        } else {
            SelectMapDialog selectMapDialog = new SelectMapDialog(context, isGaoDe, isBaiDu, isTencent,
                    new SelectMapDialog.OnMapSelectListener() {
                        @Override
                        public void onGaoDeClick() {
                            // Coordinates are concatenated into the URI as given; the name is encoded.
                            String url = "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lon
                                    + "&dname=" + Uri.encode(poiName) + "&dev=0&t=0";
                            // The callbacks do not catch start failures, so an app removed after
                            // the install check makes startActivity throw to the dialog's caller.
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                        }

                        @Override
                        public void onBaiDuClick() {
                            String latLng = lat + "," + lon;
                            // The destination combines the encoded name with "lat,lon", and
                            // coord_type states which coordinate system those numbers use.
                            Uri uri = Uri.parse("baidumap://map/direction?origin=我的位置" +
                                    "&destination=name:" + Uri.encode(poiName) + "|latlng:" + latLng +
                                    "&coord_type=gcj02" +
                                    "&mode=driving&src=andr.baidu.openAPIdemo");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                        }

                        @Override
                        public void onTencentClick() {
                            String latLng = lat + "," + lon;
                            // The start point is the device's current location, and the
                            // destination name is encoded while the coordinates are not.
                            Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&from=我的位置" +
                                    "&fromcoord=CurrentLocation" +
                                    "&to=" + Uri.encode(poiName) + "&tocoord=" + latLng);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                        }
                    });

            selectMapDialog.show();
        }
    }
}
