/*
 * Loads an image from the app's assets for URIs that j_2.q accepts. fetch derives an asset path
 * from the URI's path segments through v_2.i0 and v_2.z0, opens it through the AssetManager of
 * options.g(), and wraps the stream in an okio-buffered source. The result also carries a MIME
 * type from j_2.j and DataSource.DISK. The factory returns null for URIs that j_2.q rejects, so
 * callers must handle a null fetcher.
 */
package app.fetch;

import Ci.v_2;

import C3.j_2;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.InputStream;

import l3.e_2;

import o3.a_2;
import o3.d_2;
import o3.o_2;

import okio.Okio;

import x3.m_2;

public final class UriFetcher implements Fetcher {
    private final Uri uri;
    private final m_2 options;

    public UriFetcher(Uri uri, m_2 options) {
        this.uri = uri;
        this.options = options;
    }

    @Override
    public Object fetch(Hi.f_2 $completion) {
        try {
            String assetPath = v_2.z0(
                    v_2.i0(this.uri.getPathSegments(), 1),
                    "/", null, null, 0, null, null, 62, null
            );
            // AssetManager.open throws IOException when no asset has this path; the catch below
            // passes it on.
            InputStream stream = this.options.g().getAssets().open(assetPath);
            return new SourceResult(
                    o_2.b(Okio.buffer(Okio.source(stream)), this.options.g(), new a_2(assetPath)),
                    j_2.j(MimeTypeMap.getSingleton(), assetPath),
                    d_2.DISK
            );
        } catch (Throwable error) {
            // Every Throwable, checked or not, is rethrown as the same object; this throw only
            // satisfies the compiler, since rethrowUnchecked never returns.
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast never fails at runtime and the original exception propagates
        // unwrapped.
        throw (T) thrown;
    }

    public static final class UriFactory implements FetcherFactory {
        @Override
        public Fetcher create(Object data, m_2 options, e_2 imageLoader) {
            return createForUri((Uri) data, options, imageLoader);
        }

        public Fetcher createForUri(Uri uri, m_2 options, e_2 imageLoader) {
            if (!j_2.q(uri)) return null;
            return new UriFetcher(uri, options);
        }
    }
}
