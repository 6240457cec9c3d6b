package com.yandex.passport.internal.ui.bouncer;

/**
 * The bouncer activity's graph (built by the process component for the activity's module): the
 * renderer, the window's content and the wish source.
 */
public interface BouncerActivityComponent extends BouncerDependencies {
}
