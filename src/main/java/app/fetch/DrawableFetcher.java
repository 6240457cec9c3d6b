/*
 * Passes a Drawable through to a fetch result, converting it first when j_2.u flags it. In the
 * flagged case, l_2.a.a draws it into a Bitmap using four values from the options, and the result
 * wraps that Bitmap in a BitmapDrawable. The flag is also stored in the result, and the data
 * source is always memory. The factory casts data to Drawable.
 */
package app.fetch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import C3.j_2;
import C3.l_2;

import l3.e_2;

import o3.d_2;

import x3.m_2;

public final class DrawableFetcher implements Fetcher {
    private final Drawable drawable;
    private final m_2 options;

    public DrawableFetcher(Drawable drawable, m_2 options) {
        this.drawable = drawable;
        this.options = options;
    }

    @Override
    public Object fetch(Hi.f_2 $completion) {
        boolean isVector = j_2.u(this.drawable);
        Drawable drawableResult = this.drawable;

        // Unflagged drawables are returned as the same object, unconverted.
        if (isVector) {
            Bitmap converted = l_2.a.a(
                    this.drawable,
                    this.options.f(),
                    this.options.n(),
                    this.options.m(),
                    this.options.c()
            );
            Resources res = this.options.g().getResources();
            drawableResult = new BitmapDrawable(res, converted);
        }

        return new DrawableResult(drawableResult, isVector, d_2.MEMORY);
    }

    public static final class DrawableFactory implements FetcherFactory {
        @Override
        public Fetcher create(Object data, m_2 options, e_2 imageLoader) {
            return createForDrawable((Drawable) data, options, imageLoader);
        }

        public Fetcher createForDrawable(Drawable drawable, m_2 options, e_2 imageLoader) {
            return new DrawableFetcher(drawable, options);
        }
    }
}
