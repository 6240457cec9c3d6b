package com.yandex.passport.internal.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.base.RootViewProvider

/**
 * Base of the account library's activities. A screen that builds its UI in code hands it out
 * through [getUiState]: its root becomes the content view in [onCreate], so a subclass must be
 * ready to build it before calling super.onCreate. A screen that sets its content itself (a
 * fragment stack) leaves [getUiState] null.
 */
abstract class BaseActivity : AppCompatActivity() {

    open fun getUiState(): RootViewProvider? = null

    /** Handles one input of the screen (an action of its UI) and gives back its outcome. */
    open suspend fun handleInput(input: Any): Any = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getUiState()?.let { setContentView(it.root) }
    }
}
