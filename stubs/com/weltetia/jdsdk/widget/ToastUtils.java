// Stand-in for the vendor SDK's ToastUtils: plain Android toasts, shown on the main looper.
package com.weltetia.jdsdk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.weltetia.jdsdk.JdSdk;

public class ToastUtils {

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * A toast centred on the screen. icon 1 marks a failure and 2 a success; a plain text toast has
     * no icon, so it is not drawn.
     */
    public static void showToastInCenter(final Context context, byte icon, final String msg, final int duration) {
        onMain(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, msg, duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    /**
     * A short toast made from the app context.
     */
    public static void shortToast(final String msg) {
        onMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(JdSdk.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
