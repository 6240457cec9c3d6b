/*
 * Dagger factory with a single shared instance, held lazily by the nested InstanceHolder, that
 * still creates a new SlothTheme on each get() or createTheme call.
 */
package com.yandex.passport.internal.ui.sloth;

public final class SlothThemeFactory implements dagger.internal.Factory {

    private abstract static class InstanceHolder {
        private static final SlothThemeFactory INSTANCE = new SlothThemeFactory();

    }

    public static SlothThemeFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SlothTheme createTheme() {
        return new SlothTheme();
    }

    @Override
    public SlothTheme get() {
        return createTheme();
    }
}
