package com.yandex.passport.internal.ui.common.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import Z.h0_2

/**
 * Shared base for the Passport buttons: height is fixed at 56 dp and the shape comes from h0_2, so
 * callers choose only colors and content.
 */
@Composable
fun PassportButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .height(56.dp),
        enabled = enabled,
        shape = h0_2.a.b(h0_2.b).f(),
        colors = colors,
        content = content
    )
}

@Composable
fun PassportPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Primary and secondary differ only in container and content colors; height, shape and text
    // style are the same.
    val colors = ButtonDefaults.buttonColors(
        containerColor = h0_2.a.a(h0_2.b).G(),
        contentColor = h0_2.a.a(h0_2.b).w()
    )
    PassportButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors
    ) {
        Text(
            text = text,
            style = h0_2.a.c(h0_2.b).l()
        )
    }
}

@Composable
fun PassportSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val colors = ButtonDefaults.buttonColors(
        containerColor = h0_2.a.a(h0_2.b).J(),
        contentColor = h0_2.a.a(h0_2.b).y()
    )
    PassportButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors
    ) {
        Text(
            text = text,
            style = h0_2.a.c(h0_2.b).l()
        )
    }
}
