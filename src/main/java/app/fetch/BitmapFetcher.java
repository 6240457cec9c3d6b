/*
 * Adapts an in-memory Bitmap into a Coil fetch result. fetch wraps the bitmap in a BitmapDrawable
 * built with the context's Resources and reports it as not sampled and taken from memory. The
 * nested factory casts incoming data to Bitmap and makes one fetcher per call, ignoring the image
 * loader.
 */
package app.fetch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import coil.ImageLoader;

import coil.decode.DataSource;

import coil.request.Options;

public final class BitmapFetcher implements Fetcher {
    private final Bitmap bitmap;
    private final Options options;

    public BitmapFetcher(Bitmap bitmap, Options options) {
        this.bitmap = bitmap;
        this.options = options;
    }

    @Override
    public Object fetch(kotlin.coroutines.Continuation $completion) {
        Resources resources = this.options.getContext().getResources();
        BitmapDrawable drawable = new BitmapDrawable(resources, this.bitmap);
        return new coil.fetch.DrawableResult(drawable, false, DataSource.MEMORY);
    }

    public static final class BitmapFactory2 implements FetcherFactory {
        @Override
        public Fetcher create(Object data, Options options, ImageLoader imageLoader) {
            return createForBitmap((Bitmap) data, options, imageLoader);
        }

        public Fetcher createForBitmap(Bitmap bitmap, Options options, ImageLoader imageLoader) {
            return new BitmapFetcher(bitmap, options);
        }
    }
}
