/*
 * Reads x and y from the wrapped DragEvent and returns h_2.a's long for them; unwrapEvent returns
 * that event.
 */
package app.dragdrop;

import android.view.DragEvent;

import u0.h_2;

public abstract class DragEventUtilsKt {
    public static final long offsetOf(EventListItems event) {
        return h_2.a(event.getDragEvent().getX(), event.getDragEvent().getY());
    }

    public static final DragEvent unwrapEvent(EventListItems event) {
        return event.getDragEvent();
    }
}
