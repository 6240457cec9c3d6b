package com.yandex.passport.data.network.core;

import com.yandex.passport.common.network.ApiResult;

public interface ApiCall {
    Companion COMPANION = Companion.INSTANCE;

    Object invoke(Object params, ApiResult callback);

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Builds a new ErrorListResultTransformer on every call; nothing is cached.
         */
        public final ApiCall create() {
            return new ErrorListResultTransformer();
        }
    }
}
