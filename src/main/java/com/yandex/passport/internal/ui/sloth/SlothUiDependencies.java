/*
 * Fixed ViewConfig for the Sloth UI. Each getter returns a field set at construction: the Default
 * progress style, layout size and background, the Loading state and an enabled flag of true. Only
 * the value holder has state that can change, through its own SlothTheme.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.ui.dependencies.LayoutSize;
import com.yandex.passport.sloth.ui.dependencies.ProgressStyle;
import com.yandex.passport.sloth.ui.dependencies.SlothBackground;
import com.yandex.passport.sloth.ui.dependencies.SlothState;
import com.yandex.passport.sloth.ui.dependencies.ValueHolder;
import com.yandex.passport.sloth.ui.dependencies.ViewConfig;

public final class SlothUiDependencies implements ViewConfig {

    private final ProgressStyle primaryDependency = ProgressStyle.Default.INSTANCE;
    private final LayoutSize secondaryDependency = LayoutSize.Default.INSTANCE;

    private final SlothBackground tertiaryDependency = SlothBackground.Default.INSTANCE;

    /**
     * Each instance owns its own SlothTheme, so a value set through getValueHolder stays with this
     * configuration only.
     */
    private final ValueHolder themeDependency = new SlothTheme();

    /**
     * Starts as Loading and stays that way, since no setter changes it.
     */
    private final SlothState colorDependency = SlothState.Loading.INSTANCE;

    /**
     * A final constant, so isEnabled returns true for every instance.
     */
    private final boolean enabledFlag = true;

    public LayoutSize getLayoutSize() {
        return this.secondaryDependency;
    }

    public ValueHolder getValueHolder() {
        return this.themeDependency;
    }

    public boolean isEnabled() {
        return this.enabledFlag;
    }

    public SlothBackground getBackground() {
        return this.tertiaryDependency;
    }

    public SlothState getState() {
        return this.colorDependency;
    }

    public ProgressStyle getProgressStyle() {
        return this.primaryDependency;
    }
}
