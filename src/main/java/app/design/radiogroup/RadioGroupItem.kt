package app.design.radiogroup

/** A radio group row under the name the screens use. */
typealias RadioGroupItem = RadioGroupItemUi
