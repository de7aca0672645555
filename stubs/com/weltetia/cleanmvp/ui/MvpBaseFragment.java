// Stand-in for the vendor SDK's MVP fragment base: creates the presenter and attaches this
// fragment to it before onCreateViews, and registers the fragment on EventBus while it exists.
package com.weltetia.cleanmvp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

public abstract class MvpBaseFragment<P extends BasePresenter, N extends BaseNavigator> extends BaseFragment implements IBaseUI {

    private P presenter;

    private N navigator;

    protected abstract BasePresenter createPresenter();

    protected abstract BaseNavigator createNavigator();

    public abstract View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState);

    public P getPresenter() {
        return this.presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = (P) createPresenter();
        this.navigator = (N) createNavigator();
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // EventBus refuses a class with no onEvent* method; such a fragment takes no events.
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.presenter != null) {
            this.presenter.attachUI(this);
        }
        return onCreateViews(inflater, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (this.presenter != null) {
            this.presenter.detachUI();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
