/*
 * Handles a tap on an article card. When the item carries a jump target, it runs that jump through
 * JumpUtil and then reports the tap through JDMtaUtils. The event ids are chosen by the item's
 * isBrandPage flag.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ArticleClickListener implements View.OnClickListener {
    final ArticleViewHolder mHolder;
    final JDCustomChannelEntity.ItemEntity mItemEntity;
    final Context mContext;
    ArticleClickListener(ArticleViewHolder holder, JDCustomChannelEntity.ItemEntity itemEntity, Context context) {
        mHolder = holder;
        mItemEntity = itemEntity;
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        // With no jump target the tap does nothing: no navigation and no report. jump.srv is read
        // only after jump is known to be non-null.
        if (mItemEntity.jump != null) {
            JumpUtil.execJump(mContext, mItemEntity.jump, 0);
            // Only the event id, page class and page id differ between the two branches; both send
            // jump.srv.
            if (mItemEntity.isBrandPage) {
                JDMtaUtils.sendCommonData(mContext,
                        "AllGardens_Brand_Article",
                        "1",
                        "",
                        JDBrandActivity.class.getName(),
                        mItemEntity.jump.srv,
                        "",
                        "",
                        "AllGardens_Brand");
            } else {
                JDMtaUtils.sendCommonData(mContext,
                        "AllGardens_Main_Article",
                        "1",
                        "",
                        JDFamilyActivity.class.getName(),
                        mItemEntity.jump.srv,
                        "",
                        "",
                        "AllGardens_Main");
            }
        }
    }
}
