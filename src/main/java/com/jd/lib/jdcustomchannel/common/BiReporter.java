/*
 * Keeps one process-wide reporter whose queue and dedup set are shared by every caller. Record
 * calls fill both; a pause call drains the queue into tracking events. Because the marks outlive a
 * flush unless cleared, the order of record, pause and resume calls decides whether an item is
 * counted again.
 */
package com.jd.lib.jdcustomchannel.common;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 大数据曝光上报
 * Exposure (BI) reporter shared by every screen. report, reportFloor, reportExposure,
 * recordExposure and sendExposure each record one exposure: a type, an id and the page's
 * displayImpr. A type and id pair that is already marked as reported is dropped, until
 * setReported(false), reset, onPageChanged or onPageResume clears the marks. The pause calls send
 * what was recorded through JDMtaUtils, one event per exposure (eventId = type, eventParam = id,
 * pageParam = displayImpr), and then clear the marks, so items still on screen count again when the
 * page comes back.
 */
public final class BiReporter {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and all callers
     * share the same pending list and marks.
     */
    private static final BiReporter instance = new BiReporter();

    /**
     * Exposures waiting for the next pause, in the order they were recorded. Each entry is
     * {type, id, displayImpr}.
     */
    private final List<String[]> pending = new ArrayList<>();
    /**
     * type + "@" + id of every exposure recorded since the marks were last cleared.
     */
    private final Set<String> reported = new HashSet<>();
    /**
     * Starts empty and changes only through setDisplayImpr. record stores the displayImpr argument
     * it is given, not this field, so callers must pass getPageParam themselves.
     */
    private String displayImpr = "";

    private BiReporter() {
    }

    public static BiReporter getInstance() {
        return instance;
    }

    /**
     * All five entry points forward to record unchanged, so the method name has no effect on the
     * event sent.
     */
    public void report(String type, String id, String displayImpr) {
        record(type, id, displayImpr);
    }

    public void reportFloor(String type, String id, String displayImpr) {
        record(type, id, displayImpr);
    }

    public void reportExposure(String type, String id, String displayImpr) {
        record(type, id, displayImpr);
    }

    public void recordExposure(String type, String id, String displayImpr) {
        record(type, id, displayImpr);
    }

    public void sendExposure(String type, String id, String displayImpr) {
        record(type, id, displayImpr);
    }

    private void record(String type, String id, String displayImpr) {
        // add returns false for a pair already marked, so a repeat is not recorded twice.
        if (reported.add(type + "@" + id)) {
            // Example: sendExposure("packTab", "2-15@@x", "p") marks "packTab@2-15@@x" and queues
            // {packTab, 2-15@@x, p}. A second identical call before the marks are cleared adds
            // nothing.
            pending.add(new String[]{type, id, displayImpr});
        }
    }

    /**
     * false clears the already-reported marks, so the next report of each item counts again.
     */
    public void setReported(boolean reported) {
        // Passing true does nothing; it neither sets nor keeps any mark beyond what record already
        // did.
        if (!reported) {
            this.reported.clear();
        }
    }

    public void reset() {
        setReported(false);
    }

    public void onPageChanged() {
        setReported(false);
    }

    public void onPageResume() {
        setReported(false);
    }

    /**
     * Sends every recorded exposure and empties the list. clearMarks also clears the
     * already-reported marks.
     */
    public void onPagePause(boolean clearMarks) {
        // Events go out in recording order, and the application context is fetched again for each
        // one.
        for (String[] exposure : pending) {
            JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplicationContext(), exposure[0], exposure[1], "",
                    "", exposure[2], "", "", "");
        }
        // The queue is cleared only after the whole loop. With clearMarks false, a flushed item
        // stays marked and is dropped if reported again before the marks are cleared.
        pending.clear();
        if (clearMarks) {
            setReported(false);
        }
    }

    public void onPagePause() {
        // The four no-argument pause variants all flush and clear the marks.
        onPagePause(true);
    }

    public void flushExposure() {
        onPagePause(true);
    }

    public void reportMainPause() {
        onPagePause(true);
    }

    public void reportPackPause() {
        onPagePause(true);
    }

    public void setDisplayImpr(String displayImpr) {
        this.displayImpr = displayImpr;
    }

    /**
     * The displayImpr last given to setDisplayImpr, passed back as the page parameter of an
     * exposure.
     */
    public String getPageParam() {
        return displayImpr;
    }
}
