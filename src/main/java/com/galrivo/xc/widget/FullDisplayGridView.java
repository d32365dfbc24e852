/*
 * A grid that reports the full height of all its rows, so it can sit inside a scrolling parent
 * without scrolling itself.
 */
package com.galrivo.xc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.galrivo.xc.util.MLog;

public class FullDisplayGridView extends GridView {
    private final static String TAG="FullDisplayGridView";
	public FullDisplayGridView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
	}

	public FullDisplayGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FullDisplayGridView(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// A very large AT_MOST height lets GridView measure every row. The value is shifted right
		// by two because a MeasureSpec keeps its mode in the top two bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		MLog.logV(TAG, "expandSpec="+expandSpec);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
