/*
 * Drop-down popup that lists NaviItem rows and hands the picked one to a selection listener.
 * MenuBuilder wraps one instance: its constructor sizes the window, withItems copies entries into
 * the adapter and refreshMenu applies the background and compact mode. show and dismiss check the
 * current state before acting. MenuAdapter builds each row from the item's type key, choosing a
 * bundled icon and label, or the item's own icon URL and title for custom.
 */
package com.jd.lib.jdcustomchannel.view.navi;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.jdcustomchannel.R;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public final class NaviMoreMenu extends PopupWindow {

    private View contentView;
    private Context context;
    private ListView listView;
    MenuAdapter adapter;
    OnMenuItemSelectedListener itemSelectedListener;

    /**
     * The context must be an Activity, since MenuAdapter and updateWidth both cast it.
     */
    public NaviMoreMenu(Context context) {
        super(context);
        this.context = context;
        contentView = View.inflate(this.context, R.layout.navi_sub_menu, null);
        listView = contentView.findViewById(R.id.listview);
        setContentView(contentView);
        // Height follows the list, while MenuBuilder.updateWidth sets the width.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so the window takes input and a
        // touch outside it can close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.web_popwin_anim);
        adapter = new MenuAdapter(this.context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MoreMenuItemClickListener(this));
    }

    /**
     * Sets the list background and compact mode, then redraws so existing rows pick them up.
     */
    public final void refresh() {
        listView.setBackgroundResource(R.drawable.navi_popupwindow_bg);
        adapter.useCompactMode();
        adapter.notifyDataSetChanged();
    }

    public final void setItems(List<? extends NaviItem> items) {
        adapter.setItems(items);
    }

    public final void setItemSelectedListener(OnMenuItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public static final class MenuBuilder {

        private NaviMoreMenu menu;

        public MenuBuilder(Context context) {
            // Sizes the window as soon as it exists, so a menu shown before any adjustLayout call
            // already has its width.
            menu = new NaviMoreMenu(context);
            updateWidth();
        }

        public final MenuBuilder withItems(List<? extends NaviItem> items) {
            menu.setItems(items);
            return this;
        }

        public final MenuBuilder refreshMenu() {
            menu.refresh();
            return this;
        }

        public final MenuBuilder withListener(OnMenuItemSelectedListener listener) {
            menu.setItemSelectedListener(listener);
            return this;
        }

        /**
         * Dismisses only when showing, so calling it on a closed menu has no effect.
         */
        public final void dismiss() {
            if (menu.isShowing()) {
                menu.dismiss();
            }
        }

        /**
         * Does nothing if already open, so a repeated call neither moves nor reopens the window; x
         * and y are offsets from the anchor's bottom-left corner.
         */
        public final NaviMoreMenu show(View anchor, int x, int y) {
            if (!menu.isShowing()) {
                menu.showAsDropDown(anchor, x, y);
            }
            return menu;
        }

        public final boolean isShowing() {
            return menu.isShowing();
        }

        public final void updateWidth() {
            // Width is design value 300 converted against the owning activity; rows are redrawn
            // afterwards.
            if (menu != null) {
                menu.setWidth(DPIUtil.getWidthByDesignValue750((Activity) menu.context, 300));
                menu.adapter.notifyDataSetChanged();
            }
        }
    }

    public interface OnMenuItemSelectedListener {

        void onItemSelected(NaviItem naviItem);
    }

    static final class MenuAdapter extends BaseAdapter {

        /**
         * Starts at 0; useCompactMode sets it to 2.
         */
        private int mode;
        /**
         * The adapter's own list; setItems copies into it, so later changes to a caller's list do
         * not reach the rows until setItems runs again.
         */
        private List<NaviItem> items;

        private final Activity activity;

        public MenuAdapter(final Context context) {
            items = new ArrayList<>();
            activity = (Activity) context;
        }

        public final void useCompactMode() {
            mode = 2;
        }

        public final void setItems(List<? extends NaviItem> items) {
            // Null input leaves the list empty rather than failing, and the view is told to redraw
            // either way.
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // The position doubles as the id, so ids are unique only within the current list.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View contentView;
            MenuItemHolder holder;
            // Row views are recycled: a new row stores its holder as the tag, and a reused row
            // reads it back instead of searching its children again.
            if (convertView == null) {
                holder = new MenuItemHolder();
                // Inflated with the application context rather than the activity.
                convertView = View.inflate(JdSdk.getInstance().getApplication(), R.layout.navi_menuwindow_list_item, null);
                holder.icon = convertView.findViewById(R.id.imageView);
                holder.label = convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
                contentView = convertView;
            } else {
                holder = (MenuItemHolder) convertView.getTag();
                contentView = convertView;
            }
            if (mode == 1) {
                holder.label.setTextColor(0xfff3f5f9);
            }
            NaviItem item = items.get(position);

            // Sizes are reapplied on every bind, so recycled rows follow the current design
            // values.
            ViewGroup.LayoutParams iconParams = holder.icon.getLayoutParams();
            iconParams.width = DPIUtil.getWidthByDesignValue750(activity, 40);
            iconParams.height = DPIUtil.getWidthByDesignValue750(activity, 40);

            RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) holder.label.getLayoutParams();
            labelParams.leftMargin = DPIUtil.getWidthByDesignValue750(activity, 20);
            holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(activity, 32));

            // An empty type, or one with no case, leaves the icon and label as the recycled row
            // last had them.
            if (!TextUtils.isEmpty(item.getType())) {
                switch (item.getType()) {
                    case "feedback":
                        holder.icon.setImageResource(R.drawable.navi_pop_feedback);
                        holder.label.setText("反馈");
                        break;
                    case "home":
                        holder.icon.setImageResource(R.drawable.navi_pop_home);
                        holder.label.setText("首页");
                        break;
                    case "search":
                        holder.icon.setImageResource(R.drawable.navi_pop_search);
                        holder.label.setText("搜索");
                        break;
                    case "cart":
                        holder.icon.setImageResource(R.drawable.navi_pop_cart);
                        holder.label.setText("购物车");
                        break;
                    case "share":
                        holder.icon.setImageResource(R.drawable.navi_pop_share);
                        holder.label.setText("分享");
                        break;
                    case "message":
                        holder.icon.setImageResource(R.drawable.navi_pop_message);
                        holder.label.setText("消息");
                        break;
                    case "calendar":
                        holder.icon.setImageResource(R.drawable.navi_pop_calendar);
                        holder.label.setText("日历");
                        break;
                    case "custom"://如果是自定义类型，则显示出来
                        JDImageUtils.displayImage(item.getIconUrl(), holder.icon);
                        // A null or empty title becomes an empty label, so a recycled row's old
                        // text is cleared.
                        holder.label.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
                        break;
                }
            }
            return contentView;
        }

        /**
         * Caches the row's label and icon so getView skips findViewById on reused rows.
         */
        private static final class MenuItemHolder {
            TextView label;
            ImageView icon;
        }
    }
}
