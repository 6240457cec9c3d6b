/*
 * Stateless singleton Dagger factory for an ItemList built by RequestFactory, with the single
 * instance held in a lazily loaded holder class.
 */
package com.yandex.passport.internal.provider.communication;

public final class ConfigProvider implements dagger.internal.Factory {

    public static ConfigProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static ItemList createItems() {
        // checkNotNullFromProvides throws NullPointerException if createRequest returns null.
        return (ItemList) dagger.internal.Preconditions.checkNotNullFromProvides(RequestFactory.INSTANCE.createRequest());
    }

    @Override
    public ItemList get() {
        return createItems();
    }

    private static abstract class Holder {
        private static final ConfigProvider INSTANCE = new ConfigProvider();
    }
}
