/*
 * String extension shortcuts that wrap the receiver as toast text with a fixed variant. NEUTRAL
 * and TEXT have no shortcut.
 */
package app.calendar4

fun String.toDangerToast() = ToastContent(this,ToastContent.ToastVariant.DANGER)
fun String.toInfoToast() = ToastContent(this,ToastContent.ToastVariant.INFO)
fun String.toSuccessToast() = ToastContent(this,ToastContent.ToastVariant.SUCCESS)
fun String.toWarningToast() = ToastContent(this,ToastContent.ToastVariant.WARNING)
