/*
 * Declares singleton markers for the announcement group: a root with a null parent and two leaves,
 * sent and received, each built with the root instance as parent.
 */
package com.yandex.passport.internal.report;

/**
 * Announcement events
 * Этот класс содержит события пакета Announcement
 */
public final class AnnouncementEvent extends EventPath {
    public static final AnnouncementEvent instance = new AnnouncementEvent();

    private AnnouncementEvent() {
        super(null, "announcement");
    }

    /**
     * Отправили анонс
     */
    public static final class AnnouncementSentEvent extends EventPath {
        public static final AnnouncementSentEvent instance = new AnnouncementSentEvent();

        private AnnouncementSentEvent() {
            // Reading the root's static instance initializes the root class first, so the parent
            // handed to super is already set.
            super(AnnouncementEvent.instance, "sent");
        }
    }

    /**
     * Пришел анонс
     */
    public static final class AnnouncementReceivedEvent extends EventPath {
        public static final AnnouncementReceivedEvent instance = new AnnouncementReceivedEvent();

        private AnnouncementReceivedEvent() {
            super(AnnouncementEvent.instance, "received");
        }
    }

}
