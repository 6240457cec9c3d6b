/*
 * Value holder for the Sloth UI that stores one nullable Integer and exposes two fixed color
 * resource ids.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.R;
import com.yandex.passport.sloth.ui.dependencies.ValueHolder;

public final class SlothTheme implements ValueHolder {
    /**
     * Both bounds are color resource ids, not color values. The value starts as null until
     * setValue is called.
     */
    private final int minimum = R.color.passport_roundabout_text_primary;
    private final int maximum = R.color.passport_roundabout_background;
    private Integer value;


    public Integer getValue() {
        return this.value;
    }


    public void setValue(Integer value) {
        this.value = value;
    }

    public int getMinimum() {
        return this.minimum;
    }

    public int getMaximum() {
        return this.maximum;
    }
}
