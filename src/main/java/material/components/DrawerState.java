/*
 * Lists the two drawer states, Closed and Open, in that order.
 */
package material.components;

public enum DrawerState {
    Closed,
    Open
}
