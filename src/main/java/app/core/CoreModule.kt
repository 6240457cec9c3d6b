package app.core

import android.content.Context
import app.permission.PermissionManager
import org.koin.dsl.module

/**
 * The platform services the app's own screens take from its container.
 */
fun coreModule() = module {
    single<PermissionManager> { PermissionManager.getPermissionManager(get<Context>()) }
}
