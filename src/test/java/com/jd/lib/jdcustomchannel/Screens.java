/*
 * Static helpers used by the tests and the start command. A test calls portal, then intent, then
 * start, and calls closeAll in its teardown. start records each controller in a static list that
 * closeAll drains. settle is the wait used by start and by tests after a scroll or broadcast.
 * find, printTree and writePng inspect a started screen, and swipeReports measures the events that
 * one page swipe adds.
 */
package com.jd.lib.jdcustomchannel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localportal.LocalPortalServer;

import static org.robolectric.Shadows.shadowOf;

/** The host's part of a start: the local portal on a data folder, a screen from an intent, the main looper run until answers came. */
public final class Screens {
    /**
     * Controllers in start order; only closeAll empties this list, so a test that never calls it
     * leaves its screens alive into the next.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private Screens() {
    }

    public static LocalPortalServer portal(String dataFolder) throws IOException {
        return LocalPortalServer.start(new File(dataFolder));
    }

    public static Intent intent(String activity, String... amExtras) throws ClassNotFoundException {
        // A name without a dot gets the screens' activity package prefixed, so "JDBrandActivity"
        // becomes a full class name; a dotted name is taken as it stands, and an unknown one makes
        // Class.forName throw.
        String name = activity.contains(".") ? activity : "com.jd.lib.jdcustomchannel.view.activity." + activity;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        // Reads extras in triples, so a trailing group shorter than three is ignored. "--ei"
        // parses an int (a non-number throws NumberFormatException), and any other flag puts a
        // String: "-e themeId acme --ei innerIndex 0" gives themeId="acme" and innerIndex=0.
        for (int i = 0; i + 2 < amExtras.length; i += 3) { // am start style: -e key value | --ei key value
            if ("--ei".equals(amExtras[i])) {
                intent.putExtra(amExtras[i + 1], Integer.parseInt(amExtras[i + 2]));
            } else {
                intent.putExtra(amExtras[i + 1], amExtras[i + 2]);
            }
        }
        return intent;
    }

    public static <T extends Activity> T start(Intent intent, long settleMs) {
        ActivityController<? extends Activity> controller;
        try {
            // The class comes from the intent's explicit component, as intent() builds it.
            controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        // setup() takes the activity through create, start and resume to visible before settling
        // begins.
        STARTED.add(controller.setup());
        settle(settleMs);
        // Unchecked: if the caller's T does not match the started class, the ClassCastException
        // shows at the caller's assignment.
        @SuppressWarnings("unchecked")
        T activity = (T) controller.get();
        return activity;
    }

    /** Destroys the screens started so far: EventBus is process-wide, so a screen left running would take the next test's events. */
    public static void closeAll() {
        for (ActivityController<?> controller : STARTED) {
            controller.close();
        }
        STARTED.clear();
    }

    /** Runs the main looper while worker threads (requests, images) answer; the looper's clock moves on with real time (image fade-ins, delayed posts). */
    public static void settle(long ms) {
        // The loop runs at least once, even for 0 ms. Each pass moves the looper clock by 20 ms
        // and sleeps 20 ms of real time, so 3000 ms gives at most about 150 passes.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns early, skipping the final idle.
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        // Runs whatever became due during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of type in view's tree, view itself included, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order, checking a view before its children, so the shallowest match
        // along the first branch wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Swipes pager on by one page and returns what that reported, each "eventId eventParam". */
    public static List<String> swipeReports(ViewPager pager) {
        // Flushing before taking the start index keeps exposure gathered earlier out of the
        // result; the flush after the swipe sends what the new page queued.
        BiReporter.getInstance().flushExposure();
        int from = JDMtaUtils.EVENTS.size();
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        BiReporter.getInstance().flushExposure();
        List<String> reported = new ArrayList<>();
        for (JDMtaUtils.Event event : JDMtaUtils.EVENTS.subList(from, JDMtaUtils.EVENTS.size())) {
            reported.add(event.eventId + " " + event.eventParam);
        }
        return reported;
    }

    public static void printTree(View view, String indent, PrintStream out) {
        // GONE views are skipped together with their whole subtree, while INVISIBLE ones are
        // printed with a mark.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // An id with no resource entry, such as a generated one, is printed as its number.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() == View.INVISIBLE) {
            line.append(" (invisible)");
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTree(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    public static void writePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Android's createBitmap rejects a zero width or height, so an unlaid root gives a 1×1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // Drawable transitions (the image fade-ins) start at their first draw: draw once, let them run, draw again.
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Clears to transparent so the second draw does not land on the first frame's pixels.
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
