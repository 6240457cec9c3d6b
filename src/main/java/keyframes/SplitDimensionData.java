/*
 * Groups four public final keyframe lists: two PointKeyframes for x and y, and two ScalarKeyframes
 * for width and height. All four are set once by the constructor with no checks, so any of them
 * may be null.
 */
package keyframes;

public class SplitDimensionData {

    public final PointKeyframes xKeyframes;
    public final PointKeyframes yKeyframes;
    public final ScalarKeyframes widthKeyframes;
    public final ScalarKeyframes heightKeyframes;

    public SplitDimensionData(PointKeyframes xKeyframes, PointKeyframes yKeyframes,
                              ScalarKeyframes widthKeyframes, ScalarKeyframes heightKeyframes) {
        this.xKeyframes = xKeyframes;
        this.yKeyframes = yKeyframes;
        this.widthKeyframes = widthKeyframes;
        this.heightKeyframes = heightKeyframes;
    }
}
