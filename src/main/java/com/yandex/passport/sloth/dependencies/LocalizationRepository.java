package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.account.Uid;
import com.yandex.passport.sloth.data.SlothVariant;

import java.util.Locale;

/**
 * Each lookup takes a Hi.f_2 last and returns Object, so callers cast the result. Only
 * getLocalizedString takes an explicit Locale.
 */
public interface LocalizationRepository {
    Object getAuthSdkStrings(SlothVariant.AuthSdk authSdk, Hi.f_2 continuation);

    Object getAuthSdkTexts(SlothVariant.AuthSdk authSdk, Hi.f_2 continuation);

    Object getButtonText(String text, Uid uid, Hi.f_2 continuation);

    Object getHint(String text, Uid uid, Hi.f_2 continuation);

    Object getLocalizedString(Uid uid, Locale locale, String key, Hi.f_2 continuation);

    Object getPicturePushStrings(SlothVariant.PicturePush picturePush, Hi.f_2 continuation);

    Object getSubtitle(String text, Uid uid, Hi.f_2 continuation);

    Object getTitle(String text, Uid uid, Hi.f_2 continuation);
}
