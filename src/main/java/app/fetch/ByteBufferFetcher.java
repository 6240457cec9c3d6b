/*
 * Turns a ByteBuffer into a Coil image source. fetch copies the buffer's bytes into an okio
 * Buffer, rewinds the original and returns a memory-sourced result with no MIME type. The factory
 * casts data to ByteBuffer and ignores the image loader.
 */
package app.fetch;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import coil.ImageLoader;

import coil.decode.DataSource;
import coil.decode.ImageSources;

import coil.request.Options;

public final class ByteBufferFetcher implements Fetcher {
    private final ByteBuffer buffer;
    private final Options options;

    public ByteBufferFetcher(ByteBuffer buffer, Options options) {
        this.buffer = buffer;
        this.options = options;
    }

    @Override
    public Object fetch(kotlin.coroutines.Continuation $completion) {
        okio.Buffer bufferCopy;
        // The finally block resets the position to 0 even when the copy fails, so a later fetch of
        // the same buffer reads its bytes again instead of finding none left.
        try {
            bufferCopy = new okio.Buffer();
            // Writing drains the ByteBuffer from its position to its limit and moves the position
            // to the limit.
            bufferCopy.write(this.buffer);
        } catch (java.io.IOException e) {
            // An in-memory buffer does not fail; Java only asks the checked exception to be handled.
            throw new java.io.UncheckedIOException(e);
        } finally {
            ((Buffer) this.buffer).position(0);
        }

        return new coil.fetch.SourceResult(ImageSources.create(bufferCopy, this.options.getContext()), null, DataSource.MEMORY);
    }

    public static final class ByteBufferFactory implements FetcherFactory {
        @Override
        public Fetcher create(Object data, Options options, ImageLoader imageLoader) {
            return createForBuffer((ByteBuffer) data, options, imageLoader);
        }

        public Fetcher createForBuffer(ByteBuffer buffer, Options options, ImageLoader imageLoader) {
            return new ByteBufferFetcher(buffer, options);
        }
    }
}
