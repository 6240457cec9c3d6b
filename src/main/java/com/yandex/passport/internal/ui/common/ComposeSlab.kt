/*
 * Adapts a given ComposeView to the Slab type: the slab returns that view, and content is always
 * rendered inside PassportTheme.
 */
package com.yandex.passport.internal.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.slot.Slab
import com.yandex.passport.common.ui.compose.theme.PassportTheme

class ComposeSlab(private val view: ComposeView) : Slab() {

    override fun getView(): ComposeView {
        return view
    }

    /**
     * Each call replaces any earlier content.
     */
    fun setContent(content: @Composable () -> Unit) {
        view.setContent {
            PassportTheme {
                content()
            }
        }
    }
}
