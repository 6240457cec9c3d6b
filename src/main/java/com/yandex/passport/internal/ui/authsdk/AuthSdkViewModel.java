/*
 * Drives the auth SDK authorization flow as a state machine of parcelable AuthSdkAction states.
 * startStateMachine runs processState asynchronously. processState publishes the current account
 * and calls each state's process until one returns null, which makes the machine wait for an
 * external event. Those events arrive through onActivityResult for the router launched with
 * request code 400, and through resumeAfterToken after the user confirms. They replace the state
 * and restart the machine. The UI observes actions for ViewAction commands and dialogEvent for
 * intents to launch. The current state is saved under the "state" key and read back when the view
 * model is recreated.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.entities.LoginResult;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.network.client.BackendClient;
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry;
import com.yandex.passport.internal.network.response.AuthResponse;
import com.yandex.passport.internal.ui.DomikError;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.router.GlobalRouterActivity;

public class AuthSdkViewModel extends com.yandex.passport.internal.ui.base.BaseViewModel {

    /**
     * Starts with an AccountSelectedAction for no account, so observers get a value before the
     * machine has run.
     */
    final com.yandex.passport.internal.ui.util.SafeLiveData<ViewAction> actions = com.yandex.passport.internal.ui.util.SafeLiveData.create(new com.yandex.passport.internal.ui.authsdk.AuthSdkViewModel.AccountSelectedAction(null));

    /**
     * Carries IntentLaunchers for the router screen; each uses request code 400, the only code
     * onActivityResult accepts.
     */
    private final com.yandex.passport.internal.ui.util.ErrorTracker<com.yandex.passport.internal.ui.base.IntentLauncher> dialogEvent = new com.yandex.passport.internal.ui.util.ErrorTracker<>();

    private final ErrorMapper errorMapper = new ErrorMapper();

    EventReporter analyticsReporter;

    final com.yandex.passport.internal.core.accounts.AccountsRetriever accountsProvider;

    final com.yandex.passport.internal.core.accounts.AccountsUpdater accountsHelper;

    private final EnvironmentClientRegistry clientFactory;

    final Application application;

    final com.yandex.passport.internal.ui.authsdk.AuthSdkProperties properties;

    final com.yandex.passport.internal.helper.AuthUrlHelper helper;

    final com.yandex.passport.internal.usecase.SuggestedLanguageUseCase useCase;

    /**
     * The current state. The async processState loop writes it, and so do the UI-facing callbacks.
     */
    private com.yandex.passport.internal.ui.authsdk.AuthSdkAction state;

    AuthSdkViewModel(EventReporter analyticsReporter,
                     com.yandex.passport.internal.core.accounts.AccountsRetriever accountsProvider,
                     com.yandex.passport.internal.core.accounts.AccountsUpdater accountsHelper,
                     EnvironmentClientRegistry clientFactory,
                     Application application,
                     com.yandex.passport.internal.ui.authsdk.AuthSdkProperties properties,
                     com.yandex.passport.internal.helper.AuthUrlHelper helper,
                     com.yandex.passport.internal.usecase.SuggestedLanguageUseCase useCase, Bundle restoredState) {
        this.analyticsReporter = analyticsReporter;
        this.accountsProvider = accountsProvider;
        this.accountsHelper = accountsHelper;
        this.clientFactory = clientFactory;
        this.application = application;
        this.properties = properties;
        this.helper = helper;
        this.useCase = useCase;

        // A fresh start begins with auto-login for the selected uid, which may be null, and
        // reports the opening once; a restored start takes the saved state instead.
        if (restoredState == null) {
            state = new com.yandex.passport.internal.ui.authsdk.AutoLoginState(properties.getSelectedUid());
            this.analyticsReporter.reportAuthSdkOpened(properties);
        } else {
            // checkNotNull fails if the bundle lacks the "state" entry written by onSave.
            state = (com.yandex.passport.internal.ui.authsdk.AuthSdkAction) com.yandex.passport.legacy.Preconditions.checkNotNull(restoredState.<com.yandex.passport.internal.ui.authsdk.AuthSdkAction>getParcelable("state"));
        }
        // Runs in both branches, so a restored state is processed again, e.g. a restored
        // TokenState re-decides whether confirmation is needed.
        startStateMachine();
    }

    private void processState() {
        while (true) {
            // Publishes the account of the state about to run before each step, so the UI follows
            // transitions such as TokenState to RequestTokenState.
            actions.postValue(new com.yandex.passport.internal.ui.authsdk.AuthSdkViewModel.AccountSelectedAction(state.getMasterAccount()));
            com.yandex.passport.internal.ui.authsdk.AuthSdkAction nextState = this.state.process(this);
            // A null next state means the current state waits for outside input; the state field
            // keeps it so onActivityResult, resumeAfterToken or onSave can see it.
            if (nextState == null) {
                return;
            }
            this.state = nextState;
        }
    }

    void resumeAfterToken() {
        // Resumes only if the machine stopped in TokenState, moving it to RequestTokenState with
        // the same response and account; in any other state nothing restarts, but the acceptance
        // is still reported.
        if (state instanceof TokenState) {
            TokenState prevState = (TokenState) state;
            state = new RequestTokenState(prevState.response, prevState.account);
            startStateMachine();
        }
        analyticsReporter.reportAuthSdkAccepted(properties.getClientId());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 400 is the request code used by both router launchers in this class.
        if (requestCode == 400) {
            // Whatever account the router returns is auto-logged-in by its uid, replacing any
            // waiting state.
            if (resultCode == Activity.RESULT_OK && data != null) { // выбрали/добавили аккаунт
                final LoginResult loginResult = LoginResult.Companion.fromBundle(data.getExtras());
                state = new com.yandex.passport.internal.ui.authsdk.AutoLoginState(loginResult.getUid());
                startStateMachine();
            } else if (state instanceof AccountChangeState && ((AccountChangeState) state).filter != null && !((AccountChangeState) state).cancellable) {
                state = new com.yandex.passport.internal.ui.authsdk.AutoLoginState(((AccountChangeState) state).filter);
                startStateMachine();
                com.yandex.passport.common.logger.PassportLogger.INSTANCE.log("Change account cancelled", null);
            } else {
                // Otherwise the flow closes, e.g. after a cancel in AccountChangeState(null) set
                // by AutoLoginState. setValue is used here, while the state-machine paths use
                // postValue.
                actions.setValue(new com.yandex.passport.internal.ui.authsdk.AuthSdkViewModel.CloseAction());
                analyticsReporter.reportAuthSdkCancelled();
            }
        } else {
            com.yandex.passport.common.logger.PassportLogger.INSTANCE.error(null, new IllegalStateException("Unknown request or illegal state"));
        }
    }

    void onTokenResult(AuthSdkGrant result) {
        // Throws if the granted uid has no stored account instead of reporting success for an
        // unknown account.
        final MasterAccount account = accountsProvider.retrieve().findAccountByUid(result.getUid());
        if (account == null) {
            throw new IllegalStateException("Token result received, but no account for given uid!");
        }
        analyticsReporter.reportAuthSdkSuccess(account, true);
        actions.postValue(new AuthSdkViewModel.ShowResultAction(result));
    }

    void onNewAccountRequested() {
        actions.setValue(new com.yandex.passport.internal.ui.authsdk.AuthSdkViewModel.ResetAction());
        analyticsReporter.reportAuthSdkNewAccountRequested(properties.getClientId());
    }

    void onError(Exception exception, MasterAccount account) {
        // The mapped error goes both to the base error live data and, with the account, to the UI
        // as a ShowErrorAction.
        final DomikError error = errorMapper.map(exception);
        getErrorLiveData().postValue(error);
        actions.postValue(new AuthSdkViewModel.ShowErrorAction(error, account));
        analyticsReporter.reportAuthSdkError(exception);
    }

    void showLoginRequest(Uid filter) {
        // Opens the router with the given uid preselected in a copy of the login properties; the
        // result comes back to onActivityResult under code 400.
        final com.yandex.passport.internal.ui.base.IntentLauncher launcher = new com.yandex.passport.internal.ui.base.IntentLauncher(context -> {
            return GlobalRouterActivity.Companion.createIntent((Context) context,
                    new com.yandex.passport.internal.properties.LoginProperties.Builder(properties.getLoginProperties())
                            .selectAccount(filter)
                            .build(), true, null, null);
        }, 400);
        dialogEvent.postValue(launcher);
    }

    void startStateMachine() {
        // processState runs off the calling thread via Async.execute, and the task is handed to
        // addCancellableTask under key 1.
        addCancellableTask(
                1,
                com.yandex.passport.legacy.lx.Async.execute(this::processState)
        );
    }

    void launchRouter(boolean forceNew) {
        // forceNew copies the properties with the selected account and login hint cleared, so the
        // router does not preselect anyone; otherwise the original properties are reused.
        final com.yandex.passport.internal.properties.LoginProperties loginProperties = forceNew ?
                new com.yandex.passport.internal.properties.LoginProperties.Builder(properties.getLoginProperties())
                        .selectAccount(null)
                        .setLoginHint(null)
                        .build() :
                properties.getLoginProperties();
        final com.yandex.passport.internal.ui.base.IntentLauncher launcher = new com.yandex.passport.internal.ui.base.IntentLauncher(
                context -> {
                    return GlobalRouterActivity.Companion.createIntent((Context) context, loginProperties, true, null, null);
                }, 400);
        dialogEvent.postValue(launcher);
        // When called from TokenState, the wait switches to AccountChangeState for that account so
        // a cancelled router returns to it. When AutoLoginState calls this during processing, the
        // state is still AutoLoginState, so the branch is skipped and the returned
        // AccountChangeState is used.
        if (state instanceof TokenState) {
            state = new AccountChangeState(((TokenState) state).account.getUid());
        }
    }

    /**
     * Each ViewAction below wraps one AuthSdkCallbacks call with the data it needs, so the UI runs
     * it when it observes actions.
     */
    static class ShowResultAction implements ViewAction {

        private final AuthSdkGrant result;

        ShowResultAction(AuthSdkGrant result) {
            this.result = result;
        }

        @Override
        public void perform(AuthSdkCallbacks callbacks) {
            callbacks.showResult(this.result);
        }
    }

    interface ViewAction {
        void perform(AuthSdkCallbacks callbacks);
    }

    static class AccountSelectedAction implements ViewAction {

        private final MasterAccount account;

        AccountSelectedAction(MasterAccount account) {
            this.account = account;
        }

        @Override
        public void perform(AuthSdkCallbacks callbacks) {
            callbacks.selectAccount(this.account);
        }
    }

    static class ShowErrorAction implements ViewAction {

        private final DomikError error;

        private final MasterAccount account;

        ShowErrorAction(DomikError error, MasterAccount account) {
            this.error = error;
            this.account = account;
        }

        @Override
        public void perform(AuthSdkCallbacks callbacks) {
            callbacks.showError(error, account);
        }
    }

    private static class CloseAction implements ViewAction {

        @Override
        public void perform(AuthSdkCallbacks callbacks) {
            callbacks.finish();
        }
    }

    private static class ResetAction implements ViewAction {

        @Override
        public void perform(AuthSdkCallbacks callbacks) {
            callbacks.showAccountChooser();
        }
    }

    static class AuthorizedAction implements ViewAction {

        private final AuthResponse response;

        private final MasterAccount account;

        AuthorizedAction(AuthResponse response, MasterAccount account) {
            this.response = response;
            this.account = account;
        }

        @Override
        public void perform(AuthSdkCallbacks callbacks) {
            callbacks.showAuthorized(response, account);
        }
    }

    /**
     * Called when TokenState stops for confirmation; the UI gets the response to show, and
     * resumeAfterToken continues afterwards.
     */
    void onAuthorized(AuthResponse response, MasterAccount account) {
        actions.postValue(new AuthSdkViewModel.AuthorizedAction(response, account));
        analyticsReporter.reportAuthSdkAuthorized(properties.getClientId());
    }

    @Override
    public void onSave(Bundle outState) {
        super.onSave(outState);
        // Written under the key the constructor reads; the state must be Parcelable with a CREATOR
        // for restoration to work.
        outState.putParcelable("state", state);
    }

    BackendClient getClient() {
        // Picks the backend client for the primary environment of the login properties' account
        // filter.
        return clientFactory.getClient(properties.getLoginProperties().getFilter().getPrimaryEnvironment());
    }

    com.yandex.passport.internal.ui.util.ErrorTracker<com.yandex.passport.internal.ui.base.IntentLauncher> getDialogEvent() {
        return dialogEvent;
    }

    com.yandex.passport.internal.ui.util.SafeLiveData<ViewAction> getActions() {
        return actions;
    }
}
