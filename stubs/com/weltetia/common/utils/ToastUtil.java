// Stand-in for the vendor SDK's ToastUtil: a short toast made from the app context held by JdSdk,
// shown on the main looper whatever thread calls it.
package com.weltetia.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.weltetia.jdsdk.JdSdk;

public class ToastUtil {

    public static void showToast(final String msg) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(JdSdk.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
