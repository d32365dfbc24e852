package com.galrivo.xc.widget;

import android.content.Context;

/**
 * The merchants' quote lists use the same refresh-tolerant layout manager as the order lists.
 */
public class MyLinearLayoutManager extends MyContentLinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
