package app.fetch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import l3.e_2;

import o3.d_2;

import x3.m_2;

public final class BitmapFetcher implements Fetcher {
    private final Bitmap bitmap;
    private final m_2 options;

    public BitmapFetcher(Bitmap bitmap, m_2 options) {
        this.bitmap = bitmap;
        this.options = options;
    }

    @Override
    public Object fetch(Hi.f_2 $completion) {
        Resources resources = this.options.g().getResources();
        // Uses the options' resources, so the drawable's density comes from that context.
        BitmapDrawable drawable = new BitmapDrawable(resources, this.bitmap);
        return new DrawableResult(drawable, false, d_2.MEMORY);
    }

    public static final class BitmapFactory2 implements FetcherFactory {
        @Override
        public Fetcher create(Object data, m_2 options, e_2 imageLoader) {
            // The cast throws ClassCastException for data that is not a Bitmap.
            return createForBitmap((Bitmap) data, options, imageLoader);
        }

        public Fetcher createForBitmap(Bitmap bitmap, m_2 options, e_2 imageLoader) {
            // imageLoader is unused; only bitmap and options are kept.
            return new BitmapFetcher(bitmap, options);
        }
    }
}
