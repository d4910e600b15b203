/*
 * Supplies the news-list pages of a channel ViewPager, pairing the fragment at each position with
 * the channel at the same position for its tab title. Both lists are kept by reference, so the
 * channel list must be at least as long as the fragment list.
 */
package com.mm.smartcity.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mm.smartcity.model.entity.Channel;
import com.mm.smartcity.ui.fragment.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    private List<NewsListFragment> mFragments;
    private List<Channel> mChannels;

    public ChannelPagerAdapter(List<NewsListFragment> fragments,
                               List<Channel> list,
                               FragmentManager fm) {
        super(fm);
        // Null lists become empty ones, giving a pager with no pages.
        mFragments = fragments == null ? new ArrayList<>() : fragments;
        mChannels = list == null ? new ArrayList<>() : list;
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
        return mChannels.get(position).title;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes every page be rebuilt on notifyDataSetChanged, so changes to the shared lists show
        // up.
        return POSITION_NONE;
    }
}
