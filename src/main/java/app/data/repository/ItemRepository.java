package app.data.repository;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ItemRepository {

    // ✅ одноразовый запрос
    Object fetch(Long id, Continuation cont);

    /**
     * Stream of updates for the item, unlike the one-shot fetch.
     */
    Flow observe(Long id);
}
