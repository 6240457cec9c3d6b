package app.ui

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import app.design.compose.DesignSystem
import ellerio.DetectedLinkPattern

/** [text] as [rememberAnnotatedTextWithLinks] marks it: a tap on an e-mail address or a web link hands it on. */
@Suppress("DEPRECATION")
@Composable
fun ClickableAnnotatedText(text: AnnotatedString, onUrlClick: (String) -> Unit, onEmailClick: (String) -> Unit) {
    ClickableText(text, style = DesignSystem.typography.body.copy(color = DesignSystem.colors.onSurface)) { offset ->
        val email = text.getStringAnnotations(DetectedLinkPattern.Email.label, offset, offset).firstOrNull()
        val url = text.getStringAnnotations(DetectedLinkPattern.Url.label, offset, offset).firstOrNull()
        if (email != null) onEmailClick(email.item) else if (url != null) onUrlClick(url.item)
    }
}
