/*
 * Maps a JsMethod to the SlothCommandPerformer that carries it out.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.sloth.command.JsMethod;
import com.yandex.passport.sloth.command.SlothCommandPerformer;

public interface CommandFactory {
    SlothCommandPerformer createCommand(JsMethod jsMethod);
}
