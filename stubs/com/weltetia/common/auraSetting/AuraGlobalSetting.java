// Stand-in for the vendor SDK's AuraGlobalSetting: the SDK's app-level init. It keeps the
// Application in JdSdk for the context-free helpers and initialises Fresco, which
// SimpleDraweeView and JDImageUtils need.
package com.weltetia.common.auraSetting;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;
import com.weltetia.jdsdk.JdSdk;

public class AuraGlobalSetting {

    public static void initJdMallBaseApplication(Application application) {
        JdSdk.getInstance().setApplication(application);
        // Under Robolectric the native libraries can't be loaded: test mode keeps SoLoader from
        // unpacking them, and the pipeline keeps encoded images in Java heap buffers instead of
        // native memory.
        if ("robolectric".equals(android.os.Build.FINGERPRINT)) {
            SoLoader.setInTestMode();
            Fresco.initialize(application, ImagePipelineConfig.newBuilder(application)
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                    .build());
            return;
        }
        Fresco.initialize(application);
    }
}
