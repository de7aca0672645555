/*
 * Tests the reporter singleton's duplicate marks without Robolectric. Items queued by report calls
 * are sent only on a page pause, and a repeat of the same id, param and page is dropped while its
 * mark remains. onPagePause(false) keeps the marks, while onPageChanged followed by onPagePause()
 * lets the same item be sent again.
 */
package com.jd.lib.jdcustomchannel.common;

import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class BiReporterTest {
    private final BiReporter reporter = BiReporter.getInstance();

    @Before
    public void empty() {
        // Anything this sends from a previous test is discarded by the clear below.
        reporter.reportMainPause();
        JDMtaUtils.EVENTS.clear();
    }

    private static List<String> sent() {
        List<String> ids = new ArrayList<>();
        for (JDMtaUtils.Event event : JDMtaUtils.EVENTS) {
            ids.add(event.eventId + ":" + event.eventParam + ":" + event.pageParam);
        }
        // Clearing here means each assertion sees only what was sent since the previous call.
        JDMtaUtils.EVENTS.clear();
        return ids;
    }

    @Test
    public void repeatsAreDroppedUntilResetAndSentOnPause() {
        reporter.report("sku", "1", "impr");
        reporter.reportExposure("sku", "1", "impr");
        reporter.reportFloor("floor", "1", "impr");
        assertEquals(List.of(), sent());

        reporter.onPagePause(false);
        // The sku queued twice above is sent once.
        assertEquals(List.of("sku:1:impr", "floor:1:impr"), sent());
        reporter.sendExposure("sku", "1", "impr");
        reporter.onPagePause(false);
        assertEquals("marks kept by onPagePause(false)", List.of(), sent());

        reporter.onPageChanged();
        reporter.sendExposure("sku", "1", "impr");
        reporter.onPagePause();
        assertEquals(List.of("sku:1:impr"), sent());
        reporter.recordExposure("sku", "1", "impr");
        reporter.reportPackPause();
        assertEquals("marks cleared by onPagePause()", List.of("sku:1:impr"), sent());
    }
}
