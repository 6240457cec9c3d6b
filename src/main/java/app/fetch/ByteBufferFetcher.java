package app.fetch;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import l3.e_2;

import o3.d_2;
import o3.o_2;

import x3.m_2;

public final class ByteBufferFetcher implements Fetcher {
    private final ByteBuffer buffer;
    private final m_2 options;

    public ByteBufferFetcher(ByteBuffer buffer, m_2 options) {
        this.buffer = buffer;
        this.options = options;
    }

    @Override
    public Object fetch(Hi.f_2 $completion) {
        okio.Buffer bufferCopy;
        try {
            bufferCopy = new okio.Buffer();
            // Reads the bytes from the current position onward, which advances the position.
            bufferCopy.write(this.buffer);
        } finally {
            ((Buffer) this.buffer).position(0);
        }

        // No MIME type is given for raw buffer data.
        return new SourceResult(o_2.a(bufferCopy, this.options.g()), null, d_2.MEMORY);
    }

    public static final class ByteBufferFactory implements FetcherFactory {
        @Override
        public Fetcher create(Object data, m_2 options, e_2 imageLoader) {
            return createForBuffer((ByteBuffer) data, options, imageLoader);
        }

        public Fetcher createForBuffer(ByteBuffer buffer, m_2 options, e_2 imageLoader) {
            return new ByteBufferFetcher(buffer, options);
        }
    }
}
