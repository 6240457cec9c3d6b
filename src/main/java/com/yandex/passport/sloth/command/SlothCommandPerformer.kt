package com.yandex.passport.sloth.command

import com.yandex.passport.sloth.data.SlothParams
import either.Either

/**
 * A performer the library's host adds through SlothPerformConfiguration: it also gets the
 * session's params.
 */
interface SlothCommandPerformer<in D> {
    suspend fun perform(params: SlothParams, data: D): Either<CommandResult, CommandError>
}
