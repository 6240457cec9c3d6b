package app.design.utils

import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** Pads the content by the keyboard's height while the keyboard is shown. */
fun Modifier.imeAwarePadding(): Modifier = imePadding()

/** This length in pixels at the composition's density. */
@Composable
fun Dp.toPx(): Float = with(LocalDensity.current) { this@toPx.toPx() }

/** This pixel length in dp at the composition's density. */
@Composable
fun Float.toDp(): Dp = with(LocalDensity.current) { this@toDp.toDp() }
