/*
 * Supplies the URLs and auth mode the sloth flow loads, keyed by an AuthSdk or PicturePush
 * variant, or by a url or return url with a Uid.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.account.Uid;
import com.yandex.passport.sloth.data.SlothVariant;

import java.util.Locale;

/**
 * Each lookup takes a kotlin.coroutines.Continuation last and returns Object, so callers cast the result. Only
 * getAuthorizationUrl takes an explicit Locale.
 */
public interface LocalizationRepository {
    /**
     * getScopeAuthUrl and getScopeUrl take the same argument, so swapping them still compiles.
     */
    Object getScopeAuthUrl(SlothVariant.AuthSdk authSdk, kotlin.coroutines.Continuation continuation);

    Object getScopeUrl(SlothVariant.AuthSdk authSdk, kotlin.coroutines.Continuation continuation);

    /**
     * getAuthMode, getAuthQrUrl, restoreUrl and getAuthCodeUrl all take (url, uid), so callers
     * must pick the method by name.
     */
    Object getAuthMode(String url, Uid uid, kotlin.coroutines.Continuation continuation);

    Object getAuthQrUrl(String url, Uid uid, kotlin.coroutines.Continuation continuation);

    Object getAuthorizationUrl(Uid uid, Locale locale, String returnUrl, kotlin.coroutines.Continuation continuation);

    Object getPicturePushUrl(SlothVariant.PicturePush picturePush, kotlin.coroutines.Continuation continuation);

    Object restoreUrl(String url, Uid uid, kotlin.coroutines.Continuation continuation);

    Object getAuthCodeUrl(String url, Uid uid, kotlin.coroutines.Continuation continuation);
}
