package com.yandex.passport.internal.ui.social.gimap;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.yandex.passport.R;
import com.yandex.passport.internal.di.PassportDi;
import com.yandex.passport.internal.ui.DialogFactory;
import com.yandex.passport.internal.ui.DomikError;
import com.yandex.passport.internal.ui.base.BackStackManager;
import com.yandex.passport.internal.ui.base.BaseFragment;
import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.base.FragmentStackActivity;
import com.yandex.passport.legacy.Preconditions;

import java.util.regex.Pattern;

/**
 * Base Gimap fragment.
 * <p>
 * This fragment works with the single gimap view model of its activity.
 * Fragment interacts with the view model by modifying its state
 * and by applying resulting View Model state.
 * Inheritors provide:
 * 1. {@link #modifyState(EventType)}
 * this method is called every time fragment is about to modify the state of the view model.
 * 2. {@link #applyViewModel(EventType)}, this method is called to apply some state to the fragment
 * 3. {@link #handleSocialError(CalendarType)}
 * this method is called for errors that need fragment-specific handling
 * 4. {@link #handleLegacyArgs(Bundle)}
 * this method is called with the fragment arguments after the initial state is applied
 */
public abstract class BaseGimapFragment<V extends BaseViewModel> extends BaseFragment<V> {

  private static final Pattern EMAIL_PATTERN = Pattern.compile(".+@.+", Pattern.CASE_INSENSITIVE);

  private BackStackManager getDialogController() {
    return ((FragmentStackActivity) requireActivity()).getBackStack();
  }

  private Dialog dialog;

  /**
   * Pushes the form into the view model, ends loading, then unregisters itself. It therefore fires
   * once per registration.
   */
  private final BackStackManager.DialogDismissListener dialogListener = new BackStackManager.DialogDismissListener() {
    @Override
    public void onDismiss(BackStackManager dc) {
      // Called for its side effect of writing modifyState into the view model; the returned state
      // is ignored.
      getCurrentState();
      setLoading(false);
      getDialogController().removeListener(this);
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // setLoading relies on this dialog, so it must not run before the view is created. Each view
    // creation registers the listener again.
    this.dialog = DialogFactory.createLoadingDialog(requireContext());
    getDialogController().addListener(dialogListener);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    getDialogController().removeListener(dialogListener);
    super.onDestroyView();
  }

  @Override
  protected final void onUiState(final DomikError errorState) {
    // Codes that CalendarType does not know are reported and shown as a generic message. The error
    // code must be non-null, or the equals call throws.
    final CalendarType eventError = CalendarType.fromErrorCode(errorState.getErrorCode());
    if (eventError == null) {
      PassportDi.getPassportProcessGlobalComponent().getEventReporter().reportUnknownError(errorState.getException());
      if (errorState.getErrorCode().equals("network error"))
        showError(getString(R.string.passport_error_network_fail));
      else
        showError(getString(R.string.passport_error_unknown));
      // Returning here stops an unknown code from also reaching the social or typed handling
      // below.
      return;
    }
    // Social errors go to the subclass; every other known error shows its own messageRes.
    if (CalendarType.isSocialError(eventError))
      handleSocialError(eventError);
    else
      showError(getString(eventError.messageRes));
  }

  @Override
  protected final void setLoading(boolean isLoading) {
    if (isLoading) {
      dialog.show();
    } else {
      dialog.dismiss();
    }
  }

  /**
   * Basic fragment setup.
   */
  @Override
  public final void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    // If b0() returns null, neither the initial state nor the arguments are applied.
    if (getView()== null) {
      return;
    }
    // On recreation the initial state is skipped, so restored input is not overwritten.
    if (savedInstanceState == null) {
      applyViewModel(getInitialState());
    }
    // Arguments must be non-null. They are handled after the initial state and on every creation,
    // including restore.
    handleLegacyArgs((Bundle) Preconditions.checkNotNull(getArguments()));
  }

  protected boolean isValidEmail(final String email) {
    // TextUtils.isEmpty rejects null and "" before the pattern runs.
    return !TextUtils.isEmpty(email) && EMAIL_PATTERN.matcher(email).find();
  }

  /**
   * Apply view model state to fragment.
   */
  protected abstract void applyViewModel(EventType state);

  /**
   * Get the activity's gimap view model.
   */
  protected final GimapViewModel getAuthViewModel() {
    return new ViewModelProvider(requireActivity()).get(GimapViewModel.class);
  }

  /**
   * Obtain initial state.
   */
  protected EventType getInitialState() {
    return getAuthViewModel().getState();
  }

  /**
   * Modify applied state.
   */
  protected abstract EventType modifyState(EventType state);

  /**
   * Handle errors that need fragment-specific handling.
   */
  protected abstract void handleSocialError(CalendarType EventError);

  /**
   * Handle the fragment arguments.
   */
  protected abstract void handleLegacyArgs(Bundle losingBundle);

  protected void showError(String errorData) {
    SpannableStringBuilder builder = SpannableStringBuilder.valueOf(errorData);
    // Enlarges the whole message to 1.2 times the normal text size.
    builder.setSpan(new RelativeSizeSpan(1.2f), 0, builder.length(), 0);
    // The host activity must contain the container view for the snackbar.
    Snackbar.make(
        requireActivity().findViewById(R.id.container), builder, Snackbar.LENGTH_LONG
    ).show();
  }

  /**
   * Get current view model state.
   * <p>
   * Method {@link #modifyState(EventType)} is always applied to obtained state.
   */
  protected final EventType getCurrentState() {
    // The view model state is replaced by the result of modifyState, so the returned state always
    // includes the current form input.
    return getAuthViewModel().updateState(this::modifyState);
  }
}
