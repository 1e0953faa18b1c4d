/*
 * Lets the user pick an address on a map and hands the chosen ClubAddressBean back to the caller
 * as an activity result. Each time the camera settles, onCameraChangeFinish sets the search center
 * and calls doSearchQuery. Its async results reach onPoiSearched and updateListview, which fill
 * the first list and preselect its first entry. Typing in etInput requests input tips that fill
 * the second list; tapping one stores the keyword in clickSearchKey and moves the camera, so the
 * next nearby search uses that keyword. The flags isFirstInit and isClickAdapter1 decide whether a
 * camera-finish event starts a search at all.
 */
package com.calvoria.zbase.location;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ClubAddressBean;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.MapStyleUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as its own POI search listener in doSearchQuery, so each nearby search result comes
 * back through onPoiSearched.
 */
public class SelectAddressActivity extends AppCompatActivity implements PoiSearchV2.OnPoiSearchListener {

    private CommonTitleView titleView;
    private AMap aMap;
    private ClubSearchAddressAdapter mAddressAdapter1;
    private ClubSearchAddressAdapter mAddressAdapter2;
    private MapView mMapView;
    private ImageView mLocationIcon;
    private RecyclerView rvAddress1,rvAddress2;
    /**
     * Filled from a single location fix requested in initData; they stay null until that fix
     * arrives, and city scopes both the input tips and the nearby search.
     */
    private String city,province,area;
    /**
     * First settled camera target; the location icon recenters on it, and every ClubAddressBean
     * built here carries it along with the item's own coordinates.
     */
    private LatLng firstLatLng;
    private Marker locationMarker, pointMarker;
    private PoiSearchV2.Query query;// 查询的参数,包含查询关键字、查询类别、查询城市、是否按照城市限制查询
    private LatLonPoint searchLatlonPoint;// 周边搜索的中心点
    private PoiSearchV2 poiSearch;
    private String searchKey = "";
    /**
     * Keyword for the nearby POI search; it starts empty and changes only when a suggestion from
     * the second list is tapped.
     */
    private String clickSearchKey = "";
    private String poiType;
    private ArrayList<PoiItemV2> poiItems;// poi数据
    private ClubAddressBean mClubAddressBean;
    private EditText etInput;
    private RelativeLayout rlAddress;
    private GeocodeSearch geocoderSearch;
    /**
     * isClickAdapter1 makes onCameraChangeFinish skip the camera move caused by tapping a
     * first-list item, so that list and its selection are kept. isFirstInit is true only until the
     * first settle after start.
     */
    private boolean isClickAdapter1,isFirstInit;
    /**
     * Raw strings from the launching intent; lat may be null or empty when no start point was
     * given.
     */
    private String lat,lon;

    /**
     * Coordinates travel as strings under "lat" and "lon"; the caller gets RESULT_OK with a
     * "ClubAddressBean" extra when the user confirms.
     */
    public static void startActForResult(Activity mActivity, String lat, String lon, int requestCode) {
        Intent intent = new Intent(mActivity, SelectAddressActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WillLogger.d("currentactivity", SelectAddressActivity.class.getName());
        setContentView(getLayoutId());
        initView(savedInstanceState);
        initData();
        initEvent();
    }

    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    public void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarForColor(this, ContextCompat.getColor(this, R.color.color_FFFFFF));
        mMapView = findViewById(R.id.mapView);
        // MapView needs the saved state here before its map is used; onResume, onPause,
        // onSaveInstanceState and onDestroy forward the rest of the lifecycle.
        mMapView.onCreate(savedInstanceState);
        mLocationIcon = findViewById(R.id.icon_location);
        rvAddress1 = findViewById(R.id.rvAddress1);
        rvAddress2 = findViewById(R.id.rvAddress2);
        titleView = findViewById(R.id.titleView);
        etInput = findViewById(R.id.etInput);
        rlAddress = findViewById(R.id.rlAddress);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
    }

    public void initData() {
        // Pipe-separated category names, passed as the type filter to both the nearby search and
        // the input tips.
        poiType = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|公共设施|事件活动|室内设施|通行设施";

        titleView.setTitleText("选择地址");

        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        isFirstInit = true;

        try {
            // Consent is declared before any location client, geocoder or search object is created
            // further down.
            AMapLocationClient.updatePrivacyShow(getApplicationContext(),true,true);
            AMapLocationClient.updatePrivacyAgree(getApplicationContext(),true);
            // The search SDK keeps its own consent.
            ServiceSettings.updatePrivacyShow(getApplicationContext(), true, true);
            ServiceSettings.updatePrivacyAgree(getApplicationContext(), true);
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("初始化location",e.getMessage() + "");
        }

        // Icon and circle are made transparent with zero stroke, so locating runs without a
        // visible dot; the camera moves it causes reach onCameraChangeFinish.
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类myLocationStyle
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.icon_transparent));// 设置定位蓝点的图标
        myLocationStyle.strokeColor(Color.argb(0,0,0,0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0,0,0,0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点，设置为false表示隐藏定位蓝点并不进行定位，默认是false。

        MapStyleUtils.setMapStyle(this,aMap,"amap_yuanshandai_style.data","amap_yuanshandai_style_extra.data");

        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放按钮

        aMap.getUiSettings().setTiltGesturesEnabled(false);//禁用倾斜手势

        aMap.getUiSettings().setRotateGesturesEnabled(false);//禁用旋转手势

        // Zooming around the map center keeps the centered pin over the point being searched.
        aMap.getUiSettings().setGestureScaleByMapCenter(true);//设置缩放手势的基准点

        aMap.getUiSettings().setZoomInByScreenCenter(true);//设置缩放手势的基准点

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                System.out.println();
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (isClickAdapter1) {
                    isClickAdapter1 = false;
                    return;
                }
                if (!TextUtils.isEmpty(lat) && isFirstInit) {
                    isFirstInit = false;
                    // Both strings are parsed here, but only lat was checked for emptiness.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lat),Double.parseDouble(lon)),17f));
                    return;
                }

                searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                // Markers are added only once, on the first settle that gets this far.
                if (firstLatLng == null) {
                    firstLatLng = cameraPosition.target;
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(firstLatLng, 17));
                    addMarkerInScreenCenter();
                }
                doSearchQuery();
            }
        });

        mAddressAdapter1 = new ClubSearchAddressAdapter(this);
        rvAddress1.setLayoutManager(new LinearLayoutManager(this));
        rvAddress1.setAdapter(mAddressAdapter1);

        mAddressAdapter2 = new ClubSearchAddressAdapter(this);
        rvAddress2.setLayoutManager(new LinearLayoutManager(this));
        rvAddress2.setAdapter(mAddressAdapter2);

        // Arguments are color, 1 px line height and 15 dp left padding; setDrawLastItem(false)
        // leaves no line under the final row. The same decoration instance is added to both lists.
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.color_E1E1E6), 1, SizeUtils.dp2px(15), 0);
        itemDecoration.setDrawLastItem(false);
        rvAddress1.addItemDecoration(itemDecoration);
        rvAddress2.addItemDecoration(itemDecoration);

        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        RelativeLayout.LayoutParams LayoutParams = (RelativeLayout.LayoutParams) mMapView.getLayoutParams();
        LayoutParams.width = width;
        // The map takes the full screen width and 45% of its height, e.g. a 2000 px tall screen
        // gives a 900 px map.
        LayoutParams.height = (int)(height * 0.45);
        mMapView.setLayoutParams(LayoutParams);

        LocationUtils.instance().requestLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                city = amapLocation.getCity();
                province = amapLocation.getProvince();
                area = amapLocation.getDistrict();

                // Unregistering and destroying inside the first callback means only one fix is
                // used to fill city, province and area.
                LocationUtils.instance().unRegistListener(this);
                LocationUtils.instance().destroyLocation();
            }
        });

        try {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    ///解析result获取地址描述信息
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        // Only the reverse-geocode callback is handled. It needs a formatted
                        // address and an existing selection, and it updates that bean in place, so
                        // the change appears in what the confirm action returns.
                        if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null && mClubAddressBean != null) {
                            mClubAddressBean.province = result.getRegeocodeAddress().getProvince();
                            mClubAddressBean.city = result.getRegeocodeAddress().getCity();
                            mClubAddressBean.area = result.getRegeocodeAddress().getDistrict();
                        }
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView.setRightActionClickListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing until some list entry has become the current selection.
                if (mClubAddressBean == null) {
                    return;
                }
                Intent mIntent = new Intent();
                mIntent.putExtra("ClubAddressBean", mClubAddressBean);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
        mLocationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing before the first settle has set firstLatLng.
                if (firstLatLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(firstLatLng, 17));
                }
            }
        });
        mAddressAdapter1.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taking the item sets the selection. The flag must be set before moveCamera, so
                // the settle it causes does not rerun the search and replace this list.
                mClubAddressBean = mAddressAdapter1.getItem(position);
                isClickAdapter1 = true;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mClubAddressBean.mSearchLatLng.latitude,mClubAddressBean.mSearchLatLng.longitude), 17));
                // Marks exactly one row as selected, clearing the flag on all others before the
                // full redraw.
                for (int i = 0;i < mAddressAdapter1.getAllData().size(); i++) {
                    mAddressAdapter1.getAllData().get(i).select = i == position;
                }
                mAddressAdapter1.notifyDataSetChanged();
            }
        });
        mAddressAdapter2.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The keyword is copied before hideSearch, because clearing the text there fires
                // onTextChanged and resets searchKey to empty. The camera move then triggers a
                // nearby search with this keyword.
                clickSearchKey = searchKey;
                mClubAddressBean = mAddressAdapter2.getItem(position);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mClubAddressBean.mSearchLatLng.latitude,mClubAddressBean.mSearchLatLng.longitude), 17));
                hideSearch();
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A repeat within the debounce window is not consumed, so the editor's default
                // handling runs.
                if (FastClickUtils.isFastClick()) {
                    return false;
                }
                searchKey = etInput.getText().toString().trim();
                // Empty input shows a toast and consumes the action. Otherwise the search action
                // only closes the keyboard, since suggestions already come from the text watcher.
                if (TextUtils.isEmpty(searchKey)) {
                    ToastUtil.showLong(AppUtils.getApp(), "请输入内容");
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    etInput.clearFocus();
                    KeyboardUtils.hideSoftInput(etInput);
                }
                return false;
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change with non-empty text starts a new async tips request limited to
                // city. Clearing the text hides the suggestion list instead.
                searchKey = etInput.getText().toString().trim();
                if (searchKey.length() > 0) {
                    InputtipsQuery inputQuery = new InputtipsQuery(searchKey, city);
                    inputQuery.setType(poiType);
                    Inputtips inputTips = new Inputtips(SelectAddressActivity.this, inputQuery);
                    inputQuery.setCityLimit(true);
                    inputTips.setInputtipsListener(inputtipsListener);
                    inputTips.requestInputtipsAsyn();
                } else {
                    rvAddress2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the search overlay. Tapping it, choosing a suggestion, or
                // pressing back hides it again through hideSearch.
                if (hasFocus) {
                    rlAddress.setVisibility(View.VISIBLE);
                }
            }
        });

        rlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSearch();
            }
        });
    }

    private void hideSearch() {
        // Setting empty text runs onTextChanged, which hides rvAddress2 and empties searchKey.
        // After that, focus, the overlay and the keyboard are cleared.
        etInput.setText("");
        etInput.clearFocus();
        rlAddress.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(etInput);
    }

    /**
     * 添加图标到每次画面中心
     */
    private void addMarkerInScreenCenter() {
        // pointMarker stays at firstLatLng on the map. locationMarker is positioned by screen
        // pixels, so it stays at that screen spot as the map is dragged and marks the center being
        // searched.
        MarkerOptions markerOptions = new MarkerOptions().position(firstLatLng).anchor(0.5f,0.55f).
                icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_style_point_end1));
        pointMarker = aMap.addMarker(markerOptions);

        Point pixels = aMap.getProjection().toScreenLocation(firstLatLng);//获取当前屏幕中心点坐标

        locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f,1f).
                icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_ding)));
        locationMarker.setPositionByPixels(pixels.x, pixels.y);
        // The higher z-index draws the pin above other markers.
        locationMarker.setZIndex(1f);
    }

    /**
     * 根据点的坐标获取地址
     *
     * @param latlonPoint 获取点的经纬坐标
     * */
    private void getPointAddress(LatLonPoint latlonPoint) {
        //逆地理编码：将经纬度坐标转换为地址的过程
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latlonPoint, 0.0f,
                GeocodeSearch.AMAP);
        // Async reverse geocode with a 0 radius in the map's own coordinate system; the answer
        // arrives in onRegeocodeSearched set up in initData.
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * Every callback shows the list and clears it, even when rCode is a failure. Tips without a
     * point are skipped; each kept tip becomes a bean with district plus address as its detail and
     * the location fix's province, city and area.
     */
    public Inputtips.InputtipsListener inputtipsListener = new Inputtips.InputtipsListener() {
        @Override
        public void onGetInputtips(List<Tip> tipList, int rCode) {
            //解析result获取提示列表
            rvAddress2.setVisibility(View.VISIBLE);
            mAddressAdapter2.clear();
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {//正确返回
                for (Tip bean: tipList) {
                    if (bean.getPoint() == null) {
                        continue;
                    }
                    ClubAddressBean tempBean = new ClubAddressBean(province,city,area,
                            bean.getName(),bean.getDistrict()+bean.getAddress(),firstLatLng,
                            new LatLng(bean.getPoint().getLatitude(),bean.getPoint().getLongitude()));
                    mAddressAdapter2.add(tempBean);
                }
                // Scrolls back to the top so the newest results are seen first.
                rvAddress2.scrollToPosition(0);
            }
        }
    };

    @Override
    public void onPoiSearched(PoiResultV2 result, int rcode) {
        // A failed search, a null query or an empty page leaves the previous list and selection
        // unchanged.
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                poiItems = result.getPois();// 取得搜索到的poiitems
                if (poiItems != null && poiItems.size() > 0) {
                    updateListview(poiItems);
                }
            }
        }
    }

    /**
     * Rebuilds the first list from the search page. Because the first entry becomes the current
     * selection, each settle replaces whatever the user picked before.
     */
    private void updateListview(ArrayList<PoiItemV2> poiItems) {
        mAddressAdapter1.clear();
        for (PoiItemV2 bean: poiItems) {
            ClubAddressBean mClubAddressBean = new ClubAddressBean(bean.getProvinceName(),bean.getCityName(),bean.getAdName()
                    ,bean.getTitle(),bean.getSnippet(),firstLatLng,new LatLng(bean.getLatLonPoint().getLatitude()
                    ,bean.getLatLonPoint().getLongitude()));
            mAddressAdapter1.add(mClubAddressBean);
        }
        if (mAddressAdapter1.getAllData().size() > 0) {
            this.mClubAddressBean = mAddressAdapter1.getAllData().get(0);
            mAddressAdapter1.getAllData().get(0).select = true;
            mAddressAdapter1.notifyItemChanged(0);
        }

        rvAddress1.scrollToPosition(0);
    }

    @Override
    public void onPoiItemSearched(PoiItemV2 poiItem, int rcode) {
        System.out.println();
    }

    /**
     * 开始进行poi搜索
     */
    public void doSearchQuery() {
        // Does nothing until a settle has set searchLatlonPoint. An empty clickSearchKey searches
        // by category only, up to 40 results within 5000 m of the center, limited to city.
        if (searchLatlonPoint != null) {
            query = new PoiSearchV2.Query(clickSearchKey, poiType, city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
            query.setCityLimit(true);// 设置是否只返回指定城市的数据
            query.setPageSize(40);
            try {
                poiSearch = new PoiSearchV2(this, query);
            } catch (AMapException e) {
                // A construction failure is rethrown unchecked rather than handled here.
                throw new RuntimeException(e);
            }
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearchV2.SearchBound(searchLatlonPoint, 5000));//设置周边搜索的中心点以及半径
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before the MapView itself is destroyed.
        mMapView.removeAllViews();
        mMapView.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With the search overlay open, back only closes it; a second back finishes without
        // setting a result.
        if (rlAddress.getVisibility() == View.VISIBLE) {
            hideSearch();
        } else {
            finish();
        }
    }
}
