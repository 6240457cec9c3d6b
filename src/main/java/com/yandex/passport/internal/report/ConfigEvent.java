/*
 * Declares the config-loading events as singleton EventPath nodes: a config root with three
 * children for the start, success and error of loading. Each child hands ConfigEvent.INSTANCE up
 * as its parent, and private constructors keep INSTANCE the only object of each class.
 */
package com.yandex.passport.internal.report;

public final class ConfigEvent extends EventPath {
    public static final ConfigEvent INSTANCE = new ConfigEvent();

    public static final class LoadingError extends EventPath {
        public static final LoadingError INSTANCE = new LoadingError();

        private LoadingError() {
            super(ConfigEvent.INSTANCE, "loading_error");
        }
    }

    public static final class LoadingStart extends EventPath {
        public static final LoadingStart INSTANCE = new LoadingStart();

        private LoadingStart() {
            super(ConfigEvent.INSTANCE, "loading_start");
        }
    }

    public static final class LoadingSuccess extends EventPath {
        public static final LoadingSuccess INSTANCE = new LoadingSuccess();

        private LoadingSuccess() {
            super(ConfigEvent.INSTANCE, "loading_success");
        }
    }

    private ConfigEvent() {
        super(null, "config");
    }
}
