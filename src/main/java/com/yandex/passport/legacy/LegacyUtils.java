package com.yandex.passport.legacy;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.ViewGroup;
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

    /**
     * Tints every progress bar of the view's tree with the colour.
     */
    public static void setProgressBarColor(View view, @ColorRes int color) {
        if (view instanceof ProgressBar) {
            tintProgressBar(view.getContext(), (ProgressBar) view, color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setProgressBarColor(group.getChildAt(i), color);
            }
        }
    }

    /**
     * The sign-up's legal text under a form: the user agreement and the privacy policy, each a link
     * to its page (the addresses the library's properties give); a tap on either is reported.
     */
    public static void bindLegalText(com.yandex.passport.internal.analytics.DomikAnalyticsReporter reporter,
            com.yandex.passport.internal.properties.PassportProperties properties, TextView textView,
            com.yandex.passport.internal.properties.LoginProperties loginProperties) {
        Context context = textView.getContext();
        String agreement = context.getString(com.yandex.passport.R.string.passport_eula_user_agreement_text);
        String policy = context.getString(com.yandex.passport.R.string.passport_eula_privacy_policy_text);
        SpannableStringBuilder text = new SpannableStringBuilder(
                context.getString(com.yandex.passport.R.string.passport_eula_reg_format_android, agreement, policy));
        linkText(text, agreement, new ReportingUrlSpan(getUserAgreementUrl(context, properties), reporter::reportEulaClicked));
        linkText(text, policy, new ReportingUrlSpan(getPrivacyPolicyUrl(context, properties), reporter::reportConfidentialClicked));
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void linkText(SpannableStringBuilder text, String part, URLSpan span) {
        int start = text.toString().indexOf(part);
        if (start >= 0) {
            text.setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** A link that reports its tap before it opens. */
    private static final class ReportingUrlSpan extends URLSpan {
        private final Runnable onClick;

        ReportingUrlSpan(String url, Runnable onClick) {
            super(url);
            this.onClick = onClick;
        }

        @Override
        public void onClick(View widget) {
            onClick.run();
            super.onClick(widget);
        }
    }
}
