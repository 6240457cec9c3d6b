package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.SlothEvent;
import com.yandex.passport.sloth.data.SlothVariant;
import com.yandex.passport.sloth.url.UrlAction;

import kotlinx.coroutines.flow.Flow;

/**
 * parseUrl and transformUrl return directly; resolveUrl and handleResult take a kotlin.coroutines.Continuation and return
 * Object.
 */
public interface SlothViewModel {
    Flow getEventFlow();

    Flow getStateFlow();

    SlothVariant getThemeState();

    void handleEvent(SlothEvent event);

    Object handleResult(SlothResult slothResult, kotlin.coroutines.Continuation continuation);

    boolean isLoading();

    UrlAction parseUrl(String url);

    Object resolveUrl(String url, kotlin.coroutines.Continuation continuation);

    String transformUrl(String url);
}
