/*
 * Checks under Robolectric that the manifest's application is JDCustomChannelApplication, that the
 * same instance is registered as JdSdk's application, and that Fresco has been initialised by the
 * time a test runs.
 */
package com.jd.lib.jdcustomchannel;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.weltetia.jdsdk.JdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
    @Test
    public void manifestApplicationStartsTheSdk() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof JDCustomChannelApplication);
        assertSame(app, JdSdk.getInstance().getApplication());
        assertTrue(Fresco.hasBeenInitialized());
    }
}
