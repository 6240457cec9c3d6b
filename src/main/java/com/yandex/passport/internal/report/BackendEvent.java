/*
 * Declares singleton markers for the backend group. It has a root with a null parent and five flat
 * leaves, get_device_code, error, deviceAuth.submit, deviceAuth.commit and send_auth_to_track,
 * each built with the root instance as parent.
 */
package com.yandex.passport.internal.report;

/**
 * Backend events
 * Этот класс содержит события пакета Backend
 */
public final class BackendEvent extends EventPath {
    public static final BackendEvent instance = new BackendEvent();

    private BackendEvent() {
        super(null, "backend");
    }

    /**
     * Запрос кода устройства
     */
    public static final class BackendGetDeviceCodeEvent extends EventPath {
        public static final BackendGetDeviceCodeEvent instance = new BackendGetDeviceCodeEvent();

        private BackendGetDeviceCodeEvent() {
            super(BackendEvent.instance, "get_device_code");
        }
    }

    /**
     * Ошибка бэкенда
     */
    public static final class BackendErrorEvent extends EventPath {
        public static final BackendErrorEvent instance = new BackendErrorEvent();

        private BackendErrorEvent() {
            // error is the only leaf here that names an outcome rather than a request.
            super(BackendEvent.instance, "error");
        }
    }

    /**
     * Запрос deviceAuth.submit
     */
    public static final class BackendDeviceAuthSubmitEvent extends EventPath {
        public static final BackendDeviceAuthSubmitEvent instance = new BackendDeviceAuthSubmitEvent();

        private BackendDeviceAuthSubmitEvent() {
            // The dot belongs to this one segment string. No deviceAuth node exists; this leaf and
            // the commit leaf below both hang directly under the root.
            super(BackendEvent.instance, "deviceAuth.submit");
        }
    }

    /**
     * Запрос deviceAuth.commit
     */
    public static final class BackendDeviceAuthCommitEvent extends EventPath {
        public static final BackendDeviceAuthCommitEvent instance = new BackendDeviceAuthCommitEvent();

        private BackendDeviceAuthCommitEvent() {
            // deviceAuth keeps its mixed case as written, unlike the lowercase snake_case of the
            // other segments.
            super(BackendEvent.instance, "deviceAuth.commit");
        }
    }

    /**
     * Отправка авторизации на трек
     */
    public static final class BackendSendAuthToTrackEvent extends EventPath {
        public static final BackendSendAuthToTrackEvent instance = new BackendSendAuthToTrackEvent();

        private BackendSendAuthToTrackEvent() {
            super(BackendEvent.instance, "send_auth_to_track");
        }
    }

}
