/*
 * Dagger component that hands out a HostPushTokenHandler built over an ItemList. Each create()
 * goes through the Builder to a new component with its own memoized ItemList and handler, so
 * getHandler returns the same handler within one component but a different one after another
 * create().
 */
package com.yandex.passport.internal.provider.communication;

public abstract class HandlerComponent {
    public static HandlerSource create() {
        return new Builder().build();
    }

    public static final class Builder {
        private Builder() {}

        public HandlerSource build() {
            return new HandlerComponentImpl();
        }
    }

    private static final class HandlerComponentImpl implements HandlerSource {
        private final HandlerComponentImpl self = this;

        private javax.inject.Provider sourceProvider;
        private javax.inject.Provider handlerProvider;

        private HandlerComponentImpl() {
            init();
        }

        // Both providers are wrapped so that each instance is created only once per component.
        private void init() {
            this.sourceProvider = dagger.internal.DoubleCheck.provider(ConfigProvider.getInstance());
            // sourceProvider must be assigned first, because ResponseHandlerProvider.create
            // captures the field's current value and would otherwise receive null.
            this.handlerProvider = dagger.internal.DoubleCheck.provider(ResponseHandlerProvider.create(sourceProvider));
        }

        @Override
        public HostPushTokenHandler getHandler() {
            return (HostPushTokenHandler) handlerProvider.get();
        }
    }
}
