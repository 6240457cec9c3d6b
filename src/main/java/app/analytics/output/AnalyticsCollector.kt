package app.analytics.output

/** Report types app.di6's resolvers look up (see app.analytics.metrics); nothing binds them. */
interface AnalyticsCollector {
    companion object
}

interface AnalyticsEmitter {
    companion object
}
