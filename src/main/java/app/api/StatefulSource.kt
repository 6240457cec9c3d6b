package app.api

import kotlinx.coroutines.flow.StateFlow

interface StatefulSource {

    suspend fun load()

    fun getStateFlow(): StateFlow<Boolean>

    // Callers name the same load "check": it waits for the state before a request goes out.
    suspend fun check() = load()
}
