/*
 * Shows one tab's products in a two-column staggered list and fetches pages through
 * CustomChannelPresenter, which reports back through showChannel and showPosition. Scrolls of the
 * list (via ChannelScrollListener) and EventBus events from the parent screen call
 * updateVisibleItems, which reports impressions, slides the two-row product blocks up or down, and
 * shows or hides the back-to-top button. The footer state chosen in showChannel decides what
 * happens at the end of the list: STATE_NORMAL lets the scroll listener ask for the next page, and
 * STATE_LOADNEXT makes updateVisibleItems scroll the footer up and then post a request to continue
 * with the next tab. Events reach the fragment only between onStart and onStop, while it is
 * registered on EventBus.
 */
package com.jd.lib.jdcustomchannel.view.channel;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.common.JDCustomStaggeredGridLayoutManager;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.presenter.CustomChannelPresenter;
import com.jd.lib.jdcustomchannel.view.ChannelIndexView;
import com.jd.lib.jdcustomchannel.view.adapter.ChannelListAdapter;
import com.jd.lib.jdcustomchannel.view.decoration.GridSpacingDecoration;
import com.jd.lib.jdcustomchannel.view.nest.ChildRecyclerView;
import com.jd.lib.jdcustomchannel.view.view.JDFamilyFooterView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.sdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

/**
 * Fragment showing the product list of one channel tab.
 */
public final class ChannelFragment extends MvpBaseFragment<CustomChannelPresenter, BaseNavigator> implements ChannelIndexView {

    private View rootView;
    /**
     * Created with two vertical spans in onCreateViews; package-private so the scroll and animator
     * listeners can query and scroll it.
     */
    JDCustomStaggeredGridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private RelativeLayout container;
    private ChannelListAdapter adapter;
    /**
     * Its state string drives paging: the scroll listener and updateVisibleItems both read it, and
     * showChannel and showPosition set it.
     */
    JDFamilyFooterView footerView;

    /**
     * Request parameters read from the fragment arguments and passed unchanged to every presenter
     * request.
     */
    String themeId;
    String categoryId;
    /**
     * The default is replaced in onCreateViews by the "source" argument, which is null if the key
     * is missing.
     */
    String source = "0";

    /**
     * Compared with the int message of JDALLYARD_PAGESELECTED and sent with
     * JDALLYARD_LOADNEXTDATA.
     */
    int position;// position of this Fragment among the tabs
    /**
     * Total number of tabs from the "pageSum" argument; position == pageCount - 1 marks the last
     * tab in showChannel.
     */
    private int pageCount;
    /**
     * Mirrors setUserVisibleHint; gates impression and animation updates and the back-to-top
     * button, and is passed to the adapter and the first request.
     */
    boolean userVisible;
    /**
     * Copied from the last result; the scroll listener requests more pages only while it is true.
     */
    boolean hasNextPage;

    String apiVersion = "2.0.0";
    int pageSize = 5;
    /**
     * Number of the last page loaded, taken from each result; the scroll listener asks for page +
     * 1.
     */
    int page = 1;

    /**
     * Item exposure
     */
    private String displayImpression;
    /**
     * Highest visible adapter position from the last updateVisibleItems pass; the footer scroll
     * animation scrolls relative to it.
     */
    int lastVisiblePosition;
    /**
     * Set by every JDALLYARD_PAGESELECTED event; makes the next scrollByOffset call do nothing,
     * and that call clears it.
     */
    private boolean skipNextScroll;
    /**
     * Set true by parent or list scrolling, set false by JDALLYARD_ONMAINRESUME and by selecting
     * this tab.
     */
    boolean parentScrolled;//Whether the slide animation of the items may run

    /**
     * Double cell - product display translation animation handling
     */
    private int animState;//1:Moved down 2:Slid up 3:Reset after configuration change

    @Nullable
    @Override
    protected final BasePresenter createPresenter() {
        return new CustomChannelPresenter();
    }

    @Override
    public final View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(thisActivity).inflate(R.layout.jdallyard_fragment, null);
        setIsUseBasePV(false);

        // getArguments() must be non-null here; getInt returns 0 for a missing key.
        position = getArguments().getInt("pos");
        pageCount = getArguments().getInt("pageSum");
        themeId =
                getArguments().getString("themeId");
        categoryId = getArguments().getString("categoryId");
        source = getArguments().getString("source");

        container = rootView.findViewById(R.id.fragment_container);

        // The list is built in code and fills the container from the inflated layout.
        recyclerView = new ChildRecyclerView(thisActivity);
        recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        container.addView(recyclerView);
        recyclerView.addItemDecoration(new GridSpacingDecoration(thisActivity));
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        recyclerView.setFocusableInTouchMode(false);


        /**
         * Solve nested linkage
         */
        recyclerView.addOnScrollListener(new ChannelScrollListener(this));

        // showChannel sets the span count to 2 again on every result.
        layoutManager = new JDCustomStaggeredGridLayoutManager(2, JDCustomStaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        /**
         * Footview Operation status monitoring.
         */
        footerView = new JDFamilyFooterView(thisActivity);
        footerView.setListener(new ChannelFooterListener(this));

        /**
         * Product display interface adapter.
         * */
        adapter = new ChannelListAdapter(getContext());
        adapter.setFooterView(footerView);
        // Passes the visibility known at this point; setUserVisibleHint updates it later once the
        // adapter exists.
        adapter.setHasMore(userVisible);
        recyclerView.setAdapter(adapter);

        /**
         * Request channel'details data.
         */
        getPresenter().requestThemes(thisActivity, page, themeId, categoryId, apiVersion, pageSize, source, userVisible);

        return rootView;
    }

    protected final BaseNavigator createNavigator() {
        return null;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false, so no key event is consumed here.
        return false;
    }

    /**
     * EventBus calls this on the main thread for posted BaseEvents; only JDCustomChannelEvent
     * types are acted on, by their type string.
     */
    public final void onEventMainThread(BaseEvent event) {
        if (event instanceof JDCustomChannelEvent) {
            switch (event.getType()) {
                // Only the visible tab reacts, and it enables the slide animation for later
                // passes.
                case "JDALLYARD_PARENTSCROLL":
                    if (userVisible) {
                        updateVisibleItems();

                        parentScrolled = true;
                    }
                    break;
                // Refreshes impressions on resume but turns off the slide animation.
                case "JDALLYARD_ONMAINRESUME":
                    if (userVisible) {
                        updateVisibleItems();

                        parentScrolled = false;
                    }
                    break;
                case "JDALLYARD_PAGESELECTED":
                    // For the selected tab, animState 2 means the blocks count as slid up, so the
                    // next lower-half item animates down; every tab sets skipNextScroll, whether
                    // or not it matched.
                    if (position == ((JDCustomChannelEvent) event).getIntMessage()) {
                        parentScrolled = false;
                        animState = 2;
                        updateVisibleItems();
                    }
                    skipNextScroll = true;
                    break;
                // Jumps straight to the first item without smooth scrolling.
                case "JDALLYARD_UPTOTOP":
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reports the exposure of the visible items and runs the up and down slide animation of the double product rows.
     * Also updates the back-to-top button and, at the end of the list, scrolls on to load the next tab.
     */
    final void updateVisibleItems() {
        if (layoutManager != null && adapter != null) {
            // Each span reports its own first and last visible item, so the minimum of the firsts
            // and the maximum of the lasts bound the range; spans reporting first {4, 5} and last
            // {9, 10} give items 4 through 10.
            int[] firstPositionArray = new int[layoutManager.getSpanCount()];
            layoutManager.findFirstVisibleItemPositions(firstPositionArray);
            int firstVisiblePosition = ChannelViewUtils.findMin(firstPositionArray);
            int[] lastPositionArray = new int[layoutManager.getSpanCount()];
            layoutManager.findLastVisibleItemPositions(lastPositionArray);
            // Each position in the range is reported; one is subtracted when the adapter has a
            // header view, turning list positions into data positions.
            lastVisiblePosition = ChannelViewUtils.findMax(lastPositionArray);

            /**
             *  Display interface（Dual column layout）*
             */
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                /**
                 * Report the exposure of the visible product.
                 * */
                adapter.reportImpression(i - (adapter.getHeaderView() == null ? 0 : 1), layoutManager);

                /**
                 * Product up and down animation display.
                 */
                if (parentScrolled && layoutManager != null) {
                    // Null for positions whose view is not laid out, which are skipped.
                    View itemView = layoutManager.findViewByPosition(i);
                    int[] itemLocation = new int[2];
                    if (itemView != null) {
                        ViewGroup viewGroup = itemView.findViewById(R.id.category_item_container);
                        if (viewGroup != null && viewGroup.getVisibility() == View.VISIBLE) {
                            // Only containers with exactly two children, each holding at least
                            // four children and both visible, take part in the animation.
                            if (viewGroup.getChildCount() == 2) {
                                viewGroup.getLocationOnScreen(itemLocation);
                                ViewGroup linearLayout1 = (ViewGroup) viewGroup.getChildAt(0);
                                ViewGroup linearLayout2 = (ViewGroup) viewGroup.getChildAt(1);
                                if (linearLayout1 != null && linearLayout1.getChildCount() >= 4
                                        && linearLayout2 != null && linearLayout2.getChildCount() >= 4) {//Both containers hold at least 4 children.
                                    if (linearLayout1.getVisibility() == View.VISIBLE && linearLayout2.getVisibility() == View.VISIBLE) {
                                        // Checks whether the item's top is below the screen middle
                                        // minus half its height; with app height 2000 and item
                                        // height 400 the threshold is 800, so an item top at 900
                                        // takes the lower-half branch.
                                        if (itemLocation[1] > DPIUtil.getAppHeight(thisActivity) / 2 - viewGroup.getHeight() / 2) {//Item is in the lower half of the screen.
                                            // animState is shared by all items, so only the first
                                            // item that flips the state in a pass animates, and
                                            // later items on the same half are left alone until
                                            // the state changes.
                                            if (animState != 1 || animState == 3) {
                                                animState = 1;
                                                // Both blocks move together over 500 ms from the
                                                // raised offset (220 units of a 750-wide design,
                                                // scaled to the screen) back down to rest.
                                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(linearLayout1, "translationY", - DPIUtil.getWidthByDesignValue750(thisActivity, 220), 0);
                                                anim1.setDuration(500).start();
                                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(linearLayout2, "translationY", - DPIUtil.getWidthByDesignValue750(thisActivity, 220), 0);
                                                anim2.setDuration(500).start();
                                            }
                                        } else {//Upper half of the screen
                                            if (animState != 2 || animState == 3) {
                                                animState = 2;
                                                // The reverse move: from rest up to the raised
                                                // offset.
                                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(linearLayout1, "translationY", 0, - DPIUtil.getWidthByDesignValue750(thisActivity, 220));
                                                anim1.setDuration(500).start();

                                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(linearLayout2, "translationY", 0, - DPIUtil.getWidthByDesignValue750(thisActivity, 220));
                                                anim2.setDuration(500).start();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            /**
             * Return_to_the_Top button status management.
             */
            if (userVisible && firstVisiblePosition >= 12) {
                // The button shows only when this tab is visible and at least 12 items are above
                // the view; in every other case, including hidden tabs, a hide event is posted.
                EventBus.getDefault().post(new JDCustomChannelEvent("JDALLYARD_SHOWBTNUPTOTOP"));
            } else {
                EventBus.getDefault().post(new JDCustomChannelEvent("JDALLYARD_HIDEBTNUPTOTOP"));
            }
        }

        /**
         * When the list cannot scroll down any more and the footer is in the load-next state,
         * scroll the footer up and then send the event to load the next data.
         */

        if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
            // Reached when the list cannot scroll further down, even if the layout manager or
            // adapter is null.
            if ((footerView).getState() == "STATE_LOADNEXT") {
                ValueAnimator valueAnimator = new ValueAnimator();
                // Animates an int from 0 to the footer's top plus 50 dp; each frame scrolls to
                // lastVisiblePosition at that offset, and the end posts the load-next event.
                valueAnimator.setIntValues(0, footerView.getTop() + DPIUtil.dip2px(thisActivity, 50));
                valueAnimator.setDuration(500);
                valueAnimator.addUpdateListener(new ScrollAnimatorUpdateListener(this));
                valueAnimator.addListener(new LoadNextAnimatorListener(this));
                valueAnimator.start();
            }
        }
    }

    /**
     * May run before onCreateViews, when adapter is still null; the flag is then picked up when
     * the adapter is created.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (adapter != null) {
            adapter.setHasMore(isVisibleToUser);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Checked first so a repeated onStart does not register the fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // A stopped fragment receives no more events until onStart registers it again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Handling product item interface.
    @Override
    public final void showChannel(JDCustomChannelEntity result) {

        /**
         * Footer state:
         * 1. More pages of this tab: normal.
         * 2. Last tab, or no data / at most two items: complete.
         * 3. Otherwise: load_next (continue with the next tab).
         */
        if (result.hasNext) {// has a next page
            // More pages remain in this tab, so the scroll listener may request them.
            footerView.setState("STATE_NORMAL");
        } else {
            // The last tab, or a result with null data or at most two items, ends the list; for
            // example, tab 4 of 5 always completes.
            if ((position == pageCount - 1) || (result.data == null || result.data.size() <= 2)) {
                footerView.setState("STATE_COMPLETE");
            } else {
                // Otherwise reaching the bottom continues with the next tab.
                footerView.setState("STATE_LOADNEXT");
            }
        }

        page = result.page;
        hasNextPage = result.hasNext;
        displayImpression = result.biDisplayImpr;
        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(2);
        // Handed to the adapter after the paging fields are updated.
        adapter.setChannelData(result, false);

    }

    @Override
    public final void showPosition(int type) {
        // Type 1 clears the adapter data and shows the error state; any other type shows the retry
        // state.
        if (type == 1) {
            adapter.setChannelData(null, true);
            footerView.setState("STATE_EEROR");
        } else {
            footerView.setState("STATE_RETRY");
        }
    }

    @Override
    public final void showProgress() {
    }

    @Override
    public final void hideProgress() {
    }

    /**
     * True when the list cannot scroll up any further.
     */
    public final boolean isAtTop() {//Whether the list is scrolled to its top
        return !ViewCompat.canScrollVertically(recyclerView, -1);
    }

    public final void scrollByOffset(int offset) {
        // Scrolls only when data is present and no skip is pending; the flag is cleared on every
        // call, so exactly one call after a page-selected event is swallowed.
        if (!skipNextScroll && adapter != null && adapter.getDataCount() > 0 && recyclerView != null) {
            recyclerView.scrollBy(0, offset);
        }
        skipNextScroll = false;
    }


    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            // Rebinds all items, and animState 3 matches neither 1 nor 2, so the next animated
            // pass restarts the slide whichever half the item is in.
            adapter.notifyDataSetChanged();
            animState = 3;
        }
    }

}
