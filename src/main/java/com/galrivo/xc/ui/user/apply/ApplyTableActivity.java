/*
 * Lets the user pick a region and a store for an application, then either checks the store through
 * ApplyTableController or goes straight to ApplyTableOneActivity. getExtra reads the default city
 * and the launch extras and mirrors the order id, contract id and mode flags into SimpleConfig;
 * init then asks the controller for the saved entry unless isApplyLoan is set. Region and store
 * picks come back through onActivityResult and fill cityName, cityId, storeName and storeId, which
 * onViewClicked and saveBean read. Controller replies arrive as messages on MyHandler: message 33
 * caches the entry as JSON and prefills the form, and message 1 saves the selection and opens the
 * next screen.
 */
package com.galrivo.xc.ui.user.apply;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.ui.activity.AddressActivity;
import com.galrivo.xc.ui.home.activity.AllstoresActivity;
import com.galrivo.xc.ui.user.apply.data.ApplyFirstEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.PageHead;
import com.galrivo.xc.util.SimpleConfig;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ApplyTableActivity extends BaseActivity {
    @BindView(R.id.tv_apply_region)
    TextView mTvApplyRegion;
    @BindView(R.id.rl_apply_region)
    RelativeLayout mRlApplyRegion;
    @BindView(R.id.tv_apply_storeName)
    TextView mTvApplyStoreName;
    @BindView(R.id.rl_apply_store)
    RelativeLayout mRlApplyStore;
    @BindView(R.id.tv_apply_submit)
    TextView mTvApplySubmit;
    /**
     * Current selection; empty strings mean nothing is chosen, and submit sends nothing unless
     * storeId and storeName are both non-empty.
     */
    private String cityName="";
    private String cityId="";
    private String storeName="";
    private String storeId="";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: 1 for the
     * region picker, 2 for the store picker.
     */
    public static final int REQUEST_CODE = 1;
    public static final int REQUEST_CODE_I = 2;
    /**
     * Intent extra keys read in getExtra; CHAKAN and APPLYLOAN are also reused as SimpleConfig
     * keys.
     */
    public static final String CHAKAN = "chakan";
    public static final String ORDERID = "orderid";
    public static final String ORDERCONCRACTID = "ordercontractid";
    public static final String APPLYLOAN = "applyloan";
    /**
     * Created with the activity so the controller built in init can post its results to it.
     */
    MyHandler mHandler = new MyHandler(this);
    ApplyTableController mApplyTableController;
    /**
     * Reused on every submit; each submit writes the same four keys again, so values from an
     * earlier tap are replaced rather than kept.
     */
    Map<String, Object> params = new HashMap<>();
    /**
     * Mode read from the CHAKAN extra, 0 when absent: 0 and 1 check the store before continuing, 2
     * locks the region and store rows, and any value other than 0 or 1 skips the check on submit.
     */
    int isChakan;
    String orderId, contractId;
    boolean isApplyLoan;
    Map<String, Object> params1;

    ApplyFirstEntity mApplyFirstEntity;

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so if MyApplication.close is set while this activity is in the
        // back stack, it finishes as soon as it returns to the foreground.
        if (MyApplication.close) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_apply_table;
    }

    @Override
    public void getExtra() {
        // Defaults come from the last stored location, falling back to the built-in name and code
        // when nothing is stored.
        cityName= (String) SimpleConfig.getParam(this,"locationCityName","深圳");
        cityId= (String) SimpleConfig.getParam(this,"locationCityCode","440300");
        Intent intent = getIntent();
        if (intent != null) {
            isChakan = intent.getIntExtra(CHAKAN, 0);
            orderId = intent.getStringExtra(ORDERID);
            contractId = intent.getStringExtra(ORDERCONCRACTID);
            isApplyLoan = intent.getBooleanExtra(APPLYLOAN, false);
            // Empty strings are written when an extra is missing, so an id stored for an earlier
            // order is overwritten rather than left behind.
            if (!TextUtils.isEmpty(orderId)) {
                SimpleConfig.setParam(ApplyTableActivity.this, "orderid", orderId);
            } else {
                SimpleConfig.setParam(ApplyTableActivity.this, "orderid", "");
            }
            if (!TextUtils.isEmpty(contractId)) {
                SimpleConfig.setParam(ApplyTableActivity.this, "ordercontractid", contractId);
            } else {
                SimpleConfig.setParam(ApplyTableActivity.this, "ordercontractid", "");
            }
            SimpleConfig.setParam(ApplyTableActivity.this, CHAKAN, isChakan);
            SimpleConfig.setParam(ApplyTableActivity.this, APPLYLOAN, isApplyLoan);
        }else {
            SimpleConfig.setParam(ApplyTableActivity.this, "ordercontractid", "");
        }
        // Mode 2 disables both picker rows so the prefilled region and store cannot be changed;
        // submit still works and skips the store check.
        if (isChakan == 2) {
            mRlApplyRegion.setEnabled(false);
            mRlApplyStore.setEnabled(false);
        }
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        // Shows the city read in getExtra; message 33 may later replace this with the stored
        // entry's area.
        mTvApplyRegion.setText(cityName);
    }

    @Override
    public void init() {
        mApplyTableController = new ApplyTableController(this, mHandler);
        // The existing entry is fetched by orderId only when not applying for a loan; orderId is
        // put into the map as null if the ORDERID extra was absent.
        if (!isApplyLoan) {
            params1 = new HashMap<>();
            params1.put("loginName", MyApplication.getApplication().mUserEntity.getUserVo().getTelphone());
            params1.put("token", MyApplication.getApplication().mUserEntity.getUserToken());
            params1.put("orderId", orderId);
            mApplyTableController.getUserEntryDetailById(params1);
        }
    }

    @Override
    public void setListener() {

    }

    /**
     * These setters are used by onActivityResult and only change the fields; the labels are
     * updated separately.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @OnClick({R.id.rl_apply_region, R.id.rl_apply_store, R.id.tv_apply_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_apply_region:
                // Passes the current city name to the picker; its choice comes back to
                // onActivityResult under REQUEST_CODE.
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("locationCity",cityName);
                CommUtil.startActivityForResult(this, intent, REQUEST_CODE);
                break;
            case R.id.rl_apply_store:
                // The store picker gets the city name, the city code and type "3"; its choice
                // comes back under REQUEST_CODE_I.
                Intent intent1 = new Intent(this, AllstoresActivity.class);
                intent1.putExtra("locationCity",cityName);
                intent1.putExtra("cityCode",cityId);
                intent1.putExtra("type","3");
                CommUtil.startActivityForResult(this, intent1, REQUEST_CODE_I);
                break;
            case R.id.tv_apply_submit:
                // Example: isChakan 1 with storeId "" shows the empty-store toast and sends
                // nothing, while isChakan 2 opens ApplyTableOneActivity directly without any
                // check.
                if (isChakan==0||isChakan==1) {
                    if (!TextUtils.isEmpty(storeId) && !TextUtils.isEmpty(storeName)) {
                        params.put("storeId", storeId);
                        params.put("storeName", storeName);
                        // Login name and token are read from the current user at tap time; if
                        // mUserEntity or its user object is null, this line throws a
                        // NullPointerException.
                        params.put("loginName", MyApplication.getApplication().mUserEntity.getUserVo().getTelphone());
                        params.put("token", MyApplication.getApplication().mUserEntity.getUserToken());
                        mApplyTableController.checkStoreName(params);
                    } else {
                        Toast.makeText(ApplyTableActivity.this, "门店不能为空", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    CommUtil.startActivity(this,new Intent(this,ApplyTableOneActivity.class));
                }
                break;
        }
    }

    /**
     * Static and holding only a weak reference, so messages still queued after the activity is
     * destroyed do not keep it in memory; handleMessage drops them once the activity has been
     * collected.
     */
    static class MyHandler extends Handler {

        WeakReference<ApplyTableActivity> mWeakReference;

        public MyHandler(ApplyTableActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ApplyTableActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // The chosen store is saved before ApplyTableOneActivity is launched, so the
                    // bean is already stored when the next screen starts.
                    activity.saveBean(activity);
                    CommUtil.startActivity(activity, new Intent(activity, ApplyTableOneActivity.class));
                    break;
                case 33:
                    // Stores the controller's full entry as JSON under "AllApplyTableEntity" each
                    // time message 33 arrives, replacing any earlier copy.
                    String json = new Gson().toJson(activity.mApplyTableController.getAllApplyTableEntity());
                    SimpleConfig.setParam(activity, "AllApplyTableEntity", json);
                    // When mApplyFirstEntity is null, the form is prefilled from the entry, and
                    // storeId and storeName are set as well so submit can pass its empty check
                    // without a new pick.
                    if (activity.mApplyFirstEntity==null) {
                        String storeName = activity.mApplyTableController.getAllApplyTableEntity().getStoreName();
                        String area = activity.mApplyTableController.getAllApplyTableEntity().getArea();
                        activity.mTvApplyStoreName.setText(storeName);
                        activity.mTvApplyRegion.setText(area);
                        activity.storeId = activity.mApplyTableController.getAllApplyTableEntity().getStoreId();
                        activity.storeName = activity.mApplyTableController.getAllApplyTableEntity().getStoreName();
                    }
                    break;
            }
        }
    }

    /**
     * Builds an ApplyFirstEntity from the given activity's storeId, its storeName and the region
     * label text (not cityName), and stores it under the key "ApplyTableActivity".
     */
    private void saveBean(ApplyTableActivity activity){
        ApplyFirstEntity mApplyFirstEntity = new ApplyFirstEntity();
        mApplyFirstEntity.setStoreId(activity.storeId);
        mApplyFirstEntity.setStoreName(activity.storeName);
        mApplyFirstEntity.setStoreAddress(activity.mTvApplyRegion.getText().toString());
        SimpleConfig.setBean(activity,"ApplyTableActivity",mApplyFirstEntity);
    }

    //回调结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE:
                // -1 is Activity.RESULT_OK; a cancelled picker leaves the current selection
                // untouched.
                if (resultCode == -1) {
                    String locationCity = data.getStringExtra("cityId");
                    String locationCityName = data.getStringExtra("cityName");
                    // Example: cityId "000" with cityName "A" leaves cityId "" and cityName "A";
                    // an empty cityName keeps the old cityName but still blanks the region label
                    // below.
                    if (TextUtils.isEmpty(locationCity)) {
                        setCityId("");
                    } else {
                        setCityId(locationCity);
                    }
                    if ("000".equals(locationCity)) {
                        setCityId("");
                    }
                    if (!TextUtils.isEmpty(locationCityName)) {
                        setCityName(locationCityName);
                    }
                    String cityName = data.getStringExtra("cityName");
                    mTvApplyRegion.setText(cityName);
                    // A new region clears the chosen store, so the old one is not checked.
                    mTvApplyStoreName.setText("");
                    setStoreId("");
                    setStoreName("");
                }
                break;
            case REQUEST_CODE_I:
                if (resultCode == -1) {
                    String storeName = data.getStringExtra("storeName");
                    String storeId = data.getStringExtra("storeId");
                    // A result without a storeId is ignored, so the previous store stays; a valid
                    // one is also saved in SimpleConfig under storeId and storeName.
                    if (!TextUtils.isEmpty(storeId)) {
                        mTvApplyStoreName.setText(storeName);
                        setStoreId(storeId);
                        setStoreName(storeName);
                        SimpleConfig.setParam(this, "storeId", storeId);
                        SimpleConfig.setParam(this, "storeName", storeName);
                    }
                }

        }
    }
}
