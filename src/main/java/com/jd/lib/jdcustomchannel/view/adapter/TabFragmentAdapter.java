/*
 * Pager adapter that gives each category tab its own ChannelFragment. getItem creates a fragment
 * on first request, passes it the tab's position, page count, theme id, category id and source as
 * arguments, and caches it by position. isPageAtTop and scrollPage use that cache to query and
 * scroll pages that already exist. getItemPosition always returns POSITION_NONE, so each data-set
 * change makes the pager re-instantiate its pages, which getItem serves from the cache.
 */
package com.jd.lib.jdcustomchannel.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity.ItemListBean;
import com.jd.lib.jdcustomchannel.view.channel.ChannelFragment;
import com.jd.lib.jdcustomchannel.view.nest.NestPagerAdapter;
import com.weltetia.common.BaseActivity;

import java.util.List;

/**
 * 全品类频道tab切换适配器
 */
public final class TabFragmentAdapter extends NestPagerAdapter {

    private BaseActivity activity;
    private final List<ItemListBean> itemList;
    /**
     * Keyed by tab position and never cleared within this class.
     */
    private SparseArray<ChannelFragment> fragmentCache = new SparseArray<>();
    private FragmentManager fragmentManager;
    private String source = "0";

    public TabFragmentAdapter(FragmentManager fm, BaseActivity activity, List<ItemListBean> itemList, String source) {
        super(fm);
        fragmentManager = fm;
        this.activity = activity;
        this.itemList = itemList;
        this.source = source;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return itemList.get(position).title;
    }

    @Override
    public Fragment getItem(int position) {
        ItemListBean cate = itemList.get(position);
        ChannelFragment fragment;
        // A null tab gets a new uncached fragment with no arguments on each call.
        if (cate == null) {
            fragment = new ChannelFragment();
        } else {
            fragment = fragmentCache.get(position);
            if (fragment == null) {
                Bundle bundle = new Bundle();
                fragment = new ChannelFragment();
                bundle.putInt("pos", position);
                bundle.putInt("pageSum", itemList.size());
                bundle.putString("themeId", cate.themeId);
                bundle.putString("categoryId", cate.id);
                bundle.putString("source", source);
                fragment.setArguments(bundle);
                fragmentCache.put(position, fragment);
            }
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the tab entry's hashCode.
        return itemList.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isPageAtTop(int position) {
        // False for a page whose fragment was never created.
        return fragmentCache.get(position) != null ? fragmentCache.get(position).isAtTop() : false;
    }

    @Override
    public void scrollPage(int position, int delta) {
        // Pages not yet created ignore the scroll.
        if (fragmentCache.get(position) != null) {
            fragmentCache.get(position).scrollByOffset(delta);
        }
    }
}
