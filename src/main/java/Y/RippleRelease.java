/*
 * Key that RippleContainer maps to a host; release is called when that pairing ends.
 */
package Y;

public interface RippleRelease {
    void release();
}
