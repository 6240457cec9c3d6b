/*
 * Stateless Dagger factory whose single shared instance returns a fresh VersionComparator on every
 * get.
 */
package com.yandex.passport.internal.filter;

public final class SimpleFilterFactory implements dagger.internal.Factory {

    // Holds the single instance, created on first access.
    private abstract static class InstanceHolder {

        private static final SimpleFilterFactory INSTANCE = new SimpleFilterFactory();
    }

    public static SimpleFilterFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Takes no dependencies, so the factory holds no providers and get simply delegates here.
     */
    public static VersionComparator createFilter() {
        return new VersionComparator();
    }

    @Override
    public VersionComparator get() {
        return createFilter();
    }
}
