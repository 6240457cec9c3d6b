/*
 * Reducer contract: given the current State and an Action, return the State to use next.
 */
package com.yandex.passport.common.mvi;

public interface BiReducer<State, Action> {

    State reduce(State state, Action action);
}
