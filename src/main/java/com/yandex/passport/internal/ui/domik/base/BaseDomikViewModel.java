/*
 * Base for Domik view models: each one owns a single DomikErrors, which fragments use to classify
 * error codes.
 */
package com.yandex.passport.internal.ui.domik.base;

import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.domik.DomikErrors;

public abstract class BaseDomikViewModel extends BaseViewModel {
    protected final DomikErrors errorMapper = new DomikErrors();

    public DomikErrors getErrorMapper() {
        return this.errorMapper;
    }
}
