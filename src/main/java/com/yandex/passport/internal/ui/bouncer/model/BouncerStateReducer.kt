/*
 * Every result comes from copy on the incoming state, so earlier states are never changed. Data
 * actions set only their own field, screen actions replace uiState, and ShowChallenge sets both
 * the screen and the challenge status.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.common.mvi.BiReducer

/**
 * The bouncer's state after an action: the screen actions set the screen, the others the data the
 * screens and actors read; an action that changes nothing gives back the same state.
 */
internal class BouncerStateReducer : BiReducer<BouncerState, BouncerAction> {

    /**
     * Each branch changes at most two fields. The else branch returns the same instance, so
     * actions that only middlewares handle, such as ProcessEvent, DeleteAccount or VerifyResult,
     * leave the state as it was.
     */
    override fun reduce(state: BouncerState, action: BouncerAction): BouncerState = when (action) {
        // Reset returns a fresh default state, which drops the login properties, parameters,
        // result and challenge status together. SimpleMiddleware reloads the accounts from the
        // properties it saved itself, because they are gone from the state.
        BouncerAction.Reset -> BouncerState()
        is BouncerAction.LoadAccounts -> state.copy(loginProperties = action.loginProperties)
        is BouncerAction.Route -> state.copy(bouncerParameters = action.bouncerParameters)
        // The generic Loading action always gives a progress screen that cannot be cancelled.
        BouncerAction.Loading -> state.copy(uiState = BouncerState2.Loading(canCancel = false))
        BouncerAction.Idle -> state.copy(uiState = BouncerState2.Idle)
        is BouncerAction.ShowRoundabout -> state.copy(uiState = action.roundabout)
        is BouncerAction.Fallback -> state.copy(uiState = action.fallback)
        is BouncerAction.ShowSloth -> state.copy(uiState = action.sloth)
        is BouncerAction.WaitConnection -> state.copy(uiState = action.waitConnection)
        is BouncerAction.ShowChallenge -> state.copy(uiState = action.challenge, challengeState = CheckStatus.REQUIRED)
        is BouncerAction.ChallengeFinished ->
            state.copy(challengeState = if (action.result) CheckStatus.PASSED else CheckStatus.DENIED)
        is BouncerAction.Error -> state.copy(uiState = BouncerState2.Error(action.tag, action.description, action.th))
        is BouncerAction.OnResult -> state.copy(result = action.bouncerResult)
        is BouncerAction.StorePhoneNumber -> state.copy(phoneNumber = action.number)
        else -> state
    }
}
