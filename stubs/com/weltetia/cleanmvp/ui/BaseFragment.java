// Stand-in for the vendor SDK's base fragment: keeps the host activity and runs delayed work on
// the UI thread.
package com.weltetia.cleanmvp.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.weltetia.common.BaseActivity;

public class BaseFragment extends Fragment {

    /**
     * The host activity, set in onAttach.
     */
    public BaseActivity thisActivity;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean isUseBasePV = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.thisActivity = (BaseActivity) context;
    }

    /**
     * Runs the runnable on the UI thread after delayMs milliseconds.
     */
    public void post(Runnable runnable, int delayMs) {
        this.handler.postDelayed(runnable, delayMs);
    }

    /**
     * Whether the base page-view report is sent for this fragment; only recorded.
     */
    public void setIsUseBasePV(boolean isUseBasePV) {
        this.isUseBasePV = isUseBasePV;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
