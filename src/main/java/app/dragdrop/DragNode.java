/*
 * Joins j_2 with DragListener and adds dropHere, taking a request, a long dateTime and an l_2
 * callback.
 */
package app.dragdrop;

import N0.j_2;

import Si.l_2;

public interface DragNode extends j_2, DragListener {
    void dropHere(ApiError request, long dateTime, l_2 onPosted);
}
