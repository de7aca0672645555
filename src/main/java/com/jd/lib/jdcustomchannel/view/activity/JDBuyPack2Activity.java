/*
 * Shows a bundle's packs as swipeable cards, with a bottom bar holding the selected item count, a
 * running total and a buy button. onCreate reads the pack, theme, channel and page-version extras,
 * builds the title bar, ViewPager and bottom bar, then asks PackInfoPresenter for data; the reply
 * arrives through showPackInfo or showError. showPackInfo drops packs with fewer than three SKUs
 * and hands the list to the pager adapter. After that, SKU selection events edit each pack's
 * skuMap and updatePackSummary redraws the bar for the current card. View sizes come from DPIUtil
 * design values and are applied again in onConfigurationChanged.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity2;
import com.jd.lib.jdcustomchannel.entity.PvParamEntity;
import com.jd.lib.jdcustomchannel.presenter.PackInfoPresenter;
import com.jd.lib.jdcustomchannel.view.PackInfoView;
import com.jd.lib.jdcustomchannel.view.adapter.PackDetailPagerAdapter;
import com.jd.lib.jdcustomchannel.view.decoration.CardPageTransformer;
import com.jd.lib.jdcustomchannel.view.navi.JDCustomChannelNavigator;
import com.jd.lib.jdcustomchannel.view.navi.NaviEntry;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 买套页
 */
public class JDBuyPack2Activity extends MvpBaseActivity<PackInfoPresenter, BaseNavigator> implements PackInfoView {

    private FrameLayout titleContainer;
    private FrameLayout contentContainer;
    private ViewPager viewPager;
    private RelativeLayout bottomLayout;
    private TextView skuNumView;
    private LinearLayout priceLayout;
    private TextView sumPriceView;
    private TextView buyButton;

    /**
     * Read from the launch intent in onCreate and passed to the presenter request; themeId,
     * babelChannel and pageVersion also feed getPageParam.
     */
    String packId;
    String themeId;
    String babelChannel;
    private PackDetailPagerAdapter pagerAdapter;
    /**
     * Holds the same list object as packInfo.data.packDetail, not a copy, so the filtering in
     * showPackInfo also changes the data the adapter receives, and pack indexes in selection
     * events refer to positions after that filtering.
     */
    List<JDPackInfoEntity2.PackDetailBean> packDetails;
    /**
     * Points at the skuMap of the pack last drawn in the bottom bar, so later add and delete edits
     * to that pack show up through it.
     */
    private HashMap<String, Double> selectedSkuMap;

    /**
     * Compared as a string with the pack index of each selection event to decide whether the
     * bottom bar must be redrawn.
     */
    int currentPosition;
    private String pageVersion;
    /**
     * Set only after the first card's exposure is sent, so a second showPackInfo call, for example
     * after a retry, does not send it again.
     */
    private boolean statisticsSent;// 滑动卡片曝光是否已上报
    // 曝光上报参数
    String biDisplayImpr;

    JDCustomChannelNavigator navigator;

    /**
     * Reset to zero at the start of each updatePackSummary and rebuilt from the selected prices.
     */
    private Double totalPrice= 0.0;
    ArrayList<CartSkuSummary> cartSkus=new ArrayList<>();
    StringBuffer cartBuffer=new StringBuffer();

    /**
     * Shown as the title until the response supplies a pageTitle, after which it moves to the
     * second title argument.
     */
    private String slogan="小院为您精心搭配";

    @Override
    protected BasePresenter createPresenter() {
        return new PackInfoPresenter();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.jdbuypack2_main_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base activity is
        // created.
        statusBarTransparentEnable = true;
        // Passes null instead of savedInstanceState, so the superclass gets no saved state to
        // restore and the page is rebuilt from a fresh request.
        super.onCreate(null);
        Intent intent=getIntent();
        // Without an intent all four extras stay null and the request is sent with nulls.
        if(intent!=null){
            packId = intent.getStringExtra("pid");
            themeId = intent.getStringExtra("themeId");
            babelChannel = intent.getStringExtra("babelChannel");
            pageVersion = intent.getStringExtra("pageVersion");
        }
        titleContainer = findViewById(R.id.buypack_titlecontainer);
        navigator = new JDCustomChannelNavigator(this, (byte) 0);
        navigator.setTitleText(slogan,"东家小院",Color.BLACK);
        navigator.setMenuItems(new ArrayList<>(Arrays.asList("home","search")));
        navigator.showNaviItem(new NaviEntry("cart"));
        titleContainer.addView(navigator);
        contentContainer = findViewById(R.id.buypack_content);
        viewPager = new ViewPager(this);
        // Keeps the cards' child views from taking focus so focus stays with the pager.
        viewPager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        viewPager.setId(R.id.jdpackbuy_viewpager);
        // Cards are transformed by CardPageTransformer with reversed drawing order and hardware
        // layers during scrolling.
        viewPager.setPageTransformer(true, new CardPageTransformer(this), View.LAYER_TYPE_HARDWARE);
        // Keeps one card on each side of the current one created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageMargin(DPIUtil.getWidthByDesignValue750(this, 50));
        viewPager.setClipChildren(false);
        contentContainer.addView(viewPager);
        // The cast holds because contentContainer is a FrameLayout, which gave the pager
        // FrameLayout params in addView; onConfigurationChanged sets the same margins again.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.leftMargin = DPIUtil.getWidthByDesignValue750(this, 2);
        params.rightMargin = DPIUtil.getWidthByDesignValue750(this, 18);
        params.topMargin = DPIUtil.getWidthByDesignValue750(this, 20);
        params.bottomMargin = DPIUtil.getWidthByDesignValue750(this, 58);

        bottomLayout = findViewById(R.id.bottomll);
        LinearLayout.LayoutParams bottomLayoutParams= (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        bottomLayoutParams.height= DPIUtil.getWidthByDesignValue750(this, 110);
        skuNumView = findViewById(R.id.sku_num);
        skuNumView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DPIUtil.getWidthByDesignValue750(this,26));
        RelativeLayout.LayoutParams skuNumViewParams= (RelativeLayout.LayoutParams)skuNumView.getLayoutParams();
        skuNumViewParams.width=DPIUtil.getWidthByDesignValue750(this, 142);
        priceLayout = findViewById(R.id.pricell);
        sumPriceView = findViewById(R.id.sum_price);
        sumPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DPIUtil.getWidthByDesignValue750(this,24));
        LinearLayout.LayoutParams sumPriceViewParams = (LinearLayout.LayoutParams) sumPriceView.getLayoutParams();
        sumPriceViewParams.width=DPIUtil.getWidthByDesignValue750(this, 300);
        buyButton = findViewById(R.id.btn_buy);
        RelativeLayout.LayoutParams buttonLayoutParams= (RelativeLayout.LayoutParams) buyButton.getLayoutParams();
        buttonLayoutParams.width=DPIUtil.getWidthByDesignValue750(this, 260);
        buttonLayoutParams.height=DPIUtil.getWidthByDesignValue750(this, 110);
        buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,DPIUtil.getWidthByDesignValue750(this,36));
        buyButton.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
        // 字体
        ChannelViewUtils.applyFont(sumPriceView);
        // Tapping buy is handled by BuyPackAddToCartListener, which holds this activity.
        buyButton.setOnClickListener(new BuyPackAddToCartListener(this));
        // 请求数据
        getPresenter().requestPackInfo(this, packId, themeId, babelChannel);
        setPageId("AllGardens_Pack");
    }

    @Override
    public String getPageParam() {
        // Reports page version, channel and theme as one JSON string.
        PvParamEntity paramEntity = new PvParamEntity(pageVersion, babelChannel, themeId);
        return JDJSON.toJSONString(paramEntity);
    }

    public void onEventMainThread(BaseEvent event) {
        if ((event instanceof JDCustomChannelEvent)) {
            switch (event.getType()) {
                case "JDCUSTOMCHANNEL_SELECTEDPACK2SKU":
                    String skuId = ((JDCustomChannelEvent) event).getStrMessage();
                    String opType = ((JDCustomChannelEvent) event).getStrExtra();
                    String priceStr = ((JDCustomChannelEvent) event).getStrExtra2();
                    String packIndex = ((JDCustomChannelEvent) event).getStrExtra3();
                    // An event missing any of the four strings changes no map, but the refresh
                    // check below still runs.
                    if (!TextUtils.isEmpty(skuId) && !TextUtils.isEmpty(opType) && !TextUtils.isEmpty(priceStr) && !TextUtils.isEmpty(packIndex)) {
                        if ("add".equals(opType)) {
                            // packIndex is parsed as a position in the filtered packDetails list;
                            // a price of "59.9" is stored as 59.9 and replaces any earlier price
                            // for the same skuId.
                            packDetails.get(Integer.parseInt(packIndex)).skuMap.put(skuId, Double.parseDouble(priceStr));
                        } else if ("del".equals(opType)) {
                            packDetails.get(Integer.parseInt(packIndex)).skuMap.remove(skuId);
                        }
                    }
                    // Only a change to the card now shown redraws the bottom bar; edits to other
                    // packs appear when their card becomes current.
                    if (("" + currentPosition).equals(packIndex)) {
                        updatePackSummary(currentPosition);
                    }
                    break;
            }
        }
    }

    /**
     * Called by the page listener: the bottom bar shows the newly selected pack.
     */
    static void onPackPageSelected(JDBuyPack2Activity activity, int position) {
        activity.updatePackSummary(position);
    }

    /**
     * Rebuilds both bottom-bar texts from the pack's skuMap: for prices 59.9 and 30 the count
     * reads "2 件商品" with the "2" red, bold and 1.3 times larger, and the total reads "合计:
     * ¥89.90".
     */
    private void updatePackSummary(int index) {
        totalPrice=0.0;
        selectedSkuMap = packDetails.get(index).skuMap;
        SpannableString skuNumSpan=new SpannableString(selectedSkuMap.size() + " 件商品");
        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        RelativeSizeSpan sizeSpan=new RelativeSizeSpan(1.3f);  //设置相对字体大小
        // The span ends at the length of the count's digits, so 12 items style the first two
        // characters.
        skuNumSpan.setSpan(new ForegroundColorSpan(Color.RED),0,(selectedSkuMap.size() + "").length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//颜色
        skuNumSpan.setSpan(boldSpan,0,(selectedSkuMap.size() + "").length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        skuNumSpan.setSpan(sizeSpan,0,(selectedSkuMap.size() + "").length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        skuNumView.setText(skuNumSpan);
        for (Double price : selectedSkuMap.values()){
            // Prices are summed one at a time through ChannelViewUtils.add2; an empty map leaves
            // the total at 0.0, shown as 0.00.
            totalPrice=ChannelViewUtils.add2(totalPrice.doubleValue(),price.doubleValue());
        }
        // Always two decimals: 89.9 prints as 89.90 and 5 as 5.00.
        DecimalFormat df=new DecimalFormat("0.00");//设置保留位数
        String endPrice=df.format(totalPrice);
        SpannableString sumPriceSpan=new SpannableString("合计:  ¥" + endPrice);
        StyleSpan priceBoldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        RelativeSizeSpan priceSizeSpan=new RelativeSizeSpan(1.3f);  //设置相对字体大小
        // Index 3 is the first space after the colon, so bold and enlargement cover the two
        // spaces, the currency sign and the digits.
        sumPriceSpan.setSpan(priceBoldSpan,3,("合计:  ¥" + endPrice).length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sumPriceSpan.setSpan(priceSizeSpan,3,("合计:  ¥" + endPrice).length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sumPriceView.setText(sumPriceSpan);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public final void showPackInfo(JDPackInfoEntity2 packInfo) {
        // A successful load reverses showError: the bottom bar is visible and the error view is
        // gone.
        bottomLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.buypack_error).setVisibility(View.GONE);
        biDisplayImpr = packInfo.biDisplayImpr;
        if(!TextUtils.isEmpty(packInfo.pageTitle)){//页面标题
            navigator.setTitleText(packInfo.pageTitle,slogan,Color.BLACK);
        }
        packDetails = packInfo.data.packDetail;
        Iterator<JDPackInfoEntity2.PackDetailBean> iterator = packDetails.iterator();
        // 过滤掉三件套sku未达到3个的组套
        while (iterator.hasNext()) {
            JDPackInfoEntity2.PackDetailBean packDetail = iterator.next();
            // A pack whose skuInfo is null or holds one or two entries is removed; packs with
            // three or more stay.
            if (packDetail.skuInfo == null || packDetail.skuInfo.size() < 3) {
                iterator.remove();
            }
        }
        // The adapter gets the whole packInfo, whose pack list is already filtered through
        // packDetails.
        pagerAdapter = new PackDetailPagerAdapter(getSupportFragmentManager(), packInfo);
        // Page changes go to a BuyPackPageChangeListener built from this activity and packInfo.
        viewPager.addOnPageChangeListener(new BuyPackPageChangeListener(this, packInfo));
        viewPager.setAdapter(pagerAdapter);
        // 滑动翻页的曝光
        if (!statisticsSent && !packDetails.isEmpty()) {
            // Sends the slide-card exposure for the first remaining pack, using an empty string
            // when it has no packDisplayImpr.
            JDMtaUtils.sendCommonData(getBaseContext(), "AllGardens_Pack_SlideCard", "1", "", JDBuyPack2Activity.class.getName(), TextUtils.isEmpty(packDetails.get(0).packDisplayImpr) ? "" : packDetails.get(0).packDisplayImpr, "", "", "AllGardens_Pack");
            statisticsSent = true;
            // Marks the first card as the current page; this is the same object as
            // packDetails.get(0).
            packInfo.data.packDetail.get(0).isCurrentPage = true;
        }
    }

    @Override
    public final void showError(BaseActivity baseActivity) {

        // Hides the bottom bar and shows the error view; its retry button gets a
        // BuyPackRequestClickListener holding this activity and the given baseActivity.
        bottomLayout.setVisibility(View.GONE);
        findViewById(R.id.buypack_error).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_error_but).setOnClickListener(new BuyPackRequestClickListener(this, baseActivity));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Broadcasts JDPACKBUY_ONMAINRESUME to EventBus subscribers on each resume.
        EventBus.getDefault().post(new JDCustomChannelEvent("JDPACKBUY_ONMAINRESUME"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 大数据Activity退后台
        BiReporter.getInstance().reportPackPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Repeats every size set in onCreate with the same DPIUtil design values so the views
        // follow the new configuration; each block first checks that its view exists.
        super.onConfigurationChanged(newConfig);
        if(navigator!=null){
            navigator.adjustLayout();
        }
        if (viewPager != null) {
            viewPager.setPageMargin(DPIUtil.getWidthByDesignValue750(JDBuyPack2Activity.this, 50));
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
            params.leftMargin = DPIUtil.getWidthByDesignValue750(JDBuyPack2Activity.this, 2);
            params.rightMargin = DPIUtil.getWidthByDesignValue750(JDBuyPack2Activity.this, 18);
            params.topMargin = DPIUtil.getWidthByDesignValue750(JDBuyPack2Activity.this, 20);
            params.bottomMargin = DPIUtil.getWidthByDesignValue750(JDBuyPack2Activity.this, 58);
            if (pagerAdapter != null) {
                // Notifies the adapter so the cards update after the margin change.
                pagerAdapter.notifyDataSetChanged();
            }
        }
        if (bottomLayout != null) {
            LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
            bottomLayoutParams.height = DPIUtil.getWidthByDesignValue750(this, 110);
        }
        if (skuNumView != null) {
            skuNumView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(this, 26));
            RelativeLayout.LayoutParams skuNumViewParams = (RelativeLayout.LayoutParams) skuNumView.getLayoutParams();
            skuNumViewParams.width = DPIUtil.getWidthByDesignValue750(this, 142);
        }
        if (sumPriceView != null) {
            sumPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(this, 24));
            LinearLayout.LayoutParams sumPriceViewParams = (LinearLayout.LayoutParams) sumPriceView.getLayoutParams();
            sumPriceViewParams.width = DPIUtil.getWidthByDesignValue750(this, 300);
        }
        if (buyButton != null) {
            RelativeLayout.LayoutParams buttonLayoutParams= (RelativeLayout.LayoutParams) buyButton.getLayoutParams();
            buttonLayoutParams.width = DPIUtil.getWidthByDesignValue750(this, 260);
            buttonLayoutParams.height = DPIUtil.getWidthByDesignValue750(this, 110);
            buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(this, 36));
        }
    }
}
