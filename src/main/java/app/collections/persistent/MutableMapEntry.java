/*
 * Map entry that keeps its value in its own field and writes changes back through the owning
 * MapEntryIterator.
 */
package app.collections.persistent;

import java.util.Map;

final class MutableMapEntry extends MapEntry implements Map.Entry, Ti.a_2 {
    private final MapEntryIterator map;
    private Object value;

    public MutableMapEntry(MapEntryIterator map, Object key, Object value) {
        super(key, value);
        this.map = map;
        this.value = value;
    }

    public void setValueField(Object o) {
        this.value = o;
    }

    public Object getValue() {
        return this.value;
    }

    /**
     * The local field is updated before writing through, so getValue shows the new value at once.
     * The previous value is returned.
     */
    public Object setValue(Object newValue) {
        Object oldValue = getValue();
        setValueField(newValue);
        this.map.setEntry(getKey(), newValue);
        return oldValue;
    }
}
