// Stand-in for the vendor SDK's JdSdk: the holder of the host Application that the SDK's
// context-free helpers use. AuraGlobalSetting.initJdMallBaseApplication stores it here.
package com.weltetia.jdsdk;

import android.app.Application;
import android.content.Context;

public class JdSdk {
    private static final JdSdk INSTANCE = new JdSdk();

    private volatile Application application;

    public static JdSdk getInstance() {
        return INSTANCE;
    }

    /**
     * The Application given at SDK init, or null before it.
     */
    public Application getApplication() {
        return this.application;
    }

    public Context getApplicationContext() {
        Application app = this.application;
        return app == null ? null : app.getApplicationContext();
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
