package com.yandex.passport.internal.methods

/**
 * Wraps the brand string as an Argument bound to BrandProperty.
 */
internal class BrandArgument(brand: String) : Argument<String>(BrandProperty, brand)
