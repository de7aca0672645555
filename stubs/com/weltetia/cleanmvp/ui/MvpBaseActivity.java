// Stand-in for the vendor SDK's MVP activity base: sets the layout, creates the presenter and
// attaches this activity to it, and registers the activity on EventBus until it is destroyed.
package com.weltetia.cleanmvp.ui;

import android.os.Bundle;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

public abstract class MvpBaseActivity<P extends BasePresenter, N extends BaseNavigator> extends BaseActivity implements IBaseUI {

    private P presenter;

    private N navigator;

    protected abstract BasePresenter createPresenter();

    protected abstract BaseNavigator createNavigator();

    protected abstract int createLayout();

    public P getPresenter() {
        return this.presenter;
    }

    /**
     * Whether the presenter should outlive a configuration change; none does here.
     */
    public boolean isRetain() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createLayout());
        this.presenter = (P) createPresenter();
        this.navigator = (N) createNavigator();
        if (this.presenter != null) {
            this.presenter.attachUI(this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // EventBus refuses a class with no onEvent* method; such an activity takes no events.
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (this.presenter != null) {
            this.presenter.detachUI();
        }
        super.onDestroy();
    }
}
