/*
 * Converts a dp coordinate pair to pixels by multiplying each by the display density, e.g. density
 * 2.5 turns (10, 4) into (25.0, 10.0).
 */
package com.yandex.passport.common.ui;

import android.graphics.PointF;

import app.context.AppContextHolder;

public abstract class PointUtils {

    public static final PointF dpToPoint(int x, int y) {
        float pixelY = y * AppContextHolder.getDisplayMetrics().density;
        float pixelX = x * AppContextHolder.getDisplayMetrics().density;
        return new PointF(pixelX, pixelY);
    }
}
