/*
 * Declares the link authorization events as singleton EventPath nodes: a link_auth root with four
 * leaves. Two leaves cover getting a track, one for success and one for error; the other two cover
 * an error getting a QR link and an error saving. Only the track step has both a success and an
 * error leaf; the other two steps report errors only. Each leaf passes LinkAuthEvent.INSTANCE as
 * its parent.
 */
package com.yandex.passport.internal.report;

public final class LinkAuthEvent extends EventPath {
    public static final LinkAuthEvent INSTANCE = new LinkAuthEvent();

    public static final class OnGetQrLinkError extends EventPath {
        public static final OnGetQrLinkError INSTANCE = new OnGetQrLinkError();

        private OnGetQrLinkError() {
            super(LinkAuthEvent.INSTANCE, "on_get_qr_link_error");
        }
    }

    public static final class OnGetTrackError extends EventPath {
        public static final OnGetTrackError INSTANCE = new OnGetTrackError();

        private OnGetTrackError() {
            super(LinkAuthEvent.INSTANCE, "on_get_track_error");
        }
    }

    public static final class OnGetTrackSuccess extends EventPath {
        public static final OnGetTrackSuccess INSTANCE = new OnGetTrackSuccess();

        private OnGetTrackSuccess() {
            super(LinkAuthEvent.INSTANCE, "on_get_track_success");
        }
    }

    public static final class OnSaveError extends EventPath {
        public static final OnSaveError INSTANCE = new OnSaveError();

        private OnSaveError() {
            super(LinkAuthEvent.INSTANCE, "on_save_error");
        }
    }

    private LinkAuthEvent() {
        super(null, "link_auth");
    }
}
