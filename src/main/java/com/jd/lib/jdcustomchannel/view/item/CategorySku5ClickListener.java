/*
 * The last of the five tile listeners, reading head index 4. If that head has a jump, the click
 * navigates through JumpUtil and sends the same category event as the others, tagged with the
 * JDAllYardActivity class name and AllGardens_Main.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDAllYardActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

/**
 * Opens the jump of head index 4 and logs a category click. heads is kept as passed, not copied,
 * so the index is read at click time.
 */
final class CategorySku5ClickListener implements View.OnClickListener {
    private final CategoryViewHolder holder;
    /**
     * A raw List, so every read is cast. An element of another type throws ClassCastException on
     * click.
     */
    private final List heads;
    private final Context context;

    /**
     * heads needs at least five elements at click time, since get(4) is not guarded.
     */
    CategorySku5ClickListener(CategoryViewHolder holder, List heads, Context context) {
        this.holder = holder;
        this.heads = heads;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A head without a jump does nothing. Tracking is sent only after execJump, with jump.srv
        // as its value.
        if (((JDCustomChannelEntity.HeadsBean)heads.get(4)).jump != null) {
            JumpUtil.execJump(context, ((JDCustomChannelEntity.HeadsBean) heads.get(4)).jump, 0);
            // srv comes from the same jump that was opened. The other parameters are left empty.
            JDMtaUtils.sendCommonData(context, "AllGardens_NewWhole_Category", "", "",
                    JDAllYardActivity.class.getName(), ((JDCustomChannelEntity.HeadsBean) heads.get(4)).jump.srv,
                    "", "", "AllGardens_Main");
        }
    }
}
