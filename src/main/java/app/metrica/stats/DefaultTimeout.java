/*
 * TimingReporter fixed to its default timeout and the value 10000000.
 */
package app.metrica.stats;

public final class DefaultTimeout extends TimingReporter {
    public DefaultTimeout() {
        super(TimingReporter.getDefaultTimeout(), 10000000L);
    }
}
