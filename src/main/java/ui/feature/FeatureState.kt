package ui.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

/** Whether a design-system feature is switched on for the content around. */
enum class FeatureState { ENABLED, DISABLED }

/** The feature state provided to the content; off where none is provided. */
val LocalFeatureState = staticCompositionLocalOf { FeatureState.DISABLED }

@Composable
fun currentFeatureState(): FeatureState = LocalFeatureState.current
