/*
 * Stateless Dagger factory, held as one lazily created instance, that hands out a new
 * FeatureFlagResolver each time get is called.
 */
package com.yandex.passport.internal.flags;

public final class FlagsFactory implements dagger.internal.Factory {

    // Holds the single instance, created on first access.
    private abstract static class InstanceHolder {

        private static final FlagsFactory INSTANCE = new FlagsFactory();
    }

    public static FlagsFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The resolver takes no constructor arguments here.
     */
    public static FeatureFlagResolver createFlags() {
        return new FeatureFlagResolver();
    }

    @Override
    public FeatureFlagResolver get() {
        return createFlags();
    }
}
