package com.yandex.passport.sloth.command

import either.Either

/**
 * Runs one command with the data its request carried: the result goes on the left, an error on
 * the right.
 */
interface JsCommandPerformer<in D> {
    suspend fun perform(data: D): Either<CommandResult, CommandError>
}

typealias CommandPerformer<D> = JsCommandPerformer<D>
