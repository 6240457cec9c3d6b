/*
 * Maps restriction comparison symbols such as "<=" to operators; fromSymbol returns NOT_EQUAL for
 * any symbol it does not know, e.g. "<".
 */
package com.yandex.passport.internal.flags.experiments

enum class Operator(val symbol: String) {
    EQUAL("="),
    LESS_OR_EQUAL("<="),
    MORE_OR_EQUAL(">="),
    NOT_EQUAL("!=");

    companion object {

        fun fromSymbol(operator: String): Operator {
            for (op in values()) {
                if (operator == op.symbol) {
                    return op
                }
            }
            return NOT_EQUAL
        }
    }
}
