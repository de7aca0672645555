/*
 * Binds a pack card: a rounded white container with a top banner image, a title, three product
 * images separated by two plus signs, and a buy button image. bindItem lets the base class bind
 * first. It then either sizes and fills every element from the entity's packInfo, or, when
 * packInfo lacks three images, collapses the row to zero size and hides it. Every size is a number
 * passed through the base class's scaleWidth, and a tap anywhere on the row goes to
 * PackClickListener.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.view.PlusSignView;
import com.weltetia.sdk.utils.DPIUtil;

public final class PackViewHolder extends ProductViewHolder {

    // 整个view
    private RelativeLayout container;
    // 背景图
    private SimpleDraweeView background;
    // 题目
    private TextView title;
    // skus
    private LinearLayout skuList;
    // 第一个sku
    private SimpleDraweeView sku1Image;
    // 第二个sku
    private SimpleDraweeView sku2Image;
    // 第三个sku
    private SimpleDraweeView sku3Image;
    // 去购买组合按钮
    private SimpleDraweeView buyButton;
    // 加号1
    private View leftPlusSign;
    // 加号2
    private View rightPlusSign;

    /**
     * Finds each child view once, so bindItem only has to resize and refill them on every bind.
     */
    public PackViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        background = itemView.findViewById(R.id.bg);
        title = itemView.findViewById(R.id.tv_title);
        skuList = itemView.findViewById(R.id.skus);
        sku1Image = itemView.findViewById(R.id.sku1);
        sku2Image = itemView.findViewById(R.id.sku2);
        sku3Image = itemView.findViewById(R.id.sku3);
        buyButton = itemView.findViewById(R.id.btn_gobuy);
        leftPlusSign = itemView.findViewById(R.id.sign_plus_left);
        rightPlusSign = itemView.findViewById(R.id.sign_plus_right);
    }

    @Override
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity entity) {
        super.bindItem(context, entity);
        // Indexes 0, 1 and 2 of skuImgs are read below, hence the null checks and the minimum of
        // three. Images past the third are ignored, and a null or shorter array takes the hidden
        // branch.
        if (entity.packInfo != null && entity.packInfo.skuImgs != null && entity.packInfo.skuImgs.length >=3) {
            setItemVisible(true);
            //设置item外边距
            int containerHeight = scaleWidth(434);
            // The row height is the scaled card height plus the base class's margin. For example,
            // if scaleWidth(434) gave 600 px and margin were 20, the row would be 620 px tall.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(this.fullWidth, containerHeight + this.margin));
            // 设置容器背景
            ChannelViewUtils.applyShapeBackground(context, container, Color.WHITE, new int[]{
                    DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10)
            }, new int[]{0, 0, 0, 0});

            // 设置顶部背景图
            ViewGroup.LayoutParams bgLP = background.getLayoutParams();
            // The params object is changed in place here and for the other children; only itemView
            // receives new params through setLayoutParams.
            bgLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
            bgLP.height = scaleWidth(110);
            // The banner comes from newBgImg with 0 as the third argument, where the buy button
            // below passes a drawable resource instead.
            ChannelViewUtils.loadImage(entity.packInfo.newBgImg, background, 0);

            // 设置题目
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
            // A null or empty matName falls back to a fixed default title.
            title.setText(TextUtils.isEmpty(entity.matName)?"小院为您精心搭配":entity.matName);
            // The title colour comes from packInfo.fontColor, with black passed as the default.
            ChannelViewUtils.setTextColorOrDefault(title, entity.packInfo.fontColor, "#000000");
            // These casts assume the title sits in a RelativeLayout and the sku images in a
            // LinearLayout; a different parent in the layout file throws ClassCastException here.
            RelativeLayout.LayoutParams titleRLP = (RelativeLayout.LayoutParams)title.getLayoutParams();
            titleRLP.width = scaleWidth(440);
            titleRLP.height = scaleWidth(40);
            titleRLP.topMargin = scaleWidth(32);
            titleRLP.bottomMargin = scaleWidth(62);

            // 设置sku容器
            RelativeLayout.LayoutParams skuListRLP = (RelativeLayout.LayoutParams)skuList.getLayoutParams();
            skuListRLP.height = scaleWidth(180);

            // 设置第一个sku图片
            LinearLayout.LayoutParams sku1LLP = (LinearLayout.LayoutParams)sku1Image.getLayoutParams();
            // Each product image is a square of scaleWidth(180), the same as the height just given
            // to the sku row.
            sku1LLP.width = scaleWidth(180);
            sku1LLP.height = scaleWidth(180);
            // skuImgs[0] fills the first slot; every slot passes 0.95f to the base class's
            // rounded-image helper.
            displayRoundedImage(entity.packInfo.skuImgs[0],sku1Image, 0.95f);
            // 设置加号
            LinearLayout.LayoutParams leftSignLLP = (LinearLayout.LayoutParams)leftPlusSign.getLayoutParams();
            // Each plus sign is an 18-unit square with 14 units of margin on each side, so one
            // sign takes 18 + 14 + 14 = 46 units between two products.
            leftSignLLP.width = scaleWidth(18);
            leftSignLLP.height = scaleWidth(18);
            leftSignLLP.leftMargin = scaleWidth(14);
            leftSignLLP.rightMargin = scaleWidth(14);
            ((PlusSignView)leftPlusSign).setStrokeWidth(scaleWidth(3));
            // 设置第二个sku图片
            LinearLayout.LayoutParams sku2LLP = (LinearLayout.LayoutParams)sku2Image.getLayoutParams();
            sku2LLP.width = scaleWidth(180);
            sku2LLP.height = scaleWidth(180);
            // skuImgs[1] fills the middle slot, between the two plus signs.
            displayRoundedImage(entity.packInfo.skuImgs[1],sku2Image, 0.95f);
            // 设置加号
            LinearLayout.LayoutParams rightSignLLP = (LinearLayout.LayoutParams)rightPlusSign.getLayoutParams();
            // With both signs, the row needs 3 × 180 + 2 × 46 = 632 units of width. The stroke
            // colour set next uses eleColor only when it is non-empty and passes the hex check;
            // otherwise a fixed fallback colour is used.
            rightSignLLP.width = scaleWidth(18);
            rightSignLLP.height = scaleWidth(18);
            rightSignLLP.leftMargin = scaleWidth(14);
            rightSignLLP.rightMargin = scaleWidth(14);
            ((PlusSignView)rightPlusSign).setStrokeWidth(scaleWidth(3));
            // 设置填充颜色
            if (!TextUtils.isEmpty(entity.packInfo.eleColor)&&ChannelViewUtils.isHexColor(entity.packInfo.eleColor)){
                ((PlusSignView)leftPlusSign).setStrokeColor(Color.parseColor(entity.packInfo.eleColor));
                ((PlusSignView)rightPlusSign).setStrokeColor(Color.parseColor(entity.packInfo.eleColor));
            }else{
                ((PlusSignView)leftPlusSign).setStrokeColor(Color.parseColor("#FFB209"));
                ((PlusSignView)rightPlusSign).setStrokeColor(Color.parseColor("#FFB209"));
            }
            // 设置第三个sku图片
            LinearLayout.LayoutParams sku3LLP = (LinearLayout.LayoutParams)sku3Image.getLayoutParams();
            sku3LLP.width = scaleWidth(180);
            sku3LLP.height = scaleWidth(180);
            // skuImgs[2] fills the last slot, after the right plus sign.
            displayRoundedImage(entity.packInfo.skuImgs[2],sku3Image, 0.95f);
            // 设置sku背景阴影
            ChannelViewUtils.applyCornerOverlay(sku1Image, Color.parseColor("#07000000"),
                    DPIUtil.dip2px(2), DPIUtil.dip2px(2),
                    DPIUtil.dip2px(2), DPIUtil.dip2px(2));
            // Same overlay colour and the same four 2 dp values as the first image.
            ChannelViewUtils.applyCornerOverlay(sku2Image, Color.parseColor("#07000000"),
                    DPIUtil.dip2px(2), DPIUtil.dip2px(2),
                    DPIUtil.dip2px(2), DPIUtil.dip2px(2));
            ChannelViewUtils.applyCornerOverlay(sku3Image, Color.parseColor("#07000000"),
                    DPIUtil.dip2px(2), DPIUtil.dip2px(2),
                    DPIUtil.dip2px(2), DPIUtil.dip2px(2));

            // 设置购买按钮
            RelativeLayout.LayoutParams buyButtonRLP = (RelativeLayout.LayoutParams)buyButton.getLayoutParams();
            // The buy button is a 188 by 54 unit image with a 32-unit top margin.
            buyButtonRLP.width = scaleWidth(188);
            buyButtonRLP.height = scaleWidth(54);
            buyButtonRLP.topMargin = scaleWidth(32);
            // newBtnImg is loaded with the bundled go-buy drawable passed as the third argument.
            ChannelViewUtils.loadImage(entity.packInfo.newBtnImg,buyButton, R.drawable.btn_pack_gobuy);

            // A new listener is attached on every visible bind, so a recycled row reports the
            // entity of its latest bind.
            itemView.setOnClickListener(new PackClickListener(this, entity, context));
        } else {
            // A 0 by 0 row takes no space in the list, so an incomplete pack leaves no gap.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            setItemVisible(false);
        }
    }
}
