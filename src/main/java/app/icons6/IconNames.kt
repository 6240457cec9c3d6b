/*
 * Gives the names the screens use to existing IconGroup icons and getter functions. Each one
 * delegates to an existing icon and builds nothing itself.
 */
package app.icons6

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.IconGroup

// The icons under the other names the screens call them by; each stands for the artwork above.

val IconGroup.FaqOutlineMd: ImageVector get() = faqOutlineMd
/**
 * Reads the property getTrashOutlineMd, not a function call.
 */
val IconGroup.TrashOutlineMdIcon: ImageVector get() = getTrashOutlineMd
val IconGroup.LinkOutlineIcon: ImageVector get() = getLinkOutline()
val IconGroup.MailOutlineIcon: ImageVector get() = getMailOutline()
val IconGroup.ArrowRightOutlineSmIcon: ImageVector get() = ArrowRightOutlineSm
val IconGroup.ListOutline: ImageVector get() = getListOutline()
val IconGroup.ListCheckOutline: ImageVector get() = getListCheckOutline()
val IconGroup.UploadOutlineMd: ImageVector get() = getUploadOutlineMd
val IconGroup.ChevronTopOutlineXs: ImageVector get() = getChevronTopOutlineXs
val IconGroup.WarningSolidMdIcon: ImageVector get() = warningSolidMd
val IconGroup.EditOutlineSmIcon: ImageVector get() = editOutlineSm
val IconGroup.PlusOutlineMdIcon: ImageVector get() = PlusOutlineMd

fun IconGroup.getFaqSolidMd(): ImageVector = faqSolidMd
fun IconGroup.getInfoSolidMd(): ImageVector = InfoSolidMd
fun IconGroup.getWarningSolidMd(): ImageVector = warningSolidMd
/**
 * Returns the TickOutlineMd glyph, so both names share one cached vector.
 */
fun IconGroup.getTickOutlineMd(): ImageVector = TickOutlineMd
fun IconGroup.getMoreHorizontalOutlineMd(): ImageVector = MoreHorizontalOutlineMd
