/*
 * Supplies topic-list pages for a grouped ViewPager, pairing each fragment position with a Channel
 * used for its tab title and for lookup. Both lists are held by reference, and getItemPosition
 * returns POSITION_NONE so notifyDataSetChanged rebuilds every page. clear removes all current
 * fragments from the FragmentManager in one immediate transaction and nulls their slots, so the
 * fragment list has to be refilled before the pager asks for pages again.
 */
package com.mm.smartcity.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.mm.smartcity.model.entity.Channel;
import com.mm.smartcity.ui.fragment.TopicListFragment;

import java.util.ArrayList;
import java.util.List;

public class GroupPagerAdapter extends FragmentStatePagerAdapter {
    private List<TopicListFragment> mFragments;
    private List<Channel> mChannels;
    /**
     * Transaction used only by clear; it is separate from the one the base adapter manages.
     */
    private FragmentTransaction mCurTransaction;
    FragmentManager fragmentManager;

    public GroupPagerAdapter(List<TopicListFragment> fragments,
                             List<Channel> list,
                             FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Destroyed positions keep their fragment and channel: the pager asks getItem() for the
        // page again when it comes back, and the tabs ask for its title.
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).title;
    }

    /**
     * Gives callers the whole Channel behind a page, not only its title.
     */
    public Channel getPageChannel(int position) {
        return mChannels.get(position);
    }


    /**
     * Works on the FragmentManager passed to the constructor.
     */
    public void clear(ViewGroup container) {
        if (this.mCurTransaction == null) {
            this.mCurTransaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = null;
        // The list keeps its size; each slot is read and then set to null, so getItem returns null
        // for every position afterwards.
        for (int i = 0; i < mFragments.size(); i++) {
            fragment = getItem(i);
            mFragments.set(i, null);
            // Slots already nulled by an earlier clear are skipped.
            if (fragment != null) {
                this.mCurTransaction.remove(fragment);
            }
        }
        // Commits synchronously and even after state is saved, so the fragments are gone when
        // clear returns.
        this.mCurTransaction.commitNowAllowingStateLoss();
        // a committed transaction cannot be reused
        this.mCurTransaction = null;
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be recreated on notifyDataSetChanged, which is what lets a refilled
        // list replace the pages cleared above.
        return POSITION_NONE;
    }
}
