/*
 * Binds a floor that shows the first three entries of extInfo.biList: a 272-wide tile and a
 * 428-wide column holding two 198-high tiles. bindFloor checks that the floor has at least three
 * entries with images and hides the row otherwise. It then sizes every view with the inherited
 * scaleWidth and fills the titles, subtitles and images. Each tile gets its own click listener
 * bound to index 0, 1 or 2 of the same list. bindItem and bindBrandHeader do nothing, so this
 * holder shows content only when bound through bindFloor.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public final class SkusViewHolder extends ProductViewHolder {
    /**
     * Container whose layout parameters bindFloor treats as RecyclerView.LayoutParams.
     */
    private LinearLayout selectContainer;
    private LinearLayout skusLayout, sku1Layout, skusRightLayout, sku2Layout, sku2TitleLayout, sku3Layout, sku3TitleLayout;
    private TextView sku1Title, sku1Subtitle, sku2Title1, sku2Title2, sku2Title3, sku3Title1, sku3Title2, sku3Title3;
    private SimpleDraweeView sku1Image, sku2Image, sku3Image;

    /**
     * All child views are looked up once here and reused across binds of the recycled row.
     */
    public SkusViewHolder(View itemView) {
        super(itemView);
        //初始化控件
        selectContainer = itemView.findViewById(R.id.select_container);
        skusLayout = itemView.findViewById(R.id.skus_ll);
        sku1Layout = itemView.findViewById(R.id.sku1_ll);
        sku1Title = itemView.findViewById(R.id.sku1_title);
        sku1Subtitle = itemView.findViewById(R.id.sku1_subtitle);
        sku1Image = itemView.findViewById(R.id.sku1);

        skusRightLayout = itemView.findViewById(R.id.skus_right_ll);
        sku2Layout = itemView.findViewById(R.id.sku2__ll);
        sku2TitleLayout = itemView.findViewById(R.id.sku2__title_ll);
        sku2Title1 = itemView.findViewById(R.id.sku2_title1);
        sku2Title2 = itemView.findViewById(R.id.sku2_title2);
        sku2Title3 = itemView.findViewById(R.id.sku2_title3);
        sku2Image = itemView.findViewById(R.id.sku2);

        sku3Layout = itemView.findViewById(R.id.sku3__ll);
        sku3TitleLayout = itemView.findViewById(R.id.sku3__title_ll);
        sku3Title1 = itemView.findViewById(R.id.sku3_title1);
        sku3Title2 = itemView.findViewById(R.id.sku3_title2);
        sku3Title3 = itemView.findViewById(R.id.sku3_title3);
        sku3Image = itemView.findViewById(R.id.sku3);
    }

    /**
     * Binding an item entity leaves the row untouched; content arrives only through bindFloor.
     */
    @Override
    public void bindItem(Context context, JDCustomChannelEntity.ItemEntity itemEntity) {

    }

    @Override
    public void bindFloor(BaseActivity activity, JDAllYardEntity.FloorListBean floorEntity, String pageTag) {
        // The base binding runs first, even for floors that the check below then hides.
        super.bindFloor(activity, floorEntity, pageTag);
        //图片为空不显示
        if (floorEntity.extInfo == null
                || floorEntity.extInfo.biList.size() < 3
                || TextUtils.isEmpty(floorEntity.extInfo.biList.get(0).img)
                || TextUtils.isEmpty(floorEntity.extInfo.biList.get(1).img)
                || TextUtils.isEmpty(floorEntity.extInfo.biList.get(2).img)) {
            setItemVisible(false);
            return;
        } else {
            setItemVisible(true);
        }

        // The same list instance is shared by all three listeners, and each reads its entry only
        // when tapped.
        final List<JDAllYardEntity.BiListBean> biListBeans = floorEntity.extInfo.biList;
        itemView.setLayoutParams(new RecyclerView.LayoutParams(scaleWidth(750), scaleWidth(411)));

        //设置总布局
        RecyclerView.LayoutParams llparams = (RecyclerView.LayoutParams) selectContainer.getLayoutParams();
        llparams.width = scaleWidth(750);
        llparams.height = scaleWidth(411);
        // Padding of 20 on each side leaves 750 - 20 - 20 = 710, the width given to skusLayout
        // next.
        selectContainer.setPadding(scaleWidth(20),0,scaleWidth(20),0);

        //设置skus布局
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) skusLayout.getLayoutParams();
        linearParams.width = scaleWidth(710);
        linearParams.height = scaleWidth(406);

        //设置sku1布局
        LinearLayout.LayoutParams sku1llParams = (LinearLayout.LayoutParams) sku1Layout.getLayoutParams();
        // The first tile's 272, plus the right column's 428 and its left margin of 10, add up to
        // the 710 of skusLayout.
        sku1llParams.width = scaleWidth(272);
        sku1llParams.height = scaleWidth(406);
        sku1Layout.setBackgroundResource(R.drawable.bg_yard_select_left);

        //设置sku1Title
        LinearLayout.LayoutParams sku1TitleParams = (LinearLayout.LayoutParams) sku1Title.getLayoutParams();
        // Text views wrap their content horizontally, while their heights are fixed: 42 for first
        // lines and 32 for the others.
        sku1TitleParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        sku1TitleParams.height = scaleWidth(42);
        sku1TitleParams.leftMargin = scaleWidth(22);
        sku1TitleParams.topMargin = scaleWidth(42);
        sku1Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
        // The first line of each tile is bold #4a4a4a at size 30; the lines under it are regular
        // #666666 at size 22.
        sku1Title.setTypeface(Typeface.DEFAULT_BOLD);
        sku1Title.setTextColor(Color.parseColor("#4a4a4a"));
        // Index 0 feeds the first tile: title, shortSubTitle and img.
        sku1Title.setText(biListBeans.get(0).title);

        //设置sku1SubTitle
        LinearLayout.LayoutParams subTitleParams = (LinearLayout.LayoutParams) sku1Subtitle.getLayoutParams();
        subTitleParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        subTitleParams.height = scaleWidth(32);
        subTitleParams.leftMargin = scaleWidth(22);
        subTitleParams.topMargin = scaleWidth(8);
        sku1Subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        sku1Subtitle.setTextColor(Color.parseColor("#666666"));
        sku1Subtitle.setText(biListBeans.get(0).shortSubTitle);


        //设置sku1图片布局
        LinearLayout.LayoutParams sku1Params = (LinearLayout.LayoutParams) sku1Image.getLayoutParams();
        sku1Params.width = scaleWidth(180);
        sku1Params.height = scaleWidth(180);
        sku1Params.topMargin = scaleWidth(62);
        JDImageUtils.displayImage(biListBeans.get(0).img, sku1Image);

        //设置skus_right
        LinearLayout.LayoutParams skusRightParams = (LinearLayout.LayoutParams) skusRightLayout.getLayoutParams();
        skusRightParams.width = scaleWidth(428);
        skusRightParams.height = scaleWidth(406);
        skusRightParams.leftMargin = scaleWidth(10);

        //设置sku2_title
        LinearLayout.LayoutParams sku2titleParams = (LinearLayout.LayoutParams) sku2TitleLayout.getLayoutParams();
        sku2titleParams.width = scaleWidth(210);
        sku2titleParams.leftMargin = scaleWidth(32);
        sku2titleParams.topMargin = scaleWidth(38);

        //设置sku2
        LinearLayout.LayoutParams sku2Params = (LinearLayout.LayoutParams) sku2Layout.getLayoutParams();
        // The second tile takes the full 428 column width and 198 of the column's 406 height.
        sku2Params.width = scaleWidth(428);
        sku2Params.height = scaleWidth(198);
        sku2Layout.setBackgroundResource(R.drawable.bg_yard_select_rt);

        //设置sku2Title1
        LinearLayout.LayoutParams sku2Title1Params = (LinearLayout.LayoutParams) sku2Title1.getLayoutParams();
        sku2Title1Params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        sku2Title1Params.height = scaleWidth(42);

        sku2Title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
        sku2Title1.setTypeface(Typeface.DEFAULT_BOLD);
        sku2Title1.setTextColor(Color.parseColor("#4a4a4a"));
        // Index 1 feeds the second tile, whose three lines show title, shortSubTitle and benefit.
        sku2Title1.setText(biListBeans.get(1).title);

        //设置sku2Title2
        LinearLayout.LayoutParams sku2Title2Params = (LinearLayout.LayoutParams) sku2Title2.getLayoutParams();
        sku2Title2Params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        sku2Title2Params.height = scaleWidth(32);
        sku2Title2Params.topMargin = scaleWidth(8);

        sku2Title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        sku2Title2.setTextColor(Color.parseColor("#666666"));
        sku2Title2.setText(biListBeans.get(1).shortSubTitle);

        //设置sku2Title3
        LinearLayout.LayoutParams sku2Title3Params = (LinearLayout.LayoutParams) sku2Title3.getLayoutParams();
        sku2Title3Params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        sku2Title3Params.height = scaleWidth(32);
        sku2Title3Params.topMargin = scaleWidth(8);

        sku2Title3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        sku2Title3.setTextColor(Color.parseColor("#666666"));
        sku2Title3.setText(biListBeans.get(1).benefit);

        //设置sku2Img
        LinearLayout.LayoutParams sku2ImgParams = (LinearLayout.LayoutParams) sku2Image.getLayoutParams();
        // The right-hand tiles use a 140 image, smaller than the first tile's 180 image.
        sku2ImgParams.width = scaleWidth(140);
        sku2ImgParams.height = scaleWidth(140);
        JDImageUtils.displayImage(biListBeans.get(1).img, sku2Image);

        //设置sku3_title
        LinearLayout.LayoutParams sku3titleParams = (LinearLayout.LayoutParams) sku3TitleLayout.getLayoutParams();
        sku3titleParams.width = scaleWidth(210);
        sku3titleParams.leftMargin = scaleWidth(32);
        sku3titleParams.topMargin = scaleWidth(38);

        //设置sku3
        LinearLayout.LayoutParams sku3Params = (LinearLayout.LayoutParams) sku3Layout.getLayoutParams();
        sku3Params.width = scaleWidth(428);
        sku3Params.height = scaleWidth(198);
        // With this gap of 10, the two right tiles fill the column exactly: 198 + 10 + 198 = 406.
        sku3Params.topMargin = scaleWidth(10);
        sku3Layout.setBackgroundResource(R.drawable.bg_yard_select_rb);

        //设置sku3Title1
        LinearLayout.LayoutParams sku3Title1Params = (LinearLayout.LayoutParams) sku3Title1.getLayoutParams();
        sku3Title1Params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        sku3Title1Params.height = scaleWidth(42);

        sku3Title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
        sku3Title1.setTypeface(Typeface.DEFAULT_BOLD);
        sku3Title1.setTextColor(Color.parseColor("#4a4a4a"));
        // Index 2 feeds the third tile in the same way that index 1 feeds the second.
        sku3Title1.setText(biListBeans.get(2).title);

        //设置sku3Title2
        LinearLayout.LayoutParams sku3Title2Params = (LinearLayout.LayoutParams) sku3Title2.getLayoutParams();
        sku3Title2Params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        sku3Title2Params.height = scaleWidth(32);
        sku3Title2Params.topMargin = scaleWidth(8);

        sku3Title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        sku3Title2.setTextColor(Color.parseColor("#666666"));
        sku3Title2.setText(biListBeans.get(2).shortSubTitle);

        //设置sku3Title3
        LinearLayout.LayoutParams sku3Title3Params = (LinearLayout.LayoutParams) sku3Title3.getLayoutParams();
        sku3Title3Params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        sku3Title3Params.height = scaleWidth(32);
        sku3Title3Params.topMargin = scaleWidth(8);

        sku3Title3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        sku3Title3.setTextColor(Color.parseColor("#666666"));
        sku3Title3.setText(biListBeans.get(2).benefit);

        //设置sku3Img
        LinearLayout.LayoutParams sku3ImgParams = (LinearLayout.LayoutParams) sku3Image.getLayoutParams();
        sku3ImgParams.width = scaleWidth(140);
        sku3ImgParams.height = scaleWidth(140);
        JDImageUtils.displayImage(biListBeans.get(2).img, sku3Image);

        // Each tile gets a listener fixed to one index, 0, 1 or 2, of biListBeans. They are
        // attached only after the guard above ensured three entries, and each uses the activity
        // passed in to run the jump.
        sku1Layout.setOnClickListener(new SkuOneClickListener(this, biListBeans, activity));
        sku2Layout.setOnClickListener(new SkuTwoClickListener(this, biListBeans, activity));
        sku3Layout.setOnClickListener(new SkuThreeClickListener(this, biListBeans, activity));
    }

    /**
     * Header binds are ignored; this row is driven only by floor data.
     */
    @Override
    public void bindBrandHeader(Context context, JDBrandHeaderEntity header, int position, String pageTag) {

    }

}
