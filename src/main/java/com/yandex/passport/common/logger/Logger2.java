/*
 * Minimal logging contract: log takes a message and a throwable, and isEnabled reports whether
 * logging is on. NoOpLogger is a shared instance that discards every message.
 */
package com.yandex.passport.common.logger;

public interface Logger2 {

    void log(String message, Throwable throwable);

    boolean isEnabled();

    final class NoOpLogger implements Logger2 {
        /**
         * Constant false, so callers that check isEnabled before log can skip building messages
         * entirely.
         */
        private static final boolean enabled = false;
        public static final NoOpLogger instance = new NoOpLogger();

        /**
         * Private constructor, so instance is the only NoOpLogger.
         */
        private NoOpLogger() {
        }

        @Override
        public void log(String message, Throwable throwable) {
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }
    }
}
