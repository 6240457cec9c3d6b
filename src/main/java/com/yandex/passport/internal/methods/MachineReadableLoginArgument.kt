package com.yandex.passport.internal.methods

/**
 * Carries the machine-readable login as the argument value under MachineReadableLoginProperty.
 */
internal class MachineReadableLoginArgument(machineReadableLogin: String) : Argument<String>(MachineReadableLoginProperty, machineReadableLogin)
