/*
 * Common base for the Domik screens. onCreate loads the activity-shared DomikViewModel, the
 * "track" argument and the global reporters, and onViewCreated binds the standard views by id.
 * onUiState sorts each error with the view model's DomikErrors: it becomes a message, an
 * external-or-native action, a fatal dialog, inline text, or, for codes the subclass doesn't know,
 * the shared primary error. onStart replays errors left in the shared view model and sends the
 * screen-open event, and onStop sends the matching close event.
 */
package com.yandex.passport.internal.ui.domik.base;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.di.PassportDi;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.ui.AccessibilityUtils;
import com.yandex.passport.internal.ui.AlertDialogBuilder;
import com.yandex.passport.internal.ui.DomikError;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.base.BaseFragment;
import com.yandex.passport.internal.ui.domik.DomikComponentProvider;
import com.yandex.passport.internal.ui.domik.DomikErrors;
import com.yandex.passport.internal.ui.domik.DomikTrack;
import com.yandex.passport.internal.ui.domik.DomikViewModel;
import com.yandex.passport.internal.ui.domik.RegTrack;
import com.yandex.passport.internal.ui.domik.di.DomikComponent;
import com.yandex.passport.legacy.Preconditions;
import com.yandex.passport.legacy.LegacyUtils;

import java.util.concurrent.Callable;

import app.ids.core.CoreIds;

public abstract class BaseDomikFragment<V extends BaseDomikViewModel, T extends DomikTrack> extends BaseFragment<V> {
    protected T track;
    /**
     * Activity-wide view model shared by sibling screens, separate from this screen's own
     * viewModel of type V.
     */
    protected DomikViewModel viewModel2;
    protected DomikAnalyticsReporter statefulReporter;
    protected EventReporter eventReporter;
    protected ExperimentFlagResolver flagRepository;
    /**
     * Stays null when the font resource is missing, in which case plain TextViews keep their own
     * typeface.
     */
    private Typeface typeface;
    private View progressView;
    protected Button nextButton;
    protected TextView errorText;
    protected ScrollView scrollContainer;
    protected TextView messageText;

    /**
     * Any exception from the callable is rethrown wrapped in a RuntimeException. The track's
     * bundle becomes the arguments, and onCreate reads the "track" parcelable from them, so
     * toBundle has to store it under that key.
     */
    protected static BaseDomikFragment baseNewInstance(DomikTrack track, Callable callable) {
        BaseDomikFragment fragment;
        try {
            fragment = (BaseDomikFragment) callable.call();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        Bundle args = new Bundle();
        args.putAll(track.toBundle());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A subclass that handles errors itself drops the secondary error. Otherwise the error is
     * stored again, which also posts a pop entry to primaryErrorLive.
     */
    private void handleError(DomikError error) {
        if (isErrorHandledInternally()) {
            this.viewModel2.clearSecondaryError();
        } else {
            this.viewModel2.setSecondaryError(error);
        }
    }

    /**
     * Depth-first walk over the view tree. A TextInputLayout receives the typeface and its
     * children are skipped. A non-EditText TextView receives it only if a font was loaded. Any
     * other ViewGroup recurses into each child.
     */
    private void applyTypeface(View view) {
        if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setTypeface(this.typeface);
            return;
        }
        // An EditText, as the one inside a TextInputLayout, keeps the typeface of its own style.
        if (view instanceof TextView && !(view instanceof EditText) && this.typeface != null) {
            ((TextView) view).setTypeface(this.typeface);
            return;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applyTypeface(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * The dialog can't be cancelled by the back key or by touching outside it, so leaving it goes
     * through the positive button and its listener.
     */
    private void showFatalErrorDialog(DomikError error, DialogInterface.OnClickListener onClickListener) {
        DomikErrors errorMapper = ((BaseDomikViewModel) this.viewModel).getErrorMapper();
        trackDialog(new AlertDialogBuilder(requireContext(), getDomikComponent().getDomikDesignProvider().getDialogTheme())
                .setTitle(errorMapper.getErrorTitle(requireContext()))
                .setMessage(errorMapper.getErrorMessageRes(error.getErrorCode()))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.passport_fatal_error_dialog_button, onClickListener)
                .create()).show();
    }

    /**
     * Only this exact code opens the external-or-native route with the track's auth data. Any
     * other action code is stored as the primary error and reported.
     */
    private void handleActionRequired(DomikError error) {
        if ("action.required_external_or_native".equals(error.getErrorCode())) {
            getDomikComponent().getDomikRouter().openExternalOrNative(this.track.getAuthData());
        } else {
            handleOtherError(error);
        }
    }

    private void handleOtherError(DomikError error) {
        this.viewModel2.setPrimaryError(error);
        this.statefulReporter.reportError(error);
    }

    @Override
    public void onStart() {
        // A primary error left by another screen is handed to this screen's error LiveData. It is
        // then cleared silently, so it is replayed once and no pop entry is posted.
        DomikError primaryError = this.viewModel2.getPrimaryError();
        if (primaryError != null) {
            ((BaseDomikViewModel) this.viewModel).getErrorLiveData().setValue(primaryError);
            this.viewModel2.setPrimaryErrorSilently(null);
        }
        DomikError secondaryError = this.viewModel2.getSecondaryError();
        if (secondaryError != null) {
            handleError(secondaryError);
        }
        super.onStart();
        // Screens of type NONE send neither open nor close events.
        if (getStatefulType() != DomikAnalyticsReporter.AnalyticsScreen.NONE) {
            DomikTrack this_track = this.track;
            // Only a RegTrack carries a registration origin. Other tracks reset it to null so that
            // a previous screen's value isn't reported again.
            if (this_track instanceof RegTrack) {
                this.statefulReporter.setRegOrigin(((RegTrack) this_track).getRegOrigin());
            } else {
                this.statefulReporter.setRegOrigin(null);
            }
            reportScreenEnd();
        }
    }

    @Override
    protected void onUiState(DomikError error) {
        String message = error.getErrorCode();
        this.statefulReporter.reportError(error);
        DomikErrors errorMapper = ((BaseDomikViewModel) this.viewModel).getErrorMapper();
        if (errorMapper.isMessageError(message)) {
            showMessage(message);
        } else {
            if (errorMapper.isActionRequired(message)) {
                handleActionRequired(error);
            } else {
                if (errorMapper.isFatalError(message)) {
                    showErrorDialog(error);
                } else if (isKnownError(message)) {
                    showErrorText(errorMapper, message);
                } else {
                    this.viewModel2.setPrimaryError(error);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getStatefulType() != DomikAnalyticsReporter.AnalyticsScreen.NONE) {
            reportScreenStart();
        }
    }

    /**
     * Selects the analytics screen for the open and close events. Returning NONE turns both off.
     */
    public abstract DomikAnalyticsReporter.AnalyticsScreen getStatefulType();

    /**
     * Visibility comes from the design provider, not from whether an error is present. Layouts
     * without text_error are skipped.
     */
    protected void updateErrorVisibility() {
        if (this.errorText == null) {
            return;
        }
        this.errorText.setVisibility(getDomikComponent().getDomikDesignProvider().getErrorTextVisibility());
    }

    /**
     * Decides which codes that reach this point this screen shows inline. Rejected codes go to the
     * shared primary error.
     */
    protected abstract boolean isKnownError(String errorCode);

    protected boolean isErrorHandledInternally() {
        return false;
    }

    /**
     * The hosting activity must implement DomikComponentProvider, or this cast throws
     * ClassCastException.
     */
    public DomikComponent getDomikComponent() {
        return ((DomikComponentProvider) requireActivity()).getComponent();
    }

    protected void reportScreenStart() {
        this.statefulReporter.reportCloseScreen(getStatefulType());
    }

    protected void reportScreenEnd() {
        this.statefulReporter.reportOpenScreen(getStatefulType());
    }

    /**
     * Maps the code to a string resource, enlarges the whole text 1.2 times with a span, posts it
     * to the shared messages and announces it for accessibility.
     */
    protected void showMessage(String errorCode) {
        int message = ((BaseDomikViewModel) this.viewModel).errorMapper.getErrorMessageRes(errorCode);
        final SpannableStringBuilder messageSpan = SpannableStringBuilder.valueOf(getString(message));
        messageSpan.setSpan(new RelativeSizeSpan(1.2f), 0, messageSpan.length(), 0);
        this.viewModel2.postMessage(messageSpan);
        AccessibilityUtils.INSTANCE.announce(getView(), messageSpan);
    }

    /**
     * Pressing the dialog's button passes the same error to handleError.
     */
    protected void showErrorDialog(DomikError error) {
        showFatalErrorDialog(error, (dialog, which) -> handleError(error));
    }

    /**
     * Does nothing on layouts without text_error. The scroll is posted to the ScrollView's queue
     * so that it runs after the new text is laid out and getBottom is up to date.
     */
    protected void showErrorText(ErrorMapper errorMapper, String errorCode) {
        if (this.errorText == null) {
            return;
        }
        this.errorText.setText(errorMapper.getErrorMessageRes(errorCode));
        this.errorText.setVisibility(View.VISIBLE);
        AccessibilityUtils.INSTANCE.focusForAccessibility(this.errorText);
        if (this.scrollContainer != null) {
            this.scrollContainer.post(() ->
                    this.scrollContainer.smoothScrollTo(0, this.errorText.getBottom()));
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (this.progressView != null) {
            // INVISIBLE rather than GONE keeps the progress view's layout space while it is
            // hidden.
            this.progressView.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        }
        if (this.nextButton != null) {
            this.nextButton.setEnabled(!isLoading);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            this.typeface = ResourcesCompat.getFont(requireContext(), CoreIds.itemSpacing);
        } catch (Resources.NotFoundException ignored) {
            // the custom font is optional; the default typeface is kept
        }
        applyTypeface(view);
        super.onViewCreated(view, savedInstanceState);
        // A lookup returns null on layouts that lack the id, and the methods here check for null
        // before using these views.
        this.nextButton = (Button) view.findViewById(R.id.button_next);
        this.errorText = (TextView) view.findViewById(R.id.text_error);
        this.messageText = (TextView) view.findViewById(R.id.text_message);
        this.progressView = view.findViewById(R.id.progress);
        this.scrollContainer = (ScrollView) view.findViewById(R.id.scroll_view);
        LegacyUtils.setProgressBarColor(view, R.color.passport_progress_bar);
        updateErrorVisibility();
        // Legal text is bound only on layouts that have text_legal, using both the global
        // properties and the track's properties.
        TextView legalTextView = (TextView) view.findViewById(R.id.text_legal);
        if (legalTextView != null) {
            LegacyUtils.bindLegalText(this.statefulReporter, PassportDi.getPassportProcessGlobalComponent().getProperties(), legalTextView, this.track.getProperties());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Scoped to the activity, so every Domik fragment in it shares one DomikViewModel and its
        // errors.
        this.viewModel2 = (DomikViewModel) new ViewModelProvider(requireActivity()).get(DomikViewModel.class);
        // Both the arguments and the "track" entry go through null checks, and the result is cast
        // unchecked to T.
        this.track = (T) Preconditions.checkNotNull((DomikTrack) ((Bundle) Preconditions.checkNotNull(getArguments())).getParcelable("track"));
        PassportProcessGlobalComponent passportProcessGlobalComponent = PassportDi.getPassportProcessGlobalComponent();
        this.statefulReporter = passportProcessGlobalComponent.getStatefulReporter();
        this.eventReporter = passportProcessGlobalComponent.getEventReporter();
        this.flagRepository = passportProcessGlobalComponent.getFlagRepository();
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }
}
