package Y;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Two-way map kept in step: each put writes both directions, and removal by key clears both.
 */
final class RippleMap {

    private final Map<RippleRelease, n_2> rippleByKey = new LinkedHashMap();

    private final Map<n_2, RippleRelease> keyByRipple = new LinkedHashMap();

    public RippleMap() {
    }

    public final RippleRelease getKeyForRipple(n_2 ripple) {
        return this.keyByRipple.get(ripple);
    }

    public final n_2 getRippleForKey(RippleRelease key) {
        return this.rippleByKey.get(key);
    }

    public final void putRipple(RippleRelease key, n_2 ripple) {
        this.rippleByKey.put(key, ripple);
        this.keyByRipple.put(ripple, key);
    }

    /**
     * Removing a key that is absent leaves both maps unchanged.
     */
    public final void removeRipple(RippleRelease key) {
        n_2 rippleForKey = this.rippleByKey.get(key);
        if (rippleForKey != null) {
            this.keyByRipple.remove(rippleForKey);
        }
        this.rippleByKey.remove(key);
    }
}
