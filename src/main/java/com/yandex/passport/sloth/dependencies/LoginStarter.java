package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.sloth.data.DateKind;

public interface LoginStarter {
    /**
     * value is a boxed Long, so null can be passed here, unlike a plain long.
     */
    Object start(DateKind dateKind, String text, Long value, kotlin.coroutines.Continuation continuation);
}
