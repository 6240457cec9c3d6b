/*
 * Looks up a command performer for a JsMethod by asking each CommandFactory in list order.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.sloth.command.JsMethod
import com.yandex.passport.sloth.command.SlothCommandPerformer

/**
 * Позволяет описать какие команды будут поддерживаться и как они будут выполняться.
 */
data class SlothPerformConfiguration(val binders: List<CommandFactory>) {

    /**
     * The first factory returning non-null wins, so the order given to create sets priority. The
     * result is null when no factory handles the method.
     */
    fun findCommand(method: JsMethod): SlothCommandPerformer<*>? {
        return binders.firstNotNullOfOrNull { it.createCommand(method) }
    }

    companion object {
        fun create(vararg binders: CommandFactory): SlothPerformConfiguration {
            return SlothPerformConfiguration(binders.toList())
        }
    }
}
