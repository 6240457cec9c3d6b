package com.yandex.passport.internal.ui.sloth;

/**
 * Wraps a SlothUiProvider in a new SlothSlabAdapter on every get().
 */
public final class ViewFactory implements oi.e_2 {
    private final Ai.a_2 provider;

    public ViewFactory(Ai.a_2 provider2) {
        this.provider = provider2;
    }

    public static ViewFactory create(Ai.a_2 provider2) {
        return new ViewFactory(provider2);
    }

    public static SlothSlabAdapter provideView(SlothUiProvider slothUiProvider) {
        return new SlothSlabAdapter(slothUiProvider);
    }

    public SlothSlabAdapter get() {
        return provideView((SlothUiProvider) this.provider.get());
    }
}
