/*
 * Loader contract: fetch takes a Kotlin continuation and returns its result as Object, and
 * FetcherFactory builds a Fetcher from data, options and an image loader.
 */
package app.fetch;

import coil.ImageLoader;

import coil.request.Options;

public interface Fetcher {
    Object fetch(kotlin.coroutines.Continuation $completion);

    interface FetcherFactory {
        Fetcher create(Object data, Options options, ImageLoader imageLoader);
    }
}
