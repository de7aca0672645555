// Stand-in for the vendor SDK's clean-MVP presenter: holds the UI it is attached to. The MVP
// activity and fragment bases attach themselves on create and detach on destroy.
package com.weltetia.cleanmvp.presenter;

import com.weltetia.cleanmvp.common.BaseEvent;

public abstract class BasePresenter<V extends IBaseUI> {

    private V ui;

    public BasePresenter() {
    }

    /**
     * The attached UI, or the null object from createNullObject() when none is attached.
     */
    @SuppressWarnings("unchecked")
    public V getUI() {
        V attached = this.ui;
        return attached != null ? attached : (V) createNullObject();
    }

    public void attachUI(V ui) {
        this.ui = ui;
        onAttach(ui);
    }

    public void detachUI() {
        V attached = this.ui;
        this.ui = null;
        if (attached != null) {
            onDetach(attached);
        }
    }

    protected abstract IBaseUI createNullObject();

    protected abstract void onAttach(IBaseUI ui);

    protected abstract void onDetach(IBaseUI ui);

    protected abstract void onSuspend();

    public void onEventMainThread(BaseEvent event) {
    }

    public void onEvent(BaseEvent event) {
    }
}
