// Stand-in for the vendor SDK's base activity: transparent status bar on request, a UI-thread
// Handler for posted work, one request queue per activity, and the page id for page views.
package com.weltetia.common;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public class BaseActivity extends FragmentActivity implements IMyActivity {

    /**
     * Set by subclasses before super.onCreate: the content then draws under a transparent status
     * bar.
     */
    protected boolean statusBarTransparentEnable;

    private boolean statusBarTintEnable;

    private String pageId;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final HttpGroup httpGroup = new HttpGroup();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.statusBarTransparentEnable) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            this.statusBarTintEnable = true;
        }
    }

    /**
     * True when the transparent status bar is active, so headers must add its height.
     */
    public boolean isStatusBarTintEnable() {
        return this.statusBarTintEnable;
    }

    /**
     * The status-bar height in px.
     */
    public int getStatusHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The page id for page-view analytics; only recorded.
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * The page parameter of page-view reports; subclasses supply it.
     */
    public String getPageParam() {
        return "";
    }

    /**
     * Runs the runnable on the UI thread. Work posted for this activity ends with it: none is
     * taken or run once it is destroyed.
     */
    public void post(Runnable runnable) {
        if (!isDestroyed()) {
            this.handler.post(runnable);
        }
    }

    public void post(Runnable runnable, int delayMs) {
        if (!isDestroyed()) {
            this.handler.postDelayed(runnable, delayMs);
        }
    }

    @Override
    protected void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public HttpGroup getHttpGroupaAsynPool() {
        return this.httpGroup;
    }

    public void onTitleBack() {
        finish();
    }
}
