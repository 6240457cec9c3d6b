package material.components;

import c0.A1_2;
import c0.m_2;

public interface ElevationProvider {
    /**
     * Returns elevation for the given source during composition.
     */
    A1_2 elevation(D.k_2 source, m_2 composer, int changed);
}
