/*
 * Builds one FamilyChannelFragment page per tab, titled with the tab's matName. getItem creates
 * each fragment with arguments taken from its tab and the constructor's channel values, then
 * caches it by position. refreshFragments later walks that cache to refresh each created
 * fragment's exposure. instantiateItem calls onConfigurationChanged(null) on every fragment it
 * hands to the pager.
 */
package com.jd.lib.jdcustomchannel.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.jd.lib.jdcustomchannel.entity.TabEntity;
import com.jd.lib.jdcustomchannel.view.channel.FamilyChannelFragment;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层Tab页滚动列表适配器
 *
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {

    private BaseActivity                    activity;
    /**
     * Holds its own copy of the caller's list, so later changes to that list do not change the
     * page count.
     */
    private List<TabEntity> tabs       = new ArrayList<>();
    private SparseArray<BaseFragment> fragmentCache = new SparseArray<>();
    private String                          babelChannel;
    private String                          innerLink;
    private int                             innerIndex;

    public TabPagerAdapter(FragmentManager fm, BaseActivity activity, List<TabEntity> tabList, String babelChannel, String innerLink, int innerIndex) {
        super(fm);
        this.activity = activity;
        this.babelChannel = babelChannel;
        this.innerLink = innerLink;
        this.innerIndex = innerIndex;
        // A null tab list leaves this list empty, which means zero pages.
        if (tabList!=null) {
            tabs.clear();
            tabs.addAll(tabList);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).matName;
    }

    @Override
    public Fragment getItem(int position) {
        // A null tab entry gets a new fragment on every call; it skips the cache and gets no
        // arguments because fragment is already non-null. Non-null tabs are looked up in the
        // cache.
        BaseFragment fragment = tabs.get(position)!=null ? fragmentCache.get(position) : new FamilyChannelFragment();
        if (fragment == null) {
            Bundle bundle = new Bundle();
            fragment = new FamilyChannelFragment();
            bundle.putInt("pos", position);
            bundle.putString("themeId", tabs.get(position).matId);
            bundle.putString("babelChannel", babelChannel);
            // Only the first tab receives innerLink and innerIndex.
            if (position==0) {
                bundle.putString("innerLink", innerLink);
                bundle.putInt("innerIndex", innerIndex);
            }
            fragment.setArguments(bundle);
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast assumes every page is a FamilyChannelFragment.
        FamilyChannelFragment fragment = (FamilyChannelFragment) super.instantiateItem(container, position);
        fragment.onConfigurationChanged(null);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    /**
     * Tabs whose fragment getItem has not built yet are skipped, and so are the uncached fragments
     * made for null tabs.
     */
    public void refreshFragments() {
        // Walks every cached page; the positions (keys) need not run 0 to size - 1.
        for (int i = 0; i<fragmentCache.size(); i++) {
            ((FamilyChannelFragment) fragmentCache.valueAt(i)).refreshExposure();
        }
    }
}
