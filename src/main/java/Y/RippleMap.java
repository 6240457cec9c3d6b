/*
 * Keeps two maps, key to host and host to key, written together so either side can be looked up;
 * RippleContainer uses it to find a key's host and a host's current owner.
 */
package Y;

import androidx.compose.material.ripple.RippleHostView;

import java.util.LinkedHashMap;
import java.util.Map;

final class RippleMap {

    private final Map<RippleRelease, RippleHostView> rippleByKey = new LinkedHashMap();

    private final Map<RippleHostView, RippleRelease> keyByRipple = new LinkedHashMap();

    public RippleMap() {
    }

    public final RippleRelease getKeyForRipple(RippleHostView ripple) {
        return this.keyByRipple.get(ripple);
    }

    public final RippleHostView getRippleForKey(RippleRelease key) {
        return this.rippleByKey.get(key);
    }

    public final void putRipple(RippleRelease key, RippleHostView ripple) {
        this.rippleByKey.put(key, ripple);
        this.keyByRipple.put(ripple, key);
    }

    public final void removeRipple(RippleRelease key) {
        // The reverse entry is found through the forward map, so removing an unknown key changes
        // nothing.
        RippleHostView rippleForKey = this.rippleByKey.get(key);
        if (rippleForKey != null) {
            this.keyByRipple.remove(rippleForKey);
        }
        this.rippleByKey.remove(key);
    }
}
