/*
 * Component contract: a Builder takes SlothDependencies, and build returns a component whose
 * getViewModel yields the BackgroundLoadingView.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.ui.dependencies.SlothDependencies;

public interface SlothComponent {

    public interface Builder {
        Builder dependencies(SlothDependencies slothDependencies);

        SlothComponent build();
    }

    BackgroundLoadingView getViewModel();
}
