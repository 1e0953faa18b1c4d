/*
 * Lets the user pick a map location, either the device's current fix or one of the saved points,
 * and hands it back to the caller as an activity result. onCreate runs initView, initData and
 * initEvent in that order: the map and views are bound, then the saved filter JSON is read from
 * SharedPreferences into a list whose index 0 is the entry for the live location, then the
 * listeners are wired. A single location fix fills that first entry and moves the camera, and each
 * camera stop triggers a reverse geocode whose answer fills the floating pin's address and add
 * button. Adding, deleting or confirming writes the list back to preferences and sends it through
 * SaveSearchLogPresenter. The search box feeds city-limited input tips into a second list that
 * recentres the map.
 */
package com.calvoria.zbase.im;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ClubAddressBean;
import com.calvoria.zbase.bean.NewFriendFilterBean;
import com.calvoria.zbase.bean.PersonLocationImgBean;
import com.calvoria.zbase.im.adapter.PersonLocationImgAdapter;
import com.calvoria.zbase.im.presenter.SaveSearchLogPresenter;
import com.calvoria.zbase.im.view.ISaveSearchLogView;
import com.calvoria.zbase.location.ClubSearchAddressAdapter;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the screen itself, receives POI search callbacks, delete callbacks from the
 * saved-location strip adapter, and acts as the view for the search log presenter.
 */
public class FriendLocationActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener, PersonLocationImgAdapter.OnDeleteListener
        , ISaveSearchLogView {

    /**
     * Filter passed in by the caller. saveJson replaces its locations with the saved entries minus
     * index 0 and serializes the whole object, so it must be present before any add, delete or
     * confirm.
     */
    public NewFriendFilterBean filterBean;

    private CommonTitleView titleView;
    private MapView mMapView;
    private ImageView mLocationIcon, ivAnima;
    private ClubSearchAddressAdapter mAddressAdapter2;

    private RecyclerView rvAddress1;
    private RecyclerView rvAddress2;
    private RelativeLayout rlAddress;
    private RelativeLayout rlParent;

    private EditText etInput;
    private String searchKey = "";

    private PoiSearch.Query query;

    private ArrayList<PoiItem> poiItems;

    private PoiSearch poiSearch;

    /**
     * Coordinates of the saved entry that was marked selected when the screen opened. The first
     * fix moves the camera here instead of to the device, and the locate button reselects
     * whichever entry has exactly these values.
     */
    private double mLat;
    private double mLon;

    private AMap aMap;

    private ClubAddressBean mClubAddressBean;

    private String poiType;

    private boolean isFirstInit;

    private RelativeLayout rlMarkBottom;

    private LinearLayout llMarkTop;

    private TextView tvMarkAdd;

    private TextView tvMarkAddress;

    /**
     * Camera target when the first camera move finishes. It anchors the pin view's screen position
     * and is where the locate button returns; it stays null until then, so the locate button does
     * nothing earlier.
     */
    private LatLng firstLatLng;

    private ImageView ivMarkHead;

    private GeocodeSearch geocoderSearch;

    /**
     * Point sent to the reverse geocoder on each camera stop.
     */
    private LatLonPoint searchLatlonPoint;

    private Marker pointMarker;

    private String city;

    /**
     * True until the first camera stop, which is the one that records firstLatLng and creates the
     * pin view.
     */
    private boolean firstRealFinish = true;

    private View faceView;

    private Marker locationMarker;

    /**
     * Integer zoom of the last camera stop, capped at 17, placed in the static map image URL of a
     * newly added point.
     */
    private int mapZoom;

    private TextView tvCancel;

    private String province;

    private String area;

    /**
     * Set in initData when a restored entry has selected == 1; decides whether the first fix
     * centres on mLat/mLon or on the device.
     */
    private boolean hasSelected;

    /**
     * Set by selectedCurrent so that the reverse geocode caused by its own camera move is ignored
     * once and does not overwrite the add button label.
     */
    private boolean isClickAddressItem;

    /**
     * Strip index of the entry that was selected when the screen opened; 0 means the current
     * location.
     */
    private int firstSelectPos;

    /**
     * Rebuilt from every successful reverse geocode; this is what the add button inserts into the
     * strip.
     */
    private PersonLocationImgBean newPoint;

    private TextView tvConfirm;

    /**
     * Raw device coordinates from the single location fix.
     */
    private double realLat;

    private double realLon;

    /**
     * Restored saved locations with the current-location entry prepended at index 0; handed to the
     * strip adapter in initData.
     */
    private List<PersonLocationImgBean> imgBeans;

    private PersonLocationImgAdapter mPersonLocationImgAdapter;

    private SaveSearchLogPresenter mSaveSearchLogPresenter;


    /**
     * Fills the search result list from an input tip response. It is shown on every response, even
     * a failed one.
     */
    public Inputtips.InputtipsListener inputtipsListener = new Inputtips.InputtipsListener() {

        @Override
        public void onGetInputtips(List<Tip> tipList, int rCode) {

            rvAddress2.setVisibility(View.VISIBLE);

            // Cleared on every response; on any other code the list stays empty but visible.
            mAddressAdapter2.clear();

            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                // Tips without coordinates are skipped because each result must be able to move
                // the camera.
                for (Tip tip : tipList) {
                    if (tip.getPoint() == null) {
                        continue;
                    }
                    // Each tip is tagged with the province, city and district of the device fix
                    // and with firstLatLng, not with the tip's own region.
                    mAddressAdapter2.add(new ClubAddressBean(province, city, area, tip.getName(), tip.getDistrict() + tip.getAddress(), firstLatLng, new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude())));
                }
                rvAddress2.scrollToPosition(0);
            }

        }
    };

    /**
     * Entry for the device location; its coordinates and image are filled in by the location fix.
     */
    private PersonLocationImgBean currentPoint;

    /**
     * Entry returned on confirm; kept in step with the strip's highlighted item.
     */
    private PersonLocationImgBean selectLocation;

    /**
     * Launches with request code 1. On confirm the result carries lat, lon, isCurrent, city, area
     * and the saved locations list.
     */
    public static void startActForResult(Activity activity, NewFriendFilterBean filterBean) {

        Intent intent = new Intent(activity, FriendLocationActivity.class);
        intent.putExtra("NewFriendFilterBean", filterBean);
        activity.startActivityForResult(intent, 1);

    }

    /**
     * Inflates the pin view and places it over the map where firstLatLng appears on screen. It
     * must run after the first camera stop, since both firstLatLng and a valid projection are
     * needed.
     */
    private void addMarkerInScreenCenter() {
        Projection projection = aMap.getProjection();
        Point point = projection.toScreenLocation(firstLatLng);

        faceView = View.inflate(this, R.layout.view_friend_location_head_tip, null);
        llMarkTop = faceView.findViewById(R.id.llMarkTop);
        tvMarkAddress = faceView.findViewById(R.id.tvMarkAddress);
        tvMarkAdd = faceView.findViewById(R.id.tvMarkAdd);
        rlMarkBottom = faceView.findViewById(R.id.rlMarkBottom);
        ivMarkHead = faceView.findViewById(R.id.ivMarkHead);
        ivAnima = faceView.findViewById(R.id.ivAnima);

        // Centres the pin horizontally by subtracting half of margin_184 and lifts it by
        // margin_30, so its tip sits on the map point.
        faceView.setX(point.x - getResources().getDimensionPixelSize(R.dimen.margin_184) / 2);
        faceView.setY(point.y - getResources().getDimensionPixelSize(R.dimen.margin_30));

        rlParent.addView(faceView);

        // Shows the user's avatar, stored under KEY_USER_FACE, inside the pin.
        String imgUrl = SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", "");
        GlideUtils.loadCircleImage(this, ivMarkHead, imgUrl);

        // Posted so that the view is laid out and its width and height are real when the pivot is
        // set; before layout both are 0 and the ripple would grow from the corner.
        ivAnima.post(new Runnable() {
            @Override
            public void run() {
                ivAnima.setPivotX(ivAnima.getWidth() / 2);
                ivAnima.setPivotY(ivAnima.getHeight() / 2);

                // Ripple: the image scales from 0 to 3 times its size while fading from opaque to
                // clear, all three repeating together every 1500 ms forever.
                ObjectAnimator bounceXAnimator = ObjectAnimator.ofFloat(ivAnima, View.SCALE_X, 0.0f, 3.0f);
                ObjectAnimator bounceYAnimator = ObjectAnimator.ofFloat(ivAnima, View.SCALE_Y, 0.0f, 3.0f);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(ivAnima, View.ALPHA, 1.0f, 0.0f);

                bounceXAnimator.setRepeatCount(ValueAnimator.INFINITE);
                bounceXAnimator.setRepeatMode(ValueAnimator.RESTART);

                bounceYAnimator.setRepeatCount(ValueAnimator.INFINITE);
                bounceYAnimator.setRepeatMode(ValueAnimator.RESTART);

                alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
                alphaAnimator.setRepeatMode(ValueAnimator.RESTART);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(bounceXAnimator, bounceYAnimator, alphaAnimator);
                animatorSet.setDuration(1500);
                animatorSet.start();
            }
        });

        tvMarkAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only acts while the button shows the add label set by the reverse geocode; the
                // other labels make the click do nothing.
                if (tvMarkAdd.getText().equals("添加")) {
                    // The strip also holds the current-location entry, so 6 items means five added
                    // points.
                    if (mPersonLocationImgAdapter.getAllData().size() >= 6) {
                        ToastUtil.showShort("最多只能添加5个");
                        return;
                    }

                    for (int i = 0; i < mPersonLocationImgAdapter.getAllData().size(); i++) {
                        PersonLocationImgBean personLocationImgBean = mPersonLocationImgAdapter.getItem(i);
                        // The new point becomes the only highlighted entry.
                        personLocationImgBean.selected = 0;
                    }
                    newPoint.selected = 1;

                    // Preview image from the static map web service, longitude before latitude, at
                    // the last camera zoom capped at 17.
                    String img = "https://restapi.amap.com/v3/staticmap?location=" + newPoint.lon
                            + "," + newPoint.lat
                            + "&zoom=" + mapZoom
                            + "&scale=2&size=240*136&key=YOUR_AMAP_WEB_KEY";
                    newPoint.img = img;

                    // Inserted at index 1, right after the current location, so the newest point
                    // comes first.
                    mPersonLocationImgAdapter.insert(newPoint, 1);
                    // Insertion shifts every entry from index 1 down by one, so a stored selection
                    // at 2 is now at 3; a selection at 0 does not move.
                    if (firstSelectPos > 0) {
                        firstSelectPos++;
                    }

                    selectLocation = newPoint;
                    setAddText("已添加", R.drawable.bg_33ffffff_4, "#80FFFFFF");
                    mPersonLocationImgAdapter.notifyDataSetChanged();
                    // Passing false writes the originally selected index back as the selected one,
                    // not the new point.
                    saveJson(false);

                    // Scrolls after the adapter has laid out the inserted item.
                    rvAddress1.post(new Runnable() {
                        @Override
                        public void run() {
                            rvAddress1.smoothScrollToPosition(1);
                        }
                    });
                }
            }
        });

    }

    private void getPointAddress(LatLonPoint latLonPoint) {
        // The answer arrives asynchronously in the listener set in initData.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Persists the strip to SharedPreferences and to the presenter. When isInit is false, the
     * selection flags of the stored copy are reset to firstSelectPos; when true, the flags are
     * kept as shown.
     */
    private void saveJson(boolean isInit) {
        Gson gson = new Gson();
        // Serializing and parsing back with Gson gives copies, so the flag changes below never
        // touch the adapter's items.
        List<PersonLocationImgBean> list = gson.fromJson(gson.toJson(mPersonLocationImgAdapter.getAllData()), new TypeToken<List<PersonLocationImgBean>>() {
        }.getType());

        if (!isInit) {
            for (int i = 0; i < list.size(); i++) {
                PersonLocationImgBean bean = list.get(i);
                if (i == firstSelectPos) {
                    bean.selected = 1;
                } else {
                    bean.selected = 0;
                }

            }
        }

        // Index 0 is the current-location entry and is not stored; with only that entry the stored
        // list is empty.
        if (list.size() > 1) {
            filterBean.locations = list.subList(1, list.size());
        } else {
            filterBean.locations = new ArrayList<>();
        }

        // The same JSON goes to preferences, where initData restores it next time, and to the
        // search log request.
        String jsonFile = WillJsonParseUtils.Obj2JsonExpose(filterBean);
        System.out.println("filterJson:" + jsonFile);
        SharedPreferencesUtil.getInstance().putString("KEY_PERSON_FILTER", jsonFile);

        mSaveSearchLogPresenter.set_search(jsonFile);

    }

    /**
     * Highlights the strip entry at position, sets the add button label to current or added,
     * scrolls the strip to it and moves the camera there at zoom 17.
     */
    private void selectedCurrent(int position) {

        selectLocation = mPersonLocationImgAdapter.getItem(position);
        if (selectLocation.isCurrent) {
            setAddText("当前", R.drawable.bg_33ffffff_4, "#80FFFFFF");
        } else {
            setAddText("已添加", R.drawable.bg_33ffffff_4, "#80FFFFFF");
        }

        for (int i = 0; i < mPersonLocationImgAdapter.getAllData().size(); i++) {
            PersonLocationImgBean personLocationImgBean = mPersonLocationImgAdapter.getItem(i);
            if (i == position) {
                personLocationImgBean.selected = 1;
            } else {
                personLocationImgBean.selected = 0;
            }
        }

        // Consumed by the next reverse geocode, which the camera move below causes.
        isClickAddressItem = true;
        mPersonLocationImgAdapter.notifyDataSetChanged();
        rvAddress1.smoothScrollToPosition(position);

        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(selectLocation.lat, selectLocation.lon), 17));

    }

    public int getLayoutId() {
        return R.layout.activity_friend_location;
    }

    /**
     * Restores saved locations, configures the map and starts the async chain: location fix, then
     * camera stop, then reverse geocode.
     */
    public void initData() {

        filterBean = getIntent().getParcelableExtra("NewFriendFilterBean");

        poiType = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|公共设施|事件活动|室内设施|通行设施";

        titleView.setTitleText("位置漫游");

        isFirstInit = true;
        // Consent is recorded for both the location SDK and the search SDK before GeocodeSearch
        // and the location request are created below.
        try {
            AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);// 隐私政策已展示且包含高德隐私政策内容
            AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true); // 用户已同意隐私政策
            // The search SDK keeps its own consent.
            ServiceSettings.updatePrivacyShow(getApplicationContext(), true, true);
            ServiceSettings.updatePrivacyAgree(getApplicationContext(), true);
        } catch (Exception exception) {
            exception.printStackTrace();
            WillLogger.e("初始化location", "" + exception.getMessage());
        }

        // Tilt and rotation are off and zooming is anchored to the screen centre, so the centred
        // pin keeps marking the camera target.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);// 禁止通过手势倾斜地图
        aMap.getUiSettings().setRotateGesturesEnabled(false);// 禁止通过手势将地图旋转
        aMap.getUiSettings().setGestureScaleByMapCenter(true);
        aMap.setMaxZoomLevel(18);
        aMap.getUiSettings().setZoomInByScreenCenter(true);

        mAddressAdapter2 = new ClubSearchAddressAdapter(this);
        rvAddress2.setLayoutManager(new LinearLayoutManager(this));
        rvAddress2.setAdapter(mAddressAdapter2);
        DividerDecoration decoration = new DividerDecoration(ContextCompat.getColor(this, R.color.color_E1E1E6), 1, SizeUtils.dp2px(15f), 0);
        decoration.setDrawLastItem(false);
        rvAddress2.addItemDecoration(decoration);

        mPersonLocationImgAdapter = new PersonLocationImgAdapter(this, this);

        // A previously stored filter supplies the saved locations; its other fields are not used
        // here.
        String filter = SharedPreferencesUtil.getInstance().getString("KEY_PERSON_FILTER", "");
        //暂存内容
        if (!TextUtils.isEmpty(filter)) {
            // This local shadows the field, so the caller's filter stays in filterBean and only
            // the locations are taken.
            NewFriendFilterBean filterBean = WillJsonParseUtils.fromJson(filter, NewFriendFilterBean.class);
            if (filterBean != null) {
                imgBeans = filterBean.locations;
            }
        }

        //当前位置放在第一位，再加上所有添加的位置
        if (imgBeans == null) {
            imgBeans = new ArrayList<>();
        }
        // The live location always goes first; its coordinates come later from the fix.
        currentPoint = new PersonLocationImgBean();
        currentPoint.isCurrent = true;
        imgBeans.add(0, currentPoint);

        rvAddress1.setAdapter(mPersonLocationImgAdapter);

        mSaveSearchLogPresenter = new SaveSearchLogPresenter(this);

        // At this point tvMarkAdd is still null, so setAddText returns without effect.
        if (imgBeans.size() == 1) {
            setAddText("当前", R.drawable.bg_33ffffff_4, "#80FFFFFF");
        } else if (imgBeans.size() > 1) {
            // There is no break, so if several entries are flagged, the last one wins.
            for (int i = 0; i < imgBeans.size(); i++) {
                if (imgBeans.get(i).selected == 1) {
                    hasSelected = true;
                    firstSelectPos = i;
                    mLat = imgBeans.get(i).lat;
                    mLon = imgBeans.get(i).lon;
                }

            }
        }

        // With no stored selection, the current-location entry is selected.
        if (!hasSelected) {
            imgBeans.get(0).selected = 1;
            selectLocation = imgBeans.get(0);
        } else {
            selectLocation = imgBeans.get(firstSelectPos);
        }

        mPersonLocationImgAdapter.addAll(imgBeans);
        // firstSelectPos is 0 unless a stored selection was found.
        rvAddress1.smoothScrollToPosition(firstSelectPos);

        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        // The map takes the full width and 45% of the screen height, for example 900 px on a 2000
        // px screen.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMapView.getLayoutParams();
        params.width = screenWidth;
        params.height = (int) (screenHeight * 0.45);
        mMapView.setLayoutParams(params);

        // While a finger is down, the address bubble shrinks away and the pin lifts by margin_30;
        // both return on release. The pin view must exist by then.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    llMarkTop.animate().scaleX(0).scaleY(0).setDuration(200).start();
                    rlMarkBottom.animate().translationY(-getResources().getDimensionPixelSize(R.dimen.margin_30)).setDuration(200).start();
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    llMarkTop.animate().scaleX(1).scaleY(1).setDuration(200).start();
                    rlMarkBottom.animate().translationY(0).setDuration(200).start();
                }
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Truncated and capped because the static map image uses 17 at most; 17.8 and 18
                // both become 17.
                mapZoom = (int) cameraPosition.zoom;
                // 静态地图缩放级别最大取17
                if (mapZoom > 17) {
                    mapZoom = 17;
                }
                // The first stop follows the move made by the location fix.
                if (firstRealFinish) {
                    //首次定位完成时的地图中心点
                    firstLatLng = cameraPosition.target;
                    firstRealFinish = false;

                    // Without a stored selection, the geocode uses the exact device coordinates
                    // from entry 0 instead of the camera target.
                    if (!hasSelected) {
                        searchLatlonPoint = new LatLonPoint(mPersonLocationImgAdapter.getItem(0).lat, mPersonLocationImgAdapter.getItem(0).lon);
                    } else {
                        searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    }

                    addMarkerInScreenCenter();
                } else {
                    searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                }


                // Each camera stop, including those caused by code, triggers one reverse geocode.
                getPointAddress(searchLatlonPoint);

            }
        });

        try {
            // Created in a try block because the GeocodeSearch constructor can throw.
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult result, int i) {

                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

                    // Failed or address-less results leave the pin text and button unchanged.
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        if (result != null && result.getRegeocodeAddress() != null
                                && result.getRegeocodeAddress().getFormatAddress() != null) {
                            //用于描述当前经纬度所在的省；所在省名称。
                            String province = result.getRegeocodeAddress().getProvince();
                            //用于描述当前经纬度所在的市；所在市的中心地
                            String city = result.getRegeocodeAddress().getCity();
                            //用于描述当前经纬度所在的区；所在区。例如北京市海淀区。
                            String area = result.getRegeocodeAddress().getDistrict();

                            String address = result.getRegeocodeAddress().getFormatAddress();

                            //建筑物名称
                            String build = result.getRegeocodeAddress().getBuilding();

                            //社区名称
                            String neighborhood = result.getRegeocodeAddress().getNeighborhood();

                            if (TextUtils.isEmpty(TextUtils.isEmpty(build) ? neighborhood : build)) {
                                result.getRegeocodeAddress().getCity();
                            }

                            // Coordinates come from the query that was sent, not from the
                            // geocoder, so they match the values compared below.
                            double lat = result.getRegeocodeQuery().getPoint().getLatitude();
                            double lon = result.getRegeocodeQuery().getPoint().getLongitude();

                            tvMarkAddress.setText(address);

                            // Region fields come from the geocode result, unlike search tips,
                            // which use the device fix.
                            newPoint = new PersonLocationImgBean(lat, lon, province, city, area);

                            boolean hasAdd = false;

                            // Exact double equality: only a point whose coordinates are identical
                            // to a saved entry counts as already added.
                            for (PersonLocationImgBean bean : mPersonLocationImgAdapter.getAllData()) {
                                if (bean.lat == lat && bean.lon == lon) {
                                    hasAdd = true;
                                    break;
                                }
                            }

                            // The flag is cleared before returning so that only one geocode is
                            // skipped.
                            if (isClickAddressItem) {
                                isClickAddressItem = false;
                                return;
                            }

                            // For a known point, the label depends only on whether entry 0 is
                            // highlighted, not on which entry matched.
                            if (hasAdd) {
                                if (mPersonLocationImgAdapter.getItem(0).selected == 1) {
                                    setAddText("当前", R.drawable.bg_33ffffff_4, "#80FFFFFF");
                                } else {
                                    setAddText("已添加", R.drawable.bg_33ffffff_4, "#80FFFFFF");
                                }
                            } else {
                                setAddText("添加", R.drawable.bg_77f99b_4, "#292931");
                            }
                            return;
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs once: after the first fix, the listener is removed and the location client
        // destroyed.
        LocationUtils.instance().requestLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                city = aMapLocation.getCity();
                province = aMapLocation.getProvince();
                area = aMapLocation.getDistrict();
                realLat = aMapLocation.getLatitude();
                realLon = aMapLocation.getLongitude();

                // The same coordinates are written to imgBeans and to the adapter's item 0, and
                // only that row is refreshed.
                imgBeans.get(0).lat = realLat;
                imgBeans.get(0).lon = realLon;

                String img = "https://restapi.amap.com/v3/staticmap?location=" + realLon
                        + "," + realLat
                        + "&zoom=17&scale=2&size=240*136&key=YOUR_AMAP_WEB_KEY";
                imgBeans.get(0).img = img;


                mPersonLocationImgAdapter.getItem(0).lat = realLat;
                mPersonLocationImgAdapter.getItem(0).lon = realLon;
                mPersonLocationImgAdapter.notifyItemChanged(0);
                // This camera move fires onCameraChangeFinish, which records firstLatLng and adds
                // the pin.
                if (hasSelected) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLat, mLon), 17));
                } else {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(realLat, realLon), 17));
                }
                LocationUtils.instance().unRegistListener(this);
                LocationUtils.instance().destroyLocation();
            }
        });
    }

    /**
     * Wires the UI listeners; it needs both adapters created in initData.
     */
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Recentres on firstLatLng and restores the selection that was in place when the screen
        // opened.
        mLocationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (firstLatLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(firstLatLng, 17));

                    for (int i = 0; i < mPersonLocationImgAdapter.getAllData().size(); i++) {
                        // When the opening selection was the current location, index 0 is picked;
                        // otherwise every entry equal to mLat/mLon is picked and all others are
                        // cleared.
                        if (firstSelectPos == 0) {
                            PersonLocationImgBean personLocationImgBean = mPersonLocationImgAdapter.getItem(i);
                            if (i == firstSelectPos) {
                                personLocationImgBean.selected = 1;
                                selectLocation = personLocationImgBean;
                            } else {
                                personLocationImgBean.selected = 0;
                            }
                        } else {
                            if (mPersonLocationImgAdapter.getItem(i).lat == mLat && mPersonLocationImgAdapter.getItem(i).lon == mLon) {
                                mPersonLocationImgAdapter.getItem(i).selected = 1;
                                selectLocation = mPersonLocationImgAdapter.getItem(i);
                            } else {
                                mPersonLocationImgAdapter.getItem(i).selected = 0;
                            }
                        }
                    }
                    mPersonLocationImgAdapter.notifyDataSetChanged();
                    rvAddress1.smoothScrollToPosition(firstSelectPos);
                }
            }
        });

        // Cancel, tapping the overlay and choosing a tip all close search the same way: hide
        // overlay and button, clear the text, drop the keyboard and focus, and show the pin again.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCancel.setVisibility(View.GONE);
                rlAddress.setVisibility(View.GONE);
                etInput.setText("");
                KeyboardUtils.hideSoftInput(etInput);
                etInput.clearFocus();
                if (faceView != null) {
                    faceView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Moving the camera to the tip's point starts the normal camera stop and reverse geocode
        // path.
        mAddressAdapter2.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                rlAddress.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                etInput.setText("");
                KeyboardUtils.hideSoftInput(etInput);
                etInput.clearFocus();
                if (faceView != null) {
                    faceView.setVisibility(View.VISIBLE);
                }

                mClubAddressBean = mAddressAdapter2.getItem(position);

                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(mClubAddressBean.mSearchLatLng.latitude, mClubAddressBean.mSearchLatLng.longitude), 17));

            }
        });

        // Rapid repeats return false, letting the default handling run. An empty query shows a
        // toast and consumes the action; the search action only hides the keyboard, since tips
        // already come from typing.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (FastClickUtils.isFastClick()) {
                    return false;
                }
                searchKey = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    ToastUtil.showLong(AppUtils.getApp(), "请输入内容");
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etInput);
                }

                return false;

            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each change with non-blank text sends a new tip request limited to the fix's city;
            // blank text hides the list.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchKey = etInput.getText().toString().trim();
                if (searchKey.length() > 0) {
                    InputtipsQuery inputquery = new InputtipsQuery(searchKey, city);
                    Inputtips inputTips = new Inputtips(FriendLocationActivity.this, inputquery);
                    inputquery.setCityLimit(true);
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

        // Gaining focus opens the search overlay and hides the pin; losing focus changes nothing
        // here.
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rlAddress.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                    if (faceView != null) {
                        faceView.setVisibility(View.GONE);
                    }
                }
            }
        });

        rlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCancel.setVisibility(View.GONE);
                rlAddress.setVisibility(View.GONE);
                etInput.setText("");
                KeyboardUtils.hideSoftInput(etInput);
                etInput.clearFocus();
                if (faceView != null) {
                    faceView.setVisibility(View.VISIBLE);
                }
            }
        });

        mPersonLocationImgAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedCurrent(position);
            }
        });

        // Confirm persists the strip and returns the selection; the result carries copies of the
        // saved locations.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the live location selected and no stored selection at open, the screen
                // closes without setting a result.
                if (selectLocation.isCurrent && firstSelectPos == 0) {

                } else {
                    // isInit true keeps the selection flags as currently shown.
                    saveJson(true);

                    Intent intent = new Intent();
                    intent.putExtra("lat", selectLocation.lat);
                    intent.putExtra("lon", selectLocation.lon);
                    intent.putExtra("isCurrent", selectLocation.isCurrent);//是否为当前定位
                    intent.putExtra("city", selectLocation.city);//所选定位点的城市
                    intent.putExtra("area", selectLocation.area);//所选定位点的区域

                    ArrayList<PersonLocationImgBean> listLocations = new ArrayList<>(filterBean.locations.subList(0, filterBean.locations.size()));
                    intent.putParcelableArrayListExtra("locations", listLocations);

                    setResult(RESULT_OK, intent);
                }
                finish();

            }
        });

    }

    /**
     * Binds the views and forwards savedInstanceState to the MapView, which needs onCreate before
     * its map is used.
     */
    public void initView(Bundle savedInstanceState) {

        StatusBarUtils.setStatusBarForColor(this, ContextCompat.getColor(this, R.color.color_FFFFFF));

        mMapView = findViewById(R.id.mapView);
        mMapView.onCreate(savedInstanceState);
        mLocationIcon = findViewById(R.id.icon_location);
        rvAddress1 = findViewById(R.id.rvAddress1);
        rvAddress2 = findViewById(R.id.rvAddress2);
        titleView = findViewById(R.id.titleView);
        etInput = findViewById(R.id.etInput);
        rlAddress = findViewById(R.id.rlAddress);
        rlParent = findViewById(R.id.rlParent);

        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm = findViewById(R.id.tvConfirm);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WillLogger.d("currentactivity", FriendLocationActivity.class.getName());
        setContentView(getLayoutId());

        initView(savedInstanceState);
        initData();
        initEvent();
    }

    /**
     * The MapView gets each lifecycle call forwarded, as the map SDK requires.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.removeAllViews();
        mMapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Accepts only a successful result that matches the stored query and has at least one POI.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {
                        updateListview(poiItems);
                    }
                }
            }
        }
    }

    private void updateListview(ArrayList<PoiItem> poiItems) {
        rvAddress1.scrollToPosition(0);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * A selected entry is first deselected by selecting the current location, which also moves the
     * camera; then the entry is removed and the list saved with the flags as shown.
     */
    @Override
    public void deleteImg(int position) {

        if (mPersonLocationImgAdapter.getItem(position).selected == 1) {
            selectedCurrent(0);
        }
        mPersonLocationImgAdapter.remove(position);
        mPersonLocationImgAdapter.notifyDataSetChanged();

        saveJson(true);
    }

    /**
     * Returns without effect until the pin view, which holds the button, has been inflated.
     */
    private void setAddText(String text, int res, String textColor) {
        if (tvMarkAdd == null) {
            return;
        }
        tvMarkAdd.setText(text);
        tvMarkAdd.setBackgroundResource(res);
        tvMarkAdd.setTextColor(Color.parseColor(textColor));
    }
}
