package com.yandex.passport.internal.ui.domik;

import android.view.View;
import com.yandex.passport.R;
import dagger.internal.Factory;

/**
 * The sign-in form's module binding of its DomikDesignProvider: the form's layout, its dialog
 * theme, and an error text shown under the form.
 */
public final class DomikModule_GetDomikDesignProviderFactory implements Factory<DomikDesignProvider> {
    private static final DomikModule_GetDomikDesignProviderFactory INSTANCE = new DomikModule_GetDomikDesignProviderFactory();

    public static DomikModule_GetDomikDesignProviderFactory create() {
        return INSTANCE;
    }

    public static DomikDesignProvider getDomikDesignProvider() {
        return new DomikDesignProvider(R.layout.passport_fragment_domik, R.style.Passport_Theme_Domik_Dialog, View.VISIBLE);
    }

    @Override
    public DomikDesignProvider get() {
        return getDomikDesignProvider();
    }
}
