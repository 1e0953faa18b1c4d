/*
 * Loads the cached city list once, then filters it in memory on each edit of the search box and
 * shows the matches in a CityListAdapter that starts empty. A tap on a match posts a
 * CityChangeEventBus, sets RESULT_OK with the city under the "city" extra and closes the screen;
 * cancel closes it without setting a result. initData must run before initEvent, because initEvent
 * uses mAdapter.
 */
package com.calvoria.zbase.widget.citybar;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.CityBean;
import com.calvoria.zbase.bean.CityChangeEventBus;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the cached city list by name or pinyin. A picked city is posted as a
 * CityChangeEventBus (the home page treats it like a pick in the city dialog) and the screen closes.
 */
public class SearchCityActivity extends BaseActivity {
    /**
     * The request code the starting fragment gets back in onActivityResult.
     */
    public static final int REQUEST_CODE = 1001;
    private EditText etSearch;
    private TextView tvCancel;
    private RecyclerView rvList;
    private List<CityBean> allCityList;
    private CityListAdapter mAdapter;

    public static void startActForResult(Fragment fragment) {
        // Started from the fragment rather than its activity, so the result is delivered to that
        // fragment.
        Intent intent = new Intent(fragment.requireContext(), SearchCityActivity.class);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_city;
    }

    @Override
    public void initView() {
        etSearch = findViewById(R.id.et_search);
        tvCancel = findViewById(R.id.tv_cancel);
        rvList = findViewById(R.id.rv_list);
    }

    @Override
    public void initData() {
        // Reads the stored city JSON, which defaults to empty; a null parse result is replaced by
        // an empty list so search can loop without a null check.
        String allCityJson = SharedPreferencesUtil.getInstance().getString("KEY_ALL_FIRST_CITY_JSON", "");
        allCityList = WillJsonParseUtils.fromJson(allCityJson, new TypeToken<List<CityBean>>() {
        }.getType());
        if (allCityList == null) {
            allCityList = new ArrayList<>();
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        // The list starts with no rows, and rows appear only once the user types.
        mAdapter = new CityListAdapter(this, new ArrayList<>(), null);
        mAdapter.setLayoutManager(manager);
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        tvCancel.setOnClickListener(v -> finish());
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit and trims spaces first; clearing the box gives an empty key,
                // which empties the list.
                mAdapter.updateData(search(s.toString().trim()));
            }
        });
        mAdapter.setInnerListener(new InnerListener() {
            @Override
            public void dismiss(int position, CityBean data) {
                // The pick is reported twice: the event reaches any subscriber, and the result
                // reaches the fragment that started this screen.
                EventBus.getDefault().post(new CityChangeEventBus(data));
                setResult(RESULT_OK, new Intent().putExtra("city", data));
                finish();
            }

            @Override
            public void locate() {
            }
        });
    }

    /** Cities whose name or pinyin contains the key, ignoring case; none for an empty key. */
    private List<CityBean> search(String key) {
        List<CityBean> result = new ArrayList<>();
        if (TextUtils.isEmpty(key)) {
            return result;
        }
        // The name is matched as typed, while the pinyin is compared in lower case on both sides:
        // the key "Bei" matches pinyin "Beijing" through "bei".
        String lower = key.toLowerCase();
        for (CityBean city : allCityList) {
            if ((city.Name != null && city.Name.contains(key))
                    || (city.Pinyin != null && city.Pinyin.toLowerCase().contains(lower))) {
                result.add(city);
            }
        }
        return result;
    }
}
