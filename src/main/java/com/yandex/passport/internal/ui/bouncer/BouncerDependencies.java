/*
 * Exposes the presenter, UI and wish source that the bouncer screen needs.
 */
package com.yandex.passport.internal.ui.bouncer;

public interface BouncerDependencies {

    BouncerPresenter getRenderer();

    BouncerUi getUi();

    BouncerWishSource getWishSource();

}
