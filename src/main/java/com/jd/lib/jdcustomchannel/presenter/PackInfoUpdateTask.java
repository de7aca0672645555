/*
 * Runnable that hands a parsed pack-info entity to the presenter's UI through showPackInfo.
 * PackInfoListener posts it only after packDetail is non-empty, and it does nothing when no UI is
 * attached.
 */
package com.jd.lib.jdcustomchannel.presenter;

import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity2;

final class PackInfoUpdateTask implements Runnable {
    final PackInfoPresenter presenter;
    final JDPackInfoEntity2 packInfo;

    PackInfoUpdateTask(PackInfoPresenter presenter, JDPackInfoEntity2 packInfo) {
        this.presenter = presenter;
        this.packInfo = packInfo;
    }

    @Override
    public final void run() {
        if (presenter.getUI() == null) {
            return;
        }
        presenter.getUI().showPackInfo(packInfo);
    }
}
