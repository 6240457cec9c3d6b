/*
 * Parcelable saved state that stores named Bundles on top of the parent state handled by L1.a_2.
 * writeToParcel lets the parent write first, then writes the entry count, all keys as one string
 * array and all bundles as one typed array. The private Parcel constructor reads these back in the
 * same order and rebuilds the map pair by pair. CREATOR sends both parcel entry points to that
 * constructor, passing a null loader when none is given.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import u.Z_2;

/**
 * Saved state that carries extra named bundles alongside the parent state.
 */
public class ExtendableSavedState extends L1.a_2 {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    public final Z_2<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new Z_2<>();
    }

    private ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The count must come first because it sizes the arrays that readStringArray and
        // readTypedArray fill in place.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] bundles = new Bundle[size];
        source.readTypedArray(bundles, Bundle.CREATOR);
        states = new Z_2<>(size);
        // keys[i] pairs with bundles[i] because writeToParcel filled both arrays from the same map
        // index.
        for (int i = 0; i < size; i++) {
            states.put(keys[i], bundles[i]);
        }
    }

    @Override
    public String toString() {
        return "ExtendableSavedState" + "{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        int size = states.size();
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        // g(i) and m(i) are read at the same index, keeping each key aligned with its bundle for
        // the reader.
        for (int i = 0; i < size; i++) {
            keys[i] = states.g(i);
            bundles[i] = states.m(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(bundles, 0);
    }
}
