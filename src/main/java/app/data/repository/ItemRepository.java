/*
 * Repository keyed by id. fetch is a suspending one-shot load, and observe streams the matching
 * CalendarOffice lists.
 */
package app.data.repository;

import app.calendar6.CalendarOffice;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ItemRepository {

    // ✅ одноразовый запрос
    Object fetch(Long id, Continuation<? super Unit> cont);

    Flow<List<CalendarOffice>> observe(Long id);
}
