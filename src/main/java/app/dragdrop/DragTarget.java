/*
 * Three drag hooks: dropAt and canDrop return booleans, and startDrag takes the node.
 */
package app.dragdrop;

import Si.l_2;

public interface DragTarget {
    boolean dropAt(ApiError request, long dateTime, l_2 onPosted);

    boolean canDrop(DragNode targetNode);

    void startDrag(DragNode targetNode);
}
