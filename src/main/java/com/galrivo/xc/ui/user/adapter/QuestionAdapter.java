package com.galrivo.xc.ui.user.adapter;

import android.content.Context;

import com.galrivo.xc.R;
import com.galrivo.xc.entity.QuestionEntity;
import com.galrivo.xc.util.BaseAdapterHelper;
import com.galrivo.xc.util.QuickAdapter;

import java.util.List;

/**
 * Rows of the common-questions list: one title per question.
 */
public class QuestionAdapter extends QuickAdapter<QuestionEntity.DataBean> {

    public QuestionAdapter(Context context, List<QuestionEntity.DataBean> data) {
        super(context, R.layout.item_question, data);
    }

    /**
     * Shows these questions instead of the current ones.
     */
    public void setData(List<QuestionEntity.DataBean> data) {
        addAllRefreash(data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, QuestionEntity.DataBean item, int position) {
        helper.setText(R.id.tv_question_title, item.getTitle());
    }
}
