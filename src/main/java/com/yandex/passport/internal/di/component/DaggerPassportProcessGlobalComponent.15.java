package com.yandex.passport.internal.di.component;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.report.ReportingClient;
import com.yandex.passport.internal.report.reporters.LogoutReporter;
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountViewModel;
import com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeComponent;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverViewModel;
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour;
import com.yandex.passport.internal.ui.challenge.logout.LogoutComponent;
import com.yandex.passport.internal.ui.challenge.logout.LogoutModelFactory;
import com.yandex.passport.internal.ui.challenge.logout.LogoutViewModel;
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivity;
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivityComponent;
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivityInjector;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds the builders and subcomponents that share one PassportProcessGlobalComponentImpl. Every
 * child reads its use-case, flag and reporter providers from that parent and never owns a copy.
 */
public final class DaggerPassportProcessGlobalComponent {
  private static final class LogoutComponentBuilder implements LogoutComponent.Builder {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Uid uid;

    private PassportTheme theme;

    private LogoutViewModel viewModel;

    private LogoutBehaviour behaviour;

    private LogoutComponentBuilder(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public LogoutComponentBuilder behaviour(LogoutBehaviour behaviour) {
      // A null argument throws NullPointerException right away, so build() only ever sees either
      // null (never set) or a usable value.
      this.behaviour = Preconditions.checkNotNull(behaviour);
      return this;
    }

    @Override
    public LogoutComponentBuilder theme(PassportTheme theme) {
      this.theme = Preconditions.checkNotNull(theme);
      return this;
    }

    @Override
    public LogoutComponentBuilder uid(Uid uid) {
      this.uid = Preconditions.checkNotNull(uid);
      return this;
    }

    @Override
    public LogoutComponentBuilder viewModel(LogoutViewModel viewModel) {
      this.viewModel = Preconditions.checkNotNull(viewModel);
      return this;
    }

    @Override
    public LogoutComponent build() {
      // Each required input must have been set before build(), otherwise this throws
      // IllegalStateException. Setters may be called in any order, and a repeated call overwrites
      // the earlier value.
      Preconditions.checkBuilderRequirement(uid, Uid.class);
      Preconditions.checkBuilderRequirement(theme, PassportTheme.class);
      Preconditions.checkBuilderRequirement(viewModel, LogoutViewModel.class);
      Preconditions.checkBuilderRequirement(behaviour, LogoutBehaviour.class);
      return new LogoutComponentImpl(passportProcessGlobalComponentImpl, uid, theme, viewModel, behaviour);
    }
  }

  private static final class LogoutComponentImpl implements LogoutComponent {
    private final LogoutComponentImpl logoutComponentImpl = this;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Provider<PassportTheme> themeProvider;

    private Provider<LogoutViewModel> viewModelProvider;

    private Provider<LogoutBehaviour> behaviourProvider;

    private Provider logoutModelProvider;

    private Provider<Uid> uidProvider;

    private LogoutComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl, Uid uid, PassportTheme theme, LogoutViewModel viewModel, LogoutBehaviour behaviour) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(uid, theme, viewModel, behaviour);
    }

    // Wraps the bound instances in providers and wires them into the logout model factory.
    private void initialize(Uid uid, final PassportTheme theme, final LogoutViewModel viewModel, final LogoutBehaviour behaviour) {
      this.uidProvider = InstanceFactory.create(uid);
      this.themeProvider = InstanceFactory.create(theme);
      this.viewModelProvider = InstanceFactory.create(viewModel);
      this.behaviourProvider = InstanceFactory.create(behaviour);
      // Mixes per-logout inputs (uid, theme, view model, behaviour) with process-wide use cases.
      // Each LogoutComponentImpl therefore gets its own model provider built on the shared use
      // cases.
      this.logoutModelProvider = LogoutModelFactory.create(uidProvider, themeProvider, viewModelProvider, passportProcessGlobalComponentImpl.challengeHelperProvider, passportProcessGlobalComponentImpl.logoutUseCaseProvider, behaviourProvider, passportProcessGlobalComponentImpl.findMasterAccountUseCaseProvider, passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider);
    }

    @Override
    public Provider getSessionProvider() {
      return logoutModelProvider;
    }
  }

  private static final class LogoutBottomSheetActivityComponentImpl implements LogoutBottomSheetActivityComponent {
    private final LogoutBottomSheetActivityComponentImpl logoutBottomSheetActivityComponentImpl = this;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private LogoutBottomSheetActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    /**
     * Both dependencies are looked up at injection time. An activity that is recreated and
     * injected again receives freshly obtained values.
     */
    private LogoutBottomSheetActivity injectLogoutBottomSheetActivity(LogoutBottomSheetActivity instance) {
      LogoutBottomSheetActivityInjector.injectExperimentFlagResolver(instance, (ExperimentFlagResolver) passportProcessGlobalComponentImpl.flagRepositoryProvider.get());
      LogoutBottomSheetActivityInjector.injectLogoutReporter(instance, logoutReporterImpl());
      return instance;
    }

    /**
     * Builds a new LogoutReporter on every call. All of them wrap whatever the parent's
     * eventReporterProvider returns.
     */
    private LogoutReporter logoutReporterImpl() {
      return new LogoutReporter((ReportingClient) passportProcessGlobalComponentImpl.eventReporterProvider.get());
    }

    @Override
    public void inject(LogoutBottomSheetActivity logoutBottomSheetActivity) {
      injectLogoutBottomSheetActivity(logoutBottomSheetActivity);
    }
  }

  private static final class LogoutBottomSheetActivityComponentBuilder implements LogoutBottomSheetActivityComponent.Builder {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private LogoutBottomSheetActivityComponentBuilder(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public LogoutBottomSheetActivityComponent build() {
      return new LogoutBottomSheetActivityComponentImpl(passportProcessGlobalComponentImpl);
    }
  }

  private static final class DeleteForeverComponentBuilder implements DeleteChallengeComponent.Builder {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Uid uid;

    private PassportTheme theme;

    private Boolean isChallengeNeeded;

    private DeleteForeverViewModel viewModel;

    private DeleteForeverComponentBuilder(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public DeleteForeverComponentBuilder isChallengeNeeded(boolean isChallengeNeeded) {
      // The primitive is boxed into a Boolean, so this null check cannot fail. Keeping the field
      // as a Boolean lets build() tell "never set" (null) apart from an explicit false.
      this.isChallengeNeeded = Preconditions.checkNotNull(isChallengeNeeded);
      return this;
    }

    @Override
    public DeleteForeverComponentBuilder theme(PassportTheme theme) {
      this.theme = Preconditions.checkNotNull(theme);
      return this;
    }

    @Override
    public DeleteForeverComponentBuilder uid(Uid uid) {
      this.uid = Preconditions.checkNotNull(uid);
      return this;
    }

    @Override
    public DeleteForeverComponentBuilder viewModel(DeleteForeverViewModel viewModel) {
      this.viewModel = Preconditions.checkNotNull(viewModel);
      return this;
    }

    @Override
    public DeleteChallengeComponent build() {
      Preconditions.checkBuilderRequirement(uid, Uid.class);
      Preconditions.checkBuilderRequirement(theme, PassportTheme.class);
      // Fails only when isChallengeNeeded() was never called. Passing false is a valid value and
      // gets through.
      Preconditions.checkBuilderRequirement(isChallengeNeeded, Boolean.class);
      Preconditions.checkBuilderRequirement(viewModel, DeleteForeverViewModel.class);
      return new DeleteForeverComponentImpl(passportProcessGlobalComponentImpl, uid, theme, isChallengeNeeded, viewModel);
    }
  }

  private static final class SetCurrentAccountComponentBuilder implements ChangeCurrentComponent.Builder {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private Uid uid;

    private PassportTheme theme;

    private SetCurrentAccountViewModel viewModel;

    private SetCurrentAccountComponentBuilder(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
    }

    @Override
    public SetCurrentAccountComponentBuilder theme(PassportTheme theme) {
      this.theme = Preconditions.checkNotNull(theme);
      return this;
    }

    @Override
    public SetCurrentAccountComponentBuilder uid(Uid uid) {
      this.uid = Preconditions.checkNotNull(uid);
      return this;
    }

    @Override
    public SetCurrentAccountComponentBuilder viewModel(SetCurrentAccountViewModel viewModel) {
      this.viewModel = Preconditions.checkNotNull(viewModel);
      return this;
    }

    @Override
    public ChangeCurrentComponent build() {
      Preconditions.checkBuilderRequirement(uid, Uid.class);
      Preconditions.checkBuilderRequirement(theme, PassportTheme.class);
      Preconditions.checkBuilderRequirement(viewModel, SetCurrentAccountViewModel.class);
      return new SetCurrentAccountComponentImpl(passportProcessGlobalComponentImpl, uid, theme, viewModel);
    }
  }
}
