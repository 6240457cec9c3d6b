/*
 * Serves an image from a local File. fetch gives Coil an image source for the file's okio path on
 * the system file system, a MIME type from the file extension, and DataSource.DISK. The factory
 * casts data to File and drops the options and the loader.
 */
package app.fetch;

import android.webkit.MimeTypeMap;

import java.io.File;

import kotlin.io.FilesKt;

import coil.ImageLoader;

import coil.decode.DataSource;
import coil.decode.ImageSources;

import okio.FileSystem;
import okio.Path;

import coil.request.Options;

public final class FileFetcher implements Fetcher {
    private final File file;

    public FileFetcher(File file) {
        this.file = file;
    }

    /**
     * Path.get runs with normalize set to false, so the File's path is used as given; for
     * report.jpg the lookup key is jpg.
     */
    @Override
    public Object fetch(kotlin.coroutines.Continuation $completion) {
        // The MIME type is looked up from the file's extension. It is null when MimeTypeMap has no entry.
        return new coil.fetch.SourceResult(
                ImageSources.create(Path.get(this.file, false), FileSystem.SYSTEM, null, null),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilesKt.getExtension(this.file)),
                DataSource.DISK
        );
    }

    public static final class FileFactory implements FetcherFactory {
        @Override
        public Fetcher create(Object data, Options options, ImageLoader imageLoader) {
            return createForFile((File) data, options, imageLoader);
        }

        /**
         * Options and imageLoader are ignored; the fetcher keeps only the file.
         */
        public Fetcher createForFile(File file, Options options, ImageLoader imageLoader) {
            return new FileFetcher(file);
        }
    }
}
