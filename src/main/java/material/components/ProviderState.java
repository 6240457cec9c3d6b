/*
 * Mutable holder of a value, a list of items and a K0_2 provider, where only value and provider
 * can be replaced.
 */
package material.components;

import c0.K0_2;

import java.util.ArrayList;
import java.util.List;

final class ProviderState {
    private Object value;
    private List items;
    private K0_2 provider;

    public final Object getValue() {
        return this.value;
    }

    public final List getItems() {
        return this.items;
    }

    public final K0_2 getProvider() {
        return this.provider;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public final void setProvider(K0_2 provider) {
        this.provider = provider;
    }

    public ProviderState() {
        // A fresh Object starts value as a distinct instance, and items starts empty, changed only
        // through the list getItems returns.
        this.value = new Object();
        this.items = (List)(new ArrayList());
    }
}
