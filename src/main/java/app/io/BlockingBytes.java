/*
 * Reads bytes either as a whole array or as one chunk; either call may be interrupted.
 */
package app.io;

public interface BlockingBytes {
    byte[] readBytes() throws InterruptedException;

    byte[] readChunk() throws InterruptedException;
}
