// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from this app's calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * The settings the builders collect and the picker views read.
 * A colour or size of 0 means "leave the platform default".
 */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;

    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public int option1, option2, option3;

    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorConfirm;
    public int textColorCancel;
    public int textSizeSubmitCancel;
    public int textSizeContent;
    public int textColorCenter;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
