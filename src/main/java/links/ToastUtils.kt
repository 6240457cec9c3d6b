package links

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.calendar4.ToastContent.ToastVariant
import app.design.compose.DesignSystem
import app.icons6.getFaqSolidMd
import app.icons6.getInfoSolidMd
import app.icons6.getSuccessSolidMd
import app.icons6.getWarningSolidMd

@Composable
internal fun ToastVariant.toColor(): Color? = when (this) {
    ToastVariant.INFO -> DesignSystem.colors.info
    ToastVariant.SUCCESS -> DesignSystem.colors.success
    ToastVariant.WARNING -> DesignSystem.colors.warning
    ToastVariant.DANGER -> DesignSystem.colors.danger
    ToastVariant.NEUTRAL -> DesignSystem.colors.neutral
    ToastVariant.TEXT -> null
}

internal fun ToastVariant.toIcon(): ImageVector? = when (this) {
    ToastVariant.INFO -> DesignSystem.icons6.getInfoSolidMd()
    ToastVariant.SUCCESS -> DesignSystem.icons6.getSuccessSolidMd()
    ToastVariant.WARNING -> DesignSystem.icons6.getWarningSolidMd()
    // DANGER shares the warning icon and differs from WARNING only by its color.
    ToastVariant.DANGER -> DesignSystem.icons6.getWarningSolidMd()
    ToastVariant.NEUTRAL -> DesignSystem.icons6.getFaqSolidMd()
    ToastVariant.TEXT -> null
}
