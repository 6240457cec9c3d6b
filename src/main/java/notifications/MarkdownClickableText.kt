/*
 * Turns a string with bracketed fragments into styled, tappable Compose text. Each "[...]" becomes
 * link-colored text carrying a LINK annotation, and the rest keeps the plain color. A tap looks up
 * the annotation under the tapped offset and passes its text to onClick.
 */
package notifications

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.design.compose.DesignSystem

// Matches "[link text]" fragments; group 1 is the link text
private val linkRegex = Regex("\\[(.*?)]")

@Composable
fun clickableText(
  text: String,
  style: TextStyle,
  color: androidx.compose.ui.graphics.Color,
  linkColor: androidx.compose.ui.graphics.Color = DesignSystem.linkColors.normal,
  onClick: (String) -> Unit,
  modifier: Modifier = Modifier
) {
  // lastIndex marks where the previous match ended, so the gap before each link is appended as
  // plain text and the brackets themselves are dropped; for example "Tap [here] now" yields "Tap "
  // plain, "here" as link, " now" plain.
  val annotatedString = buildAnnotatedString {
    var lastIndex = 0

    linkRegex.findAll(text).forEach { matchResult ->
      val start = matchResult.range.first
      // range.last is inclusive, so adding one gives the exclusive end that substring and
      // lastIndex expect.
      val end = matchResult.range.last + 1
      val linkText = matchResult.groupValues[1]

      if (start > lastIndex) {
        withStyle(style = SpanStyle(color = color)) {
          append(text.substring(lastIndex, start))
        }
      }

      withStyle(style = SpanStyle(color = linkColor)) {
        // The annotation stores the visible link text itself, so onClick receives those words
        // rather than any separate target.
        pushStringAnnotation(tag = "LINK", annotation = linkText)
        append(linkText)
        pop()
      }

      lastIndex = end
    }

    // добавить остаток текста после последней ссылки
    if (lastIndex < text.length) {
      withStyle(style = SpanStyle(color = color)) {
        append(text.substring(lastIndex))
      }
    }
  }

  ClickableText(
    modifier = modifier,
    text = annotatedString,
    style = style,
    onClick = { offset ->
      onLinkClick(annotatedString, onClick, offset)
    }
  )
}

private fun onLinkClick(
  annotatedString: AnnotatedString,
  onClick: (String) -> Unit,
  offset: Int,
) {
  // With start and end both at the tapped offset, only annotations covering that character match;
  // taps on plain text find none and do nothing.
  annotatedString.getStringAnnotations(tag = "LINK", start = offset, end = offset)
    .firstOrNull()?.let { annotation ->
      onClick(annotation.item)
    }
}
