/*
 * Models a width and height either as pixel counts or as the -1 and -2 layout sentinels, each
 * variant building a Size on demand through getSize(). Custom carries fixed pixel values, Default
 * scales 50dp by the display density on every call, and MatchParent and WrapContent are single
 * shared instances with constant sides.
 */
package com.yandex.passport.sloth.ui.dependencies;

import app.context.AppContextHolder;

public interface LayoutSize {
    Size getSize();

    /**
     * Fixed pixel sides compared by value, so two Custom(100, 200) objects are equal and hash
     * alike.
     */
    final class Custom implements LayoutSize {
        private final int widthPx;
        private final int heightPx;

        public Custom(int widthPx, int heightPx) {
            this.widthPx = widthPx;
            this.heightPx = heightPx;
        }

        @Override
        public LayoutSize.Size getSize() {
            // Builds a new Size on each call; the numbers are not checked, so zero or negative
            // input passes through unchanged.
            return new LayoutSize.Size(widthPx, heightPx);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LayoutSize.Custom)) {
                return false;
            }
            LayoutSize.Custom other = (LayoutSize.Custom) o;
            if (widthPx != other.widthPx) {
                return false;
            }
            return heightPx == other.heightPx;
        }

        @Override
        public int hashCode() {
            // Combines the sides as width * 31 + height: Custom(2, 3) gives 65 while Custom(3, 2)
            // gives 95, so swapped sides usually hash apart.
            return Integer.hashCode(widthPx) * 31 + Integer.hashCode(heightPx);
        }

        @Override
        public String toString() {
            return "Custom(widthPx=" + widthPx + ", heightPx=" + heightPx + ")";
        }
    }

    /** A 50dp square, converted to pixels. */
    final class Default implements LayoutSize {
        public static final LayoutSize.Default INSTANCE = new LayoutSize.Default();

        /**
         * The private constructor leaves INSTANCE as the only Default object; Default has no
         * equals, so comparisons are by reference.
         */
        private Default() {}

        @Override
        public LayoutSize.Size getSize() {
            // Density is read on every call, so a changed display configuration shows up; with
            // density 2.0 both sides are 100, and with 1.75 the product 87.5 is truncated by the
            // int cast to 87.
            float dp = 50;
            return new LayoutSize.Size((int) (AppContextHolder.getDisplayMetrics().density * dp),
                    (int) (dp * AppContextHolder.getDisplayMetrics().density));
        }
    }

    /** Uses -1, the value of MATCH_PARENT, for both sides. */
    final class MatchParent implements LayoutSize {
        public static final LayoutSize.MatchParent INSTANCE = new LayoutSize.MatchParent();

        private MatchParent() {}

        @Override
        public LayoutSize.Size getSize() {
            return new LayoutSize.Size(-1, -1);
        }
    }

    /**
     * Immutable pixel pair produced by every getSize(); equality and hashing follow the same
     * width-then-height rule as Custom.
     */
    final class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public final int getHeight() {
            return height;
        }

        public final int getWidth() {
            return width;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Size)) {
                return false;
            }
            Size other = (Size) o;
            if (width != other.width) {
                return false;
            }
            return height == other.height;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(width) * 31 + Integer.hashCode(height);
        }

        @Override
        public String toString() {
            return "Size(width=" + width + ", height=" + height + ")";
        }
    }

    /** Uses -2, the value of WRAP_CONTENT, for both sides. */
    final class WrapContent implements LayoutSize {
        public static final LayoutSize.WrapContent INSTANCE = new LayoutSize.WrapContent();

        private WrapContent() {}

        @Override
        public LayoutSize.Size getSize() {
            return new LayoutSize.Size(-2, -2);
        }
    }
}
