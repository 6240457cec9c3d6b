package display.model;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Density is read as a flow and written by a suspending call.
 */
public interface DensityStore {

    /**
     * Подписка на текущее значение плотности списка
     */
    Flow<ListDensity> observeDensity();

    /**
     * Сохранение новой плотности
     */
    Object saveDensity(ListDensity density, Continuation<? super Unit> continuation);
}
