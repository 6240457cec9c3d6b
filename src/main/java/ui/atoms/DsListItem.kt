package ui.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.design.compose.DesignSystem
import design.utils.interactionEnabled
import design.utils.pxToDp

private val enabledLocal = staticCompositionLocalOf { defaultTrue() }
private val compactLocal = staticCompositionLocalOf { defaultFalse() }

@Composable
fun DsListItem(
    label: LabelBase.Heading?,
    startSlot: StartSlot,
    modifier: Modifier = Modifier,
    endSlot: TrailingSlot = TrailingSlot.None,
    enabled: Boolean = true,
    description: LabelBase.Caption? = null,
    superscript: LabelBase.Plain? = null,
    endContent: (@Composable () -> Unit)? = null,
    centralContent: (@Composable () -> Unit)? = null,
    divider: ChipDensity? = null,
    startPadding: Dp? = null,
    onClick: (() -> Unit)? = null,
) {
    // The regular variant never sets a long-click; only DsListItemBase callers can.
    DsListItemBase(
        label = label,
        description = description,
        superscript = superscript,
        startSlot = startSlot,
        endContent = endContent,
        endSlot = endSlot,
        centralContent = centralContent,
        modifier = modifier,
        enabled = enabled,
        compact = false,
        startPadding = startPadding,
        divider = divider,
        onClick = onClick,
        onLongClick = null,
    )
}

@Composable
fun DsListItemCompact(
    label: LabelBase.Heading?,
    startSlot: CompactLeadingSlot,
    modifier: Modifier = Modifier,
    endSlot: TrailingSlot = TrailingSlot.None,
    enabled: Boolean = true,
    endContent: (@Composable () -> Unit)? = null,
    divider: ChipDensity? = null,
    startPadding: Dp? = null,
    onClick: (() -> Unit)? = null,
) {
    // The compact variant drops description, superscript and central content and unwraps the
    // compact start slot.
    DsListItemBase(
        label = label,
        description = null,
        superscript = null,
        startSlot = startSlot.slot,
        endContent = endContent,
        endSlot = endSlot,
        centralContent = null,
        modifier = modifier,
        enabled = enabled,
        compact = true,
        startPadding = startPadding,
        divider = divider,
        onClick = onClick,
        onLongClick = null,
    )
}

@Composable
fun DsListItemBase(
    label: LabelBase.Heading?,
    description: LabelBase.Caption?,
    superscript: LabelBase.Plain?,
    startSlot: StartSlot,
    endContent: (@Composable () -> Unit)?,
    endSlot: TrailingSlot,
    centralContent: (@Composable () -> Unit)?,
    modifier: Modifier,
    enabled: Boolean,
    compact: Boolean,
    startPadding: Dp?,
    divider: ChipDensity?,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
) {
    val semanticsDescription = joinDescriptions(
        label?.value?.text,
        superscript?.value?.text,
        description?.value?.text,
    )
    // Private children read enabled from this local instead of a parameter. Being static, changing
    // it recomposes the whole subtree.
    CompositionLocalProvider(enabledLocal provides enabled) {
        var clickableModifier = modifier
        if (onClick != null || onLongClick != null) {
            // combinedClickable needs an onClick, so an empty lambda is used when only a
            // long-click is given. remember keeps the same instance across recompositions.
            clickableModifier = clickableModifier.combinedClickable(
                enabled = enabledLocal.current,
                onLongClick = onLongClick,
                onClick = onClick ?: remember { {} },
            )
        }
        // Merging descendants makes the whole item a single accessibility node.
        Column(
            modifier = clickableModifier.semantics(mergeDescendants = true) {
                // Selection controls announce themselves; other items read the joined texts
                if (endSlot !is TrailingSlot.Checkbox && endSlot !is TrailingSlot.Radio && endSlot !is TrailingSlot.Toggle) {
                    // Items without callbacks only get the description; clickable ones are also
                    // announced as buttons.
                    if (onClick == null && onLongClick == null) {
                        contentDescription = semanticsDescription
                    } else {
                        role = Role.Button
                        contentDescription = semanticsDescription
                    }
                } else {
                    // Checkbox, Radio and Toggle each get their own role here. Their label goes to
                    // the control itself through EndSlot.
                    role = Role.Checkbox
                    if (endSlot is TrailingSlot.Radio) role = Role.RadioButton
                    if (endSlot is TrailingSlot.Toggle) role = Role.Switch
                }
            },
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = DesignSystem.spacing.horizontal)
                    .fillMaxWidth()
                    .heightIn(min = if (compact) DesignSystem.sizes.compactMinHeight else DesignSystem.sizes.minHeight),
                horizontalArrangement = Arrangement.spacedBy(DesignSystem.spacing.slotGap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Because the row uses spacedBy, this spacer is followed by a slotGap as well. The
                // visible inset is startPadding plus slotGap.
                if (startPadding != null) {
                    Spacer(modifier = Modifier.width(startPadding))
                }
                // --- Slots ---
                if (startSlot != StartSlot.None) {
                    StartSlot(startSlot, compact)
                }
                // --- Middle Content ---
                Central(superscript, label, description, centralContent)
                if (endContent != null) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .alpha(if (enabledLocal.current) 1f else 0.48f)
                            .interactionEnabled(enabledLocal.current),
                    ) {
                        endContent()
                    }
                }
                // --- End Slot ---
                EndSlot(endSlot, semanticsDescription)
            }
            if (divider != null) {
                Divider(divider)
            }
        }
    }
}

@Composable
private fun RowScope.Central(
    superscript: LabelBase.Plain?,
    label: LabelBase.Heading?,
    description: LabelBase.Caption?,
    content: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // weight(1f) gives the text column all leftover width, which pushes end content and the end
    // slot to the row's end.
    Column(
        modifier = modifier
            .weight(1f)
            .align(Alignment.CenterVertically)
            .padding(vertical = DesignSystem.spacing.vertical)
            .alpha(if (enabledLocal.current) 1f else 0.48f),
        verticalArrangement = Arrangement.spacedBy(DesignSystem.spacing.vertical),
        horizontalAlignment = Alignment.Start,
    ) {
        TextContent(superscript, label, description)
        if (content != null) {
            Box(modifier = Modifier.interactionEnabled(enabledLocal.current)) {
                content()
            }
        }
    }
}

@Composable
private fun RowScope.StartSlot(startSlot: StartSlot, compact: Boolean) {
    // A true compactLocal forces Top. Otherwise compact items center the slot and regular items
    // are top-aligned.
    val alignment = if (compactLocal.current) {
        Alignment.Top
    } else if (compact) {
        Alignment.CenterVertically
    } else {
        Alignment.Top
    }
    Box(
        modifier = Modifier
            .align(alignment)
            .padding(vertical = if (compact) DesignSystem.spacing.compactVertical else DesignSystem.spacing.vertical)
            .alpha(if (enabledLocal.current) 1f else 0.48f),
    ) {
        when (startSlot) {
            is StartSlot.Slots -> DsAvatar(
                modifier = Modifier.testTag("START_SLOT_AVATAR"),
                state = startSlot.leading,
                background = startSlot.trailing,
                size = startSlot.headline,
            )

            is StartSlot.Icon -> {
                val iconModifier = Modifier.testTag("START_SLOT_ICON")
                Icon(
                    painter = startSlot.painter,
                    contentDescription = startSlot.contentDescription,
                    modifier = if (!compact) iconModifier.padding(top = DesignSystem.spacing.vertical) else iconModifier,
                    tint = startSlot.tint ?: DesignSystem.colors.onSurface,
                )
            }

            is StartSlot.Image -> Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(startSlot.rounding))
                    .background(Color.Gray)
                    .testTag("START_SLOT_IMAGE"),
                contentAlignment = Alignment.Center,
            ) {
                startSlot.content()
            }

            is StartSlot.TextSlot -> Text(
                text = startSlot.text,
                modifier = Modifier.size(DesignSystem.sizes.emoji).testTag("START_SLOT_EMOJI"),
                textAlign = TextAlign.Center,
                style = DesignSystem.typography.emoji,
            )

            StartSlot.None -> Unit
        }
    }
}

@Composable
private fun RowScope.EndSlot(endSlot: TrailingSlot, contentDescription: String) {
    when (endSlot) {
        is TrailingSlot.Chevron -> Icon(
            imageVector = endSlot.icon,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(DesignSystem.sizes.chevron)
                .alpha(if (enabledLocal.current) 1f else 0.48f)
                .testTag("END_SLOT_CHEVRON"),
            tint = endSlot.tint ?: DesignSystem.colors.onSurfaceMuted,
        )

        is TrailingSlot.Checkbox -> DsCheckbox(
            state = endSlot.state,
            enabled = enabledLocal.current && endSlot.enabled,
            onStateChanged = endSlot.onStateChanged,
            modifier = Modifier.align(Alignment.CenterVertically).testTag("END_SLOT_CHECKBOX"),
            label = contentDescription,
        )

        is TrailingSlot.Radio -> DsRadio(
            selected = endSlot.selected,
            onClick = endSlot.onClick,
            modifier = Modifier.align(Alignment.CenterVertically).testTag("END_SLOT_RADIO"),
            enabled = enabledLocal.current && endSlot.enabled,
            label = contentDescription,
        )

        is TrailingSlot.Toggle -> DsToggle(
            checked = endSlot.selected,
            onSelectedChange = endSlot.onSelectedChange,
            modifier = Modifier.align(Alignment.CenterVertically).testTag("END_SLOT_TOGGLE"),
            enabled = enabledLocal.current && endSlot.enabled,
            label = contentDescription,
        )

        TrailingSlot.None -> Unit
    }
}

@Composable
private fun TextContent(
    superscript: LabelBase.Plain?,
    label: LabelBase.Heading?,
    description: LabelBase.Caption?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(DesignSystem.spacing.textGap),
        horizontalAlignment = Alignment.Start,
    ) {
        // Empty texts are skipped so they add no line and no spacedBy gap.
        superscript?.takeIf { it.value.isNotEmpty() }?.let {
            Superscript(it.value, it.accent, it.size, it.decoration)
        }
        label?.takeIf { it.value.isNotEmpty() }?.let {
            Label(it.value, it.color ?: DesignSystem.colors.onSurface, it.size, it.decoration)
        }
        description?.takeIf { it.value.isNotEmpty() }?.let {
            Description(it.value, it.color ?: DesignSystem.colors.onSurfaceVariant, it.size, it.decoration)
        }
    }
}

@Composable
private fun Superscript(
    text: AnnotatedString,
    kind: LabelBase.Plain.Accent?,
    maxLines: Int,
    truncation: LabelBase.Decoration?,
) {
    BoxWithConstraints {
        // The measured width bounds the text and is also passed as the overflow limit.
        val width = maxWidth
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With truncation null this text always takes the plain branch, which cuts at the end
            // with an ellipsis.
            ListItemText(
                text = text,
                style = DesignSystem.typography.caption,
                color = DesignSystem.colors.onSurfaceVariant,
                maxLines = maxLines,
                truncation = null,
                modifier = Modifier.widthIn(max = width),
                maxTextWidth = width,
            )
        }
    }
}

@Composable
private fun Label(text: AnnotatedString, color: Color, maxLines: Int, truncation: LabelBase.Decoration?) {
    ListItemText(
        text = text,
        style = DesignSystem.typography.label,
        color = color,
        maxLines = maxLines,
        truncation = truncation,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun Description(text: AnnotatedString, color: Color, maxLines: Int, truncation: LabelBase.Decoration?) {
    ListItemText(
        text = text,
        style = DesignSystem.typography.body,
        color = color,
        maxLines = maxLines,
        truncation = truncation,
        modifier = Modifier.fillMaxWidth(),
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun ListItemText(
    text: AnnotatedString,
    style: TextStyle,
    color: Color,
    maxLines: Int,
    truncation: LabelBase.Decoration?,
    modifier: Modifier = Modifier,
    maxTextWidth: Dp? = null,
) {
    val textMeasurer = rememberTextMeasurer()
    // Measured without width constraints, so layoutResult holds the text's natural single-line
    // width for the overflow check.
    val layoutResult = textMeasurer.measure(text, style)
    BoxWithConstraints {
        val endCharacters = truncation?.endCharacters
        val overflows = if (endCharacters != null) {
            // Middle ellipsis is considered only when the truncation sets endCharacters. The
            // text's single-line width is compared with maxTextWidth, or the box's own max width
            // when that is null. Example: text 300dp wide in 240dp of space overflows.
            pxToDp(layoutResult.size.width) > (maxTextWidth ?: maxWidth)
        } else {
            false
        }
        if (overflows && endCharacters != null) {
            // Ellipsizes the middle so the last characters stay visible
            Row(modifier) {
                val headLength = text.length - endCharacters.coerceAtMost(text.length)
                val head = buildAnnotatedString {
                    text.spanStyles.forEach {
                        // The head keeps every span and paragraph style but clips each range to the
                        // head length (the text length less endCharacters), so styles stop where the
                        // dropped tail began. Example: 20 characters, endCharacters 5, a span over
                        // 0..20 becomes 0..15 and the head text is the first 15 characters.
                        addStyle(it.item, it.start.coerceAtMost(headLength), it.end.coerceAtMost(headLength))
                    }
                    text.paragraphStyles.forEach {
                        addStyle(it.item, it.start.coerceAtMost(headLength), it.end.coerceAtMost(headLength))
                    }
                    append(text.dropLast(endCharacters))
                }
                val tail = buildAnnotatedString {
                    text.spanStyles.forEach {
                        // The tail is "..." plus the last endCharacters characters, so its length
                        // is endCharacters + 3. Kept styles move to their place in it, one crossing the
                        // cut covering the dots too. Example: endCharacters 5 gives an 8-character
                        // tail.
                        if (it.end > headLength) {
                            addStyle(it.item, if (it.start < headLength) 0 else it.start - headLength + 3, it.end - headLength + 3)
                        }
                    }
                    text.paragraphStyles.forEach {
                        if (it.end > headLength) {
                            addStyle(it.item, if (it.start < headLength) 0 else it.start - headLength + 3, it.end - headLength + 3)
                        }
                    }
                    append("..." + text.takeLast(endCharacters))
                }
                val tailLayout = textMeasurer.measure(tail, style)
                Text(
                    text = head,
                    modifier = Modifier.weight(1f, fill = false).semantics { invisibleToUser() },
                    color = color,
                    maxLines = 1,
                    style = style,
                )
                Text(
                    text = tail,
                    modifier = Modifier.requiredWidth(pxToDp(tailLayout.size.width)).semantics { invisibleToUser() },
                    color = color,
                    maxLines = 1,
                    style = style,
                )
            }
        } else {
            Text(
                text = text,
                modifier = modifier.semantics { invisibleToUser() },
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = style,
            )
        }
    }
}

@Composable
private fun Divider(divider: ChipDensity) {
    when (divider) {
        ChipDensity.Default -> DsDivider(false, BorderStyle.NONE)
        ChipDensity.Compact -> DsDivider(true, BorderStyle.NONE)
    }
}

// Joins the non-blank texts into one sentence-like description
private fun joinDescriptions(vararg texts: String?): String {
    // Nulls and blank strings are dropped and the rest trimmed. Example: ("Title", " Sub ", null)
    // gives "Title. Sub.".
    val joined = texts
        .filter { it != null && !it.isBlank() }
        .joinToString(". ") { it!!.trim() }
    // When every text is null or blank the result is "" rather than ".".
    return if (joined.isNotEmpty()) "$joined." else ""
}

private fun defaultFalse(): Boolean = false
private fun defaultTrue(): Boolean = true
