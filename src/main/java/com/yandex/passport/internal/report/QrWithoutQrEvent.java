/*
 * Defines the "qr_without_qr" event root with one leaf, "processing_started". The leaf is a
 * singleton that passes the root INSTANCE as its parent.
 */
package com.yandex.passport.internal.report;

public final class QrWithoutQrEvent extends EventPath {
    public static final QrWithoutQrEvent INSTANCE = new QrWithoutQrEvent();

    private QrWithoutQrEvent() {
        super(null, "qr_without_qr");
    }

    public static final class QrProcessingStarted extends EventPath {
        public static final QrProcessingStarted INSTANCE = new QrProcessingStarted();

        private QrProcessingStarted() {
            super(QrWithoutQrEvent.INSTANCE, "processing_started");
        }
    }
}
