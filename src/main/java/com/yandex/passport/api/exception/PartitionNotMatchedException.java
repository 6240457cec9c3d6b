/*
 * Final PassportException subtype whose constructor always supplies the dotted string
 * partition.not_matched as its message.
 */
package com.yandex.passport.api.exception;

public final class PartitionNotMatchedException
        extends PassportException {
    public PartitionNotMatchedException() {
        super("partition.not_matched");
    }
}
