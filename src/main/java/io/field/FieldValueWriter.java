/*
 * Writes named field values of object, long or int type, each call returning a writer so calls can
 * chain.
 */
package io.field;

import java.io.IOException;

public interface FieldValueWriter {
    FieldValueWriter writeObject(FieldDescriptor field, Object value) throws IOException;

    FieldValueWriter writeLong(FieldDescriptor field, long value) throws IOException;

    FieldValueWriter writeInt(FieldDescriptor field, int value) throws IOException;
}
