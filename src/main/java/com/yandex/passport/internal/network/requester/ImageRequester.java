/*
 * Loads images over HTTP with OkHttp and keeps decoded bitmaps in an in-memory LRU cache keyed by
 * URL. loadImage hands off to loadCachedBitmap, which checks the cache first and downloads through
 * downloadBitmap only on a miss. A decoded, non-null result is then stored in the cache. The cache
 * is the only shared state, and each ImageRequester has its own.
 */
package com.yandex.passport.internal.network.requester;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yandex.passport.internal.util.UserAgent;
import com.yandex.passport.legacy.lx.Async;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import androidx.collection.LruCache;

public class ImageRequester {

    // 4 MiB cache, sized by the bytes each bitmap occupies
    private final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(4194304) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Example: a 100 by 100 bitmap at 4 bytes per pixel has 400 row bytes and so counts
            // 40,000 against the budget. Least recently used entries are evicted once the total
            // passes the limit.
            return value.getRowBytes() * value.getHeight();
        }
    };

    private final OkHttpClient httpClient;

    public ImageRequester(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    private Async loadCachedBitmap(String url) {
        return Async.f(() -> bitmapCache.get(url)).j(bitmap -> {
            if (bitmap == null) {
                return downloadBitmap(url).g(o -> {
                    // BitmapFactory returns null for bytes it cannot decode, and LruCache rejects
                    // null values. Skipping put here also means the URL is fetched again on the
                    // next request.
                    if (o != null) {
                        bitmapCache.put(url, (Bitmap) o);
                    }
                });
            } else {
                return Async.f(() -> bitmap);
            }
        });
    }

    private Async downloadBitmap(String url) {
        return Async.f(() -> {
            // Each download sends the fixed UserAgent.USER_AGENT header. The call runs
            // synchronously inside the lambda.
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", UserAgent.USER_AGENT)
                    .build();

            Response response = httpClient.newCall(request).execute();
            //noinspection ConstantConditions
            return response.body().bytes();
        }).l(bytes -> {
            byte[] data = (byte[]) bytes;
            // Decodes the whole byte array at full size, with no sampling options.
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        });
    }

    public Async<Bitmap> loadImage(String url) {
        return loadCachedBitmap(url);
    }

}
