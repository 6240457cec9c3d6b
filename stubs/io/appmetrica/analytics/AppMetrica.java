/* Stand-in for AppMetrica (the maker's analytics SDK, not served): a plain stand-in that keeps what it is told. */
package io.appmetrica.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AppMetrica {

    private static final Map<String, Reporter> reporters = new ConcurrentHashMap<>();
    private static volatile AppMetricaConfig activeConfig;
    private static volatile String uuid;

    private AppMetrica() {
    }

    /**
     * Only stores the config and makes one UUID per process; the context is unused and, unlike the
     * real library, nothing starts collecting or sending data.
     */
    public static void activate(Context context, AppMetricaConfig config) {
        activeConfig = config;
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
        }
    }

    public static AppMetricaConfig getActiveConfig() {
        return activeConfig;
    }

    /** Null until activate has run, as the real library gives no identifier before then. */
    public static String getUuid(Context context) {
        return uuid;
    }

    public static IReporter getReporter(Context context, String apiKey) {
        return reporters.computeIfAbsent(apiKey, Reporter::new);
    }

    public static void reportEvent(String name, Map<String, Object> params) {
        main().reportEvent(name, params);
    }

    public static void reportError(String name, String message) {
        main().reportError(name, message);
    }

    public static void reportError(String name, Throwable throwable) {
        main().reportError(name, null, throwable);
    }

    public static void reportError(String name, String message, Throwable throwable) {
        main().reportError(name, message, throwable);
    }

    /** What the default reporter (the activated key) was told, oldest first. */
    public static List<Record> getReported() {
        return main().getReported();
    }

    private static Reporter main() {
        AppMetricaConfig config = activeConfig;
        return (Reporter) getReporter(null, config == null ? "" : config.apiKey);
    }

    /** One call kept by the stand-in: an event (params set) or an error (message/throwable set). */
    public static final class Record {
        public final String name;
        public final Map<String, Object> params;
        public final String message;
        public final Throwable throwable;

        Record(String name, Map<String, Object> params, String message, Throwable throwable) {
            this.name = name;
            this.params = params;
            this.message = message;
            this.throwable = throwable;
        }
    }

    /** Also the library's own reporter type, so a reporter got by key serves the account library too. */
    static final class Reporter implements IReporterYandex {
        final String apiKey;
        private final List<Record> records = Collections.synchronizedList(new ArrayList<>());
        private final Map<String, String> environment = new ConcurrentHashMap<>();

        Reporter(String apiKey) {
            this.apiKey = apiKey;
        }

        @Override
        public void reportEvent(String name, Map<String, Object> params) {
            records.add(new Record(name, params == null ? Collections.emptyMap() : params, null, null));
        }

        @Override
        public void reportError(String name, String message) {
            records.add(new Record(name, null, message, null));
        }

        @Override
        public void reportError(String name, String message, Throwable throwable) {
            records.add(new Record(name, null, message, throwable));
        }

        @Override
        public void reportError(String name, Throwable throwable) {
            records.add(new Record(name, null, null, throwable));
        }

        @Override
        public void reportRtmError(RtmErrorEvent event) {
            // Keeps only the message, as the record's name, and the additional text as its
            // message; version, source and stacktrace are dropped, unlike the real library, which
            // sends them.
            records.add(new Record(event.message, null, event.additional, null));
        }

        @Override
        public void reportUnhandledException(Throwable throwable) {
            records.add(new Record("unhandled_exception", null, null, throwable));
        }

        @Override
        public void putAppEnvironmentValue(String key, String value) {
            if (value == null) environment.remove(key); else environment.put(key, value);
        }

        @Override
        public void clearAppEnvironment() {
            environment.clear();
        }

        @Override
        public List<Record> getReported() {
            synchronized (records) {
                return new ArrayList<>(records);
            }
        }
    }
}
