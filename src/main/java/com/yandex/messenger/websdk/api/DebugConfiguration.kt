package com.yandex.messenger.websdk.api

/**
 * A debug configuration.
 */
public abstract class DebugConfiguration
