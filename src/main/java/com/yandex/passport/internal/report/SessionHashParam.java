/*
 * Report parameter session_hash. It stores the hash as given, or the text "null" when the argument
 * is null; ReportParameterDefaults.isEnabled decides whether it is sent.
 */
package com.yandex.passport.internal.report;

/**
 * session_hash
 * Хеш сессии
 */
public final class SessionHashParam implements ReportParameter {
    /**
     * session_hash
     * Хеш сессии
     */
    public SessionHashParam(String sessionHash) {
        name = "session_hash";
        value = (sessionHash != null) ? sessionHash : "null";
    }

    private final String name;
    private final String value;

    @Override
    public boolean isEnabled() {
        return ReportParameterDefaults.isEnabled(this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
