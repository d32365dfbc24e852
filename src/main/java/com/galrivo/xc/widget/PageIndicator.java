package com.galrivo.xc.widget;

import android.support.v4.view.ViewPager;

/**
 * The indicator itself receives the ViewPager's page changes. A listener passed to
 * setOnPageChangeListener gets those events forwarded.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
	   /** 
	     * Bind the indicator to a ViewPager. 
	     */  
	    void setViewPager(ViewPager view);
	  
	    /** 
	     * Bind the indicator to a ViewPager. 
	     */  
	    void setViewPager(ViewPager view, int initialPosition);
	  
	    /** 
	     * <p>Set the current page of both the ViewPager and indicator. 
	     */  
	    void setCurrentItem(int item);
	  
	    /** 
	     * <p>Set a page change listener which will receive forwarded events. 
	     */  
	    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	  
	    /** 
	     * <p>Notify the indicator that the fragment list has changed.</p> 
	     */  
	    void notifyDataSetChanged();
}
