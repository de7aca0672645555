// Stand-in for the vendor SDK's clean-MVP view interface, the UI side a presenter is attached to.
package com.weltetia.cleanmvp.presenter;

public interface IBaseUI {

    void showProgress();

    void hideProgress();
}
