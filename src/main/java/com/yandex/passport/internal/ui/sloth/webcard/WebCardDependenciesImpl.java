/*
 * Fixed ViewConfig for the web card, where every getter returns a value assigned once at
 * construction. The progress style, layout size and background are the Default instances, and the
 * state is Idle. The view is always enabled, and the value holder is a SlothTheme created for each
 * instance.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.internal.ui.sloth.SlothTheme;
import com.yandex.passport.sloth.ui.dependencies.LayoutSize;
import com.yandex.passport.sloth.ui.dependencies.ProgressStyle;
import com.yandex.passport.sloth.ui.dependencies.SlothBackground;
import com.yandex.passport.sloth.ui.dependencies.SlothState;
import com.yandex.passport.sloth.ui.dependencies.ValueHolder;
import com.yandex.passport.sloth.ui.dependencies.ViewConfig;

public final class WebCardDependenciesImpl implements ViewConfig {
  private final ProgressStyle progressStyle = ProgressStyle.Default.INSTANCE;

  @Override
  public ProgressStyle getProgressStyle() {
    return progressStyle;
  }

  private final LayoutSize layoutSize = LayoutSize.Default.INSTANCE;

  @Override
  public LayoutSize getLayoutSize() {
    return layoutSize;
  }

  private final SlothBackground background = SlothBackground.Default.INSTANCE;

  @Override
  public SlothBackground getBackground() {
    return background;
  }

  /**
   * Unlike the other fields, this one is a new object for every WebCardDependenciesImpl rather
   * than a shared INSTANCE.
   */
  private final ValueHolder valueHolder = new SlothTheme();

  @Override
  public ValueHolder getValueHolder() {
    return valueHolder;
  }

  private final SlothState state = SlothState.Idle.INSTANCE;

  @Override
  public SlothState getState() {
    return state;
  }

  private final boolean enabled = true;

  @Override
  public boolean isEnabled() {
    return enabled;
  }
}
