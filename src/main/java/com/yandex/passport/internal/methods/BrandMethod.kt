package com.yandex.passport.internal.methods

/**
 * Wraps the brand string as an Argument bound to BrandKey.
 */
class BrandMethod(brand: String) : Argument<String>(BrandKey, brand)
