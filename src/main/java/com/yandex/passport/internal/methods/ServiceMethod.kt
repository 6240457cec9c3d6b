package com.yandex.passport.internal.methods

/**
 * Carries the service name as the argument value under ServiceKey.
 */
internal class ServiceMethod(service: String) : Argument(ServiceKey, service)
