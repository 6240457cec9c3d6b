/*
 * Immutable field name plus annotations keyed by annotation type. Builder gathers annotations into
 * a map created on first use. build copies that map into an unmodifiable one, so later
 * addAnnotation calls leave built descriptors unchanged; with no annotations it uses the shared
 * empty map, as of does. equals and hashCode compare both the name and the map.
 */
package io.field;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {
    private final String name;
    private final Map properties;

    public static final class Builder {
        private Map annotations = null;
        private final String name;

        Builder(String name) {
            this.name = name;
        }

        public FieldDescriptor build() {
            return new FieldDescriptor(
                this.name, 
                this.annotations == null ? Collections.EMPTY_MAP : Collections.unmodifiableMap(new HashMap(this.annotations))
            );
        }

        public Builder addAnnotation(Annotation annotation) {
            if (this.annotations == null) {
                this.annotations = new HashMap();
            }
            // Keyed by type, so a second annotation of the same type replaces the first.
            this.annotations.put(annotation.annotationType(), annotation);
            return this;
        }
    }

    private FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.EMPTY_MAP);
    }

    public String getName() {
        return this.name;
    }

    public Annotation getAnnotation(Class annotationType) {
        // Returns null when no annotation of that type was added.
        return (Annotation) this.properties.get(annotationType);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        // Needs a non-null name; a null one makes equals and hashCode throw NullPointerException.
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    public int hashCode() {
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }

    public String toString() {
        // Lists only the annotations, not their type keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
