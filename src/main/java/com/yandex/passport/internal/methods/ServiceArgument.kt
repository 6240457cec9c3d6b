package com.yandex.passport.internal.methods

/**
 * Carries the service name as the argument value under ServiceProperty.
 */
internal class ServiceArgument(service: String) : Argument<String>(ServiceProperty, service)
