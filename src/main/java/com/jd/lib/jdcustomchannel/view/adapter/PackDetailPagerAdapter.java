/*
 * Supplies one PackBuyFragment page per pack detail in the pack info. getItem builds each fragment
 * with only its position as an argument and caches it by position. instantiateItem then hands the
 * fragment its pack detail and packInfo.biDisplayImpr each time the page is shown.
 */
package com.jd.lib.jdcustomchannel.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity2;
import com.jd.lib.jdcustomchannel.view.channel.PackBuyFragment;
import com.weltetia.cleanmvp.ui.BaseFragment;

/**
 * 套装详情滚动列表适配器
 *
 */
public final class PackDetailPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    /**
     * Fragments keyed by page position; this adapter adds entries but never removes them.
     */
    private SparseArray<BaseFragment> fragmentCache = new SparseArray<>();
    private JDPackInfoEntity2 packInfo;

    public PackDetailPagerAdapter(FragmentManager fm, JDPackInfoEntity2 packInfo) {
        super(fm);
        fragmentManager = fm;
        this.packInfo = packInfo;
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is returned as it is, with no new arguments.
        BaseFragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            Bundle bundle = new Bundle();
            fragment = new PackBuyFragment();
            bundle.putInt("pos", position);
            fragment.setArguments(bundle);
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count is the size of packInfo.data.packDetail.
        return packInfo.data.packDetail.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter can return a fragment the FragmentManager already holds without
        // calling getItem, so the pack data is set here on every instantiation rather than in
        // getItem.
        PackBuyFragment fragment = (PackBuyFragment) super.instantiateItem(container, position);
        fragment.setPackData(packInfo.data.packDetail.get(position),packInfo.biDisplayImpr);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
