/*
 * A search screen that returns a typed keyword or a tapped brand to its caller through setResult.
 * Intent flags pick the mode: isStore hides the brand grid, hot title and new/used selector for a
 * store search, and isNewCar hides only the selector. A "title" extra seeds the selector label.
 * Pressing search with text, or tapping a brand, sets RESULT_OK with that value and finishes.
 */
package com.galrivo.xc.ui.home.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.CommUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.ivBack111)
    ImageView mIvBack;
    @BindView(R.id.et_kuche_key_word)
    EditText mEtKeyWord;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_hot_title)
    TextView mTvHotTitle;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.ll_pop)
    LinearLayout mLayoutPop;
    @BindView(R.id.tv_new)
    TextView mTvNew;
    @BindView(R.id.tv_old)
    TextView mTvOld;
    List<String> mList = new ArrayList<>();
    MyAdapter mAdapter;
    boolean isNewCar;
    boolean isStore;
    private String title;
    /**
     * Starts as the kind named by the "title" extra (二手车 = used), until the selector is used.
     */
    boolean isNew = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void getExtra() {
        isNewCar = getIntent().getBooleanExtra("isNewCar", false);
        isStore = getIntent().getBooleanExtra("isStore", false);

        // Without the extra, title stays null, so the selector label is empty and isNew stays
        // true.
        if(getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        isNew = !"二手车".equals(title);
    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this, null);
        hideTitleBar();

        mTvSelect.setText(title);

        // Cleared first so the list holds exactly these eight brands.
        mList.clear();
        mList.add("大众");
        mList.add("宝马");
        mList.add("本田");
        mList.add("奥迪");
        mList.add("别克");
        mList.add("长安");
        mList.add("丰田");
        mList.add("福特");

        mAdapter = new MyAdapter(mList);

        // Five columns, so the eight brands lay out as one row of five and one row of three.
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecycleView.setAdapter(mAdapter);

        if (isStore) {
            mRecycleView.setVisibility(View.GONE);
            mEtKeyWord.setHint("搜索门店");
            mTvHotTitle.setVisibility(View.GONE);
            mTvSelect.setVisibility(View.GONE);
        }

        if (isNewCar) {
            mTvSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void init() {
        mEtKeyWord.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void setListener() {

        mEtKeyWord.setOnEditorActionListener((textView, i, keyEvent) -> {
            boolean isSearch = false;

            // Only the search action is consumed. With an empty box the event is still consumed,
            // but nothing is returned and the screen stays open. Other actions return false so
            // default handling runs.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(mEtKeyWord.getText().toString())) {
                    Intent intent = new Intent();
                    // The typed text goes under the same "BrandId" key a tapped brand uses,
                    // together with the current new/used choice.
                    intent.putExtra("BrandId", mEtKeyWord.getText().toString());
                    intent.putExtra("isNew", isNew);
                    setResult(RESULT_OK, intent);

                    CommUtil.hideSoftInput(this);

                    finish();
                }
                isSearch = true;
            }
            return isSearch;
        });

        mIvBack.setOnClickListener(view -> {
            CommUtil.finishActivity(this);
            CommUtil.hideSoftInput(this);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // Unlike the keyword path, no isNew extra is sent here, so the caller sees whatever
            // default it reads.
            intent.putExtra("BrandId", mList.get(position));
            setResult(RESULT_OK, intent);

            finish();
        });

        mTvSelect.setOnClickListener(view -> {
            // The selector toggles the popup, and each choice below sets the label and isNew, then
            // closes the popup.
            if (mLayoutPop.getVisibility() == View.GONE) {
                mLayoutPop.setVisibility(View.VISIBLE);
            } else {
                mLayoutPop.setVisibility(View.GONE);
            }
        });

        mTvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvSelect.setText("新车");
                isNew = true;
                mLayoutPop.setVisibility(View.GONE);
            }
        });

        mTvOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvSelect.setText("二手车");
                isNew = false ;
                mLayoutPop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Puts each brand string into tv_pakeage_name of an item_pakeage_tv1 cell.
     */
    class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        MyAdapter(@Nullable List<String> data) {
            super(R.layout.item_pakeage_tv1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_pakeage_name, item);
        }
    }
}
