/*
 * Binds a floor into one row made of a title image and three image cells, each cell with a title,
 * a tip label and a click listener that runs the entry's jump. bindFloor hides the row unless
 * extInfo has at least three entries with images, and it sizes every view through scaleWidth. When
 * animOrder holds exactly three indices, bindFloor starts a Timer whose ticks pass through
 * AnimOrderTask and AnimOrderRunnable into startTipAnimation, which fades the tips in and out one
 * after another. The timer, the AnimatorSet and its animator list live on the holder and are
 * shared across ticks, and each rebind cancels the previous timer first.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public final class ManuViewHolder extends ProductViewHolder {

    public TextView sku1Tip;
    public TextView sku2Tip;
    public TextView sku3Tip;
    /**
     * Length in ms of each fade, so one tip takes 500 to fade in, 1000 shown, then 500 to fade
     * out, which is 2000 ms in all.
     */
    private int duration = 500;
    /**
     * Start delay in ms of each fade-out, which is how long a tip stays fully shown after it fades
     * in.
     */
    private int delay = 1000;
    /**
     * Kept between ticks while it is running and replaced once it has stopped.
     */
    private AnimatorSet animatorSet;
    private List<Animator> animators;
    /**
     * Drives the one-second ticks; it is cancelled on every rebind and replaced only when the new
     * floor has a three-entry animOrder.
     */
    private Timer timer;
    private LinearLayout manuContainer;
    private LinearLayout hotContainer;

    private SimpleDraweeView titleImage;

    private RelativeLayout sku1Layout;
    private SimpleDraweeView sku1Image;
    private TextView sku1Title;

    private RelativeLayout sku2Layout;
    private SimpleDraweeView sku2Image;
    private TextView sku2Title;

    private RelativeLayout sku3Layout;
    private SimpleDraweeView sku3Image;
    private TextView sku3Title;

    /**
     * Looks up each child view once. bindFloor later casts their layout params, so the layout has
     * to keep these ids under the parent types those casts expect.
     */
    public ManuViewHolder(View itemView) {
        super(itemView);
        manuContainer = itemView.findViewById(R.id.item_container);
        hotContainer = itemView.findViewById(R.id.hot_container);
        titleImage = itemView.findViewById(R.id.iv_title);

        sku1Layout = itemView.findViewById(R.id.sku1_rl);
        sku1Image = itemView.findViewById(R.id.sku1);
        sku1Tip = itemView.findViewById(R.id.sku1_tip);
        sku1Title = itemView.findViewById(R.id.sku1_title);

        sku2Layout = itemView.findViewById(R.id.sku2_rl);
        sku2Image = itemView.findViewById(R.id.sku2);
        sku2Tip = itemView.findViewById(R.id.sku2_tip);
        sku2Title = itemView.findViewById(R.id.sku2_title);

        sku3Layout = itemView.findViewById(R.id.sku3_rl);
        sku3Image = itemView.findViewById(R.id.sku3);
        sku3Tip = itemView.findViewById(R.id.sku3_tip);
        sku3Title = itemView.findViewById(R.id.sku3_title);

    }

    /**
     * Does nothing; this holder gets its content only through bindFloor.
     */
    @Override
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity item) {

    }

    /**
     * 绑定楼层数据
     *
     * @param activity
     * @param floor
     */
    @Override
    public final void bindFloor(BaseActivity activity, JDAllYardEntity.FloorListBean floor, String pageVersion) {
        super.bindFloor(activity, floor, pageVersion);
        // A rebind stops the tip timer of the floor bound before.
        if (timer != null) {
            timer.cancel();
        }
        // A null extInfo, fewer than three entries, or an empty img in any of entries 0 to 2 hides
        // the row and skips all other binding. The timer was already cancelled above, so a hidden
        // row runs no tip animation.
        if (floor.extInfo == null || floor.extInfo.manuList.size() < 3 ||
                (TextUtils.isEmpty(floor.extInfo.manuList.get(0).img)
                        || TextUtils.isEmpty(floor.extInfo.manuList.get(1).img)
                        || TextUtils.isEmpty(floor.extInfo.manuList.get(2).img))) {
            setItemVisible(false);
            return;
        } else {
            setItemVisible(true);
        }
        List<JDAllYardEntity.ManuListBean> manuList = floor.extInfo.manuList;

        // Every size passes through scaleWidth; the row is 750 by 285 of these units, the same as
        // manuContainer below.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(scaleWidth(750), scaleWidth(285)));

        // Only the last two of the four radii are non-zero, 10 dp each, and the second array is
        // four zeros.
        ChannelViewUtils.applyShapeBackground(activity, itemView, Color.WHITE, new int[]{0, 0, DPIUtil.dip2px(10), DPIUtil.dip2px(10)}, new int[4]);
        // The cast throws unless manuContainer's current params are RecyclerView.LayoutParams.
        RecyclerView.LayoutParams containerL = (RecyclerView.LayoutParams) manuContainer.getLayoutParams();
        containerL.width = scaleWidth(750);
        containerL.height = scaleWidth(285);

        LinearLayout.LayoutParams hotContainerL = (LinearLayout.LayoutParams) hotContainer.getLayoutParams();
        // These widths and margins add up to the row: 20 + 710 + 20 = 750 wide and 5 + 240 + 40 =
        // 285 high.
        hotContainerL.width = scaleWidth(710);
        hotContainerL.height = scaleWidth(240);
        hotContainerL.leftMargin = scaleWidth(20);
        hotContainerL.rightMargin = scaleWidth(20);
        hotContainerL.topMargin = scaleWidth(5);
        hotContainerL.bottomMargin = scaleWidth(40);

        ChannelViewUtils.applyShapeBackground(activity, hotContainer, Color.parseColor("#fafafa"), new int[]{DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10)}, new int[4]);

        //titleImage
        LinearLayout.LayoutParams titleImageParams = (LinearLayout.LayoutParams) titleImage.getLayoutParams();
        // Horizontal space inside the panel is 36 + 90 for the title image, then 54 + 150, 32 +
        // 150 + 32 and 150 for the three cells, using 694 of the 710 units.
        titleImageParams.width = scaleWidth(90);
        titleImageParams.height = scaleWidth(158);
        titleImageParams.leftMargin = scaleWidth(36);
        ChannelViewUtils.loadImage(floor.extInfo.manuTitleImg, titleImage, R.drawable.bg_yard_hot);
        //manuSku1
        LinearLayout.LayoutParams sku1Params = (LinearLayout.LayoutParams) sku1Layout.getLayoutParams();
        sku1Params.width = scaleWidth(150);
        sku1Params.height = scaleWidth(192);
        sku1Params.leftMargin = scaleWidth(54);

        RelativeLayout.LayoutParams sku1ImageParams = (RelativeLayout.LayoutParams) sku1Image.getLayoutParams();
        sku1ImageParams.width = scaleWidth(150);
        sku1ImageParams.height = scaleWidth(150);
        JDImageUtils.displayImage(manuList.get(0).img, sku1Image);
        //manuSku1Tip
        RelativeLayout.LayoutParams sku1TipParams = (RelativeLayout.LayoutParams) sku1Tip.getLayoutParams();
        sku1TipParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        sku1TipParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        sku1TipParams.topMargin = scaleWidth(100);
        // The size is in pixels taken from scaleWidth(22), so tip text follows the layout scale
        // rather than the system font size.
        sku1Tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        sku1Tip.setTextColor(Color.parseColor("#7a72bd"));
        sku1Tip.setText(floor.extInfo.manuList.get(0).tips);
        sku1Tip.setPadding(scaleWidth(15), 0, scaleWidth(15), scaleWidth(8));
        sku1Tip.setBackgroundResource(R.drawable.bg_yard_hot_benefit);
        //manuSku1Title
        RelativeLayout.LayoutParams sku1TitleParams = (RelativeLayout.LayoutParams) sku1Title.getLayoutParams();
        sku1TitleParams.width = scaleWidth(150);
        sku1TitleParams.height = scaleWidth(34);
        sku1Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        sku1Title.setTextColor(Color.parseColor("#666666"));
        sku1Title.setText(manuList.get(0).title);
        //manuSku2
        LinearLayout.LayoutParams sku2Params = (LinearLayout.LayoutParams) sku2Layout.getLayoutParams();
        sku2Params.width = scaleWidth(150);
        sku2Params.height = scaleWidth(192);
        // Only the middle cell gets margins on both sides; no margins are set for cell 3 here.
        sku2Params.leftMargin = scaleWidth(32);
        sku2Params.rightMargin = scaleWidth(32);

        RelativeLayout.LayoutParams sku2ImageParams = (RelativeLayout.LayoutParams) sku2Image.getLayoutParams();
        sku2ImageParams.width = scaleWidth(150);
        sku2ImageParams.height = scaleWidth(150);
        JDImageUtils.displayImage(manuList.get(1).img, sku2Image);
        //manuSku2Tip
        RelativeLayout.LayoutParams sku2TipParams = (RelativeLayout.LayoutParams) sku2Tip.getLayoutParams();
        sku2TipParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        sku2TipParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        sku2TipParams.topMargin = scaleWidth(100);
        sku2Tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        sku2Tip.setTextColor(Color.parseColor("#7a72bd"));
        sku2Tip.setText(manuList.get(1).tips);
        sku2Tip.setPadding(scaleWidth(15), 0, scaleWidth(15), scaleWidth(8));
        sku2Tip.setBackgroundResource(R.drawable.bg_yard_hot_benefit);
        //manuSku2Title
        RelativeLayout.LayoutParams sku2TitleParams = (RelativeLayout.LayoutParams) sku2Title.getLayoutParams();
        sku2TitleParams.width = scaleWidth(150);
        sku2TitleParams.height = scaleWidth(34);
        sku2Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        sku2Title.setTextColor(Color.parseColor("#666666"));
        sku2Title.setText(manuList.get(1).title);
        //manuSku3
        LinearLayout.LayoutParams sku3Params = (LinearLayout.LayoutParams) sku3Layout.getLayoutParams();
        sku3Params.width = scaleWidth(150);
        sku3Params.height = scaleWidth(192);


        RelativeLayout.LayoutParams sku3ImageParams = (RelativeLayout.LayoutParams) sku3Image.getLayoutParams();
        sku3ImageParams.width = scaleWidth(150);
        sku3ImageParams.height = scaleWidth(150);
        JDImageUtils.displayImage(manuList.get(2).img, sku3Image);
        //manuSku3Tip
        RelativeLayout.LayoutParams sku3TipParams = (RelativeLayout.LayoutParams) sku3Tip.getLayoutParams();
        sku3TipParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        sku3TipParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        sku3TipParams.topMargin = scaleWidth(100);
        sku3Tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        sku3Tip.setTextColor(Color.parseColor("#7a72bd"));
        sku3Tip.setText(manuList.get(2).tips);
        sku3Tip.setPadding(scaleWidth(15), 0, scaleWidth(15), scaleWidth(8));
        sku3Tip.setBackgroundResource(R.drawable.bg_yard_hot_benefit);
        //manuSku3Title
        RelativeLayout.LayoutParams sku3TitleParams = (RelativeLayout.LayoutParams) sku3Title.getLayoutParams();
        sku3TitleParams.width = scaleWidth(150);
        sku3TitleParams.height = scaleWidth(34);
        sku3Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        sku3Title.setTextColor(Color.parseColor("#666666"));
        sku3Title.setText(manuList.get(2).title);
        // These calls replace the text set by the setText calls above, so the titles shown are
        // what setTruncatedText produces.
        ChannelViewUtils.setTruncatedText(sku1Title, manuList.get(0).title);
        ChannelViewUtils.setTruncatedText(sku2Title, manuList.get(1).title);
        ChannelViewUtils.setTruncatedText(sku3Title, manuList.get(2).title);
        //点击事件
        sku1Layout.setOnClickListener(new ManuFirstClickListener(this, manuList, activity));
        sku2Layout.setOnClickListener(new ManuSecondClickListener(this, manuList, activity));
        sku3Layout.setOnClickListener(new ManuThirdClickListener(this, manuList, activity));
        // Without exactly three animOrder entries no timer is started, and the timer cancelled
        // above stays cancelled.
        if (floor.extInfo.animOrder == null || floor.extInfo.animOrder.length != 3) {
            return;
        }
        // run the tip animation every second
        timer = new Timer();
        // The first tick runs at once and then every 1000 ms on the Timer's own thread;
        // AnimOrderTask only posts, so startTipAnimation runs through activity.post.
        timer.schedule(new AnimOrderTask(this, activity, manuList, floor), 0, 1000);

    }

    /**
     * Queues a fade-in, hold and fade-out for each of the three tips in animOrder's order, then a
     * 2500 ms pause, and starts the set when it is not running. Each animOrder value indexes both
     * the three tip views and manuList, so it must be 0, 1 or 2. A tip with empty text adds no
     * animators, so each empty tip cuts 2000 ms from the cycle, for example 8500 down to 6500 ms
     * with one empty tip.
     */
    public final void startTipAnimation(List<JDAllYardEntity.ManuListBean> manuList, int[] animOrder) {

        // Arrays longer than three pass this check but then do nothing, since only length 3 is
        // handled below.
        if (animOrder == null || animOrder.length < 3) {
            return;
        }
        // Indexed by cell position, so animOrder {2, 0, 1} shows tip 3, then tip 1, then tip 2.
        TextView[] textViews = new TextView[]{sku1Tip, sku2Tip, sku3Tip};
        if (animOrder.length == 3) {
            // An idle tick starts a new set and list, so each cycle plays one sequence (8500 ms)
            // rather than every sequence added since the first tick.
            if (animatorSet == null || !animatorSet.isRunning()) {
                animatorSet = new AnimatorSet();
            }
            // A set just created above is not running, so the list is renewed with it. While a set
            // runs, both are kept and this tick adds to the same list.
            if (animators == null || !animatorSet.isRunning()) {
                animators = new ArrayList<>();
            }
            View firstTip = textViews[animOrder[0]];
            // These null checks cover views missing from the layout, and a null tip also skips
            // every later tip in this tick because their code is nested inside.
            if (firstTip != null) {
                if (!TextUtils.isEmpty(manuList.get(animOrder[0]).tips)) {
                    ObjectAnimator animatorAlpha0 = ObjectAnimator.ofFloat(firstTip, "alpha", 0f, 1f).setDuration(duration);
                    ObjectAnimator animatorAlpha1 = ObjectAnimator.ofFloat(firstTip, "alpha", 1f, 0f).setDuration(duration);
                    // In a sequential set this delay counts from the end of the fade-in, so the
                    // tip stays fully shown for delay ms.
                    animatorAlpha1.setStartDelay(delay);
                    animators.add(animatorAlpha0);
                    animators.add(animatorAlpha1);
                }
                View secondTip = textViews[animOrder[1]];
                if (secondTip != null) {
                    if (!TextUtils.isEmpty(manuList.get(animOrder[1]).tips)) {
                        ObjectAnimator animatorAlpha2 = ObjectAnimator.ofFloat(secondTip, "alpha", 0f, 1f).setDuration(duration);
                        ObjectAnimator animatorAlpha3 = ObjectAnimator.ofFloat(secondTip, "alpha", 1f, 0f).setDuration(duration);
                        animatorAlpha3.setStartDelay(delay);
                        animators.add(animatorAlpha2);
                        animators.add(animatorAlpha3);
                    }
                    View thirdTip = textViews[animOrder[2]];
                    if (thirdTip != null) {
                        if (!TextUtils.isEmpty(manuList.get(animOrder[2]).tips)) {
                            ObjectAnimator animatorAlpha4 = ObjectAnimator.ofFloat(thirdTip, "alpha", 0f, 1f).setDuration(duration);
                            ObjectAnimator animatorAlpha5 = ObjectAnimator.ofFloat(thirdTip, "alpha", 1f, 0f).setDuration(duration);
                            animatorAlpha5.setStartDelay(delay);
                            animators.add(animatorAlpha4);
                            animators.add(animatorAlpha5);
                        }
                        // Holds the third tip at alpha 0 for a 2000 ms delay plus 500 ms, so a
                        // full cycle is 3 × 2000 + 2500 = 8500 ms. It is added even when the third
                        // tip's text is empty.
                        ObjectAnimator waitAnimator = ObjectAnimator.ofFloat(thirdTip, "alpha", 0f, 0f).setDuration(duration);
                        waitAnimator.setStartDelay(2000);
                        animators.add(waitAnimator);
                        // Orders every animator in the list one after another, including any added
                        // by earlier ticks when the set was kept.
                        animatorSet.playSequentially(animators);
                        // A tick that finds the set still running does not call start on it again.
                        if (!animatorSet.isRunning()) {
                            animatorSet.start();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void bindBrandHeader(Context context, JDBrandHeaderEntity header, int position, String pageVersion) {

    }
}
