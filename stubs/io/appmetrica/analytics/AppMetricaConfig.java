/* Stand-in for AppMetrica's AppMetricaConfig (the maker's analytics SDK, not served): holds the settings given. */
package io.appmetrica.analytics;

public final class AppMetricaConfig {

    public final String apiKey;
    public final boolean anrMonitoring;

    private AppMetricaConfig(String apiKey, boolean anrMonitoring) {
        this.apiKey = apiKey;
        this.anrMonitoring = anrMonitoring;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    /**
     * Carries only the API key and ANR monitoring; the real builder has many more options.
     */
    public static final class Builder {
        private final String apiKey;
        private boolean anrMonitoring;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withAnrMonitoring(boolean enabled) {
            this.anrMonitoring = enabled;
            return this;
        }

        public AppMetricaConfig build() {
            return new AppMetricaConfig(apiKey, anrMonitoring);
        }
    }
}
