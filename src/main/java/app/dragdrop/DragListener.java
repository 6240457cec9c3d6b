/*
 * Drag callbacks: start, drop and over must be implemented, with over returning a boolean, while
 * enter, exit and end do nothing by default.
 */
package app.dragdrop;

public interface DragListener {
    void onDragStarted(EventListItems params);

    default void onDragEnter(EventListItems params) {
    }

    default void onDragExited(EventListItems params) {
    }

    void onDropped(EventListItems params);

    boolean onDragOver(EventListItems params);

    default void onDragEnded(EventListItems params) {
    }
}
