// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from this app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called when the time picker is confirmed, with the chosen
 * date and the view passed to show(View).
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
