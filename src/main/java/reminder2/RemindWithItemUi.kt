/*
 * Holds one reminder channel option: its label, its channel and whether it is enabled.
 */
package reminder2

data class RemindWithItemUi(
    val text: String,
    val type: ReminderChannel,
    val enabled: Boolean
)
