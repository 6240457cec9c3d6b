package material.components;

import c0.A1_2;
import c0.m_2;

public interface AnimatedColorProvider {
    /**
     * Both methods take the enabled flag along with composer and change bits.
     */
    A1_2 enabledColor(boolean enabled, m_2 composer, int changed);

    A1_2 disabledColor(boolean enabled, m_2 composer, int changed);
}
