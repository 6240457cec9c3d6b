package app.fetch;

import l3.e_2;

import x3.m_2;

public interface Fetcher {
    Object fetch(Hi.f_2 $completion);

    /**
     * A factory may return null to decline data it cannot handle.
     */
    interface FetcherFactory {
        Fetcher create(Object data, m_2 options, e_2 imageLoader);
    }
}
