/*
 * Answers a command that takes no input by returning all saved experiment values as one flat
 * object. In each pair, the first element becomes a key and the second its value.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.flags.experiments.ExperimentsCollector
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.JsonResult
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.command.buildJsObject
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.command.CommandResult
import either.Either

internal class SavedExperimentsPerformer(
    private val savedExperimentsProvider: ExperimentsCollector
) : SlothCommandPerformer<Unit> {

    override suspend fun perform(params: SlothParams, request: Unit): Either<CommandResult, CommandError> {
        return Either.Left(
            buildJsObject {
                // With no experiment values the result is an empty object, not an error, and this
                // performer never returns a CommandError.
                savedExperimentsProvider.getExperimentValues().forEach {
                    put(it.first, it.second)
                }
            }
        )
    }
}
