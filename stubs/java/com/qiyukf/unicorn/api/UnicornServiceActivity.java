// Stand-in for Qiyu (Unicorn) customer service: the service screen; shows the title, source and
// visitor, and says that no agent is reachable (views built in code).
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows only the title, source, visitor and a fixed notice that no agent is available, whereas the
 * real Qiyu SDK opens a live chat with an agent.
 */
public class UnicornServiceActivity extends Activity {
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_SOURCE = "source";
    static final String EXTRA_USER = "user";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        addLine(root, title).setTextSize(20);
        addLine(root, getIntent().getStringExtra(EXTRA_SOURCE));
        String user = getIntent().getStringExtra(EXTRA_USER);
        addLine(root, TextUtils.isEmpty(user) ? "访客" : user);
        addLine(root, "客服暂不可用");
        setContentView(root);
    }

    private TextView addLine(LinearLayout root, String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        if (!TextUtils.isEmpty(text)) root.addView(tv);
        return tv;
    }
}
