/*
 * Reuses the shared server form for SMTP settings by swapping in SMTP texts and showing an email
 * field. The sign-in button then starts loginWithImap with the combined state. Whenever the state
 * is modified, the email is read from its field, trimmed and normalized. The form counts as valid
 * only when the base checks pass and that email matches the pattern.
 */
package com.yandex.passport.internal.ui.social.gimap;

import android.os.Bundle;
import android.view.View;

import com.yandex.passport.R;
import com.yandex.passport.common.util.Strings;

/**
 * Fragment with input of SMTP server settings.
 */
public class GimapServerPrefsFragment extends BaseGimapFragment2 {

  public static final String TAG = "F";

  private String getEmailText() {
    return Strings.normalize(emailField.getEditText().getText().toString().trim());
  }

  public static GimapServerPrefsFragment newInstance() {
    GimapServerPrefsFragment fragment = new GimapServerPrefsFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  @Override
  protected void setupViews(View view) {
    setTextRes(view, R.id.gimap_server_prefs_step_text,
            R.string.passport_gimap_server_prefs_smtp_step_text);
    setTextRes(view, R.id.gimap_server_prefs_title, R.string.passport_gimap_server_prefs_smtp_title);
    setHintRes(view, R.id.gimap_edit_host, R.string.passport_gimap_server_prefs_smtp_host_hint);
    // Fills the port field with 465 through setTextAndHint, while the host, login and password
    // fields only get hints.
    setTextAndHint(view, R.id.gimap_input_port, String.valueOf(465));
    setHintRes(view, R.id.gimap_edit_login, R.string.passport_gimap_server_prefs_smtp_login_hint);
    setHintRes(view, R.id.gimap_edit_password, R.string.passport_gimap_server_prefs_smtp_pass_hint);
    final View emailTitle = view.findViewById(R.id.gimap_email_title);
    emailTitle.setVisibility(View.VISIBLE);
    emailField.setVisibility(View.VISIBLE);
    signInButton.setText(R.string.passport_login);
  }

  /**
   * getCurrentState runs modifyState first, so the login receives the state with this screen's
   * email and SMTP values merged in. The cast requires the fragment's view model to be a
   * GimapPrefsViewModel.
   */
  @Override
  protected void onSignInClick(View v) {
    ((GimapPrefsViewModel) viewModel).interaction.loginWithImap(getCurrentState());
  }

  @Override
  protected void applyViewModel(final EventType state) {
    super.applyViewModel(state);
    // Restores the email from the state after the base class has applied its own part.
    emailField.getEditText().setText(state.getEmail());
  }

  @Override
  protected EventType modifyState(EventType state) {
    // Stores the normalized email together with collectForm's field values as the SMTP settings.
    return state.withSmtpPrefs(getEmailText(), collectForm());
  }

  @Override
  GimapServerSettings extractPrefs(EventType state) {
    // Selects the SMTP settings as the part of the state that belongs to this fragment.
    return state.getSmtpPrefs();
  }

  @Override
  protected boolean isFormValid() {
    // An empty email fails isValidEmail. Any text with at least one character, an at sign and
    // another character passes, so "a@b" is accepted.
    return super.isFormValid() && isValidEmail(getEmailText());
  }
}
