/*
 * Renders an attachment tag. FileTag takes an upper-cased extension from the file name and passes
 * it, with the link and path, to AttachmentStatus.of to pick a status. It then hands the name,
 * detail, status and extension to FileTagContent. FileTagContent tints the row by status and draws
 * a leading icon box only when there is a status. It also lays out a title, an optional subtitle
 * and an optional remove button, and adds a retry line under the row for an Error status.
 * toAttachment and CreateLinkAttachment turn an extension into an Extension status through
 * findByExtension.
 */
package app.attachment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.attachment.icons.imageVector
import app.design.compose.DesignSystem
import app.filetype.findByExtension
import app.icons6.CloseCircleSolidSm
import app.icons6.RefreshOutlineMd
import app.icons6.WarningSolidMdIcon
import java.util.Locale

/**
 * Lays out the tag as a column: a fixed-height, rounded, clickable row, then an error line below
 * it only for an Error status. The outer column spaces the two by contentSpacing. A tap anywhere
 * on the row calls onClick.
 */
@Composable
private fun FileTagContent(
    modifier: Modifier = Modifier.fillMaxWidth(),
    title: String,
    detail: String?,
    status: AttachmentStatus?,
    extension: String?,
    color: Color = DesignSystem.colors.tagBackground,
    onRemove: (() -> Unit)?,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(DesignSystem.sizes.contentSpacing),
    ) {
        // Error and Progress replace the caller's colour. An Extension status or no status keeps
        // the color argument, which defaults to tagBackground.
        val backgroundColor = when (status) {
            is AttachmentStatus.Error -> DesignSystem.colors.errorBackground
            is AttachmentStatus.Progress -> DesignSystem.colors.progressBackground
            is AttachmentStatus.Extension, null -> color
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(DesignSystem.spacing.tagHeight)
                .clip(FileTagDefaults.shape)
                .background(backgroundColor)
                .clickable { onClick() },
        ) {
            // With a null status there is no leading spacer and no icon box, so the text column
            // starts a single tagPadding from the row's left edge.
            if (status != null) {
                Spacer(Modifier.width(DesignSystem.spacing.tagPadding))
                // Leading square that shows the state of the attachment
                val iconBoxModifier = Modifier.size(DesignSystem.spacing.iconBoxSize).let { base ->
                    when (status) {
                        is AttachmentStatus.Error -> base.background(
                            DesignSystem.colors.errorBackground,
                            RoundedCornerShape(DesignSystem.shapes.iconBoxCorner),
                        )
                        is AttachmentStatus.Progress -> base.background(
                            DesignSystem.colors.progressIconBackground,
                            RoundedCornerShape(DesignSystem.shapes.iconBoxCorner),
                        )
                        is AttachmentStatus.Extension -> base.clip(
                            RoundedCornerShape(DesignSystem.shapes.iconBoxCorner),
                        )
                    }
                }
                // The Extension box is clipped instead of filled, so the file-type image is drawn
                // with rounded corners and no background behind it. Error and Progress boxes get
                // their own filled rounded background.
                Box(
                    modifier = iconBoxModifier.align(Alignment.CenterVertically),
                    contentAlignment = Alignment.Center,
                ) {
                    // Progress shows status.value as centred text cut to the box width on a single
                    // line. The text is clipped, not ellipsized, so a long value is cut off at the
                    // box edge.
                    when (status) {
                        is AttachmentStatus.Error -> Icon(
                            painter = rememberVectorPainter(DesignSystem.icons.WarningSolidMdIcon),
                            contentDescription = null,
                            modifier = Modifier
                                .size(DesignSystem.spacing.iconBoxSize)
                                .padding(DesignSystem.sizes.iconPadding),
                            tint = DesignSystem.colors.errorContent,
                        )
                        is AttachmentStatus.Extension -> Image(
                            painter = rememberVectorPainter(status.attachmentType.imageVector),
                            contentDescription = null,
                            modifier = Modifier.size(DesignSystem.spacing.iconBoxSize),
                        )
                        is AttachmentStatus.Progress -> Text(
                            text = status.value,
                            modifier = Modifier.width(DesignSystem.spacing.iconBoxSize),
                            color = DesignSystem.colors.textSecondary,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Clip,
                            maxLines = 1,
                            style = DesignSystem.fonts.title,
                        )
                    }
                }
            }
            Spacer(Modifier.width(DesignSystem.spacing.tagPadding))
            // weight(1f) gives the text column all the width left over. This keeps the remove icon
            // at the far right and lets long titles ellipsize instead of pushing the icon out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.spacedBy(DesignSystem.spacing.textSpacing),
            ) {
                Text(
                    text = title,
                    color = DesignSystem.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = DesignSystem.fonts.title,
                )
                // The subtitle joins the non-null parts with ", ". For example, extension "PDF"
                // and detail "2 MB" give "PDF, 2 MB", and extension "PDF" with a null detail gives
                // "PDF". If both are null the joined string is empty, so the subtitle becomes null
                // and no second line is drawn.
                val subtitle = listOfNotNull(extension, detail)
                    .joinToString(", ")
                    .takeUnless { it.isBlank() }
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = DesignSystem.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = DesignSystem.fonts.subtitle,
                    )
                }
            }
            Spacer(Modifier.width(DesignSystem.spacing.tagPadding))
            // The remove icon has its own clickable with no indication, so it shows no ripple. Its
            // padding comes after clickable, so the touch area is the full removeIconSize while
            // the glyph is drawn smaller inside it. The icon is pinned to the top of the row
            // rather than centred.
            if (onRemove != null) {
                Icon(
                    painter = rememberVectorPainter(DesignSystem.icons.CloseCircleSolidSm),
                    contentDescription = null,
                    modifier = Modifier
                        .size(DesignSystem.spacing.removeIconSize)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onRemove,
                        )
                        .padding(DesignSystem.spacing.tagPadding)
                        .align(Alignment.Top),
                    tint = DesignSystem.colors.iconSecondary,
                )
            }
        }
        // The retry line sits outside the clickable row, so tapping it does not call onClick. The
        // message is cut to a single ellipsized line.
        if (status is AttachmentStatus.Error) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(DesignSystem.spacing.statusSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = DesignSystem.icons.RefreshOutlineMd,
                    contentDescription = null,
                    modifier = Modifier.size(DesignSystem.spacing.statusIconSize),
                    tint = DesignSystem.colors.errorContent,
                )
                Text(
                    text = status.message,
                    color = DesignSystem.colors.errorContent,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = DesignSystem.fonts.status,
                )
            }
        }
    }
}

/**
 * The public entry point. link and path are used only to pick the status, and onRemove defaults to
 * null, which hides the remove icon.
 */
@Composable
fun FileTag(
    modifier: Modifier = Modifier.fillMaxWidth(),
    color: Color = DesignSystem.colors.tagBackground,
    name: String,
    detail: String?,
    link: String?,
    path: String?,
    onRemove: (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    // The same extension drives both the status choice and the subtitle, so a name with no usable
    // extension shows no extension text.
    val extension = extractExtension(name)
    val status = AttachmentStatus.of(link, path, extension)
    FileTagContent(modifier, name, detail, status, extension, color, onRemove, onClick)
}

/**
 * The extension is passed to findByExtension as given. Unlike extractExtension's result, it is not
 * trimmed or upper-cased here.
 */
fun toAttachment(extension: String): AttachmentStatus {
    return CreateLinkAttachment(extension)
}

/** Returns the upper-cased text after the last dot of [fileName], or null when there is none. */
private fun extractExtension(fileName: String): String? {
    // Examples: "report.final.pdf" finds the last dot and gives "PDF". "a. txt " trims to "TXT".
    // "archive." leaves a blank remainder and gives null. "README" has no dot, so indexOfLast
    // returns -1 and the result is null. A leading dot counts, so ".env" gives "ENV".
    return fileName.indexOfLast { it == '.' }
        .takeIf { it != -1 }
        ?.let { fileName.substring(it + 1) }
        ?.trim()
        ?.takeUnless { it.isBlank() }
        ?.uppercase(Locale.ROOT)
}

private fun CreateLinkAttachment(extension: String): AttachmentStatus {
    return AttachmentStatus.Extension(findByExtension(extension))
}
