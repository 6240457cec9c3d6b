package com.yandex.passport.sloth.command;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates {@link JsCommandParser}; every get() builds a new one from the providers, read in order.
 */
public final class CommandListFactory implements Factory<JsCommandParser> {
    public CommandListFactory() {
    }

    public static CommandListFactory create() {
        return new CommandListFactory();
    }

    public static JsCommandParser newInstance() {
        return new JsCommandParser();
    }

    @Override
    public JsCommandParser get() {
        return newInstance();
    }
}
