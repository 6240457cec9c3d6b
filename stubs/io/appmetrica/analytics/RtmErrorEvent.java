/* Stand-in for AppMetrica's RtmErrorEvent (the maker's analytics SDK, not served): an error report with its fields, built as the library builds it. */
package io.appmetrica.analytics;

public final class RtmErrorEvent {

    public final String message;
    public final String version;
    public final String additional;
    public final String source;
    public final String stacktrace;

    private RtmErrorEvent(Builder builder) {
        message = builder.message;
        version = builder.version;
        additional = builder.additional;
        source = builder.source;
        stacktrace = builder.stacktrace;
    }

    public static Builder newBuilder(String message) {
        return new Builder(message);
    }

    public static final class Builder {
        private final String message;
        private String version;
        private String additional;
        private String source;
        private String stacktrace;

        private Builder(String message) {
            this.message = message;
        }

        public Builder withVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder withAdditional(String additional) {
            this.additional = additional;
            return this;
        }

        public Builder withSource(String source) {
            this.source = source;
            return this;
        }

        public Builder withStacktrace(String stacktrace) {
            this.stacktrace = stacktrace;
            return this;
        }

        public RtmErrorEvent build() {
            return new RtmErrorEvent(this);
        }
    }
}
