package app.analytics.metrics

/*
 * Report types that app.di6's resolvers look up in the calendar SDK's graph. Nothing in the tree
 * reports through them or binds them, so they declare no events; a resolver of an unbound one
 * throws Koin's NoDefinitionFoundException.
 */
interface MetricsAnalytics {
    companion object
}

interface MetricsReporter {
    companion object
}

interface DateKind {
    companion object
}
