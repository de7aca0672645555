/*
 * Handles a tap on the first product tile: it opens that product's jump target and reports the tap
 * with the jump's srv value. The list is raw, so its entry is cast to SkuInfoEntity; index 0
 * exists because bind checks the size first.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity2;
import com.jd.lib.jdcustomchannel.view.activity.JDBuyPack2Activity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

final class PackSku1ClickListener implements View.OnClickListener
{
	final PackBuyViewHolder	holder;
	final ArrayList					skus;
	final Context						context;

	PackSku1ClickListener(PackBuyViewHolder holder, ArrayList skus, Context context)
	{
		super();
		this.holder = holder;
		this.skus = skus;
		this.context = context;
	}

	@Override
	public final void onClick(View v)
	{
		// A null jump makes the tap do nothing, with no report sent.
		if (((JDPackInfoEntity2.SkuInfoEntity) skus.get(0)).jump != null)
		{
			JumpUtil.execJump(context, ((JDPackInfoEntity2.SkuInfoEntity) skus.get(0)).jump, 0);
			JDMtaUtils.sendCommonData(context, "AllGardens_Pack_Product", "", "", JDBuyPack2Activity.class.getName(), ((JDPackInfoEntity2.SkuInfoEntity) skus.get(0)).jump.srv, "", "", "AllGardens_Pack");
		}
	}
}
