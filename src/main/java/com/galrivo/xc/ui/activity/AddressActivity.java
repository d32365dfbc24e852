/*
 * Screen whose result is a chosen city: it reads the caller's city and the stored located city,
 * fills a province list and a city list, and ends with the chosen name and id. CarController does
 * the loading and reports through MyHandler, which copies the controller's lists into the two
 * adapters; the province adapter, holding both the controller and the city adapter, starts each
 * city load. The code needs getExtra before findView, since the header uses the extras, and
 * findView before init, since the province adapter needs the city adapter.
 */
package com.galrivo.xc.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.galrivo.xc.MainActivity;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.CityEntity;
import com.galrivo.xc.ui.car.CarController;
import com.galrivo.xc.ui.home.adapter.AddressAdapter;
import com.galrivo.xc.ui.home.adapter.AddressDetailAdapter;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.SimpleConfig;

import java.lang.ref.WeakReference;

/**
 * City choice. Extra locationCity: the city the caller shows. The provinces come grouped by
 * initial (CarController.getAddress(int)); a province tap lists its cities
 * (CarController.getAddress(String)); a city tap, or the located city on top, returns
 * RESULT_OK with cityName and cityId.
 */
public class AddressActivity extends BaseActivity {
    TextView mTvLocationCity;
    RecyclerView mRvProvince;
    RecyclerView mRvCity;
    /**
     * Defaults to "" so the header shows the label with no city, not "null", when the extra is
     * missing.
     */
    private String locationCity = "";
    private String locationCityName;
    private String locationCityCode;
    private CarController mCarController;
    private AddressAdapter mAddressAdapter;
    private AddressDetailAdapter mAddressDetailAdapter;
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void getExtra() {
        if (getIntent() != null && getIntent().getStringExtra("locationCity") != null) {
            locationCity = getIntent().getStringExtra("locationCity");
        }
        // Both values come from SimpleConfig with "" as the default; an empty code means no usable
        // located city.
        locationCityName = (String) SimpleConfig.getParam(this, MainActivity.LOCATION_CITY_NAME, "");
        locationCityCode = (String) SimpleConfig.getParam(this, MainActivity.LOCATION_CITY_CODE, "");
    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this, null);
        mPageHead.setTitleText("选择城市");
        mTvLocationCity = (TextView) getViewInstance(R.id.tv_location_city);
        mRvProvince = (RecyclerView) getViewInstance(R.id.rv_province);
        mRvCity = (RecyclerView) getViewInstance(R.id.rv_city);
        mTvLocationCity.setText("当前城市：" + locationCity);
        // The located city can be chosen again only when the location found its code.
        if (!TextUtils.isEmpty(locationCityCode)) {
            mTvLocationCity.setText("当前城市：" + locationCity + "    定位城市：" + locationCityName);
        }
        mAddressDetailAdapter = new AddressDetailAdapter();
        mRvCity.setLayoutManager(new LinearLayoutManager(this));
        mRvCity.setAdapter(mAddressDetailAdapter);
        // The province adapter is attached in init, after the controller exists, because it needs
        // the controller.
        mRvProvince.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void init() {
        // The handler is passed in so the controller's results arrive as messages handled by
        // MyHandler on the main thread.
        mCarController = new CarController(mHandler, this);
        mAddressAdapter = new AddressAdapter(mCarController, mAddressDetailAdapter);
        mRvProvince.setAdapter(mAddressAdapter);
        // Province code 0 asks for every province, grouped by initial.
        mCarController.getAddress(0);
    }

    @Override
    public void setListener() {
        // getItem gives the row of the city list currently shown, so the returned id is that
        // city's id field.
        mAddressDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
            CityEntity.CityListBean bean = mAddressDetailAdapter.getItem(position);
            choose(bean.cityCh, bean.id);
        });
        mTvLocationCity.setOnClickListener(v -> {
            // Taps are ignored when no located code is stored, matching the header that then omits
            // the located city.
            if (!TextUtils.isEmpty(locationCityCode)) {
                choose(locationCityName, locationCityCode);
            }
        });
    }

    private void choose(String cityName, String cityId) {
        Intent intent = new Intent();
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityId", cityId);
        // The result is set before finishing so the caller receives it.
        setResult(RESULT_OK, intent);
        CommUtil.finishActivity(this);
    }

    /**
     * Static with a weak reference so pending messages do not keep a closed activity alive; a
     * message arriving after the activity is collected is dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<AddressActivity> mReference;

        MyHandler(AddressActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AddressActivity activity = mReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 102://省份（按首字母分组）
                    activity.mAddressAdapter.setNewData(activity.mCarController.getCityEntityList());
                    break;
                case 103://省份下的城市
                    activity.mAddressDetailAdapter.setNewData(activity.mCarController.getCityListBeans());
                    break;
                // 101 and 104 share the same no-city-data toast and leave both lists as they were.
                case 101:
                case 104:
                    activity.showToast("暂无城市数据");
                    break;
            }
        }
    }
}
