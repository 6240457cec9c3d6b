/*
 * Loads a drawable resource by id as a painter for composables.
 */
package app.images

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

@Composable
fun imagePainter(@DrawableRes image: Int): Painter = painterResource(image)
