/*
 * Shows the common-questions list and opens a detail screen for the tapped entry. init attaches an
 * adapter to an empty list and starts loadData. The commonList request fills the list through
 * adapter.setData when the reply's code is "0". Tapping an item passes its id as "u_id" to
 * QuestionDateilActivity.
 */
package com.galrivo.xc.ui.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.QuestionEntity;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.ui.user.adapter.QuestionAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity {
    @BindView(R.id.question_list)
    ListView mQuestionLv;

    private QuestionEntity questionEntity;
    /**
     * Replaced by the response list on success; the item click handler reads this field, so it
     * must match what the adapter shows.
     */
    private List<QuestionEntity.DataBean> data;
    private QuestionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_layout;
    }

    @Override
    public void getExtra() {

    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this, null);
        mPageHead.setTitleText("常见问题");
    }

    @Override
    public void init() {
        // The adapter starts with an empty list so the ListView is ready before the request
        // returns.
        data = new ArrayList<>();
        adapter = new QuestionAdapter(this, data);
        mQuestionLv.setAdapter(adapter);
        loadData();
    }

    @Override
    public void setListener() {
        mQuestionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(QuestionActivity.this, QuestionDateilActivity.class);
                // The position indexes data, which is the same list the adapter was given.
                intent.putExtra("u_id", data.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 数据请求
     */
    private void loadData() {
        HttpRequest.execute(
                RestClient.getCoolcarService().commonList(),
                new BaseSubscriber<QuestionEntity>(this, true) {
                    @Override
                    public void onNext(QuestionEntity entity) {
                        questionEntity = entity;
                        // A code other than "0" leaves the list as it was, with no message to the
                        // user.
                        if (questionEntity.getCode().equals("0")) {
                            // The field is reassigned as well as passed to the adapter, so later
                            // clicks look up the new entries.
                            data = questionEntity.getData();
                            adapter.setData(data);
                        }
                    }
                }
        );

    }

}
