/*
 * Converts the app's DecisionStatus to lowercase text and to the API's CalendarEvent.Decision, and
 * converts API decisions back. The mapping is not symmetric: YES_ONLINE also comes back as YES,
 * and a null decision reads as UNDECIDED.
 */
@file:JvmName("AnswerKt")

package app.util3

import calendar.event.CalendarEvent

fun DecisionStatus.toText(): String {
    return when (this) {
        DecisionStatus.YES -> "yes"
        DecisionStatus.MAYBE -> "maybe"
        DecisionStatus.UNDECIDED -> "undecided"
        DecisionStatus.NO -> "no"
    }
}

fun DecisionStatus.toApiAnswer(): CalendarEvent.Decision {
    return when (this) {
        DecisionStatus.YES -> CalendarEvent.Decision.YES
        DecisionStatus.MAYBE -> CalendarEvent.Decision.MAYBE
        DecisionStatus.UNDECIDED -> CalendarEvent.Decision.UNDECIDED
        DecisionStatus.NO -> CalendarEvent.Decision.NO
    }
}

/**
 * The when is exhaustive over the nullable enum, so adding a Decision constant fails compilation
 * here until it is mapped.
 */
inline fun fromApiAnswer(decision: CalendarEvent.Decision?): DecisionStatus {
    return when (decision) {
        CalendarEvent.Decision.YES -> DecisionStatus.YES
        CalendarEvent.Decision.YES_ONLINE -> DecisionStatus.YES
        CalendarEvent.Decision.MAYBE -> DecisionStatus.MAYBE
        CalendarEvent.Decision.UNDECIDED -> DecisionStatus.UNDECIDED
        CalendarEvent.Decision.NO -> DecisionStatus.NO
        null -> DecisionStatus.UNDECIDED
    }
}
