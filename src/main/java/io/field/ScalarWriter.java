/*
 * Writes a bare string or boolean, returning a writer for chaining.
 */
package io.field;

import java.io.IOException;

public interface ScalarWriter {
    ScalarWriter writeString(String str) throws IOException;

    ScalarWriter writeBoolean(boolean value) throws IOException;
}
