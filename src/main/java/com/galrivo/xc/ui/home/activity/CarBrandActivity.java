/*
 * Lets the user pick a car brand and then one of its series, and hands both back to the caller as
 * an activity result. Loaded data reaches the screen through MyHandler: one message code turns the
 * controller's brand list into entries for the left list, and others fill or hide the series list
 * in the drawer. The side bar scrolls the brand list to a letter. Tapping a brand stores its id
 * and name, requests its series and opens the drawer. Tapping a series returns the stored brand
 * with that series and finishes, so a brand tap must come first.
 */
package com.galrivo.xc.ui.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.CarBrandPopEntity;
import com.galrivo.xc.entity.HomeBrandEntity;
import com.galrivo.xc.ui.car.CarController;
import com.galrivo.xc.ui.car.adapter.ContactsAdapter;
import com.galrivo.xc.ui.home.adapter.CarBrandTypeAdapter;
import com.galrivo.xc.ui.home.entity.CarBrandTypeEntity;
import com.galrivo.xc.util.PageHead;
import com.galrivo.xc.util.PinyinComparator;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.sly.pylibrary.Cn2Py;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CarBrandActivity extends BaseActivity {

    /**
     * Read from the launching intent in getExtra.
     */
    String title = "";
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.rv_contacts)
    RecyclerView mBrandPoprv;
    @BindView(R.id.rv_contacts_right)
    RecyclerView mRvContactsRight;
    @BindView(R.id.drawerlayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.drawer_content)
    LinearLayout mDrawerContent;

    CarBrandTypeAdapter mCarBrandTypeAdapter;

    private List<CarBrandPopEntity> brandPopList = new ArrayList<>();
    private com.galrivo.xc.ui.car.adapter.ContactsAdapter mBrandPopAdapter;
    /**
     * Holds the activity only through a weak reference, so pending messages do not keep a finished
     * activity in memory.
     */
    MyHandler mHandler = new MyHandler(this);
    CarController mCarController;
    @BindView(R.id.rl_car_type_null)
    RelativeLayout mLayoutNull;
    List<CarBrandTypeEntity> mCarBrandEntities = new ArrayList<>();
    private String brandId;
    /**
     * Set when a series is tapped and sent straight back in the result.
     */
    private String seriesId;
    String seriesName;
    String brandName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_brand;
    }

    @Override
    public void getExtra() {
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, null);
        mPageHead.setTitleText("选择品牌车系");
    }

    @Override
    public void init() {
        // Keeps the content behind the open drawer from being dimmed.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);

        mCarController = new CarController(mHandler, this);
        mBrandPoprv.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters share their lists with this activity, so the handler can change the lists
        // and then notify or add to the adapters.
        mBrandPopAdapter = new ContactsAdapter(brandPopList, 1);
        mBrandPoprv.setAdapter(mBrandPopAdapter);

        mCarBrandTypeAdapter = new CarBrandTypeAdapter(mCarBrandEntities);
        mRvContactsRight.setLayoutManager(new LinearLayoutManager(this));
        mRvContactsRight.setAdapter(mCarBrandTypeAdapter);

        sideBar.setIndexItems("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z");
        // Scrolls so the first brand whose index letter matches the tapped letter sits at the top;
        // letters with no brand do nothing.
        sideBar.setOnSelectIndexItemListener(index -> {
            for (int i = 0; i < brandPopList.size(); i++) {
                if (brandPopList.get(i).getIndex().equals(index)) {
                    ((LinearLayoutManager) mBrandPoprv.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });
        // Starts the brand load; the result is handled as message code 1 in MyHandler.
        mCarController.getBrandAll();
    }

    @Override
    public void setListener() {
        mBrandPopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The series header takes the tapped brand's name before its series are requested.
            mCarBrandTypeAdapter.setTitle(mBrandPopAdapter.getData().get(position).getName());
            mCarController.getCarModelList(mBrandPopAdapter.getData().get(position).getBrandId());
            mDrawerLayout.openDrawer(mDrawerContent);
            // Stored for the series click, which reads these values instead of the list position.
            brandId = mBrandPopAdapter.getData().get(position).getBrandId();
            brandName = mBrandPopAdapter.getData().get(position).getName();
        });
        // A click on the brand list view itself closes any open drawer.
        mBrandPoprv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.closeDrawers();
            }
        });
        mCarBrandTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            seriesId = mCarBrandTypeAdapter.getData().get(position).seriesId;
            seriesName = mCarBrandTypeAdapter.getData().get(position).seriesName;
            Intent intent = new Intent();
            intent.putExtra("brandId", brandId);
            intent.putExtra("seriesId", seriesId);
            intent.putExtra("seriesName", seriesName);
            intent.putExtra("brandName", brandName);
            // Returns the two ids and two names to the caller; brandId and brandName are still
            // null if no brand was tapped first.
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    static class MyHandler extends Handler {
        WeakReference<CarBrandActivity> mWeakReference;

        public MyHandler(CarBrandActivity activity) {
            mWeakReference = new WeakReference<CarBrandActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns without action once the activity has been garbage-collected.
            CarBrandActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    PinyinComparator pinyinComparator = new PinyinComparator();
                    // Sorts the controller's own list in place, so the later removals also change
                    // the controller's data.
                    Collections.sort(activity.mCarController.getBrandList(), pinyinComparator);
                    List<HomeBrandEntity.DataBean> brandData = activity.mCarController.getBrandList();
                    for (int i = 0; i < brandData.size(); i++) {
                        if (brandData.get(i).getBrandNameCh().equals("Zenvo")) {
                            // Removes this entry from the controller's list and steps i back by
                            // one, so the next element, which shifts into slot i, is still
                            // checked.
                            brandData.remove(i);
                            i--;
                            continue;
                        }
                        CarBrandPopEntity entity = new CarBrandPopEntity();
                        entity.setImageUrl(brandData.get(i).getBrandImage());
                        entity.setName(brandData.get(i).getBrandNameCh());
                        entity.setIndex(Cn2Py.getRootChar(brandData.get(i).getBrandNameCh()));
                        entity.setId(brandData.get(i).getBrandPinyin());
                        entity.setBrandId(brandData.get(i).getBrandId());
                        activity.brandPopList.add(entity);
                        // The entity is already in brandPopList, so setting fields after the add
                        // still changes the shown entry.
                        entity.setShowImg(true);
                        entity.setShow(true);
                        entity.setShowSelect(false);
                        // Show the index header only on the first entry of each initial letter
                        try {
                            if (!Cn2Py.getRootChar(brandData.get(i - 1).getBrandNameCh()).equals(Cn2Py.getRootChar(brandData.get(i).getBrandNameCh()))) {
                                entity.setShow(true);
                            } else {
                                entity.setShow(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The left adapter wraps brandPopList, so a notify is enough to show the new
                    // entries; entries from earlier loads are not cleared.
                    activity.mBrandPopAdapter.notifyDataSetChanged();
                    break;
                // Series loaded: hides the empty view and replaces the drawer list with the
                // controller's series list.
                case 9:
                    activity.mLayoutNull.setVisibility(View.GONE);
                    activity.mRvContactsRight.setVisibility(View.VISIBLE);
                    if (activity.mCarBrandTypeAdapter.getData().size() > 0) {
                        // Clears the adapter's data before adding, so a second brand tap does not
                        // append to the first brand's series.
                        activity.mCarBrandTypeAdapter.getData().clear();
                    }
                    activity.mCarBrandTypeAdapter.addData(activity.mCarController.getBrandTypeEntityList());
                    break;
                // No series for this brand: shows the empty view in place of the list.
                case 16:
                    activity.mLayoutNull.setVisibility(View.VISIBLE);
                    activity.mRvContactsRight.setVisibility(View.GONE);
                    break;
                // Shows a short retry message and leaves the lists as they are.
                case 2:
                    Toast.makeText(activity, "暂无数据，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }

}
