package ui.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

/** The heading under the name the screens call it by: one title line group, no subtitle. */
@Composable
fun Heading(
    text: String,
    modifier: Modifier = Modifier,
    size: HeadingSize = HeadingSize.Md,
    alignment: HeadingAlignment = HeadingAlignment.Start,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = renderHeading(
    title = text,
    modifier = modifier,
    size = size,
    alignment = alignment,
    maxLines = maxLines,
    overflow = overflow,
)
