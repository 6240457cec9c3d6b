/*
 * Lets the dependency graph build JsCommandPerformDispatcher instances from sixteen providers: the
 * sloth parameters, the perform configuration and fourteen performers. The constructor and create
 * only store the providers. get() resolves each one and hands the values to newInstance, which
 * calls the dispatcher's constructor with them in the same positional order.
 */
package com.yandex.passport.sloth.command;

import com.yandex.passport.sloth.command.performers.NoOpPerformer;
import com.yandex.passport.sloth.command.performers.NotifyPerformer;
import com.yandex.passport.sloth.command.performers.ReportUrlPerformer;
import com.yandex.passport.sloth.command.performers.ReportingPerformer;
import com.yandex.passport.sloth.command.performers.RequestPhoneNumberHintPerformer;
import com.yandex.passport.sloth.command.performers.ResultPerformer;
import com.yandex.passport.sloth.command.performers.SamlSsoPerformer;
import com.yandex.passport.sloth.command.performers.SendCompletePerformer;
import com.yandex.passport.sloth.command.performers.SendEventPerformer;
import com.yandex.passport.sloth.command.performers.SendMetricsPerformer;
import com.yandex.passport.sloth.command.performers.SendParamsPerformer;
import com.yandex.passport.sloth.command.performers.SendRequestPerformer;
import com.yandex.passport.sloth.command.performers.SendStatusPerformer;
import com.yandex.passport.sloth.command.performers.SendValuePerformer;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link JsCommandPerformDispatcher}; every get() builds a new one from the providers, read in order.
 */
public final class CommandsFactory implements Factory<JsCommandPerformDispatcher> {
    /**
     * The dispatcher gets the parameters and configuration alongside its performers; they are held
     * as providers, so nothing is resolved until get().
     */
    private final Provider<SlothParams> paramsProvider;
    /**
     * Passed to the dispatcher as it is; this factory reads nothing from it.
     */
    private final Provider<SlothPerformConfiguration> slothPerformConfigurationProvider;
    /**
     * Each provider field is tied to its performer type by position, not by its name:
     * closeProvider, for one, supplies a SendCompletePerformer, and socialAuthProvider a
     * ReportUrlPerformer.
     */
    private final Provider<NoOpPerformer> stubProvider;
    private final Provider<SendCompletePerformer> closeProvider;
    private final Provider<ReportingPerformer> readyProvider;
    private final Provider<SendMetricsPerformer> sendMetricsProvider;
    private final Provider<NotifyPerformer> showDebugInfoProvider;
    private final Provider<ReportUrlPerformer> socialAuthProvider;
    private final Provider<SendEventPerformer> chooseAccountProvider;
    private final Provider<SamlSsoPerformer> samlSsoAuthProvider;
    private final Provider<RequestPhoneNumberHintPerformer> requestPhoneNumberHintProvider;
    private final Provider<SendValuePerformer> storePhoneNumberProvider;
    private final Provider<SendStatusPerformer> finishWithUrlProvider;
    private final Provider<SendParamsPerformer> deletedAccountAuthProvider;
    private final Provider<ResultPerformer> openExternalUrlProvider;
    /**
     * The last of the sixteen. Its place after openExternalUrlProvider must match the last
     * parameter of newInstance and of the dispatcher constructor.
     */
    private final Provider<SendRequestPerformer> deviceUnbindedProvider;

    /**
     * Only stores the providers; a provider that fails is noticed when get() first calls it, not
     * here.
     */
    public CommandsFactory(Provider<SlothParams> paramsProvider, Provider<SlothPerformConfiguration> slothPerformConfigurationProvider, Provider<NoOpPerformer> stubProvider, Provider<SendCompletePerformer> closeProvider, Provider<ReportingPerformer> readyProvider, Provider<SendMetricsPerformer> sendMetricsProvider, Provider<NotifyPerformer> showDebugInfoProvider, Provider<ReportUrlPerformer> socialAuthProvider, Provider<SendEventPerformer> chooseAccountProvider, Provider<SamlSsoPerformer> samlSsoAuthProvider, Provider<RequestPhoneNumberHintPerformer> requestPhoneNumberHintProvider, Provider<SendValuePerformer> storePhoneNumberProvider, Provider<SendStatusPerformer> finishWithUrlProvider, Provider<SendParamsPerformer> deletedAccountAuthProvider, Provider<ResultPerformer> openExternalUrlProvider, Provider<SendRequestPerformer> deviceUnbindedProvider) {
        this.paramsProvider = paramsProvider;
        this.slothPerformConfigurationProvider = slothPerformConfigurationProvider;
        this.stubProvider = stubProvider;
        this.closeProvider = closeProvider;
        this.readyProvider = readyProvider;
        this.sendMetricsProvider = sendMetricsProvider;
        this.showDebugInfoProvider = showDebugInfoProvider;
        this.socialAuthProvider = socialAuthProvider;
        this.chooseAccountProvider = chooseAccountProvider;
        this.samlSsoAuthProvider = samlSsoAuthProvider;
        this.requestPhoneNumberHintProvider = requestPhoneNumberHintProvider;
        this.storePhoneNumberProvider = storePhoneNumberProvider;
        this.finishWithUrlProvider = finishWithUrlProvider;
        this.deletedAccountAuthProvider = deletedAccountAuthProvider;
        this.openExternalUrlProvider = openExternalUrlProvider;
        // After these sixteen assignments the factory holds no other state, so one instance can
        // serve any number of get() calls.
        this.deviceUnbindedProvider = deviceUnbindedProvider;
    }

    /**
     * A static twin of the constructor: it takes the same sixteen providers in the same order and
     * stores them unresolved.
     */
    public static CommandsFactory create(Provider<SlothParams> paramsProvider, Provider<SlothPerformConfiguration> slothPerformConfigurationProvider, Provider<NoOpPerformer> stubProvider, Provider<SendCompletePerformer> closeProvider, Provider<ReportingPerformer> readyProvider, Provider<SendMetricsPerformer> sendMetricsProvider, Provider<NotifyPerformer> showDebugInfoProvider, Provider<ReportUrlPerformer> socialAuthProvider, Provider<SendEventPerformer> chooseAccountProvider, Provider<SamlSsoPerformer> samlSsoAuthProvider, Provider<RequestPhoneNumberHintPerformer> requestPhoneNumberHintProvider, Provider<SendValuePerformer> storePhoneNumberProvider, Provider<SendStatusPerformer> finishWithUrlProvider, Provider<SendParamsPerformer> deletedAccountAuthProvider, Provider<ResultPerformer> openExternalUrlProvider, Provider<SendRequestPerformer> deviceUnbindedProvider) {
        return new CommandsFactory(paramsProvider, slothPerformConfigurationProvider, stubProvider, closeProvider, readyProvider, sendMetricsProvider, showDebugInfoProvider, socialAuthProvider, chooseAccountProvider, samlSsoAuthProvider, requestPhoneNumberHintProvider, storePhoneNumberProvider, finishWithUrlProvider, deletedAccountAuthProvider, openExternalUrlProvider, deviceUnbindedProvider);
    }

    /**
     * Builds a dispatcher from values already in hand, without the providers. Each of the sixteen
     * positions has its own declared type, and the order must match both get() and the dispatcher
     * constructor.
     */
    public static JsCommandPerformDispatcher newInstance(SlothParams params, SlothPerformConfiguration slothPerformConfiguration, NoOpPerformer stub, SendCompletePerformer close, ReportingPerformer ready, SendMetricsPerformer sendMetrics, NotifyPerformer showDebugInfo, ReportUrlPerformer socialAuth, SendEventPerformer chooseAccount, SamlSsoPerformer samlSsoAuth, RequestPhoneNumberHintPerformer requestPhoneNumberHint, SendValuePerformer storePhoneNumber, SendStatusPerformer finishWithUrl, SendParamsPerformer deletedAccountAuth, ResultPerformer openExternalUrl, SendRequestPerformer deviceUnbinded) {
        // Passes the arguments through unchanged and in parameter order, so the dispatcher
        // receives exactly what the caller or get() supplied.
        return new JsCommandPerformDispatcher(params, slothPerformConfiguration, stub, close, ready, sendMetrics, showDebugInfo, socialAuth, chooseAccount, samlSsoAuth, requestPhoneNumberHint, storePhoneNumber, finishWithUrl, deletedAccountAuth, openExternalUrl, deviceUnbinded);
    }

    /**
     * Each call builds a new dispatcher; whether its performers are new or shared depends on what
     * the providers return.
     */
    @Override
    public JsCommandPerformDispatcher get() {
        // Java evaluates these arguments left to right, so the providers are asked in field order,
        // starting with paramsProvider. If one throws, the ones before it have already been called
        // and no dispatcher is returned.
        return newInstance(paramsProvider.get(), slothPerformConfigurationProvider.get(), stubProvider.get(), closeProvider.get(), readyProvider.get(), sendMetricsProvider.get(), showDebugInfoProvider.get(), socialAuthProvider.get(), chooseAccountProvider.get(), samlSsoAuthProvider.get(), requestPhoneNumberHintProvider.get(), storePhoneNumberProvider.get(), finishWithUrlProvider.get(), deletedAccountAuthProvider.get(), openExternalUrlProvider.get(), deviceUnbindedProvider.get());
    }
}
