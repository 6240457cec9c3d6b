/*
 * Describes a bouncer result as the "result" report parameter. Simple outcomes appear by name and
 * errors with their tag and description. Exception, URL and success results appear only by kind,
 * with their contents replaced by "(...)".
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.bouncer.model.BouncerResult

internal class ResultParam2(result: BouncerResult) : ReportParameter {
    override val name = "result"
    override val value: String = when (result) {
        BouncerResult.Cancelled -> "Cancelled"
        is BouncerResult.ErrorResult -> "Error(${result.tag}, ${result.description})"
        is BouncerResult.ExceptionResult -> "Exception(...)"
        BouncerResult.Forbidden -> "Forbidden"
        is BouncerResult.OpenUrlResult -> "OpenUrl(...)"
        BouncerResult.Pending -> "Pending"
        is BouncerResult.SuccessResult -> "Success(...)"
    }
}
