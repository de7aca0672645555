/*
 * Feeds a RecyclerView of channel content through a header/footer base adapter. setData keeps the
 * latest non-null entity and appends or replaces its item list. In brand mode it first flattens
 * the entity's brand data, once, into brand rows that come before the items. getDataItemViewType
 * turns each row's rt and style strings into a view-type number, createDataViewHolder turns that
 * number into a holder and layout, and bindDataViewHolder binds the matching entity, so all three
 * must share one numbering and the same brand-rows-first offset. reportExposure uses that offset
 * to build a string for one row and sends it through BiReporter, and the attach and detach hooks
 * adjust grid span and sku points.
 */
package com.jd.lib.jdcustomchannel.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.common.VideoAutoPlayController;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.item.ArticleViewHolder;
import com.jd.lib.jdcustomchannel.view.item.LabelViewHolder;
import com.jd.lib.jdcustomchannel.view.item.BrandThreeSkuHolder;
import com.jd.lib.jdcustomchannel.view.item.ShopPagerHolder;
import com.jd.lib.jdcustomchannel.view.item.BrandHeaderHolder;
import com.jd.lib.jdcustomchannel.view.item.SkuWindowHolder;
import com.jd.lib.jdcustomchannel.view.item.GoodsViewHolder;
import com.jd.lib.jdcustomchannel.view.item.GroupViewHolder;
import com.jd.lib.jdcustomchannel.view.item.InventoryViewHolder;
import com.jd.lib.jdcustomchannel.view.item.ProductHolder;
import com.jd.lib.jdcustomchannel.view.item.VideoProductHolder;
import com.jd.lib.jdcustomchannel.view.item.ProductViewHolder;
import com.jd.lib.jdcustomchannel.view.item.MatchViewHolder;
import com.jd.lib.jdcustomchannel.view.item.BrandRightViewHolder;
import com.jd.lib.jdcustomchannel.view.item.BrandLeftViewHolder;
import com.jd.lib.jdcustomchannel.view.item.BrandPagerHolder;
import com.jd.lib.jdcustomchannel.view.item.PackViewHolder;
import com.jd.lib.jdcustomchannel.view.item.RecommendViewHolder;
import com.jd.lib.jdcustomchannel.view.item.GridArticleViewHolder;
import com.jd.lib.jdcustomchannel.view.item.GridGoodsViewHolder;
import com.jd.lib.jdcustomchannel.view.item.GridGroupViewHolder;
import com.jd.lib.jdcustomchannel.view.item.InventoryItemHolder;
import com.jd.lib.jdcustomchannel.view.item.FamilyProductHolder;
import com.jd.lib.jdcustomchannel.view.item.AllYardProductHolder;
import com.jd.lib.jdcustomchannel.view.item.PromoVideoProductHolder;
import com.jd.lib.jdcustomchannel.view.item.ProductItemHolder;
import com.jd.lib.jdcustomchannel.view.item.SkuPositionHolder;
import com.jd.lib.jdcustomchannel.view.item.PackItemHolder;
import com.jd.lib.jdcustomchannel.view.item.GridRecommendViewHolder;
import com.jd.lib.jdcustomchannel.view.item.GridShopViewHolder;
import com.jd.lib.jdcustomchannel.view.item.ShopViewHolder;

import java.util.ArrayList;

/**
 * Rows are numbered in two ranges: 0 to 21 for channel items and 2001 to 2008 for brand rows. Any
 * other number, including the -1 that getDataItemViewType returns for unknown rows, becomes an
 * invisible EmptyHolder.
 */
public final class ChannelAdapter extends HeaderFooterAdapter
{
    private Context context;
    private LayoutInflater inflater;

    /**
     * Shared controller handed to every video holder at creation. A holder keeps the controller
     * that was set when it was built, so setListener should run before the list first lays out.
     */
    private VideoAutoPlayController listener;
    /**
     * Channel items in display order. Pages from setData are appended here, or replace the list
     * when clean is set.
     */
    private ArrayList<JDCustomChannelEntity.ItemEntity> items = new ArrayList<>();
    /**
     * Flattened brand rows shown ahead of the items in brand mode. setData fills this list once
     * and nothing here clears it, not even a clean reload.
     */
    private ArrayList<JDBrandHeaderEntity> brandItems = new ArrayList<>();
    /**
     * Once setData turns this on, nothing in this class turns it off again. Every later count,
     * bind, view type and report then offsets channel positions by brandItems.size().
     */
    private boolean brandMode;
    /**
     * Guards the one-time build of brandItems, so later pages in brand mode add only their channel
     * items.
     */
    private boolean brandHeaderAdded;
    private boolean hasMore;
    /**
     * Latest non-null entity passed to setData. View typing reads its pageStyle, and binding and
     * reporting read its biDisplayImpr. The value survives calls that pass null.
     */
    private JDCustomChannelEntity entity;
    /**
     * Maps each bound position to the holder bound there most recently. SparseArray.append falls
     * back to a replace when the key already exists.
     */
    private SparseArray<RecyclerView.ViewHolder> boundHolders = new SparseArray<>();

    /**
     * The inflater is made once from the given context and reused for every holder created in
     * createDataViewHolder.
     */
    public ChannelAdapter(Context context)
    {
        this.context = context;
        if (this.inflater == null)
        {
            this.inflater = LayoutInflater.from(context);
        }
    }

    /**
     * A null argument is replaced with a new VideoAutoPlayController, so holders created after
     * this call always receive a non-null controller.
     */
    public final void setListener(VideoAutoPlayController listener)
    {
        if (null != listener)
        {
            this.listener = listener;
        }
        else
        {
            this.listener = new VideoAutoPlayController();
        }
    }

    /**
     * On the first call with brandMode set, this builds the brand rows. It then appends the
     * channel items, or replaces them when clean is set, and notifies the list. A null entity or
     * null data only triggers a full refresh, which keeps the last entity's page style.
     */
    public final void setData(JDCustomChannelEntity entity, boolean clean, boolean brandMode)
    {
        // A null entity keeps the previous one, so pageStyle and biDisplayImpr stay available for
        // the rows already shown.
        if (entity != null)
        {
            this.entity = entity;
        }
        if (brandMode)
        {
            // Only a true flag is stored. Passing false later leaves brand mode as it was.
            this.brandMode = brandMode;
            if (entity != null && this.brandMode && entity.brandData != null && !brandHeaderAdded)
            {
                // The top brand block counts as showable only in one case. The first brand entry
                // must be "brandShow" and have a non-empty brandList, and that list's first
                // element must carry a non-empty image, name or benefit. If any of these checks
                // fails, the mainSku rows below are flagged instead.
                boolean showBrandTop = entity.brandData.size() > 0 && (entity.brandData.get(0) != null && "brandShow".equals(entity.brandData.get(0).rt)) && entity.brandData.get(0).brandList != null && entity.brandData.get(0).brandList.size() > 0 && (!TextUtils.isEmpty(entity.brandData.get(0).brandList.get(0).matImg) || !TextUtils.isEmpty(entity.brandData.get(0).brandList.get(0).matName) || !TextUtils.isEmpty(entity.brandData.get(0).brandList.get(0).benefit));
                for (int i = 0; i < entity.brandData.size(); i++)
                {
                    // The mainSku flag is set only when showBrandTop is false. When it is true, a
                    // mainSku entry reaches the last branch and is added unchanged.
                    if (!showBrandTop && "mainSku".equals(entity.brandData.get(i).rt))
                    {
                        entity.brandData.get(i).isNotShowTopBrand = true;
                        brandItems.add(entity.brandData.get(i));
                    }
                    else if ("windowSku".equals(entity.brandData.get(i).rt) && "2.0.0".equals(entity.brandData.get(i).matStyle))
                    {
                        // A style 2.0.0 window entry with a null or empty skuList contributes
                        // nothing, not even its title row.
                        if (entity.brandData.get(i).skuList != null && entity.brandData.get(i).skuList.size() > 0)
                        {
                            // Title row built ahead of the window's sku rows on a white
                            // background. When the entry has no matName, it falls back to the
                            // fixed default title.
                            JDBrandHeaderEntity titleEntity = new JDBrandHeaderEntity();
                            titleEntity.rt = "recommendTitle";
                            titleEntity.benefitDesc = "multiBrandTitle";
                            titleEntity.matName = TextUtils.isEmpty(entity.brandData.get(i).matName) ? "品牌优选" : entity.brandData.get(i).matName;
                            titleEntity.titleBgColor = Color.WHITE;
                            brandItems.add(titleEntity);

                            // Each usable sku becomes its own row so the grid can lay the skus out
                            // one per cell.
                            for (int s = 0; s < entity.brandData.get(i).skuList.size(); s++)
                            {
                                // A sku needs a non-empty image or name to get a row. Null skus
                                // and skus without either are skipped.
                                if (entity.brandData.get(i).skuList.get(s) != null && (!TextUtils.isEmpty(entity.brandData.get(i).skuList.get(s).matImg) || !TextUtils.isEmpty(entity.brandData.get(i).skuList.get(s).matName)))
                                {
                                    JDBrandHeaderEntity childEntity = new JDBrandHeaderEntity();
                                    childEntity.skuListBean = entity.brandData.get(i).skuList.get(s);
                                    childEntity.rt = "windowSku";
                                    // Alternation follows the index in skuList, not the count of
                                    // rows added. Three valid skus give Right, Left, Right. If the
                                    // sku at index 1 is skipped, the rows from indexes 0 and 2 are
                                    // both Right.
                                    childEntity.matStyle = s % 2 == 0 ? "windowSkuRightItem" : "windowSkuLeftItem";
                                    // This writes the window's image into the sku bean itself, so
                                    // the change is visible wherever that bean is also referenced.
                                    childEntity.skuListBean.benefitBg = entity.brandData.get(i).matImg;
                                    brandItems.add(childEntity);
                                }
                            }
                        }
                    }
                    else
                    {
                        brandItems.add(entity.brandData.get(i));
                    }
                }
                // A recommendation title with a transparent background separates the brand rows
                // from the channel items. It is added only when this first brand page already
                // carries data.
                if (entity.data != null && entity.data.size() > 0)
                {
                    JDBrandHeaderEntity titleEntity = new JDBrandHeaderEntity();
                    titleEntity.rt = "recommendTitle";
                    titleEntity.matName = "为你推荐";
                    titleEntity.titleBgColor = Color.TRANSPARENT;
                    brandItems.add(titleEntity);
                }
                // Set even when no rows were added, so a later entity's brandData is never merged
                // in.
                brandHeaderAdded = true;
            }
        }
        // Only channel items are cleared. Brand rows built earlier stay in front of the new items.
        if (clean)
        {
            items.clear();
        }
        if (entity != null && entity.data != null)
        {
            // Taken before addAll: the footer's position, where this page's rows are inserted
            // (after the header, if any, and the rows shown before).
            int oldSize = getItemCount() - 1;
            items.addAll(entity.data);
            if (clean || oldSize <= 1)
            {
                // Short or cleaned lists are redrawn in full instead of being notified as a range.
                notifyDataSetChanged();
            }
            else
            {
                // Brand rows are built on the first call only, so a later page inserts just its data.
                notifyItemRangeInserted(oldSize, this.entity.data.size());
            }
        }
        else
        {
            // Reached for a null entity or null data. The list is refreshed from the current
            // items, which may have just been cleared.
            notifyDataSetChanged();
        }
    }

    public final void setHasMore(boolean hasMore)
    {
        this.hasMore = hasMore;
    }

    /**
     * Each view-type number picks a holder class and a layout. The even/odd pairs from 0 to 21 are
     * a list layout and its staggered-grid twin, chosen by pageStyle in getDataItemViewType. Types
     * 2001 to 2008 are brand rows. Types 2 and 3 share one grid layout, and so do types 4 and 5.
     */
    @Override
    public final RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        switch (viewType)
        {
            case 0:
                holder = new ProductHolder(inflater.inflate(R.layout.jdfamily_rv_item, parent, false));
                break;
            case 1:
                // Video-capable holders (types 1, 4 and 5) take the shared controller as it stands
                // at creation time.
                holder = new VideoProductHolder(inflater.inflate(R.layout.jdfamily_rv_item_video, parent, false), this.listener);
                break;
            case 2:
                holder = new AllYardProductHolder(inflater.inflate(R.layout.jdfamily_rv_sg_item, parent, false));
                break;
            case 3:
                holder = new ProductItemHolder(inflater.inflate(R.layout.jdfamily_rv_sg_item, parent, false));
                break;
            case 4:
                holder = new FamilyProductHolder(inflater.inflate(R.layout.jdfamily_rv_sg_item_video, parent, false), this.listener);
                break;
            case 5:
                holder = new PromoVideoProductHolder(inflater.inflate(R.layout.jdfamily_rv_sg_item_video, parent, false), this.listener);
                break;
            case 6:
                holder = new PackViewHolder(inflater.inflate(R.layout.jdfamily_rv_packbuy, parent, false));
                break;
            case 7:
                holder = new PackItemHolder(inflater.inflate(R.layout.jdfamily_rv_sg_packbuy, parent, false));
                break;
            case 8:
                holder = new InventoryViewHolder(inflater.inflate(R.layout.jdfamily_rv_inventory, parent, false));
                break;
            case 9:
                holder = new InventoryItemHolder(inflater.inflate(R.layout.jdfamily_rv_sg_inventory, parent, false));
                break;
            case 10:
                holder = new ShopViewHolder(inflater.inflate(R.layout.jdfamily_rv_shop, parent, false));
                break;
            case 11:
                holder = new GridShopViewHolder(inflater.inflate(R.layout.jdfamily_rv_sg_shop, parent, false));
                break;
            case 12:
                holder = new ArticleViewHolder(inflater.inflate(R.layout.jdfamily_rv_article, parent, false));
                break;
            case 13:
                holder = new GridArticleViewHolder(inflater.inflate(R.layout.jdfamily_rv_sg_article, parent, false));
                break;
            case 14:
                holder = new GoodsViewHolder(inflater.inflate(R.layout.jdfamily_rv_findproduct, parent, false));
                break;
            case 15:
                holder = new GridGoodsViewHolder(inflater.inflate(R.layout.jdfamily_rv_sg_findproduct, parent, false));
                break;
            case 16:
                holder = new MatchViewHolder(inflater.inflate(R.layout.jdfamily_rv_matchbuy, parent, false));
                break;
            case 17:
                holder = new SkuPositionHolder(inflater.inflate(R.layout.jdfamily_rv_sg_matchbuy, parent, false));
                break;
            case 18:
                holder = new RecommendViewHolder(inflater.inflate(R.layout.jdfamily_rv_recommend, parent, false));
                break;
            case 19:
                holder = new GridRecommendViewHolder(inflater.inflate(R.layout.jdfamily_rv_sg_recommend, parent, false));
                break;
            case 20:
                holder = new GroupViewHolder(inflater.inflate(R.layout.jdfamily_rv_groupbuy, parent, false));
                break;
            case 21:
                holder = new GridGroupViewHolder(inflater.inflate(R.layout.jdfamily_rv_sg_groupbuy, parent, false));
                break;
            case 2001:
                holder = new BrandHeaderHolder(inflater.inflate(R.layout.jdbrand_rv_brandshow, parent, false));
                break;
            case 2002:
                holder = new BrandThreeSkuHolder(inflater.inflate(R.layout.jdbrand_rv_mainsku, parent, false));
                break;
            case 2003:
                holder = new SkuWindowHolder(inflater.inflate(R.layout.jdbrand_rv_window, parent, false));
                break;
            case 2004:
                holder = new ShopPagerHolder(inflater.inflate(R.layout.jdbrand_rv_recommendshop, parent, false));
                break;
            case 2005:
                holder = new LabelViewHolder(inflater.inflate(R.layout.jdbrand_rv_recommendtitle, parent, false));
                break;
            case 2006:
                holder = new BrandPagerHolder(inflater.inflate(R.layout.jdmultibrand_rv_top, parent, false));
                break;
            case 2007:
                holder = new BrandRightViewHolder(inflater.inflate(R.layout.jdmultibrand_rv_selected_item_left, parent, false));
                break;
            case 2008:
                holder = new BrandLeftViewHolder(inflater.inflate(R.layout.jdmultibrand_rv_selected_item_right, parent, false));
                break;
            // Unknown types get a collapsed placeholder, so an unrecognised row takes up no
            // visible space.
            default:
                holder = new EmptyHolder(new View(context));
                break;
        }
        return holder;
    }

    /**
     * Positions below brandItems.size() bind brand rows in brand mode, and the rest are shifted
     * down into items. Only ProductViewHolder instances are bound, so EmptyHolder rows and null
     * entries are skipped. entity is non-null whenever brand rows exist, because they are built
     * only from a non-null entity.
     */
    @Override
    public final void bindDataViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (brandMode)
        {
            if (position < brandItems.size())
            {
                JDBrandHeaderEntity brandItem = brandItems.get(position);
                if (brandItem != null && holder instanceof ProductViewHolder)
                {
                    ((ProductViewHolder) holder).bindBrandHeader(this.context, brandItem, position, entity.biDisplayImpr);
                }
            }
            else
            {
                // With 4 brand rows, position 6 binds items.get(2).
                JDCustomChannelEntity.ItemEntity item = items.get(position - brandItems.size());
                if (item != null && holder instanceof ProductViewHolder)
                {
                    // The item itself is marked as shown on a brand page before binding, and the
                    // mark stays on the shared item.
                    item.isBrandPage = true;
                    ((ProductViewHolder) holder).bindItem(this.context, item);
                }
            }
        }
        else
        {
            JDCustomChannelEntity.ItemEntity item = items.get(position);
            if (item != null && holder instanceof ProductViewHolder)
            {
                ((ProductViewHolder) holder).bindItem(this.context, item);
            }
        }
        boundHolders.append(position, holder);
    }

    /**
     * In brand mode, brand rows and items are counted together. For example, 5 brand rows and 20
     * items give 25 data rows.
     */
    @Override
    public final int getDataCount()
    {
        return brandMode ? items.size() + brandItems.size() : items.size();
    }

    /**
     * Works in two steps: the rt string becomes a small internal code, then that code plus the
     * style chooses the view type. The numbers returned must match the cases in
     * createDataViewHolder.
     */
    @Override
    public final int getDataItemViewType(int position)
    {
        int type = -1;
        int pos = position;
        if (brandMode)
        {
            if (pos < brandItems.size())
            {
                JDBrandHeaderEntity item = brandItems.get(pos);
                if (item != null && !TextUtils.isEmpty(item.rt))
                {
                    // Brand rt values map to codes 0 to 4. An unknown rt keeps -1 and returns -1
                    // from the default case.
                    switch (item.rt)
                    {
                        case "brandShow":
                            type = 0;
                            break;
                        case "mainSku":
                            type = 1;
                            break;
                        case "windowSku":
                            type = 2;
                            break;
                        case "recommendShop":
                            type = 3;
                            break;
                        case "recommendTitle":
                            type = 4;
                            break;
                        default:
                            break;
                    }
                    // The brandShow style picks the single-brand (2001) or multi-brand (2006)
                    // header. For window rows, style 1.0.0 is the whole window (2003), and the
                    // split Left/Right rows built in setData get 2007 and 2008.
                    switch (type)
                    {
                        case 0:
                            if (item != null && "1.0.0".equals(item.matStyle))
                            {
                                return 2001;
                            }
                            else if (item != null && "2.0.0".equals(item.matStyle))
                            {
                                return 2006;
                            }
                        case 1:
                            return 2002;
                        case 2:
                            if (item != null && "1.0.0".equals(item.matStyle))
                            {
                                return 2003;
                            }
                            else if (item != null && "windowSkuLeftItem".equals(item.matStyle))
                            {
                                return 2007;
                            }
                            else if (item != null && "windowSkuRightItem".equals(item.matStyle))
                            {
                                return 2008;
                            }
                        case 3:
                            return 2004;
                        case 4:
                            return 2005;
                        default:
                            return -1;
                    }
                }
            }
            else
            {
                // Past the brand rows, the position is rebased into items for the channel mapping
                // below.
                pos = position - brandItems.size();
            }
        }

        // entity is non-null here because items is filled only from a non-null entity. Any
        // pageStyle other than "2", null included, gets the list layouts.
        String pageStyle = entity.pageStyle;
        JDCustomChannelEntity.ItemEntity item = items.get(pos);
        if (item != null && !TextUtils.isEmpty(item.rt))
        {
            // pageStyle "2" selects the staggered-grid holders. The rt mapping is the same as in
            // the list branch below, and only the returned numbers differ.
            if ("2".equals(pageStyle))
            {
                switch (item.rt)
                {
                    case "0":
                        type = 0;
                        break;
                    case "1":
                        type = 1;
                        break;
                    case "7":
                        type = 2;
                        break;
                    case "8":
                        type = 3;
                        break;
                    case "15":
                        type = 5;
                        break;
                    case "16":
                        type = 8;
                        break;
                    case "12":
                        type = 6;
                        break;
                    case "13":
                        type = 7;
                        break;
                    case "-1":
                        type = 4;
                        break;
                    default:
                        break;
                }
                switch (type)
                {
                    case 0:
                        // Products pick one of four grid holders. Non-empty promoTags choose 5
                        // (with video) or 3, otherwise 4 (with video) or 2. A product with two
                        // promo tags and a playable video returns 5.
                        return item.skuInfo != null && item.skuInfo.promoTags != null && item.skuInfo.promoTags.length > 0 ? hasVideo(item) ? 5 : 3 : hasVideo(item) ? 4 : 2;
                    case 1:
                        return 11;
                    case 2:
                        return 13;
                    case 3:
                        return 9;
                    case 4:
                        return 19;
                    case 5:
                        // rt "15" turns into the pack-buy grid (7) when its matStyle compares at
                        // or above "1.0.1". Otherwise it uses the same goods holder as rt "12"
                        // (15).
                        return ChannelViewUtils.compareVersion(item.matStyle, "1.0.1") >= 0 ? 7 : 15;
                    case 6:
                        return 15;
                    case 7:
                        return 17;
                    case 8:
                        return 21;
                }
            }
            else
            {
                // Same rt-to-code mapping as the grid branch, ending in the single-column layouts.
                switch (item.rt)
                {
                    case "0":
                        type = 0;
                        break;
                    case "1":
                        type = 1;
                        break;
                    case "7":
                        type = 2;
                        break;
                    case "8":
                        type = 3;
                        break;
                    case "15":
                        type = 5;
                        break;
                    case "16":
                        type = 8;
                        break;
                    case "12":
                        type = 6;
                        break;
                    case "13":
                        type = 7;
                        break;
                    case "-1":
                        type = 4;
                        break;
                    default:
                        break;
                }
                switch (type)
                {
                    case 0:
                        // List products only split on video: 1 has a video player and 0 is a plain
                        // item.
                        return hasVideo(item) ? 1 : 0;
                    case 1:
                        return 10;
                    case 2:
                        return 12;
                    case 3:
                        return 8;
                    case 4:
                        return 18;
                    case 5:
                        // List counterpart of the version check: 6 for pack-buy, otherwise 14, the
                        // same as rt "12".
                        return ChannelViewUtils.compareVersion(item.matStyle, "1.0.1") >= 0 ? 6 : 14;
                    case 6:
                        return 14;
                    case 7:
                        return 16;
                    case 8:
                        return 20;
                }
            }
        }
        // Null items, empty rt and unknown rt values all end here and get an EmptyHolder.
        return -1;
    }

    /**
     * A video counts only when hasVideo is exactly "1" and a path object is present. The path is
     * not checked for emptiness.
     */
    private static boolean hasVideo(JDCustomChannelEntity.ItemEntity item)
    {
        return item.skuInfo != null && item.skuInfo.video != null && "1".equals(item.skuInfo.video.hasVideo) && item.skuInfo.video.videoPath != null;
    }

    /**
     * Builds an exposure string for the row at the given position, using the same brand-rows-first
     * offset as binding, and reports it under the row's rt. It does nothing before any entity is
     * set or for a negative position.
     */
    public final void reportExposure(int position)
    {
        if (null == entity)
        {
            return;
        }

        if (position < 0)
        {
            return;
        }

        String params = "";
        String rt = "";
        int ext = -1;

        // A brand row always returns after its own report and never falls through to the
        // channel-item branch.
        if (brandMode)
        {
            if (position < brandItems.size())
            {
                JDBrandHeaderEntity item = brandItems.get(position);
                if (item != null && !TextUtils.isEmpty(item.rt))
                {
                    switch (item.rt)
                    {
                        case "mainSku":
                            ext = 0;
                            break;
                        case "windowSku":
                            ext = 1;
                            break;
                        case "recommendShop":
                            ext = 2;
                            break;
                        case "brandShow":
                            ext = 3;
                            break;
                        default:
                            break;
                    }
                    // Only mainSku, windowSku, recommendShop and brandShow build params. A
                    // recommendTitle row or other rt is still reported, with an empty string.
                    switch (ext)
                    {
                        case 0:
                            if (item.skuList != null && item.skuList.size() > 0)
                            {
                                for (int i = 0; i < item.skuList.size(); i++)
                                {
                                    if (item.skuList.get(i) != null)
                                    {
                                        // Each non-null sku adds "matStyle-matId-rank@@biinfo",
                                        // with a 1-based rank and "_" between entries. Two skus
                                        // give "S-a-1@@x_S-b-2@@y".
                                        params = params + item.matStyle + "-" + item.skuList.get(i).matId + "-" + (i + 1) + "@@" + item.skuList.get(i).biinfo + (i == item.skuList.size() - 1 ? "" : "_");
                                    }
                                }
                            }
                            break;
                        case 1:
                            // A style 1.0.0 window row reports only its first sku, using that
                            // sku's ord as the rank.
                            if (item != null && "1.0.0".equals(item.matStyle))
                            {
                                if (item.skuList != null && item.skuList.size() > 0 && item.skuList.get(0).skuInfo != null)
                                {
                                    if (item != null && item.skuList != null && item.skuList.get(0).skuInfo != null)
                                    {
                                        params = item.matStyle + "-" + item.skuList.get(0).matId + "-" + item.skuList.get(0).skuInfo.ord + "@@" + item.skuList.get(0).biinfo;
                                    }
                                }
                            }
                            else if (item != null && ("windowSkuLeftItem".equals(item.matStyle) || "windowSkuRightItem".equals(item.matStyle)) && item.skuListBean.skuInfo != null)
                            {
                                // Split window rows built in setData report under a fixed "2.0.0"
                                // prefix, using their own sku bean in place of a skuList.
                                params = "2.0.0" + "-" + item.skuListBean.matId + "-" + item.skuListBean.skuInfo.ord + "@@" + item.skuListBean.biinfo;
                            }
                            break;
                        case 2:
                            if (item != null && item.shopList != null && item.shopList.size() > 0 && item.shopList.get(0).shopInfo != null)
                            {
                                if (item != null && item.shopList != null && item.shopList.get(0).shopInfo != null)
                                {
                                    params = item.matStyle + "-" + item.shopList.get(0).matId + "-" + item.shopList.get(0).shopInfo.ord + "@@" + item.shopList.get(0).biinfo;
                                }
                            }
                            break;
                        case 3:
                            if (item != null && "2.0.0".equals(item.matStyle))
                            {
                                // Only a multi-brand header is reported, and only when its first
                                // brand has an image and at least three entry skus. A jumpStyle
                                // that is empty is written as "none".
                                if (item.brandList != null && item.brandList.size() > 0 && !TextUtils.isEmpty(item.brandList.get(0).matImg) && item.brandList.get(0).entrySku.size() >= 3)
                                {
                                    params = item.matStyle + "-" + item.brandList.get(0).matId + "-" + item.brandList.get(0).matName + "-" + item.brandList.get(0).ord + "_" + (TextUtils.isEmpty(item.brandList.get(0).jumpStyle) ? "none" : item.brandList.get(0).jumpStyle);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // The report is sent even when no params were built, so every brand row with
                    // an rt produces an event.
                    BiReporter.getInstance().report(item.rt, params, entity.biDisplayImpr);
                }
                return;
            }
            else
            {
                // Past the brand rows, the position is rebased into items.
                position = position - brandItems.size();
            }
        }

        // Positions beyond items, null items and items with an empty rt produce no report.
        if (items != null && items.size() > 0 && position < items.size() && items.get(position) != null && !TextUtils.isEmpty(items.get(position).rt))
        {
            JDCustomChannelEntity.ItemEntity item = items.get(position);
            switch (item.rt)
            {
                case "0":
                    ext = 0;
                    break;
                case "1":
                    ext = 1;
                    break;
                case "7":
                    ext = 2;
                    break;
                case "8":
                    ext = 3;
                    break;
                case "15":
                    ext = 5;
                    break;
                case "16":
                    ext = 8;
                    break;
                case "12":
                    ext = 6;
                    break;
                case "13":
                    ext = 7;
                    break;
                case "-1":
                    ext = 4;
                    break;
                default:
                    break;
            }

            // Codes follow the same rt mapping as getDataItemViewType. Most types report
            // "matStyle-matId@@biinfo". Products add more fields, rt "-1" reports only its style,
            // and rt "16" leaves out biinfo.
            switch (ext)
            {
                case 0:
                    if (item != null && item.skuInfo != null)
                    {
                        // Button code: "similar" gives 0, "cart" gives 2, and any other value,
                        // null included, gives 3.
                        int buttonStyle = 3;
                        if ("similar".equals(item.skuInfo.buttonStyle))
                        {
                            buttonStyle = 0;
                        }
                        else if ("cart".equals(item.skuInfo.buttonStyle))
                        {
                            buttonStyle = 2;
                        }

                        // Seven dash-separated fields, then biinfo. For matStyle S, matId 88, ord
                        // 3, plus shown, no video object and button "cart", the result is
                        // "S-88-3-1-0-0-2@@" followed by the biinfo. The sixth field is always 0.
                        params = item.matStyle +
                                "-" + item.matId +
                                "-" + item.skuInfo.ord +
                                "-" + (item.skuInfo.isShowPlus ? "1" : "0") +
                                "-" + (item.skuInfo.video == null ? "0" : item.skuInfo.video.hasVideo) +
                                "-" + 0 +
                                "-" + buttonStyle + "@@" + item.biinfo;
                    }
                    break;
                case 1:
                    if (item != null)
                    {
                        params = item.matStyle + "-" + item.matId + "@@" + item.biinfo;
                    }
                    break;
                case 2:
                    if (item != null)
                    {
                        params = item.matStyle + "-" + item.matId + "@@" + item.biinfo;
                    }
                    break;
                case 3:
                    if (item != null)
                    {
                        params = item.matStyle + "-" + item.matId + "@@" + item.biinfo;
                    }
                    break;
                case 4:
                    if (item != null)
                    {
                        params = item.matStyle;
                    }
                    break;
                case 5:
                    if (item != null)
                    {
                        params = item.matStyle + "-" + item.matId + "@@" + item.biinfo;
                    }
                    break;
                case 6:
                    if (item != null)
                    {
                        params = item.matStyle + "-" + item.matId + "@@" + item.biinfo;
                    }
                    break;
                case 7:
                    if (item != null)
                    {
                        params = item.matStyle + "-" + item.matId + "@@" + item.biinfo; // 搭配购
                    }
                    break;
                case 8:
                    if (item != null)
                    {
                        params = item.matStyle + "-" + item.matId; // 拼团购
                    }
                    break;
                default:
                    break;
            }

            rt = item.rt;
            // An unknown rt keeps ext at -1 and is reported with empty params.
            BiReporter.getInstance().report(rt, params, entity.biDisplayImpr);
        }
    }

    /**
     * Only staggered-grid layouts are adjusted here. Other layout managers just get the base
     * behaviour.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder)
    {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // The instanceof check is false for null, so a holder without layout params is left alone.
        boolean isStaggeredGridLayout = lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams;
        if (isStaggeredGridLayout)
        {
            int position = holder.getLayoutPosition();
            // header, footer and brand items take the full row
            if (getItemViewType(position) == ITEM_HEADER || getItemViewType(position) == ITEM_FOOTER || getItemViewType(position) > 2000)
            {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                p.setFullSpan(true);
            }
            // Match-buy holders get updateSkuPoints(true) when attached, but only inside a
            // staggered grid.
            if (holder instanceof MatchViewHolder || holder instanceof SkuPositionHolder)
            {
                ((ProductViewHolder) holder).updateSkuPoints(context, true);
            }
        }
    }

    /**
     * Match-buy holders get updateSkuPoints(false) on every detach, whatever the layout manager.
     */
    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof MatchViewHolder || holder instanceof SkuPositionHolder)
        {
            ((ProductViewHolder) holder).updateSkuPoints(context, false);
        }
    }

    /**
     * Placeholder for view types that have no holder. It binds nothing, because bindDataViewHolder
     * only binds ProductViewHolder instances.
     */
    private final class EmptyHolder extends RecyclerView.ViewHolder
    {
        public EmptyHolder(View itemView)
        {
            super(itemView);
            // A 1-by-1 size combined with GONE keeps the row from taking space or being drawn.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(1, 1));
            itemView.setVisibility(View.GONE);
        }
    }
}
