/*
 * Shows a pack page: a horizontal tab strip above a vertical list of pack sections, plus a button
 * that shows how many SKUs are selected. onCreate reads the babelChannel, themeId and pid extras,
 * builds both RecyclerViews in code and asks the presenter to load pack info. onPackInfoLoaded
 * fills both adapters, and showError shows a retry view. JDCustomChannelEvent events reaching
 * onEventMainThread drive the rest: a tab choice scrolls the list, SKU add and del events change
 * selectedSkuIds and the count label, and exposure events go to BiReporter. selectedSkuIds is the
 * shared selection state, and the pack button empties it.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.mvp.presenter.JDBuyPackPresenter;
import com.jd.lib.jdcustomchannel.mvp.view.JDBuyPackView;
import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity;
import com.jd.lib.jdcustomchannel.view.adapter.JDBuyPackContentAdapter;
import com.jd.lib.jdcustomchannel.view.adapter.JDBuyPackTabAdapter;
import com.jd.lib.jdcustomchannel.view.holder.PackItemViewHolder;
import com.jd.lib.jdcustomchannel.view.navi.JDCustomChannelNavigator;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class JDBuyPackActivity extends MvpBaseActivity<JDBuyPackPresenter, BaseNavigator> implements JDBuyPackView {

	private FrameLayout titleContainer;
	private RelativeLayout tabContainer;
	private RelativeLayout contentContainer;
	/**
	 * Built in code and added to titleContainer in onCreate, then retitled from the response in
	 * onPackInfoLoaded.
	 */
	JDCustomChannelNavigator titleBar;

	String babelChannel;
	String themeId;
	String pid;
	private RecyclerView contentRecyclerView;
	private RecyclerView tabRecyclerView;
	private LinearLayoutManager contentLayoutManager;
	private LinearLayoutManager tabLayoutManager;
	private ImageView packNumImage;
	private TextView packNumText;
	JDBuyPackContentAdapter contentAdapter;
	private JDBuyPackTabAdapter tabAdapter;
	/**
	 * Ids of the selected SKUs in order of selection; the event handler keeps them free of
	 * duplicates.
	 */
	ArrayList<String> selectedSkuIds = new ArrayList<>();
	ArrayList<CartSkuSummary> selectedSkus = new ArrayList<>();
	private List<JDPackInfoEntity.TabInfoBean> tabInfos = new ArrayList<>();
	private int selectedTabIndex;
	/**
	 * Starts empty, so exposure keys sent before the data loads begin with "-".
	 */
	private String pageVersion = "";

    @Override
    protected JDBuyPackPresenter createPresenter() {
        return new JDBuyPackPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.jdbuypack_main_activity;
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, which reads it to make the status bar transparent.
		statusBarTransparentEnable = true;
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if(intent != null){
			// If the activity has no intent, these stay null and are passed to loadPackInfo as
			// null.
			babelChannel = intent.getStringExtra("babelChannel");
			themeId = intent.getStringExtra("themeId");
			pid = intent.getStringExtra("pid");
		}

		tabContainer = findViewById(R.id.buypack_tab);
		contentContainer = findViewById(R.id.buypack_content);

		titleContainer = findViewById(R.id.buypack_titlecontainer);
		titleBar = new JDCustomChannelNavigator(this, (byte) 0);
		titleContainer.addView(titleBar);
		titleBar.setTitleText("东家小院", "", Color.BLACK);
		packNumImage = findViewById(R.id.pack_num_img);
		// The layout params are changed in place without setLayoutParams; the new sizes still take
		// effect because the first layout pass runs after onCreate.
		RelativeLayout.LayoutParams packBtnLp = (RelativeLayout.LayoutParams) packNumImage.getLayoutParams();
		packBtnLp.width = DPIUtil.getWidthByDesignValue750(440);
		packBtnLp.height = DPIUtil.getWidthByDesignValue750(120);
		packBtnLp.bottomMargin = DPIUtil.getWidthByDesignValue750(40);

		packNumText = findViewById(R.id.pack_num);
		packNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(28));
		RelativeLayout.LayoutParams packTextLp = (RelativeLayout.LayoutParams) packNumText.getLayoutParams();
		packTextLp.leftMargin = DPIUtil.getWidthByDesignValue750(40);
		packTextLp.topMargin = DPIUtil.getWidthByDesignValue750(28);

    	packNumImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// With nothing selected a tap does nothing; otherwise it clears the id list and
				// the adapter's selection and resets the label to 0.
				if(selectedSkuIds.isEmpty()){
					return;
				}
				selectedSkuIds.clear();
				contentAdapter.clearSelection();
				updateSelectedCount(0);
            }
        });

		tabRecyclerView = new RecyclerView(this);
		RelativeLayout.LayoutParams tabRecyclerViewLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tabContainer.addView(tabRecyclerView,tabRecyclerViewLp);
		tabLayoutManager = new LinearLayoutManager(this);
		tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		tabRecyclerView.setLayoutManager(tabLayoutManager);
		tabAdapter = new JDBuyPackTabAdapter(this);
		tabRecyclerView.setAdapter(tabAdapter);
		// Tab visibility is reported only once scrolling stops, not on every scroll step.
		tabRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				switch (newState){
					case RecyclerView.SCROLL_STATE_IDLE:
						refreshTabs();
						break;

				}
			}
		});

		contentRecyclerView = new RecyclerView(this);
		RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		contentContainer.addView(contentRecyclerView,contentLp);
        contentLayoutManager = new LinearLayoutManager(this);
		contentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		contentAdapter = new JDBuyPackContentAdapter(this);
        contentRecyclerView.setLayoutManager(contentLayoutManager);
		contentRecyclerView.setAdapter(contentAdapter);

		if(tabInfos.size()>0){
			tabInfos.clear();
		}
		// onPackInfoLoaded and showError below are this view's side of this request.
		getPresenter().loadPackInfo(this, themeId, babelChannel, pid);
		setPageId("AllGardens_Pack");
	}

	/**
	 * Calls onItemVisible for each tab position that is currently on screen; it returns early if
	 * called before onCreate has built the tab list.
	 */
	final void refreshTabs() {
		if(tabLayoutManager == null || tabAdapter == null){
			return;
		}
        int visibleBegin = tabLayoutManager.findFirstVisibleItemPosition();
        int visibleEnd = tabLayoutManager.findLastVisibleItemPosition();

        for(int i=visibleBegin;i<=visibleEnd;i++){
            tabAdapter.onItemVisible(i);
        }
    }

	public void onEventMainThread(BaseEvent event) {
		if (event instanceof JDCustomChannelEvent) {
			switch (event.getType()) {
				// The message is used directly as a list position, so the list item at the tab's
				// index is scrolled to the top with zero offset. selectedTabIndex is saved too,
				// and onPackInfoLoaded passes it on when the data arrives.
				case "JDCUSTOMCHANNEL_SELECTEDPACKTAB":
					selectedTabIndex = ((JDCustomChannelEvent)event).getIntMessage();
					contentLayoutManager.scrollToPositionWithOffset(selectedTabIndex, 0);
					break;
				case "JDCUSTOMCHANNEL_SELECTEDPACKSKU":
					String skuId = ((JDCustomChannelEvent)event).getStrMessage();
					String selectType = ((JDCustomChannelEvent)event).getStrExtra();
					// "add" only adds an id that is not there yet, and "del" only removes an id
					// that is there. Any other case, including an empty or unknown type or a
					// duplicate, breaks out without refreshing the count.
					if(!TextUtils.isEmpty(selectType)
							&& "add".equals(selectType)
							&& !selectedSkuIds.contains(skuId)){
						selectedSkuIds.add(skuId);
					}else if(!TextUtils.isEmpty(selectType)
							&& "del".equals(selectType)
							&& selectedSkuIds.contains(skuId)){
						selectedSkuIds.remove(skuId);
					}else {
						break;
					}
					updateSelectedCount(selectedSkuIds.size());
					break;
				case "JDCUSTOMCHANNEL_PACKSKUEXP":
					String traceKey = ((JDCustomChannelEvent)event).getStrMessage();
					// The key is pageVersion and the trace key joined by "-", for example version
					// "3" and key "a1" give "3-a1".
					BiReporter.getInstance().sendExposure("packItem", pageVersion + "-" + traceKey, BiReporter.getInstance().getPageParam());
					break;
			}
		}
	}

	/**
	 * Both branches build the same text and differ only in the button image and the text color.
	 * The span starts at index 2, the space after the two leading characters, and ends after the
	 * digits: for 5 it covers indices 2–4, the space and "5", and for 12 it covers 2–5.
	 */
	private void updateSelectedCount(int selectedCount){
		if(selectedCount != 0){
			packNumImage.setImageResource(R.drawable.buy_enable);
			SpannableString span = new SpannableString("已选 " + selectedCount + " 件");
			StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
			RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
			span.setSpan(boldSpan, 2, String.valueOf(selectedCount).length()+3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			span.setSpan(sizeSpan, 2, String.valueOf(selectedCount).length()+3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			packNumText.setTextColor(Color.RED);
			packNumText.setText(span);
		}else {
			packNumImage.setImageResource(R.drawable.buy_disable);
			SpannableString span = new SpannableString("已选 " + selectedCount + " 件");
			StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
			RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
			span.setSpan(boldSpan, 2, String.valueOf(selectedCount).length()+3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			span.setSpan(sizeSpan, 2, String.valueOf(selectedCount).length()+3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			packNumText.setTextColor(Color.parseColor("#999999"));
			packNumText.setText(span);
		}
	}

	@Override
	protected void onResume() {
		// Asks each visible pack-item holder to redraw itself and reports the visible tabs again
		// before the base class resumes.
		if(contentLayoutManager != null && contentAdapter != null){
			int visibleBegin = contentLayoutManager.findFirstVisibleItemPosition();
			int visibleEnd = contentLayoutManager.findLastVisibleItemPosition();

			for (int i = visibleBegin; i <= visibleEnd; i++) {
				if (i < 0) {
					break;
				}
				View view = contentLayoutManager.findViewByPosition(i);
				RecyclerView.ViewHolder childViewHolder = contentRecyclerView.getChildViewHolder(view);
				if (childViewHolder instanceof PackItemViewHolder) {
					((PackItemViewHolder)childViewHolder).refresh();
				}
			}
		}
		refreshTabs();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// The BI reporter is told the page is pausing before the base class pauses.
		BiReporter.getInstance().onPagePause();
		super.onPause();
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
	public final void onPackInfoLoaded(final JDPackInfoEntity packInfo) {
		findViewById(R.id.buypack_error).setVisibility(View.GONE);
		packNumImage.setVisibility(View.VISIBLE);
		titleBar.setTitleText(packInfo.pageTitle, "", Color.BLACK);
		BiReporter.getInstance().setDisplayImpr(packInfo.biDisplayImpr);
		pageVersion = packInfo.pageVersion;
		tabInfos.addAll(packInfo.data.tabInfo);
		tabAdapter.setData(packInfo.data.tabInfo, selectedTabIndex);
		contentAdapter.setData(packInfo.data.packDetail);
	}

	@Override
	public final void showError(BaseActivity baseActivity) {
		packNumImage.setVisibility(View.GONE);
		findViewById(R.id.buypack_error).setVisibility(View.VISIBLE);
		findViewById(R.id.loading_error_but).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retrying starts a new instance of the same activity class and closes this one.
				// The new Intent carries this one's extras, so the request is sent again as it was.
				Intent intent = new Intent();
				intent.putExtras(baseActivity.getIntent());
				intent.setClass(baseActivity, baseActivity.getClass());
				baseActivity.startActivity(intent);
				baseActivity.finish();
			}
		});
	}
}
