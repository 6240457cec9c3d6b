/*
 * Maps each toast variant to its design-system accent colour and icon. TEXT maps to null in both.
 */
package links

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.calendar4.ToastContent.ToastVariant
import app.design.compose.DesignSystem
import app.icons6.faqSolidMd
import app.icons6.InfoSolidMd
import app.icons6.successSolidMd
import app.icons6.warningSolidMd

@Composable
internal fun ToastVariant.toColor(): Color? = when (this) {
    ToastVariant.INFO -> DesignSystem.colors.info
    ToastVariant.SUCCESS -> DesignSystem.colors.success
    ToastVariant.WARNING -> DesignSystem.colors.warning
    ToastVariant.DANGER -> DesignSystem.colors.danger
    ToastVariant.NEUTRAL -> DesignSystem.colors.neutral
    ToastVariant.TEXT -> null
}

/**
 * Not composable, unlike toColor, so icons can be looked up outside composition.
 */
internal fun ToastVariant.toIcon(): ImageVector? = when (this) {
    ToastVariant.INFO -> DesignSystem.icons.InfoSolidMd
    ToastVariant.SUCCESS -> DesignSystem.icons.successSolidMd
    ToastVariant.WARNING -> DesignSystem.icons.warningSolidMd
    // DANGER reuses the warning icon, so WARNING and DANGER toasts differ only in colour.
    ToastVariant.DANGER -> DesignSystem.icons.warningSolidMd
    ToastVariant.NEUTRAL -> DesignSystem.icons.faqSolidMd
    ToastVariant.TEXT -> null
}
