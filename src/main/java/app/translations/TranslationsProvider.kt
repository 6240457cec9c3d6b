/*
 * Exposes FallbackTranslations as MonthSymbols.fallback(), the placeholder symbols that render
 * each key as displayName:key.
 */
package app.translations

import app.localization.MonthSymbols

fun MonthSymbols.Companion.fallback(): MonthSymbols = FallbackTranslations
