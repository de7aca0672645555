// Stand-in for the vendor SDK's JDImageUtils: image loading handed on to Fresco.
// - A SimpleDraweeView gets the URL through its Drawee controller; with a listener, a
//   ControllerListener reports the result.
// - A plain ImageView, and loadImage without a view, go through the image pipeline's
//   fetchDecodedImage; the decoded bitmap is copied (the pipeline's own is released) and
//   delivered on the UI thread.
// Every listener callback comes on the UI thread, at most one of complete/failed/cancelled per
// request. An empty or null URL, or a failed load, ends in onLoadingFailed.
package com.weltetia.common.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

import java.util.Map;
import java.util.WeakHashMap;

public class JDImageUtils {

    /** The latest request made for each plain ImageView, so a stale result is not shown. */
    private static final Map<ImageView, Object> PENDING = new WeakHashMap<>();

    public static void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, null);
    }

    public static void displayImage(final String url, final ImageView imageView, final JDImageLoadingListener listener) {
        final Delivery delivery = new Delivery(url, imageView, listener);
        delivery.started();
        if (imageView instanceof SimpleDraweeView) {
            SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
            if (TextUtils.isEmpty(url)) {
                delivery.failed(null);
                return;
            }
            if (listener == null) {
                draweeView.setImageURI(Uri.parse(url));
                return;
            }
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(url))
                    .setOldController(draweeView.getController())
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            if (imageInfo instanceof CloseableBitmap) {
                                delivery.loaded(copy(((CloseableBitmap) imageInfo).getUnderlyingBitmap(), null));
                            } else {
                                // Not a still bitmap (an animation): decode one frame through the
                                // pipeline, which is served from its caches.
                                fetch(url, null, delivery);
                            }
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            delivery.failed(throwable);
                        }
                    })
                    .build();
            draweeView.setController(controller);
            return;
        }
        if (imageView != null) {
            synchronized (PENDING) {
                PENDING.put(imageView, delivery);
            }
        }
        if (TextUtils.isEmpty(url)) {
            delivery.failed(null);
            return;
        }
        fetch(url, null, delivery);
    }

    public static void loadImage(String url, JDImageLoadingListener listener) {
        loadImage(url, null, listener);
    }

    public static void loadImage(String url, JDDisplayImageOptions options, JDImageLoadingListener listener) {
        Delivery delivery = new Delivery(url, null, listener);
        delivery.started();
        if (TextUtils.isEmpty(url)) {
            delivery.failed(null);
            return;
        }
        fetch(url, options == null ? null : options.getBitmapConfig(), delivery);
    }

    private static void fetch(String url, final Bitmap.Config config, final Delivery delivery) {
        ImageRequest request = ImageRequest.fromUri(Uri.parse(url));
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, null);
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> source) {
                if (!source.isFinished()) {
                    return;
                }
                CloseableReference<CloseableImage> reference = source.getResult();
                Bitmap bitmap = null;
                try {
                    if (reference != null && reference.get() instanceof CloseableBitmap) {
                        bitmap = copy(((CloseableBitmap) reference.get()).getUnderlyingBitmap(), config);
                    }
                } finally {
                    CloseableReference.closeSafely(reference);
                }
                if (bitmap == null) {
                    delivery.failed(null);
                } else {
                    delivery.loaded(bitmap);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                delivery.failed(source.getFailureCause());
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> source) {
                delivery.cancelled();
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * A copy the caller may keep after the pipeline releases its bitmap; config null keeps the
     * decoded config.
     */
    private static Bitmap copy(Bitmap bitmap, Bitmap.Config config) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap.Config target = config != null ? config
                : (bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        return bitmap.copy(target, false);
    }

    private static void onUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * One request's result: shown in a plain ImageView and reported to the listener once, on the
     * UI thread.
     */
    private static final class Delivery {
        final String url;
        final ImageView view;
        final JDImageLoadingListener listener;
        private boolean done;

        Delivery(String url, ImageView view, JDImageLoadingListener listener) {
            this.url = url;
            this.view = view;
            this.listener = listener;
        }

        void started() {
            if (this.listener == null) {
                return;
            }
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    Delivery.this.listener.onLoadingStarted(Delivery.this.url, Delivery.this.view);
                }
            });
        }

        private static final int ENDED = -1;
        private static final int SUPERSEDED = 0;
        private static final int DELIVER = 1;

        /**
         * Ends this request once. A plain ImageView that was given a newer request since makes it
         * SUPERSEDED: its result is dropped and reported as cancelled.
         */
        private int end() {
            if (this.done) {
                return ENDED;
            }
            this.done = true;
            if (this.view != null && !(this.view instanceof SimpleDraweeView)) {
                synchronized (PENDING) {
                    if (PENDING.get(this.view) != this) {
                        return SUPERSEDED;
                    }
                    PENDING.remove(this.view);
                }
            }
            return DELIVER;
        }

        void loaded(final Bitmap bitmap) {
            if (bitmap == null) {
                failed(null);
                return;
            }
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    int state = end();
                    if (state == DELIVER) {
                        if (Delivery.this.view != null && !(Delivery.this.view instanceof SimpleDraweeView)) {
                            Delivery.this.view.setImageBitmap(bitmap);
                        }
                        if (Delivery.this.listener != null) {
                            Delivery.this.listener.onLoadingComplete(Delivery.this.url, Delivery.this.view, bitmap);
                        }
                    } else if (state == SUPERSEDED && Delivery.this.listener != null) {
                        Delivery.this.listener.onLoadingCancelled(Delivery.this.url, Delivery.this.view);
                    }
                }
            });
        }

        void failed(final Throwable cause) {
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    int state = end();
                    if (Delivery.this.listener == null) {
                        return;
                    }
                    if (state == DELIVER) {
                        Delivery.this.listener.onLoadingFailed(Delivery.this.url, Delivery.this.view, new JDFailReason(cause));
                    } else if (state == SUPERSEDED) {
                        Delivery.this.listener.onLoadingCancelled(Delivery.this.url, Delivery.this.view);
                    }
                }
            });
        }

        void cancelled() {
            onUiThread(new Runnable() {
                @Override
                public void run() {
                    if (end() != ENDED && Delivery.this.listener != null) {
                        Delivery.this.listener.onLoadingCancelled(Delivery.this.url, Delivery.this.view);
                    }
                }
            });
        }
    }
}
