/*
 * Prefixes the experiment name with experiments_ and stringifies the value, so null becomes null.
 */
package com.yandex.passport.internal.report

class ExperimentParam(experiment: String, value: Any?) : ReportParameter {
    override val name: String = "experiments_$experiment"
    override val value: String = value.toString()
}
