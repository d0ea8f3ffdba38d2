/*
 * Loads images from URLs in the background and caches them in memory. loadDrawable returns a
 * cached Drawable at once while its soft reference still holds one; otherwise it returns null,
 * fetches the image on a new thread, stores it keyed by URL and posts it through a Handler so the
 * ImageCallback runs on the thread that asked.
 */
package com.solreto.dzsj_nsr.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AsyncImageLoader {
    /**
     * Soft references let the system reclaim images under memory pressure; the entry then stays
     * but yields null and the image is fetched again. The map is synchronized because loader
     * threads write to it.
     */
    private Map<String, SoftReference<Drawable>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
    Handler handler;

    /**
     * 异步加载图片
     *
     * @param imageUrl
     * @param imageCallback
     * @return
     */
    public Drawable loadDrawable(final String imageUrl,
                                 final ImageCallback imageCallback) {
        if (imageCache.containsKey(imageUrl)) {
            SoftReference<Drawable> softReference = imageCache.get(imageUrl);
            Drawable drawable = softReference.get();
            if (drawable != null) {
                return drawable;
            }
        }
        // 启用线程加载图片
        final Handler callbackHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                imageCallback.imageLoaded((Drawable) message.obj, imageUrl);
            }
        };
        handler = callbackHandler;


        new Thread() {
            @Override
            public void run() {
                Drawable drawable = loadImageFromUrl(imageUrl);
                // Only a successful load is cached and reported; when loading yields null the
                // callback is never called.
                if (drawable != null) {
                    imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
                    Message message = callbackHandler.obtainMessage(0, drawable);
                    //发送加载图片完成的消息
                    callbackHandler.sendMessage(message);
                }
            }

        }.start();
        return null;
    }


    /**
     * 加载网络图片
     *
     * @param url
     * @return
     */
    public static Drawable loadImageFromUrl(String url) {
        Drawable d = null;
        // A malformed URL or any I/O error is caught, leaving the result null.
        try {
            URL m = new URL(url);
            InputStream i = (InputStream) m.getContent();
            d = Drawable.createFromStream(i, "src");
        } catch (MalformedURLException e) {
        } catch (IOException e) {
        }
        return d;
    }


    /**
     * 回调接口
     */
    public interface ImageCallback {
        public void imageLoaded(Drawable imageDrawable, String imageUrl);
    }
}
