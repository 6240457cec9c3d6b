package com.yandex.passport.legacy;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * Small view and context helpers shared by the older screens.
 */
public final class LegacyUtils {

    private LegacyUtils() {
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean isLandscape(View view) {
        return view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isAttached(View view) {
        return view != null && view.isAttachedToWindow();
    }

    /**
     * Makes the text view the accessibility label of the field it describes.
     */
    public static void bindTextView(View field, TextView textView) {
        textView.setLabelFor(field.getId());
    }

    /**
     * Shows the text, or hides the view when there is none.
     */
    public static void setTextIfNotEmpty(TextView view, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the text, or the default string when there is none.
     */
    public static void setTextOrDefault(TextView view, CharSequence text, @StringRes int defaultText) {
        if (TextUtils.isEmpty(text)) {
            view.setText(defaultText);
        } else {
            view.setText(text);
        }
    }

    public static void setText(TextView view, CharSequence text, @StringRes int defaultText) {
        setTextOrDefault(view, text, defaultText);
    }

    public static void tintProgressBar(Context context, ProgressBar progressBar, @ColorRes int color) {
        ColorStateList tint = ColorStateList.valueOf(ContextCompat.getColor(context, color));
        progressBar.setIndeterminateTintList(tint);
    }

    /**
     * True when the host runs the library in its legacy mode (the legacy agreement texts).
     */
    public static boolean isLegacyMode(Context context) {
        return com.yandex.passport.internal.di.PassportDi.isInitialized()
                && com.yandex.passport.internal.di.PassportDi.getPassportProcessGlobalComponent().getProperties().isLegacyMode();
    }

    /** The user agreement's address the sign-up pages link to. */
    public static String getUserAgreementUrl(Context context, com.yandex.passport.internal.properties.PassportProperties properties) {
        return context.getString(com.yandex.passport.R.string.passport_eula_user_agreement_url);
    }

    /** The privacy policy's address the sign-up pages link to. */
    public static String getPrivacyPolicyUrl(Context context, com.yandex.passport.internal.properties.PassportProperties properties) {
        return context.getString(com.yandex.passport.R.string.passport_eula_privacy_policy_url);
    }
}
