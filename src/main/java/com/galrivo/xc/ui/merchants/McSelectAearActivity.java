/*
 * Lets the user pick regions on three levels: a list of provinces, a list of the chosen province's
 * children, and a grid of the current selections; a save button returns the result. The province
 * tree comes from the "allList" extra, which brings back earlier check marks, or else from the
 * AllCity.json asset parsed with Gson. mAllCity is the tree shared by the listeners, mList holds
 * the picked entries shown in the grid, and positionIndex records which province's children are on
 * screen. Each child click toggles that ChildrenBean's check flag, and every province's flag is
 * then recomputed from its children so the first list can mark it.
 */
package com.galrivo.xc.ui.merchants;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.ProviceBean;
import com.galrivo.xc.ui.merchants.adapter.AreaOneAdapter;
import com.galrivo.xc.ui.merchants.adapter.AreaThreeAdapter;
import com.galrivo.xc.ui.merchants.adapter.AreaTwoAdapter;
import com.galrivo.xc.util.CommUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class McSelectAearActivity extends BaseActivity {

    @BindView(R.id.tv_all1)
    TextView mTvAll1;
    @BindView(R.id.listView1)
    ListView mListView1;
    @BindView(R.id.tv_all2)
    TextView mTvAll2;
    @BindView(R.id.listView2)
    ListView mListView2;
    @BindView(R.id.gridView3)
    GridView mGridView;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    AreaOneAdapter mOneAdapter;
    AreaTwoAdapter mTwoAdapter;
    AreaThreeAdapter mThreeAdapter;

    /**
     * findView fills mList with the same ChildrenBean objects held in this tree, not with copies.
     */
    ArrayList<ProviceBean> mAllCity = new ArrayList<>();
    ArrayList<ProviceBean.ChildrenBean> mList = new ArrayList<>();
    /**
     * This is the index in mAllCity of the province whose children listView2 shows. It starts at 0
     * because the second list first shows province 0.
     */
    int positionIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mc_select_aear;
    }

    @Override
    public void getExtra() {
        // The title reads "please choose the applicable region".
        mPageHead = getPageHead(this, null);
        mPageHead.setTitleText("请选择适用地区");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("allList")) {
            // A caller that received this screen's result earlier can pass the tree back under
            // "allList", so the earlier check flags return.
            mAllCity = bundle.getParcelableArrayList("allList");
        }
    }

    @Override
    public void findView() {
        // When a tree was passed in, the grid is rebuilt from every child whose check flag is set.
        // When none was passed, the asset is loaded and mList stays empty.
        if (mAllCity.size() > 0) {
            setAdapter1(mAllCity);
            setAdapter2(mAllCity.get(0).getChildren());
            for (int i = 0; i < mAllCity.size(); i++) {
                for (int j = 0; j < mAllCity.get(i).getChildren().size(); j++) {
                    if (mAllCity.get(i).getChildren().get(j).check) {
                        mList.add(mAllCity.get(i).getChildren().get(j));
                    }
                }
            }
            setAdapter3(mList);
        } else {
            initRegionData();
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void setListener() {
        // The "全国" (nationwide) choice replaces the whole selection with one entry. It then
        // reloads the tree from the asset, which drops every check flag.
        mTvAll1.setOnClickListener(view -> {
            ProviceBean.ChildrenBean bean = new ProviceBean.ChildrenBean();
            bean.setText("全国");
            bean.setValue("100000");
            mList.clear();
            mList.add(bean);
            setAdapter3(mList);
            initRegionData();
            positionIndex = 0;
        });

        // Selects the current province as a whole: a new bean copies its text and value and is
        // marked sss. Any checked children of that province are then unchecked and removed from
        // the grid.
        mTvAll2.setOnClickListener(view -> {
            ProviceBean.ChildrenBean bean = new ProviceBean.ChildrenBean();
            bean.setText(mOneAdapter.getItem(positionIndex).getText());
            bean.setValue(mOneAdapter.getItem(positionIndex).getValue());
            bean.sss = true;

            for (int i = 0; i < mTwoAdapter.getValues().size(); i++) {
                if (mTwoAdapter.getItem(i).check) {
                    ProviceBean.ChildrenBean b = mTwoAdapter.getItem(i);
                    b.check = false;
                    mTwoAdapter.set(i, b);
                    mThreeAdapter.remove(b);
                }
            }

            // Drops an earlier entry with the same text, so the province is listed once. The match
            // is on getText alone.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getText().equals(bean.getText())) {
                    mList.remove(i);
                }
            }
            mList.add(bean);
            setAdapter3(mList);
        });

        //点击省份列表切换城市列表
        mListView1.setOnItemClickListener((adapterView, view, position, l) -> {
            positionIndex = position;
            setAdapter2(mAllCity.get(position).getChildren());
        });

        mListView2.setOnItemClickListener((adapterView, view, position, l) -> {
            ProviceBean.ChildrenBean bean = mTwoAdapter.getItem(position);

            // A single pick removes a leading nationwide entry and the whole-province entry for
            // the current province, because a specific child replaces both.
            if (mList.size() > 0) {
                if (mList.get(0).getText().equals("全国")) {
                    mList.remove(0);
                }
            }
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getText().equals(mOneAdapter.getItem(positionIndex).getText())) {
                    mList.remove(i);
                }
            }

            // Toggle: a checked child is removed from mList by equals, and an unchecked one is
            // appended. Clicking the same child twice adds it and then removes it.
            if (bean.check) {
                mList.remove(bean);
                bean.check = false;
            } else {
                bean.check = true;
                mList.add(bean);
            }
            mTwoAdapter.set(position, bean);
            setAdapter3(mList);
            // The inner loop breaks at the first checked child and leaves the flag true. Until
            // then each unchecked child writes false. A province with no children keeps its old
            // flag.
            for (int i = 0; i < mAllCity.size(); i++) {
                for (int j = 0; j < mAllCity.get(i).getChildren().size(); j++) {
                    if (mAllCity.get(i).getChildren().get(j).check) {
                        mAllCity.get(i).check = true;
                        break;
                    }
                    mAllCity.get(i).check = false;
                }
            }
            mOneAdapter.notifyDataSetChanged();
        });

        // Clicking a grid entry deselects it: every tree child equal to it is unchecked, then the
        // entry is removed through the grid adapter.
        mGridView.setOnItemClickListener((adapterView, view, position, l) -> {
            ProviceBean.ChildrenBean bean = mThreeAdapter.getItem(position);
            for (int i = 0; i < mAllCity.size(); i++) {
                for (int j = 0; j < mAllCity.get(i).getChildren().size(); j++) {
                    if (mAllCity.get(i).getChildren().get(j).equals(bean)) {
                        mAllCity.get(i).getChildren().get(j).check = false;
                    }
                }
            }
            mTwoAdapter.notifyDataSetChanged();
            mThreeAdapter.remove(position);
            for (int i = 0; i < mAllCity.size(); i++) {
                for (int j = 0; j < mAllCity.get(i).getChildren().size(); j++) {
                    if (mAllCity.get(i).getChildren().get(j).check) {
                        mAllCity.get(i).check = true;
                        break;
                    }
                    mAllCity.get(i).check = false;
                }
            }
            mOneAdapter.notifyDataSetChanged();
        });
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // At least one selection is needed. The whole tree is returned along with the selection so
        // that reopening this screen can restore its state through "allList".
        if (mList.size() > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("areaList", mList);
            bundle.putParcelableArrayList("allList", mAllCity);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showToast("请选择适用地区");
        }

    }

    private void initRegionData() {
        // Reads the asset as a string and parses it into a list of ProviceBean. The parsed list
        // replaces mAllCity, so the clear affects only the old list object.
        String result = CommUtil.getJson(this, "AllCity.json");
        mAllCity.clear();
        mAllCity = new Gson().fromJson(result, new TypeToken<List<ProviceBean>>() {
        }.getType());
        setAdapter1(mAllCity);
        // Showing the first province's children requires the asset to contain at least one
        // province.
        setAdapter2(mAllCity.get(0).getChildren());
    }

    /**
     * Each setAdapter method builds a new adapter over the given list and attaches it, so the
     * adapter field always refers to the adapter on screen.
     */
    void setAdapter1(List<ProviceBean> list) {
        mOneAdapter = new AreaOneAdapter(this, list);
        mListView1.setAdapter(mOneAdapter);
    }

    void setAdapter2(List<ProviceBean.ChildrenBean> list) {
        mTwoAdapter = new AreaTwoAdapter(this, list);
        mListView2.setAdapter(mTwoAdapter);
    }

    void setAdapter3(List<ProviceBean.ChildrenBean> list) {
        mThreeAdapter = new AreaThreeAdapter(this, list);
        mGridView.setAdapter(mThreeAdapter);
    }
}
