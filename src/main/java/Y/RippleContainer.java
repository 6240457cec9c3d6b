/*
 * Zero-size ViewGroup that pools RippleHostView children and lends one to each RippleRelease key,
 * recording the pairing in a RippleMap. getRipple returns a key's existing host, else a freed one,
 * else grows the pool or takes over the next host in rotation; disposeRipple releases a key and
 * puts its host back on the free list. The pool never exceeds maxRippleHosts, since a host is
 * created only while nextHostIndex is past the list's end.
 */
package Y;

import android.content.Context;
import android.view.ViewGroup;

import androidx.compose.material.ripple.RippleHostView;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class RippleContainer extends ViewGroup {

    private final int maxRippleHosts;

    private final List<RippleHostView> rippleHosts;

    private final List<RippleHostView> unusedRippleHosts;

    private final RippleMap rippleHostMap;

    private int nextHostIndex;

    public RippleContainer(Context context) {
        super(context);
        this.maxRippleHosts = 5;
        this.rippleHosts = new ArrayList();
        this.unusedRippleHosts = new ArrayList();
        this.rippleHostMap = new RippleMap();
        // The container measures 0x0, so children must be allowed to draw outside its bounds.
        setClipChildren(false);
        RippleHostView rippleHost = new RippleHostView(context);
        addView(rippleHost);
        this.rippleHosts.add(rippleHost);
        this.unusedRippleHosts.add(rippleHost);
        this.nextHostIndex = 1;
        setTag(androidx.compose.ui.R.id.hide_in_inspector_tag, Boolean.TRUE);
    }

    public final void disposeRipple(RippleRelease rippleRelease) {
        // The key is released even when it holds no host.
        rippleRelease.release();
        RippleHostView rippleForKey = this.rippleHostMap.getRippleForKey(rippleRelease);
        if (rippleForKey != null) {
            rippleForKey.disposeRipple();
            this.rippleHostMap.removeRipple(rippleRelease);
            this.unusedRippleHosts.add(rippleForKey);
        }
    }

    public final RippleHostView getRipple(RippleRelease rippleRelease) {
        RippleHostView rippleForKey = this.rippleHostMap.getRippleForKey(rippleRelease);
        if (rippleForKey != null) {
            return rippleForKey;
        }
        RippleHostView rippleHost = (RippleHostView) CollectionsKt.removeFirstOrNull(this.unusedRippleHosts);
        if (rippleHost == null) {
            // Example: the first key takes the constructor's host from the free list; the next
            // four create hosts 1 to 4 as nextHostIndex climbs to 4 and wraps to 0; a sixth key
            // then takes over host 0.
            if (this.nextHostIndex > CollectionsKt.getLastIndex(this.rippleHosts)) {
                rippleHost = new RippleHostView(getContext());
                addView(rippleHost);
                this.rippleHosts.add(rippleHost);
            } else {
                // Reuse the next host in rotation, detaching it from its previous owner
                rippleHost = this.rippleHosts.get(this.nextHostIndex);
                RippleRelease keyForRipple = this.rippleHostMap.getKeyForRipple(rippleHost);
                if (keyForRipple != null) {
                    keyForRipple.release();
                    this.rippleHostMap.removeRipple(keyForRipple);
                    rippleHost.disposeRipple();
                }
            }
            // Hosts taken from the free list skip this step, so the rotation moves only when a
            // host is created or taken over.
            int i = this.nextHostIndex;
            if (i < this.maxRippleHosts - 1) {
                this.nextHostIndex = i + 1;
            } else {
                this.nextHostIndex = 0;
            }
        }
        this.rippleHostMap.putRipple(rippleRelease, rippleHost);
        return rippleHost;
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override // android.view.View
    public void requestLayout() {
    }
}
