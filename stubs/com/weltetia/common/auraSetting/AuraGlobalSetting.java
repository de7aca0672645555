// Stand-in for the vendor SDK's AuraGlobalSetting: the SDK's app-level init. It keeps the
// Application in JdSdk for the context-free helpers and initialises Fresco, which
// SimpleDraweeView and JDImageUtils need.
package com.weltetia.common.auraSetting;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;
import com.weltetia.jdsdk.JdSdk;

public class AuraGlobalSetting {

    public static void initJdMallBaseApplication(Application application) {
        JdSdk.getInstance().setApplication(application);
        // Under Robolectric the native libraries can't be loaded: test mode keeps SoLoader from
        // unpacking them.
        if ("robolectric".equals(android.os.Build.FINGERPRINT)) {
            SoLoader.setInTestMode();
        }
        // The build ships Fresco without its native image transcoder (every decode would stop at
        // the resize/rotate step), so the Java transcoder is used, and encoded images are kept in
        // Java heap buffers, which need no native library either.
        Fresco.initialize(application, ImagePipelineConfig.newBuilder(application)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build());
    }
}
