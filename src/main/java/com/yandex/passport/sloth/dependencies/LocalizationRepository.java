package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.account.Uid;
import com.yandex.passport.sloth.data.SlothVariant;

import java.util.Locale;

/**
 * Each lookup takes a kotlin.coroutines.Continuation last and returns Object, so callers cast the result. Only
 * getLocalizedString takes an explicit Locale.
 */
public interface LocalizationRepository {
    Object getAuthSdkStrings(SlothVariant.AuthSdk authSdk, kotlin.coroutines.Continuation continuation);

    Object getAuthSdkTexts(SlothVariant.AuthSdk authSdk, kotlin.coroutines.Continuation continuation);

    Object getButtonText(String text, Uid uid, kotlin.coroutines.Continuation continuation);

    Object getHint(String text, Uid uid, kotlin.coroutines.Continuation continuation);

    Object getLocalizedString(Uid uid, Locale locale, String key, kotlin.coroutines.Continuation continuation);

    Object getPicturePushStrings(SlothVariant.PicturePush picturePush, kotlin.coroutines.Continuation continuation);

    Object getSubtitle(String text, Uid uid, kotlin.coroutines.Continuation continuation);

    Object getTitle(String text, Uid uid, kotlin.coroutines.Continuation continuation);
}
