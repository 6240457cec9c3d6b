package com.yandex.passport.api

/**
 * Entry to the account upgrade flow (lite or social account to a full one).
 */
interface AccountUpgrader
