package com.jd.lib.jdcustomchannel.start;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jd.lib.jdcustomchannel.Screens;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Arrays;

import localportal.LocalPortalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): Robolectric plays Android's part. It creates the manifest's application,
 * then the named screen from an intent with am-start style extras, with the local portal serving a data folder.
 * Usage: StartScreen DATA_FOLDER ACTIVITY [-e KEY VALUE | --ei KEY INT]... ; -Dstart.wait=MS (default 4000).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartScreen {
    private static final String ARGS = "start.args";

    public static void main(String[] args) {
        if (args.length < 2) {
            System.err.println("usage: StartScreen DATA_FOLDER ACTIVITY [-e KEY VALUE | --ei KEY INT]...");
            System.exit(2);
        }
        System.setProperty(ARGS, String.join("\u0001", args));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String[] args = System.getProperty(ARGS).split("\u0001");
        // The device is on Wi-Fi, as most users' are (Robolectric's default is mobile data).
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LocalPortalServer portal = Screens.portal(args[0]);
        try {
            Activity activity = Screens.start(Screens.intent(args[1], Arrays.copyOfRange(args, 2, args.length)),
                    Long.getLong("start.wait", 4000));
            Screens.printTree(activity.getWindow().getDecorView(), "", System.out);
            File png = new File("target", activity.getClass().getSimpleName() + ".png");
            Screens.writePng(activity, png);
            System.out.println("PNG: " + png.getAbsolutePath());
        } finally {
            portal.stop();
        }
    }
}
