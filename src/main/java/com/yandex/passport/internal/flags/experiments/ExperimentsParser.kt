/*
 * Turns the backend's experiments answer into an ExperimentsConfig. It reports the server date
 * from the raw result, splits every flag of every experiment into a name, a value and
 * restrictions, and passes along the first experiment's handler, or null when there are no
 * experiments. Malformed pieces are skipped, which keeps the rest of the answer usable, and only
 * some of them are reported.
 */
package com.yandex.passport.internal.flags.experiments

import com.yandex.passport.data.models.ExperimentsData
import com.yandex.passport.internal.report.reporters.ServerDateReporter

/**
 * Reads the experiment flags the backend sent. A flag is "name", "name=value" (a bare name means
 * "1", the value of an enabled flag), optionally followed by restrictions separated by ';':
 * "version>=7000" or "app_id=id1,id2" (operators =, !=, <=, >=).
 */
class ExperimentsParser internal constructor(private val serverDateReporter: ServerDateReporter) {

    fun parse(data: ExperimentsData): ExperimentsConfig {
        serverDateReporter.reportServerDate(data.rawResult)
        val experiments = LinkedHashMap<String, String>()
        val restrictions = LinkedHashMap<String, List<ExperimentRestriction>>()
        val handlers = data.experimentsResult.experiments.map { it.handler }
        // Flags of all experiments land in one map. A name seen twice keeps the later value, but
        // its restrictions are replaced only when the later flag carries some.
        for (flag in data.experimentsResult.experiments.flatMap { it.passport.flags }) {
            val parts = flag.split(';').map { it.trim() }
            val name = parts.first().substringBefore('=').trim()
            if (name.isEmpty()) {
                serverDateReporter.reportReason("empty flag name in '$flag'")
                continue
            }
            // substringAfter with a default of "1" works as follows: "dark" gives "1", "mode=3"
            // gives "3", and "a=b=c" gives "b=c".
            experiments[name] = parts.first().substringAfter('=', "1").trim()
            val flagRestrictions = parts.drop(1).filter { it.isNotEmpty() }.mapNotNull { parseRestriction(it, flag) }
            if (flagRestrictions.isNotEmpty()) restrictions[name] = flagRestrictions
        }
        return ExperimentsConfig.create(experiments, restrictions, handlers.firstOrNull())
    }

    private fun parseRestriction(text: String, flag: String): ExperimentRestriction? {
        val match = RESTRICTION.matchEntire(text)
        if (match == null) {
            serverDateReporter.reportReason("bad restriction '$text' in '$flag'")
            return null
        }
        // Operator.fromSymbol receives one of the four symbols the regex allowed.
        val (subject, symbol, operand) = match.destructured
        val operator = Operator.fromSymbol(symbol)
        // A version operand that is not a number gives null. That restriction is then dropped
        // without a report, unlike text the regex rejects. An app_id operand splits on commas, so
        // "app_id=a, b" gives ids [a, b].
        return when (subject) {
            "version" -> operand.toIntOrNull()?.let { ExperimentRestriction.VersionRestriction(operator, it) }
            else -> ExperimentRestriction.IdRestriction(operator, operand.split(',').map { it.trim() })
        }
    }

    private companion object {
        /**
         * matchEntire requires the whole piece to fit, so a subject other than version or app_id
         * is rejected and reported.
         */
        val RESTRICTION = Regex("""(version|app_id)\s*(<=|>=|!=|=)\s*(.+)""")
    }
}
