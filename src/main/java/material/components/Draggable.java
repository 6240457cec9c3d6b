/*
 * Declares a two-float drag target and a static helper that fills in a default second value.
 */
package material.components;

public interface Draggable {
    void dragTo(float first, float second);

    /**
     * The 2 bit of mask resets second to 0; a non-null superMarker throws
     * UnsupportedOperationException before dragTo runs.
     */
    static void dragToDefault(Draggable draggable, float first, float second, int mask, Object superMarker) {
        if (superMarker != null) {
            String message = "Super calls with default arguments not supported in this target, function: " + "dragTo";
            throw new UnsupportedOperationException(message);
        } else {
            if ((mask & 2) != 0) {
                second = 0.0F;
            }

            draggable.dragTo(first, second);
        }
    }
}
