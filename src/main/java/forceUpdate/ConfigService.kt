package forceupdate

/**
 * Where the force-update gate reads the versions it compares with the installed one.
 */
interface ConfigService {
    suspend fun fetchUpdateInfo(productName: String): UpdateInfo
}
