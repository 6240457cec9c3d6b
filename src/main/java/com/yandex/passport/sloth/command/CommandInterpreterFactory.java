/*
 * Lets the dependency graph build CommandInterpreter instances: the constructor and create only
 * store the three providers, and get() pulls one value from each and hands them to newInstance,
 * which calls the interpreter's constructor.
 */
package com.yandex.passport.sloth.command;

import com.yandex.passport.sloth.SlothReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link CommandInterpreter}; every get() builds a new one from the providers, read in order.
 */
public final class CommandInterpreterFactory implements Factory<CommandInterpreter> {
    private final Provider<JsCommandParser> parserProvider;
    private final Provider<JsCommandPerformDispatcher> dispatcherProvider;
    private final Provider<SlothReporter> reporterProvider;

    public CommandInterpreterFactory(Provider<JsCommandParser> parserProvider, Provider<JsCommandPerformDispatcher> dispatcherProvider, Provider<SlothReporter> reporterProvider) {
        this.parserProvider = parserProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.reporterProvider = reporterProvider;
    }

    public static CommandInterpreterFactory create(Provider<JsCommandParser> parserProvider, Provider<JsCommandPerformDispatcher> dispatcherProvider, Provider<SlothReporter> reporterProvider) {
        return new CommandInterpreterFactory(parserProvider, dispatcherProvider, reporterProvider);
    }

    /**
     * For callers that already hold a parser, dispatcher and reporter; it uses no provider at all.
     */
    public static CommandInterpreter newInstance(JsCommandParser parser, JsCommandPerformDispatcher dispatcher, SlothReporter reporter) {
        return new CommandInterpreter(parser, dispatcher, reporter);
    }

    @Override
    public CommandInterpreter get() {
        // Each call asks every provider again; whether the parser, dispatcher and reporter are
        // fresh or shared depends on what the providers return, not on this class.
        return newInstance(parserProvider.get(), dispatcherProvider.get(), reporterProvider.get());
    }
}
