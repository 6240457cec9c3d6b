/*
 * ByteString over a byte array stored as given. Every read adds offset(), which is 0 here, so a
 * subclass that overrides offset() and size() exposes a window of the same array. equals checks
 * size first, then cached hashes, then bytes. substring, newInput and asReadOnlyByteBuffer all
 * work on the range from offset() to offset()+size() of that array.
 */
package collect.immutable;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

class LiteralByteString extends ByteStringBase {
    protected final byte[] bytes;

    LiteralByteString(byte[] bytes) {
        // Throws NullPointerException at once for a null array.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    byte internalByteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteString)) {
            return false;
        }
        if (size() != ((ByteString) obj).size()) {
            return false;
        }
        // Two empty strings are equal whatever their concrete types.
        if (size() == 0) {
            return true;
        }
        if (!(obj instanceof LiteralByteString)) {
            // Lets a non-literal implementation run the comparison with its own logic.
            return obj.equals(this);
        }
        LiteralByteString literalByteString = (LiteralByteString) obj;
        // Differing cached hashes mean differing contents; 0 means not computed yet.
        int hash = cachedHashCode();
        int otherHash = literalByteString.cachedHashCode();
        if (hash != 0 && otherHash != 0 && hash != otherHash) {
            return false;
        }
        int size = size();
        if (size <= literalByteString.size()) {
            if (size > literalByteString.size()) {
                throw new IllegalArgumentException("Ran off end of other: 0, " + size + ", " + literalByteString.size());
            }
            byte[] thisBytes = this.bytes;
            byte[] otherBytes = literalByteString.bytes;
            // Walks both arrays from their own offsets; e.g. this offset 0 and other offset 4 with
            // size 3 pair index 0 with 4, 1 with 5 and 2 with 6.
            int limit = offset() + size;
            int thisIndex = offset();
            int otherIndex = literalByteString.offset();
            while (thisIndex < limit) {
                if (thisBytes[thisIndex] != otherBytes[otherIndex]) {
                    return false;
                }
                thisIndex++;
                otherIndex++;
            }
            return true;
        }
        throw new IllegalArgumentException("Length too large: " + size + size());
    }

    @Override
    protected void copyTo(byte[] target, int sourceOffset, int targetOffset, int length) {
        // sourceOffset counts from the start of this string, so offset() maps it into the array.
        System.arraycopy(this.bytes, offset() + sourceOffset, target, targetOffset, length);
    }

    @Override
    protected final int partialHash(int hash, int from, int length) {
        byte[] data = this.bytes;
        int offset = offset() + from;
        byte[] utilBytes = ByteUtil.BYTES;
        // Continues the given hash with multiplier 31 over signed bytes; e.g. hash 1 over {2, 3}
        // gives 1*31+2 = 33, then 33*31+3 = 1026.
        for (int index = offset; index < offset + length; index++) {
            hash = (hash * 31) + data[index];
        }
        return hash;
    }

    @Override
    public final ByteString substring(int beginIndex, int endIndex) {
        int length = ByteString.checkRange(beginIndex, endIndex, size());
        // An empty range returns the shared EMPTY instance rather than a zero-length slice.
        if (length == 0) {
            return ByteString.EMPTY;
        }
        return new ByteStringSlice(this.bytes, offset() + beginIndex, length);
    }

    @Override
    public final InputStream newInput() {
        return new ByteArrayInputStream(this.bytes, offset(), size());
    }

    @Override
    public final ByteBuffer asReadOnlyByteBuffer() {
        // The buffer wraps the array; being read-only, it rejects writes with
        // ReadOnlyBufferException.
        return ByteBuffer.wrap(this.bytes, offset(), size()).asReadOnlyBuffer();
    }

    protected int offset() {
        return 0;
    }
}
