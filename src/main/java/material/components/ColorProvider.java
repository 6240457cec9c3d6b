package material.components;

import c0.m_2;

public interface ColorProvider {
    /**
     * Returns a color for the given color and value during composition.
     */
    long colorFor(long color, float value, m_2 composer, int changed);
}
