/*
 * Shows the list's load-more footer. It switches among six string states, and each state sets
 * which of two layouts is visible, the loading text, whether the loading row takes clicks and the
 * footer height. setState casts the layout params to RecyclerView.LayoutParams, so the footer must
 * sit in a RecyclerView; the error state fills the parent and the other states wrap content.
 * Clicks on the error button and on the loading row go to listener objects built with this view.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jdcustomchannel.R;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;

public class JDFamilyFooterView extends LinearLayout {
    private View loadingLayout;
    private View errorLayout;
    private JDProgressBar progressBar;
    private TextView loadingText;
    private String state;
    FooterListener listener;

    public JDFamilyFooterView(Context context) {
        super(context);
        // The layout is inflated into this view before initViews looks up its children.
        ImageUtil.inflate(getContext(), R.layout.jdfamily_footer, this);
        initViews();
    }

    public JDFamilyFooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ImageUtil.inflate(getContext(), R.layout.jdfamily_footer, this);
        initViews();
    }

    private void initViews() {
        loadingLayout = findViewById(R.id.footer_loading_layout);
        errorLayout =findViewById(R.id.footer_error_layout);
        progressBar = findViewById(R.id.footer_loading_progressbar);
        loadingText = findViewById(R.id.footer_loading_tv);

        state = STATE_NORMAL;

        ((Button) findViewById(R.id.loading_error_but)).setOnClickListener(new FooterPrevClickListener(this));
        // setOnClickListener also makes the row clickable; setState then sets clickability for
        // each state except normal, which hides the row instead.
        loadingLayout.setOnClickListener(new FooterNextClickListener(this));
        // When called from the constructor, getLayoutParams is still null, so only the visibility
        // changes take effect.
        setState(state);
    }

    /**
     * setState matches these exact strings, so callers should pass the constants rather than other
     * text.
     */
    static final String
    STATE_NORMAL = "STATE_NORMAL",
    //静止状态，不显示footer，高度自适应

    STATE_ERROR = "STATE_EEROR",
    //加载出错状态，显示为加载错误布局，填充所有高度

    STATE_LOADING = "STATE_LOADING",
    //正在加载状态，显示为具体的loading，高度自适应

    STATE_COMPLETE = "STATE_COMPLETE",
    //加载了所有的页面，显示为已经加载完毕，高度自适应

    STATE_RETRY = "STATE_RETRY",
    //重试状态，可点击，高度自适应

    STATE_LOADNEXT = "STATE_LOADNEXT";
    //正在切换，显示为，切换到下一波精彩频道


    public void setState(String state) {
        this.state = state;
        // A null state throws in a string switch; an unknown string matches no case and only the
        // stored state changes.
        switch (state) {
                case STATE_ERROR:
                loadingLayout.setVisibility(GONE);
                errorLayout.setVisibility(VISIBLE);
                if (getLayoutParams() != null) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
                    // The params object is changed in place with no requestLayout, so the new
                    // height takes effect at the next layout pass.
                    layoutParams.height = LayoutParams.MATCH_PARENT;
                }
                break;

                case STATE_LOADING:
                loadingLayout.setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                loadingText.setText(getResources().getString(R.string.footer_loading));
                // The row takes no clicks while loading.
                loadingLayout.setClickable(false);

                errorLayout.setVisibility(GONE);
                if (getLayoutParams() != null) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
                    layoutParams.height = LayoutParams.WRAP_CONTENT;
                }
                break;

                case STATE_COMPLETE:
                loadingLayout.setVisibility(VISIBLE);
                errorLayout.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                loadingText.setText(getResources().getString(R.string.footer_end));
                loadingLayout.setClickable(false);
                if (getLayoutParams() != null) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
                    layoutParams.height = LayoutParams.WRAP_CONTENT;
                }
                break;

                case STATE_RETRY:
                loadingLayout.setVisibility(VISIBLE);
                errorLayout.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                loadingText.setText(getResources().getString(R.string.footer_retry));
                // Retry is the only state that makes the row clickable, so a tap reaches the row's
                // listener only while the retry text is shown.
                loadingLayout.setClickable(true);
                if (getLayoutParams() != null) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
                    layoutParams.height = LayoutParams.WRAP_CONTENT;
                }
                break;

                case STATE_LOADNEXT:
                loadingLayout.setVisibility(VISIBLE);
                errorLayout.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                loadingText.setText("继续上滑，切换到下一波精彩频道");
                loadingLayout.setClickable(false);
                if (getLayoutParams() != null) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
                    layoutParams.height = LayoutParams.WRAP_CONTENT;
                }
                break;

                case STATE_NORMAL:
                // Normal hides both layouts, leaving a wrap-content footer with nothing visible.
                loadingLayout.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
                if (getLayoutParams() != null) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
                    layoutParams.height = LayoutParams.WRAP_CONTENT;
                }
        }
    }

    public void setListener(FooterListener listener) {
        this.listener = listener;
    }

    public interface FooterListener {
        void onRetry();
        void onFooterClick();
    }

    /**
     * Returns the last string given to setState, including one that matched no case.
     */
    public String getState() {
        return state;
    }


}
