/*
 * Picks the DsUserColor in a UserThemePalette that matches an EventListItems value, one branch per
 * value.
 */
package app.config

import app.design.compose.DsUserColor
import theme.EventListItems

fun UserThemePalette.getByUserTheme(userTheme: EventListItems): DsUserColor {
    // There is no else branch: this when compiles only because these thirteen cases cover every
    // EventListItems value. A new value needs both a branch here and a matching palette field.
    return when (userTheme) {
        EventListItems.Violet -> this.Violet
        EventListItems.Blue -> this.Blue
        EventListItems.Sky -> this.Sky
        EventListItems.Cyan -> this.Cyan
        EventListItems.Red -> this.Red
        EventListItems.Pink -> this.Pink
        EventListItems.Orange -> this.Orange
        EventListItems.Yellow -> this.Yellow
        EventListItems.GreenYellow -> this.GreenYellow
        EventListItems.Lime -> this.Lime
        EventListItems.Green -> this.Green
        EventListItems.Teal -> this.Teal
        EventListItems.Gray -> this.Gray
    }
}
