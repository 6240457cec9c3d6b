/*
 * Names the five scaffold layout slots, from TopBar to BottomBar.
 */
package material.components;

enum ScaffoldSlot {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar;

    private ScaffoldSlot() {
    }
}
