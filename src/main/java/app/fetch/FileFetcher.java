package app.fetch;

import android.webkit.MimeTypeMap;

import java.io.File;

import Ni.h_2;

import l3.e_2;

import o3.d_2;
import o3.o_2;

import okio.B_2;

import x3.m_2;

public final class FileFetcher implements Fetcher {
    private final File file;

    /**
     * Needs no options; the factory drops them.
     */
    public FileFetcher(File file) {
        this.file = file;
    }

    @Override
    public Object fetch(Hi.f_2 $completion) {
        // The MIME type is looked up from h_2.o(file). It is null when MimeTypeMap has no entry.
        return new SourceResult(
                o_2.d(B_2.a_2.d(B_2.b, this.file, false, 1, null), null, null, null, 14, null),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(h_2.o(this.file)),
                d_2.DISK
        );
    }

    public static final class FileFactory implements FetcherFactory {
        @Override
        public Fetcher create(Object data, m_2 options, e_2 imageLoader) {
            // The cast throws for data that is not a File.
            return createForFile((File) data, options, imageLoader);
        }

        public Fetcher createForFile(File file, m_2 options, e_2 imageLoader) {
            return new FileFetcher(file);
        }
    }
}
