/*
 * Shared base for Gimap view models. It builds an ImapLoginInteraction whose callback routes
 * results into the activity-wide GimapViewModel and into analytics. Subclasses create the account
 * through buildAccount, and error codes go to handleResult. Server details update the shared
 * state's server pair, and a saved account is stored and then posted through getAccountResult.
 */
package com.yandex.passport.internal.ui.social.gimap;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.interaction.ImapLoginInteraction;
import com.yandex.passport.internal.ui.base.BaseViewModel;

import org.json.JSONException;

/**
 * Base Gimap view model.
 */
public abstract class BaseGimapViewModel extends BaseViewModel {

  final GimapViewModel viewModel;

  final EventReporter analytics;

  public final ImapLoginInteraction interaction;

  BaseGimapViewModel(GimapViewModel viewModel,
                     EventReporter analytics) {
    this.viewModel = viewModel;
    this.analytics = analytics;

    final ImapLoginInteraction.ImapLoginCallback interactionCallback = new ImapLoginInteraction.ImapLoginCallback() {
      @Override
      public MasterAccount createAccount(final EventType state) {
        return buildAccount(state);
      }

      @Override
      public void onImapError(final CalendarType eventError) {
        handleResult(eventError);
      }

      @Override
      public void onImapErrorDetails(GimapAuthException.ServerPair details) {
        viewModel.updateState(state -> state.withServerPair(details));
      }

      @Override
      public void onImapSuccessWithData(final String uid, final ErrorHandler State) {
        viewModel.onImapResult(uid, State);
      }

      @Override
      public void saveAccount(final MasterAccount account, final EventType state) throws JSONException {
        // The account is saved before it is posted, so observers of the account result only see an
        // account that is already stored.
        viewModel.saveAccount(account, state);
        viewModel.getAccountResult().postValue(account);
      }

      @Override
      public void onError(Throwable throwable) {
        analytics.reportGimapFailure(throwable);
      }
    };
    // The interaction is built last in the constructor, once the callback exists. The callback
    // reaches subclass code only through buildAccount and handleResult.
    interaction = observeInteraction(new ImapLoginInteraction(interactionCallback));
  }

  protected abstract MasterAccount buildAccount(EventType state);

  /**
   * A subclass that overrides this skips the error report unless it calls super.
   */
  protected void handleResult(final CalendarType errorType) {
    analytics.reportGimapError(errorType);
  }

}
