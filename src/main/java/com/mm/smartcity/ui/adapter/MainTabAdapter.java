/*
 * Pages through a fixed list of fragments by index, so the pager shows exactly the instances the
 * caller built.
 */
package com.mm.smartcity.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mm.smartcity.base.BaseFragment;

import java.util.List;

/**
 * 首页底部四个tab的适配器，返回MainActivity持有的同一批Fragment
 */
public class MainTabAdapter extends FragmentPagerAdapter {

    /**
     * getItem returns these same instances rather than new ones, and getCount is the size of this
     * list.
     */
    private List<BaseFragment> mFragments;

    public MainTabAdapter(List<BaseFragment> fragments, FragmentManager fm) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
