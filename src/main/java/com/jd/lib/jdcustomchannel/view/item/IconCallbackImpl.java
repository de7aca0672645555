/*
 * Finishes a title's icon chain. On success it posts an IconSpanRunnable, which sets the title
 * from the downloaded bitmaps, and on failure an IconTextRunnable, which sets plain text. Both
 * runnables read the holder, activity, item and title view stored in the fields here.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.widget.TextView;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.common.BaseActivity;

final class IconCallbackImpl implements ProductViewHolder.IconCallback {

    final ProductViewHolder owner;
    final BaseActivity activity;
    final JDCustomChannelEntity.ItemEntity entity;
    final TextView titleView;

    IconCallbackImpl(ProductViewHolder productViewHolder, BaseActivity activity, JDCustomChannelEntity.ItemEntity entity, TextView titleView) {
        this.owner = productViewHolder;
        this.activity = activity;
        this.entity = entity;
        this.titleView = titleView;
    }

    @Override
    public final void onSuccess() {
        activity.post(new IconSpanRunnable(this));
    }

    @Override
    public final void onFailure() {
        activity.post(new IconTextRunnable(this));
    }
}
