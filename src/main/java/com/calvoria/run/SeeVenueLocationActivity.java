/*
 * Map screen that marks one venue and shows its name and address, with a button that hands the
 * coordinates to OpenMapApp. initView sets up the map controller, privacy consent and map style.
 * initData reads a StartSeeVenueLocationActivity parcel from the "data" extra, places the marker
 * and centres on it. Unlike LocationActivity, the location layer is styled but switched off and no
 * receivers are registered.
 */
package com.calvoria.run;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.calvoria.zbase.data.StartSeeVenueLocationActivity;
import com.calvoria.zbase.utils.MapStyleUtils;
import com.calvoria.zbase.utils.OpenMapApp;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillLogger;

/**
 * @see StartSeeVenueLocationActivity
 */
public class SeeVenueLocationActivity extends AppCompatActivity {

    private MapView mMapView = null;
    private AMap aMap;

    /**
     * Kept as the strings received, since lat and lon are parsed for the marker and also passed
     * unchanged to OpenMapApp.
     */
    private String name, address, lat, lon;
    private LatLng mLatLng;

    private ImageView icon_mini, ivPath;
    private TextView tvName, tvAddress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WillLogger.d("currentactivity", this.getClass().getName());
        StatusBarUtils.hideStatusBarBackground(this);

        setContentView(getLayoutId());
        // initData needs aMap and the text views from initView, and initEvent needs its image
        // views, so this order is required.
        initView(savedInstanceState);
        initData();
        initEvent();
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
        // No receivers are registered here, so teardown covers only the map.
        mMapView.removeAllViews();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
    }

    public int getLayoutId() {
        return R.layout.activity_see_venue_location;
    }

    public void initView(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.mapView);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        //初始化地图控制器对象
        if (aMap == null) {
            // Obtained once; the null check keeps an existing controller.
            aMap = mMapView.getMap();
        }

        icon_mini = findViewById(R.id.icon_mini);
        ivPath = findViewById(R.id.ivPath);

        tvName = findViewById(R.id.tvName);
        tvAddress = findViewById(R.id.tvAddress);

        // Consent is reported to the location SDK before the map style and location settings; a
        // failure is only logged.
        try {
            AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("初始化location", e.getMessage() + "");
        }

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.runcount_location_current));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        // 跟随,不会移动到中心
        myLocationStyle.myLocationType(6);

        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        // Location is turned off here, so the style set above shows no dot.
        aMap.setMyLocationEnabled(false);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        MapStyleUtils.setMapStyle(this, aMap, "amap_yuanshandai_style.data", "amap_yuanshandai_style_extra.data");

        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);// 设置地图是否可以倾斜
        aMap.getUiSettings().setRotateGesturesEnabled(false);// 是否可旋转地图
    }

    private void initData() {
        StartSeeVenueLocationActivity data = getIntent().getParcelableExtra("data");

        name = data.name;
        address = data.address;
        lat = data.lat;
        lon = data.lon;

        // lat and lon must be decimal strings; Double.parseDouble throws on null or non-numeric
        // text, so "31.2" parses but "abc" does not.
        mLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        MarkerOptions startMarkerOption = new MarkerOptions()
                .position(mLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.runcount_location_start));
        // Uses the same start icon as the first point on the route screen.
        aMap.addMarker(startMarkerOption);

        // Centres on the venue at zoom level 16 without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 16));

        tvName.setText(name);
        tvAddress.setText(address);
    }

    private void initEvent() {
        icon_mini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the strings as received and the venue name, not the parsed LatLng.
                OpenMapApp.open(SeeVenueLocationActivity.this, lat, lon, name);
            }
        });
    }
}
