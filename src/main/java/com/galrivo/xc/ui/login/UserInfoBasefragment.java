/*
 * Fragment of the login flow that collects a nickname, avatar, sex and address, and hands each
 * choice to the hosting LoginActivity. init() reads a bundled city JSON into three parallel nested
 * lists: provinces, cities per province, and districts per city. showPickerView() feeds these
 * lists to a three-level picker. The picker's callback writes the address text and the province
 * and city codes back to the activity. The continue button validates nickname and address, then
 * passes the nickname on and calls userInfoFragment(). The handlers use mActivity and the picker
 * uses the lists, so both depend on init() having run.
 */
package com.galrivo.xc.ui.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseFragment;
import com.galrivo.xc.ui.login.data.AllCityEntity;
import com.galrivo.xc.ui.user.activity.PhotoPickerActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class UserInfoBasefragment extends BaseFragment {
    @BindView(R.id.close_img)
    ImageView mCloseImg;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_sex_man)
    TextView mTvSexMan;
    @BindView(R.id.tv_sex_woman)
    TextView mTvSexWoman;
    @BindView(R.id.tv_selectAddress)
    TextView mTvSelectAddress;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;
    @BindView(R.id.btn_continue)
    Button mBtnContinue;
    /**
     * Root view inflated in onCreateView; ButterKnife binds the annotated fields from it.
     */
    private View mView;

    /**
     * Set only in init(); before that the click handlers that use it would see null.
     */
    private LoginActivity mActivity;
    /**
     * Parsed city tree; province index i here matches index i in options1Items, options2Items and
     * options3Items.
     */
    List<AllCityEntity> mAllCity = new ArrayList<>();
    // 省
    private ArrayList<String> options1Items = new ArrayList<>();
    // 市
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    // 区
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Request code passed when launching the photo picker for the avatar.
     */
    public static final int REQUEST_FRONT_PIC_CODE = 2;
    /**
     * Result of binding; onDestroyView() uses it to release the views.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.layout_user_info, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // The base call's return value is ignored; the locally inflated mView is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void show() {

    }

    @Override
    public void findView() {

    }

    @Override
    public void init() {
        // Throws ClassCastException if this fragment is hosted by any activity other than
        // LoginActivity.
        mActivity = (LoginActivity) getBaseActivity();//获取上下文对象
        String result = CommUtil.getJson(getBaseActivity(), "AllCity.json");//读取AllCity.json文件数据
        // The file must parse to a non-null list, because the loop below calls size() on it
        // directly.
        mAllCity = new Gson().fromJson(result, new TypeToken<List<AllCityEntity>>() {
        }.getType());
        // Each pass appends one province; for example, province i with cities c0 and c1 adds its
        // name, a two-element city list, and two district lists. The lists are appended to and
        // never cleared, so each init() call adds the whole tree again.
        for (int i = 0; i < mAllCity.size(); i++) {//遍历全国所有省
            // 该省的城市列表（第二级）
            ArrayList<String> CityList = new ArrayList<>();
            // 该省的所有地区列表（第三级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            String provinceName = mAllCity.get(i).getName();//遍历获取省名
            options1Items.add(provinceName);
            //添加城市（第二级）
            for (int c = 0; c < mAllCity.get(i).getList().size(); c++) {//遍历该省份的所有城市
                String CityName = mAllCity.get(i).getList().get(c).getName();
                CityList.add(CityName);
                //添加地区（第三级）
                ArrayList<String> City_AreaList = new ArrayList<>();
                // A city without districts gets a single empty entry, so the third column still
                // has index 0 to select.
                if (mAllCity.get(i).getList().get(c).getList() == null || mAllCity.get(i).getList().get(c).getList().size() == 0) {
                    City_AreaList.add("");//无地区时添加空项
                } else {
                    for (int j = 0; j < mAllCity.get(i).getList().get(c).getList().size(); j++) {
                        City_AreaList.add(mAllCity.get(i).getList().get(c).getList().get(j).getName());
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder throws if it has already been cleared, so this relies on one unbind per
        // created view.
        unbinder.unbind();
    }

    @OnClick({R.id.close_img, R.id.iv_icon, R.id.tv_sex_man, R.id.tv_sex_woman, R.id.tv_selectAddress, R.id.btn_continue})
    public void onViewClicked(View view) {
        // A single handler serves all six bound click targets and dispatches on the tapped view's
        // id.
        switch (view.getId()) {
            case R.id.close_img:
                CommUtil.finishActivityBottom(getBaseActivity());
                break;
            case R.id.iv_icon:
                //选头像
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RxPermissions mRxPermissions = new RxPermissions(mActivity);
                    // The request emits true only when all the requested permissions are granted;
                    // otherwise the user sees a toast.
                    mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                        if (aBoolean) {
                            Intent intent = new Intent(mActivity, PhotoPickerActivity.class);
                            CommUtil.startActivityForResult(mActivity, intent, REQUEST_FRONT_PIC_CODE);
                        } else {
                            Toast.makeText(mActivity, "获取手机照片需要系统提供存储权限", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Intent intent = new Intent(mActivity, PhotoPickerActivity.class);
                    CommUtil.startActivityForResult(mActivity, intent, REQUEST_FRONT_PIC_CODE);
                }
                break;
            case R.id.btn_continue:
                // TextUtils.isEmpty rejects only null or zero length, so a whitespace-only
                // nickname passes. Sex is not checked here.
                if (check(mEtName.getText().toString(), mTvSelectAddress.getText().toString())) {
                    ((LoginActivity) getBaseActivity()).setNikc(mEtName.getText().toString());
                    ((LoginActivity) getBaseActivity()).userInfoFragment();
                }
                break;
            case R.id.tv_sex_man:
                // The selected option is turned green and the other gray; the activity receives
                // "1" for man and "2" for woman.
                mTvSexMan.setTextColor(getResources().getColor(R.color.main_green));
                mTvSexWoman.setTextColor(getResources().getColor(R.color.gray2));
                mActivity.setSex("1");
                break;
            case R.id.tv_sex_woman:
                mTvSexMan.setTextColor(getResources().getColor(R.color.gray2));
                mTvSexWoman.setTextColor(getResources().getColor(R.color.main_green));
                mActivity.setSex("2");
                break;
            case R.id.tv_selectAddress:
                // The keyboard is hidden first so it does not cover the picker that opens next.
                CommUtil.hideSoftInput(getBaseActivity());
                showPickerView();
                break;
        }
    }

    /**
     * 校验昵称和地址
     */
    private boolean check(String name, String address) {
        // The nickname is checked first, so at most one toast is shown and the nickname error
        // wins.
        boolean ischeck = true;
        if (TextUtils.isEmpty(name)) {
            ischeck = false;
            Toast.makeText(mActivity, "昵称不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(address)) {
            ischeck = false;
            Toast.makeText(mActivity, "地址不能为空", Toast.LENGTH_SHORT).show();
        }
        return ischeck;
    }

    /**
     * 城市选择器
     */
    private void showPickerView() {
// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getBaseActivity(), (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = options1Items.get(options1);//省
            // The three positions index the nested lists at the same depth they were built in
            // init().
            String txC = options2Items.get(options1).get(options2);//市
            String txA = options3Items.get(options1).get(options2).get(options3);//区
            // For a city entry of "市辖区" or "县", the city name is dropped. Province P, city "县",
            // district D gives "PD"; any other city gives P + city + D. An empty district adds
            // nothing.
            if (txC.equals("市辖区")) tx = tx + txA;
            else if (txC.equals("县")) tx = tx + txA;
            else tx = tx + txC + txA;
            mTvSelectAddress.setText(tx);
            // Codes come from mAllCity at the same indexes, which works because the option lists
            // mirror its order; no district code is passed on.
            String p_id = mAllCity.get(options1).getCode();
            String c_id = mAllCity.get(options1).getList().get(options2).getCode();
            mActivity.setP_id(p_id);
            mActivity.setC_id(c_id);
            MLog.e("p_id", p_id);
            MLog.e("c_id", c_id);

        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // The three lists together form the linked levels: choosing a province limits the cities
        // shown, and choosing a city limits the districts.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
}
