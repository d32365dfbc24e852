/*
 * Shows a bottom popup with two lists for picking a province and then one of its cities, read
 * through CommUtil.getJson from AllCity.json. The constructor inflates the layout and calls
 * initView, which first runs initRegionData to fill both lists and default the selection to the
 * first province and its first city. Tapping a province rebuilds the city list and resets the city
 * to its first entry, while tapping a city changes only the city. The finish button passes the
 * current names and ids to FinishClick, and the activity's mask view is faded in on show and
 * hidden on dismiss.
 */
package com.galrivo.xc.ui.merchants;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.PopEntity;
import com.galrivo.xc.ui.login.data.AllCityEntity;
import com.galrivo.xc.util.BaseAdapterHelper;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.QuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ProvincesCitiesPop extends PopupWindow {
    private BaseActivity mContext;
    ListView mListView1, mListView2;
    TextView mTvPopDismiss, mTvPopFinish;
    ArrayList<AllCityEntity> mAllCity = new ArrayList<>();
    ArrayList<PopEntity> options1Items1 = new ArrayList<>();
    ArrayList<PopEntity> options1Items2 = new ArrayList<>();
    private MyAdapter mAdapter1, mAdapter2;
    /**
     * Current selection sent by the finish button; initRegionData sets the defaults and the two
     * list click handlers update it.
     */
    private String p_id, c_id, p_name, c_name;
    FinishClick mFinishClick;

    public ProvincesCitiesPop(BaseActivity context) {
        mContext = context;
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.layout_pupop_p_c, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Runs on every dismissal, whether from either button or any other way, and hides the
        // activity's rl_mask view.
        setOnDismissListener(() -> mContext.getViewInstance(R.id.rl_mask).setVisibility(View.GONE));
        initView(view);
    }

    private void initView(View view) {
        mTvPopDismiss = view.findViewById(R.id.tv_pop_dismiss);
        mTvPopFinish = view.findViewById(R.id.tv_pop_finish);
        mListView1 = view.findViewById(R.id.lv_1);
        mListView2 = view.findViewById(R.id.lv_2);

        //选项1
        initRegionData();
        // initRegionData has already filled both lists by this point, so row 0 of each is
        // highlighted on first display, matching the default p_ and c_ values.
        mAdapter1 = new MyAdapter(mContext, options1Items1);
        mListView1.setAdapter(mAdapter1);
        //选项2
        mAdapter2 = new MyAdapter(mContext, options1Items2);
        mListView2.setAdapter(mAdapter2);

        // Rebuilds the city list in place from province i and selects its city 0, so c_id and
        // c_name always belong to the tapped province. For example, tapping the third province
        // reports its first city until another city is tapped. A province with no cities makes
        // get(0) throw IndexOutOfBoundsException.
        mListView1.setOnItemClickListener((adapterView, view1, i, l) -> {
            options1Items2.clear();
            for (int cityIndex = 0; cityIndex < mAllCity.get(i).getList().size(); cityIndex++) {//遍历市级
                String CityName = mAllCity.get(i).getList().get(cityIndex).getName();
                String Valuse = mAllCity.get(i).getList().get(cityIndex).getCode();
                PopEntity entity = new PopEntity();
                entity.id = Valuse;
                entity.name = CityName;
                options1Items2.add(entity);
            }
            // setSelectedItem only stores the index; the notifyDataSetChanged calls that follow
            // redraw the highlight.
            mAdapter2.setSelectedItem(0);
            c_id = options1Items2.get(0).id;
            c_name = options1Items2.get(0).name;
            mAdapter2.notifyDataSetChanged();
            mAdapter1.setSelectedItem(i);
            p_id = options1Items1.get(i).id;
            p_name = options1Items1.get(i).name;
            mAdapter1.notifyDataSetChanged();
        });
        mListView2.setOnItemClickListener((adapterView, view1, i, l) -> {
            c_id = options1Items2.get(i).id;
            c_name = options1Items2.get(i).name;
            mAdapter2.setSelectedItem(i);
            mAdapter2.notifyDataSetChanged();
        });

        mTvPopFinish.setOnClickListener(v -> {
            // dismiss sits inside this check, so with no callback set the finish button leaves the
            // popup open.
            if (mFinishClick != null) {
                mFinishClick.finishListener(p_name, c_name, p_id, c_id);
                dismiss();
            }
        });

        mTvPopDismiss.setOnClickListener(v -> {
            dismiss();
        });

    }

    /**
     * A null anchor skips showing the popup.
     */
    public void showPopup(View llMain) {
        if (llMain != null) {
            showAtLocation(llMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 弹出窗口
     */
    @SuppressLint("Range")
    public void showPopupWindow(View llMain, View rlMask) {
        // The dismiss listener hides the activity's R.id.rl_mask, not this rlMask argument, so the
        // mask disappears on close only when both are the same view.
        llMain.setAlpha(255);
        showPopup(llMain);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_in_sku);
        rlMask.startAnimation(animation);
        rlMask.setVisibility(View.VISIBLE);
    }

    public void setFinishClick(FinishClick finishClick) {
        mFinishClick = finishClick;
    }

    /**
     * Copies every province's name and code into options1Items1 but only the first province's
     * cities into options1Items2. The parsed list needs at least one province, and the first
     * province needs at least one city, or get(0) throws.
     */
    private void initRegionData() {
        String json = CommUtil.getJson(mContext, "AllCity.json");
        Gson gson = new Gson();
        mAllCity = gson.fromJson(json, new TypeToken<List<AllCityEntity>>() {
        }.getType());
        for (int i = 0; i < mAllCity.size(); i++) {//遍历省份
            PopEntity entity1 = new PopEntity();
            entity1.name = mAllCity.get(i).getName();
            entity1.id = mAllCity.get(i).getCode();
            options1Items1.add(entity1);
        }
        p_name = mAllCity.get(0).getName();
        p_id = mAllCity.get(0).getCode();
        for (int cityIndex = 0; cityIndex < mAllCity.get(0).getList().size(); cityIndex++) {//遍历市级
            String CityName = mAllCity.get(0).getList().get(cityIndex).getName();
            String Valuse = mAllCity.get(0).getList().get(cityIndex).getCode();
            PopEntity entity = new PopEntity();
            entity.name = CityName;
            entity.id = Valuse;
            options1Items2.add(entity);
        }
        c_name = mAllCity.get(0).getList().get(0).getName();
        c_id = mAllCity.get(0).getList().get(0).getCode();
    }

    /**
     * selectedItem starts at 0 and marks the single row drawn in main_grayff33; every other row
     * uses main_grayff99.
     */
    class MyAdapter extends QuickAdapter<PopEntity> {

        int selectedItem = 0;

        public MyAdapter(Context context, List<PopEntity> list) {
            super(context, R.layout.item_recharge, list);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, PopEntity item, int position) {
            TextView view = helper.getView(R.id.tv_text);
            view.setText(item.name);
            if (position == selectedItem) {
                view.setTextColor(ContextCompat.getColor(ProvincesCitiesPop.this.mContext, R.color.main_grayff33));
            } else {
                view.setTextColor(ContextCompat.getColor(ProvincesCitiesPop.this.mContext, R.color.main_grayff99));
            }
        }

        public void setSelectedItem(int selectedItem) {
            this.selectedItem = selectedItem;
        }
    }

    /**
     * Arguments arrive as province name, city name, province id, city id.
     */
    public interface FinishClick {
        void finishListener(String pName, String cName, String pId, String cId);
    }
}
