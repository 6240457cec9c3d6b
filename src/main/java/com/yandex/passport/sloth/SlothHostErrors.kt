package com.yandex.passport.sloth

/**
 * The name the bouncer gives [SlothErrorResult]: the page handed errors to the host application;
 * the bouncer reports them to its caller.
 */
internal typealias SlothHostErrors = SlothErrorResult
