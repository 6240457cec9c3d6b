/*
 * BaseDomikFragment casts its hosting activity to this to reach the DomikComponent.
 */
package com.yandex.passport.internal.ui.domik;

import com.yandex.passport.internal.ui.domik.di.DomikComponent;

public interface DomikComponentProvider {
    DomikComponent getComponent();
}
