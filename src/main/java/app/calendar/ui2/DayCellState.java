/*
 * Names the seven display states a calendar day cell can take.
 */
package app.calendar.ui2;

public enum DayCellState {BASE, DAY_OFF, HOLIDAY, TODAY, SELECTED, DISABLED, EMPTY}
