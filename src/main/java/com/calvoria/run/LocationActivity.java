/*
 * Full-screen map that draws a running route and the run figures passed from the previous screen
 * and then broadcast while the run goes on. initData reads a StartLocationActivity parcel from the
 * "data" extra, copies its route points, fills the text fields, sets up the map and draws the
 * initial line, then registers two receivers. One receiver appends each accepted location fix to
 * points and extends the polyline; the other updates the three figure fields. onDestroy
 * unregisters both.
 */
package com.calvoria.run;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.calvoria.zbase.data.StartLocationActivity;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.MapStyleUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillLogger;

import java.util.ArrayList;

/**
 * @see com.calvoria.zbase.data.StartLocationActivity 传参
 */
public class LocationActivity extends AppCompatActivity {

    private MapView mMapView = null;
    private AMap aMap;
    /**
     * Route so far: the copied starting points, then every accepted fix appended by
     * locationChangeBroadcastReceiver.
     */
    private ArrayList<LatLng> points;
    /**
     * Built once in initData and filled only by initLine, so it covers the points present when the
     * line is first drawn.
     */
    private LatLngBounds.Builder newbounds;
    /**
     * Null until initLine draws at least one point; setUpMap uses that to decide between creating
     * and updating the line.
     */
    private Polyline mPathPolyline;

    private ImageView mLocationIcon;
    private ImageView mMiniView; // 关闭
    private TextView tvDataHint1, tvData1, tvData2, tvData3; // 上一个页面传过来的数据

    /**
     * Latest known position, either the last route point from initLine or the newest accepted fix;
     * the locate button centres on it.
     */
    private LatLng mLatLng;

    private ImageView mRunGpsStateIcon;
    private ImageView signalTip;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WillLogger.d("currentactivity", this.getClass().getName());
        StatusBarUtils.hideStatusBarBackground(this);

        setContentView(getLayoutId());
        initView(savedInstanceState);
        initData();
        initEvent();
    }

    /**
     * 记录位置
     *
     * @param LatLng
     */
    private void setUpMap(LatLng LatLng) {
        // The LatLng parameter is not read; the whole points list is drawn. Example: with no
        // starting points, the first accepted fix leaves points with one entry while mPathPolyline
        // is still null, so initLine draws it with the start marker there; later fixes only
        // replace the polyline's points.
        if (mPathPolyline == null) {
            initLine();
        } else {
            mPathPolyline.setPoints(points);
        }
    }

    /**
     * 画线
     */
    private void initLine() {
        // An empty list draws nothing and leaves mPathPolyline null, so the next setUpMap call
        // tries again.
        if (points != null && points.size() > 0) {
            mPathPolyline = aMap.addPolyline(
                    new PolylineOptions()
                            .addAll(points)
                            .width(18)
                            .color(Color.parseColor("#F84B62"))
            );

            MarkerOptions startMarkerOption = new MarkerOptions()
                    .position(points.get(0))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.runcount_location_start));
            aMap.addMarker(startMarkerOption);

            // The last point becomes the recentring target for the locate button.
            mLatLng = points.get(points.size() - 1);
            for (LatLng latLng : points) {
                newbounds.include(latLng);
            }
            // Fits every point on screen with 200 pixels of padding.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(newbounds.build(), 200));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.removeAllViews();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
        // Both receivers were registered in initData; unregisterReceiver throws if a receiver is
        // not registered.
        unregisterReceiver(locationDataBroadcastReceiver);
        unregisterReceiver(locationChangeBroadcastReceiver);
    }

    public int getLayoutId() {
        return R.layout.activity_location;
    }

    public void initView(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.mapView);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        //初始化地图控制器对象
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        mLocationIcon = findViewById(R.id.icon_location);
        mMiniView = findViewById(R.id.icon_mini);

        //上一个页面传过来的数据
        tvDataHint1 = findViewById(R.id.tvDataHint1);
        tvData1 = findViewById(R.id.tvData1);
        tvData2 = findViewById(R.id.tvData2);
        tvData3 = findViewById(R.id.tvData3);
        mRunGpsStateIcon = findViewById(R.id.mRunGpsStateIcon);
        signalTip = findViewById(R.id.signalTip);
    }

    public void initData() {
        // Expects a StartLocationActivity parcel under "data"; its points list may be null, and
        // points is always a new list, so later additions do not touch the parcel's list.
        StartLocationActivity data = getIntent().getParcelableExtra("data");

        points = new ArrayList<>();
        if (data.points != null) {
            points.addAll(data.points);
        }

        tvDataHint1.setText(data.hint);
        tvData1.setText(data.data1);
        tvData2.setText(data.data2);
        tvData3.setText(data.data3);

        newbounds = new LatLngBounds.Builder();

        try {
            // Privacy consent is reported to the location SDK before the location layer is enabled
            // below; a failure is logged and setup continues.
            AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("初始化location", e.getMessage() + "");
        }

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.runcount_location_current));// 设置小蓝点的图标
        // Transparent stroke and fill plus zero stroke width leave only the icon, with no visible
        // accuracy circle.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        // 跟随,不会移动到中心
        myLocationStyle.myLocationType(6);

        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        MapStyleUtils.setMapStyle(this, aMap, "amap_yuanshandai_style.data", "amap_yuanshandai_style_extra.data");

        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);// 设置地图是否可以倾斜
        aMap.getUiSettings().setRotateGesturesEnabled(false);// 是否可旋转地图

        // Draws the route passed in, if any, before live fixes start arriving.
        initLine();

        IntentFilter filter = new IntentFilter();
        filter.addAction("will_go_running_location_data");
        registerReceiver(locationDataBroadcastReceiver, filter);

        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("will_go_running_location_in_background");
        registerReceiver(locationChangeBroadcastReceiver, filter1);
    }

    public void initEvent() {
        mLocationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before any position is known the button does nothing; changeLatLng moves the
                // centre and keeps the zoom.
                if (mLatLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(mLatLng));
                }
            }
        });

        mMiniView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * 定位变化
     */
    public final BroadcastReceiver locationChangeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Accepts only this action; the fix arrives as an AMapLocation parcel.
            if (action.equals("will_go_running_location_in_background")) {
                AMapLocation aMapLocation = intent.getParcelableExtra("AMapLocation");
                // A fix is rejected when its location type is 0, its error code is nonzero, or its
                // accuracy exceeds 200; rejected fixes add no point and show the bad-signal state.
                // Example: accuracy 250 with error code 0 still lands here.
                if (aMapLocation.getLocationType() == 0 || aMapLocation.getErrorCode() != 0 || aMapLocation.getAccuracy() > 200) {
                    parseGPSSignal(0);
                } else {
                    mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    points.add(mLatLng);
                    setUpMap(mLatLng);
                    // The GPS accuracy status of the accepted fix picks the signal icon.
                    parseGPSSignal(aMapLocation.getGpsAccuracyStatus());
                }
            }
        }
    };

    /**
     * Maps 1 to the good icon with no tip, 0 to the bad icon and tip, and any other value to the
     * no-signal icon and tip.
     */
    private void parseGPSSignal(int gpsState) {
        if (gpsState == 1) {
            mRunGpsStateIcon.setImageResource(R.drawable.icon_location_goodgps);
            signalTip.setVisibility(View.GONE);
        } else if (gpsState == 0) {
            mRunGpsStateIcon.setImageResource(R.drawable.icon_location_badgps);
            signalTip.setImageResource(R.drawable.icon_location_badgps_tip);
            signalTip.setVisibility(View.VISIBLE);
        } else {
            mRunGpsStateIcon.setImageResource(R.drawable.icon_location_nogps);
            signalTip.setImageResource(R.drawable.icon_location_nogps_tip);
            signalTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新跑步数据
     */
    public final BroadcastReceiver locationDataBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("will_go_running_location_data")) {
                // data2 is the elapsed seconds, 0 when absent.
                int data2 = intent.getIntExtra("data2", 0);
                // Example: 10 and 15 update data1 but 12 does not; a missing data2 reads as 0 and
                // also updates it.
                if (data2 % 5 == 0) {//5秒更新一次平均速度
                    tvData1.setText(intent.getStringExtra("data1"));
                }

                tvData2.setText(DateUtils.secToTime(data2));// 时长
                tvData3.setText(intent.getStringExtra("data3"));// 公里
            }
        }
    };

}
