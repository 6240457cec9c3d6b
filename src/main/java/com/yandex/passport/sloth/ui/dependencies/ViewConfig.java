/*
 * Groups the background, size, progress style, value holder, enabled flag and state that a view
 * reads.
 */
package com.yandex.passport.sloth.ui.dependencies;

public interface ViewConfig {
    SlothBackground getBackground();
    LayoutSize getLayoutSize();
    ProgressStyle getProgressStyle();
    ValueHolder getValueHolder();
    boolean isEnabled();

    SlothState getState();
}
