/*
 * Feeds a staggered-grid RecyclerView with one header row followed by one row per product of the
 * currently bound pack. bindPackDetail copies the pack's sku infos and products into this
 * adapter's lists and records the pack index, which every bind call then passes to the holders.
 * The header's layout depends on how many sku infos there are, and onViewAttachedToWindow
 * stretches header rows across the whole grid. reportExposure reads the same lists to send
 * exposure events through BiReporter.
 */
package com.jd.lib.jdcustomchannel.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity2;
import com.jd.lib.jdcustomchannel.view.item.PackBuyViewHolder;
import com.jd.lib.jdcustomchannel.view.item.PackBuyFourSkuViewHolder;
import com.jd.lib.jdcustomchannel.view.item.PackItemViewHolder;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;

public final class PackBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity;
    private LayoutInflater inflater;
    private ArrayList<JDPackInfoEntity2.SkuInfoEntity> skuInfos = new ArrayList<>();
    private ArrayList<JDPackInfoEntity2.ProductEntity> products = new ArrayList<>();
    /**
     * Index of the pack given to bindPackDetail; it is not the adapter row position that the
     * framework passes in.
     */
    private int position;
    /**
     * True when the pack has a null or empty product list; it is passed to the header holders.
     */
    private boolean noProducts;
    private String  skuBackImage;

    public PackBuyAdapter(BaseActivity activity) {
        this.activity = activity;
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View types are 0 for a three-sku header, 1 for a header with more than three skus and 2
        // for a product row; any other value gets a bare placeholder view.
        switch (viewType) {
            case 0:
                View headView1 = inflater.inflate(R.layout.packbuy_header, parent, false);
                holder = new PackBuyViewHolder(headView1);
                break;
            case 1:
                View headView2 = inflater.inflate(R.layout.packbuy_header2, parent, false);
                holder = new PackBuyFourSkuViewHolder(headView2);
                break;
            case 2:
                View itemView = inflater.inflate(R.layout.packbuy_item, parent, false);
                holder = new PackItemViewHolder(itemView);
                break;
            default:
                View emptyView = new View(activity);
                holder = new EmptyViewHolder(emptyView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof checks skip binding when the recycled holder's class does not match the
        // row's current type.
        switch (getItemViewType(position)) {
            case 0:
                if (holder instanceof PackBuyViewHolder) {
                    ((PackBuyViewHolder) holder).bind(activity, skuInfos, this.position, skuBackImage,noProducts);
                }
                break;
            case 1:
                if (holder instanceof PackBuyFourSkuViewHolder) {
                    ((PackBuyFourSkuViewHolder) holder).bind(activity, skuInfos, this.position, skuBackImage,noProducts);
                }
                break;
            case 2:
                // Row 0 is the header, so product rows are shifted by one: row 3 binds
                // products.get(2).
                if (holder instanceof PackItemViewHolder && products.size()!=0) {
                    JDPackInfoEntity2.ProductEntity product = products.get(position-1);
                    ((PackItemViewHolder) holder).bind(activity, product, this.position, position);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 can be a header, and only with three or more sku infos; with fewer, row 0
        // falls through to type 2.
        if (position==0) {
            if (skuInfos.size() ==3) {
                return 0;
            } else if (skuInfos.size() >3){
                return 1;
            }
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row, so the list has one row even when there are no products.
        return products.size() + 1;
    }

    public void bindPackDetail(JDPackInfoEntity2.PackDetailBean packDetail, int position) {
        // A null pack keeps the previous data and only redraws.
        if (packDetail == null) {
            notifyDataSetChanged();
            return;
        }

        this.position = position;
        noProducts = packDetail.product==null || packDetail.product.size()==0;
        skuBackImage = packDetail.skuBackImg;
        // Clearing both lists first means that after the call they hold only the new pack's data,
        // which later binds and reportExposure read.
        skuInfos.clear();
        products.clear();
        if (packDetail.skuInfo != null) {
            skuInfos.addAll(packDetail.skuInfo);
        }
        if (packDetail.product != null && packDetail.product.size() > 0) {
            products.addAll(packDetail.product);
        }
        notifyDataSetChanged();

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Header rows take the full width of the grid; the cast throws ClassCastException if the
        // RecyclerView is not using a StaggeredGridLayoutManager.
        if (getItemViewType(holder.getLayoutPosition()) == 0 || getItemViewType(holder.getLayoutPosition()) == 1) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }

    public void reportExposure(int pos, int vpItemSpan, String bi, String selectBi){
        // vpItemSpan 0 stands for the header. One exposure tagged "@@1" is sent per shown sku: 3
        // when there are exactly three, otherwise the first 4.
        if(null!=skuInfos && skuInfos.size()>vpItemSpan && vpItemSpan==0 && skuInfos.size()>=3){
            int size = skuInfos.size()==3?3:4;
            for(int i=0;i<size;i++){
                String info = pos + "-" + skuInfos.get(i).cid + "-" + skuInfos.get(i).matId + "-" + skuInfos.get(i).skuInfo.ord + "@@" + skuInfos.get(i).dbinfo + "@@1";
                com.jd.lib.jdcustomchannel.common.BiReporter.getInstance().sendExposure("packbuy2",info,bi);
            }
        }
        // A vpItemSpan above zero maps to product vpItemSpan - 1, so vpItemSpan 2 reports
        // products.get(1). It sends an item exposure tagged "@@2" with bi, then a "selectBtn"
        // exposure that carries vpItemSpan where the item exposure carries ord, sent with
        // selectBi.
        if(null!=products && vpItemSpan>0 && products.size()>vpItemSpan-1) {
            String info = pos + "-" + products.get(vpItemSpan - 1).cid + "-" + products.get(vpItemSpan - 1).matId + "-" + products.get(vpItemSpan - 1).skuInfo.ord + "@@" + products.get(vpItemSpan - 1).dbinfo + "@@2";
            com.jd.lib.jdcustomchannel.common.BiReporter.getInstance().sendExposure("packbuy2",info,bi);
            String selectInfo = pos + "-" + products.get(vpItemSpan - 1).cid + "-" + products.get(vpItemSpan - 1).matId + "-" + vpItemSpan  + "@@" + products.get(vpItemSpan - 1).dbinfo ;
            com.jd.lib.jdcustomchannel.common.BiReporter.getInstance().sendExposure("selectBtn",selectInfo,selectBi);
        }
    }

    /**
     * Holds the empty placeholder view for unknown view types; nothing is ever bound to it.
     */
    private final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
