/*
 * Binds the recommended-words card: a rounded white container with a banner image, a fixed title
 * and six word chips in two rows of three. bindItem lets the base class bind first. When enough
 * words are present, it then sizes every element through scaleWidth and colours the title and chip
 * borders from swInfo, with fixed fallbacks. It fills the chips in order and attaches one listener
 * per chip plus one for the whole row. Each chip listener reads its word back from the entity at
 * tap time.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.sdk.utils.DPIUtil;

public final class RecommendViewHolder extends ProductViewHolder {

    // 整个组件
    private RelativeLayout container;
    // 背景
    private SimpleDraweeView background;
    // 题目
    private TextView title;

    // 第一行词条容器
    private LinearLayout wordList1;
    // 词条1
    private TextView word1;
    // 词条2
    private TextView word2;
    // 词条3
    private TextView word3;

    // 第二行词条容器
    private LinearLayout wordList2;
    // 词条4
    private TextView word4;
    // 词条5
    private TextView word5;
    // 词条6
    private TextView word6;

    /**
     * Finds each child view once; bindItem only resizes, recolours and refills them.
     */
    public RecommendViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.item_layout);
        background = itemView.findViewById(R.id.recommend_bg);
        title = itemView.findViewById(R.id.recommend_title);

        wordList1 = itemView.findViewById(R.id.recommend_list1);
        word1 = itemView.findViewById(R.id.recommend1);
        word2 = itemView.findViewById(R.id.recommend2);
        word3 = itemView.findViewById(R.id.recommend3);

        wordList2 = itemView.findViewById(R.id.recommend_list2);
        word4 = itemView.findViewById(R.id.recommend4);
        word5 = itemView.findViewById(R.id.recommend5);
        word6 = itemView.findViewById(R.id.recommend6);
    }

    @Override
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity entity) {
        super.bindItem(context, entity);
        // A null swInfo or words, or fewer than six words, hides the card. The bound words come
        // from indexes 0 to 5 only.
        if (entity.swInfo != null && entity.swInfo.words != null && entity.swInfo.words.length>=6) {
            setItemVisible(true);
            //设置item外边距
            int containerHeight = scaleWidth(262);
            // The row height is scaleWidth(262) plus the base margin. For example, 360 px with a
            // 20 px margin gives a 380 px row.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(this.fullWidth, containerHeight + this.margin));
            // 设置容器背景
            ChannelViewUtils.applyShapeBackground(context, container, Color.WHITE, new int[]{
                    DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10)
            }, new int[]{0, 0, 0, 0});

            // 设置背景
            RelativeLayout.LayoutParams bgRLP = (RelativeLayout.LayoutParams) background.getLayoutParams();
            // fullWidth is already in pixels: the background spans the card.
            bgRLP.width = fullWidth;
            // The banner is 94 units tall; matImg is loaded with the bundled recommend_bg drawable
            // passed as the third argument.
            bgRLP.height = scaleWidth(94);
            // The banner comes from the entity's matImg, not from swInfo.
            ChannelViewUtils.loadImage(entity.matImg, background, R.drawable.recommend_bg);

            // 设置题目
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
            // These casts require the title and both word rows to sit in a RelativeLayout and
            // every chip in a LinearLayout, or ClassCastException is thrown.
            RelativeLayout.LayoutParams titleRLP = (RelativeLayout.LayoutParams) title.getLayoutParams();
            // WRAP_CONTENT lets the title take its own width; only its height, text size and top
            // offset are scaled.
            titleRLP.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            titleRLP.height = scaleWidth(42);
            titleRLP.topMargin = scaleWidth(30);
            // An empty fontColor, or one that fails the hex check, is replaced by black before it
            // reaches Color.parseColor.
            title.setTextColor(Color.parseColor(TextUtils.isEmpty(entity.swInfo.fontColor) ||
                    !ChannelViewUtils.isHexColor(entity.swInfo.fontColor) ? "#000000" : entity.swInfo.fontColor));
            // The title text is fixed; swInfo supplies only its colour.
            title.setText("精选推荐");

            // 设置第一行容器
            RelativeLayout.LayoutParams list1RLP = (RelativeLayout.LayoutParams) wordList1.getLayoutParams();
            // The title ends at 30 + 42 = 72 units, which is 20 short of this row's 92-unit top
            // margin.
            list1RLP.height = scaleWidth(60);
            list1RLP.topMargin = scaleWidth(92);

            // 设置第一个标签
            word1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
            LinearLayout.LayoutParams word1LLP = (LinearLayout.LayoutParams) word1.getLayoutParams();
            // Chips are 220 by 60 units. The first chip in each row has no left margin and the
            // next two get 13, so a row spans 3 × 220 + 2 × 13 = 686 units.
            word1LLP.width = scaleWidth(220);
            word1LLP.height = scaleWidth(60);
            // 设置第二个标签
            word2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
            LinearLayout.LayoutParams word2LLP = (LinearLayout.LayoutParams) word2.getLayoutParams();
            word2LLP.width = scaleWidth(220);
            word2LLP.height = scaleWidth(60);
            word2LLP.leftMargin = scaleWidth(13);
            // 设置第三个标签
            word3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
            LinearLayout.LayoutParams word3LLP = (LinearLayout.LayoutParams) word3.getLayoutParams();
            word3LLP.width = scaleWidth(220);
            word3LLP.height = scaleWidth(60);
            word3LLP.leftMargin = scaleWidth(13);

            // 设置第二行容器
            RelativeLayout.LayoutParams list2RLP = (RelativeLayout.LayoutParams) wordList2.getLayoutParams();
            list2RLP.height = scaleWidth(60);
            list2RLP.topMargin = scaleWidth(20);

            // 设置第四个标签
            word4.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
            // The second row repeats the first row's sizes: word4 has no left margin, and word5
            // and word6 get 13 units each.
            LinearLayout.LayoutParams word4LLP = (LinearLayout.LayoutParams) word4.getLayoutParams();
            word4LLP.width = scaleWidth(220);
            word4LLP.height = scaleWidth(60);
            // 设置第五个标签
            word5.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
            LinearLayout.LayoutParams word5LLP = (LinearLayout.LayoutParams) word5.getLayoutParams();
            word5LLP.width = scaleWidth(220);
            word5LLP.height = scaleWidth(60);
            word5LLP.leftMargin = scaleWidth(13);
            // 设置第六个标签
            word6.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
            LinearLayout.LayoutParams word6LLP = (LinearLayout.LayoutParams) word6.getLayoutParams();
            word6LLP.width = scaleWidth(220);
            word6LLP.height = scaleWidth(60);
            word6LLP.leftMargin = scaleWidth(13);

            // 绘制边框
            ChannelViewUtils.applyBorderStyle((Activity) context, TextUtils.isEmpty(entity.swInfo.frameColor) ||
                    !ChannelViewUtils.isHexColor(entity.swInfo.frameColor) ? "#F1C30B" : entity.swInfo.frameColor,
                    word1, word2, word3, word4, word5, word6);

            // The border call above casts context to Activity, so this holder must be bound with
            // an Activity context or it throws. An invalid frameColor falls back to the default
            // border colour.
            word1.setText(entity.swInfo.words[0].word);
            word2.setText(entity.swInfo.words[1].word);
            word3.setText(entity.swInfo.words[2].word);
            // words[3] to words[5] fill the second row in the same left-to-right order as the
            // first.
            word4.setText(entity.swInfo.words[3].word);
            word5.setText(entity.swInfo.words[4].word);
            word6.setText(entity.swInfo.words[5].word);

            // Each listener class reads one fixed word index (FourthWordClickListener reads
            // words[3], for example), so each chip must stay paired with the listener for its own
            // position.
            word1.setOnClickListener(new FirstWordClickListener(this, entity, context));
            word2.setOnClickListener(new SecondWordClickListener(this, entity, context));
            word3.setOnClickListener(new ThirdWordClickListener(this, entity, context));
            word4.setOnClickListener(new FourthWordClickListener(this, entity, context));
            word5.setOnClickListener(new FifthWordClickListener(this, entity, context));
            word6.setOnClickListener(new SixthWordClickListener(this, entity, context));
            // The whole row gets its own listener as well; a tap on a clickable chip goes to that
            // chip's listener instead.
            itemView.setOnClickListener(new RecommendClickListener(this, entity, context));
        } else {
            setItemVisible(false);
        }
    }
}
