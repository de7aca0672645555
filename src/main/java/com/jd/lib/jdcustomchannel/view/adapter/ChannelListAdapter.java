/*
 * Adapter for the channel page's staggered list: an optional category row built from heads, then a
 * title row and the item rows collected across pages. setChannelData appends each page's data and
 * picks a full or ranged notification; getDataItemViewType turns each row's rt field into a view
 * type, createDataViewHolder inflates the matching holder and bindDataViewHolder feeds it the row.
 * Positions given to these methods are data positions after the base class strips its header view,
 * and items is indexed one lower whenever the category row sits at position 0. reportImpression
 * reuses the same mapping to build exposure ids.
 */
package com.jd.lib.jdcustomchannel.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.common.JDCustomStaggeredGridLayoutManager;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity.HeadsBean;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity.ItemEntity;
import com.jd.lib.jdcustomchannel.view.item.AllYardProductHolder;
import com.jd.lib.jdcustomchannel.view.item.CategoryViewHolder;
import com.jd.lib.jdcustomchannel.view.item.AllYardLabelViewHolder;
import com.jd.lib.jdcustomchannel.view.item.ProductItemHolder;
import com.jd.lib.jdcustomchannel.view.item.ProductViewHolder;
import com.jd.lib.jdcustomchannel.view.item.ThemeViewHolder;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道页主题类目列表适配器
 */
public final class ChannelListAdapter extends HeaderFooterAdapter {

    private LayoutInflater inflater;

    /**
     * Most recently set page; reportImpression does nothing until one is set and takes its
     * biDisplayImpr from it.
     */
    private JDCustomChannelEntity channelEntity;
    /**
     * Rows in display order after the category row: the synthetic title row followed by every
     * page's data.
     */
    private ArrayList<ItemEntity> items = new ArrayList<>();
    private SparseArray<RecyclerView.ViewHolder> holderCache = new SparseArray<>();
    private Activity activity;

    /**
     * Set once the title row is in items, so later pages do not add a second title; cleared with
     * clearOld.
     */
    private boolean titleAdded;
    private boolean hasMore;
    /**
     * biId and biType hold the last exposure built by reportImpression and are overwritten on each
     * report.
     */
    private String biId = "";
    private String biType = "";
    /**
     * Category heads, taken from the first entity that has them and kept across later pages; four
     * or more turn on the category row.
     */
    private List<HeadsBean> heads;

    public ChannelListAdapter(Context context) {
        // The context must be an Activity, as the cast fails otherwise; it is kept for holders and
        // the screen-height lookup.
        this.activity = (Activity) context;
        if (this.inflater == null)
            this.inflater = LayoutInflater.from(context);
    }

    /**
     * 刷新商品列表.
     *
     * @param channelEntity
     */
    public void setChannelData(JDCustomChannelEntity channelEntity,
                               boolean clearOld) {
        this.channelEntity = channelEntity;

        if (clearOld) {
            this.items.clear();
            this.titleAdded = false;
        }

        // An entity counts only if it has data rows or at least four heads; otherwise the list is
        // just redrawn, which after clearOld shows it empty.
        boolean isValid = channelEntity != null
                && ((channelEntity.data != null && channelEntity.data.size() > 0) || (channelEntity.heads != null && channelEntity.heads.size() >= 4));
        if (!isValid) {
            notifyDataSetChanged();
        } else {
            // The footer's position before this entity's rows are added: where they are inserted.
            int oldCount = getItemCount() - 1;
            // Heads from later pages are ignored once set, and clearOld does not reset them.
            if (this.heads == null)
                this.heads = channelEntity.heads;

            if (channelEntity.data != null && channelEntity.data.size() > 0) {
                if (!titleAdded) {
                    // The title row is a synthetic item with rt "title" that shows the entity's
                    // long subtitle.
                    ItemEntity title = new ItemEntity();
                    title.rt = "title";
                    title.matName = channelEntity.longSubTitle;
                    this.items.add(title);
                    this.titleAdded = true;
                }
                this.items.addAll(channelEntity.data);
            }

            // When the list held one row or fewer, or after clearOld, the whole list is refreshed.
            // Otherwise the rows added (title, data) are announced as an inserted range at the old
            // footer position.
            int dataCount = getItemCount() - 1;
            if (clearOld || oldCount <= 1) {
                notifyDataSetChanged();
            } else {
                // Example with no header view: 9 rows plus a footer give oldCount 9; adding 5 data
                // rows gives dataCount 14, so rows 9 to 13 are announced as inserted.
                notifyItemRangeInserted(oldCount, dataCount - oldCount);
            }
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder viewHolder;
        // Types 1001 to 1003 are single-column cards (plain product, promo-tagged product, theme),
        // with 1001 and 1002 sharing one layout; 2001 and 2002 are the category and title rows;
        // anything else, including -1, becomes a hidden empty view.
        switch (viewType) {
            case 1001:
                itemView = inflater.inflate(R.layout.jdfamily_rv_sg_item, parent, false);
                viewHolder = new AllYardProductHolder(itemView);
                break;
            case 1002:
                itemView = inflater.inflate(R.layout.jdfamily_rv_sg_item, parent, false);
                viewHolder = new ProductItemHolder(itemView);
                break;
            case 1003:
                itemView = inflater.inflate(R.layout.jdallyard_rv_sg_theme, parent, false);
                viewHolder = new ThemeViewHolder(itemView);
                break;
            case 2001:
                itemView = inflater.inflate(R.layout.jdallyard_rv_category, parent, false);
                viewHolder = new CategoryViewHolder(itemView);
                break;
            case 2002:
                itemView = inflater.inflate(R.layout.jdallyard_rv_title, parent, false);
                viewHolder = new AllYardLabelViewHolder(itemView);
                break;
            default:
                itemView = new View(activity);
                viewHolder = new HiddenViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The category row binds the shared heads list rather than an item.
        if (this.getDataItemViewType(position) == 2001) {
            ((ProductViewHolder) holder).bindHeads(this.activity, this.heads);
        } else {
            // With the category row at data position 0, item rows are shifted down by one, so data
            // position 3 reads items index 2.
            if (this.getDataItemViewType(0) == 2001) {
                position = position - 1;
            }
            ItemEntity entity = items.get(position);
            entity.isAllYardPage = true;
            if (entity != null && holder instanceof ProductViewHolder) {
                ((ProductViewHolder) holder).bindItem(this.activity, entity);
            }
        }
        holderCache.append(position, holder);
    }

    @Override
    public int getDataCount() {
        // The category row counts only with at least four heads, the same test getDataItemViewType
        // uses.
        int headerCount = this.heads != null && this.heads.size() >= 4 ? 1 : 0;
        return this.items.size() + headerCount;
    }

    @Override
    public int getDataItemViewType(int position) {
        if (this.heads != null && this.heads.size() >= 4) {
            if (position == 0) {
                return 2001;
            }
            position = position - 1;
        }
        int viewType = -1;
        // Unknown or empty rt values stay -1, which createDataViewHolder turns into a hidden view.
        ItemEntity item = items.get(position);
        if (item != null && !TextUtils.isEmpty(item.rt)) {
            switch (item.rt) {
                case "title":
                    viewType = 2002;
                    break;
                case "2":
                    viewType = 1003;
                    break;
                case "0":
                    // Product rows (rt "0") with at least one promo tag use 1002, all others 1001.
                    if (item.skuInfo != null && item.skuInfo.promoTags != null && item.skuInfo.promoTags.length > 0) {
                        viewType = 1002;
                    } else {
                        viewType = 1001;
                    }
                    break;
            }
        }
        return viewType;
    }

    //item曝光
    public void reportImpression(int position, JDCustomStaggeredGridLayoutManager gridLayoutManager) {
        // Nothing is reported before the first setChannelData call or for positions outside the
        // data range.
        if (this.channelEntity == null)
            return;

        if (position < 0 || position >= getDataCount())
            return;

        int type = this.getDataItemViewType(position);
        // Hidden rows and the title row send no exposure.
        if (type == -1 || type == 2002)
            return;

        View itemView = gridLayoutManager.findViewByPosition(position);
        int[] location = new int[2];
        itemView.getLocationOnScreen(location);
        // Reports only when the row's top edge lies above the height DPIUtil.getAppHeight returns,
        // so a row that has started to appear counts.
        if (location[1] < DPIUtil.getAppHeight(activity)) {
            if (type == 2001) {
                this.biType = "category";
                // The category id joins the srv values of the first four heads with underscores;
                // four always exist when this row is shown.
                this.biId = new StringBuilder()
                        .append(this.heads.get(0).srv)
                        .append("_")
                        .append(this.heads.get(1).srv)
                        .append("_")
                        .append(this.heads.get(2).srv)
                        .append("_")
                        .append(this.heads.get(3).srv)
                        .toString();
            } else {
                // Same one-row shift as bindDataViewHolder when the category row leads.
                int itemIndex = this.getDataItemViewType(0) == 2001 ? position - 1 : position;
                ItemEntity entity = items.get(itemIndex);
                if (type == 1001 || type == 1002) {
                    if (entity.skuInfo != null) {
                        // Button codes: "similar" gives 0, "cart" gives 2, any other or null style
                        // gives 3.
                        int buttonType = 0;
                        if ("similar".equals(entity.skuInfo.buttonStyle)) {
                            buttonType = 0;
                        } else if ("cart".equals(entity.skuInfo.buttonStyle)) {
                            buttonType = 2;
                        } else {
                            buttonType = 3;
                        }

                        this.biType = "product";
                        // The product id is seven dash-separated fields (style, id, order, plus
                        // flag, video flag, a fixed 0, button code) followed by "@@" and biinfo; a
                        // null video gives "0".
                        this.biId = new StringBuilder()
                                .append(entity.matStyle)
                                .append("-")
                                .append(entity.matId)
                                .append("-")
                                .append(entity.skuInfo.ord)
                                .append("-")
                                .append(entity.skuInfo.isShowPlus ? "1" : "0")
                                .append("-")
                                .append(entity.skuInfo.video == null ? "0" : entity.skuInfo.video.hasVideo)
                                .append("-")
                                .append("0")
                                .append("-")
                                .append(buttonType)
                                .append("@@")
                                .append(entity.biinfo)
                                .toString();
                    } else {
                        // Product rows without skuInfo are not reported.
                        return;
                    }

                } else if (type == 1003) {
                    this.biType = "theme";
                    // Theme rows report their srv as the id.
                    this.biId = entity.srv;
                }
            }

            // Sends one exposure with the page's biDisplayImpr.
            BiReporter.getInstance().reportExposure(biType, biId, this.channelEntity.biDisplayImpr);
        }
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        //适配staggeredgridlayout固定item
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Header, footer and every type above 2000 (the category and title rows) span all columns;
        // product and theme cards take one column.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            int position = holder.getLayoutPosition();
            if (getItemViewType(position) == HeaderFooterAdapter.ITEM_HEADER
                    || getItemViewType(position) == HeaderFooterAdapter.ITEM_FOOTER
                    || getItemViewType(position) > 2000) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            }
        }

        // CategoryViewHolder.slideRowsUp runs each time the category row is attached.
        if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).slideRowsUp();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * 隐藏的空holder
     */
    private final class HiddenViewHolder extends RecyclerView.ViewHolder {
        public HiddenViewHolder(View itemView) {
            super(itemView);
            // Rows with an unknown rt stay in the data but take no space.
            itemView.setVisibility(View.GONE);
        }
    }
}
