/*
 * Serves a ViewPager from the fragment list it is given. A page's position is its index in that
 * list, the page count is the list's size, and each page's title is its fragment's class name.
 */
package com.galrivo.xc.ui.car;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CarDetialAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public CarDetialAdapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm);
        this.mFragments = mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Two pages whose fragments share a class get the same title.
        return mFragments.get(position).getClass().getSimpleName();
    }
}
