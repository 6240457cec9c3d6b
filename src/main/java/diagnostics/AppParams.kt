package diagnostics

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.os.Build
import environment.HostEnvInfoProvider

/**
 * Параметры приложения
 */
class AppParams(
    private val context: Context,
    private val hostEnvInfoProvider: HostEnvInfoProvider,
) : BaseParams(),
    HostEnvInfoProvider {
    private val sectionName = "app"

    override fun getSectionName(): String {
        return sectionName
    }

    private fun getAppName(): String {
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    /**
     * Получение кода версии пакета. longVersionCode доступен начиная с Android P
     *
     * @param packageInfo информация о пакете
     * @return версия пакета
     */
    private fun getVersionCode(packageInfo: PackageInfo): Long {
        // On P and later, longVersionCode includes versionCodeMajor in its high 32 bits. Older
        // releases only have the int versionCode, which is widened here.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode.toLong()
        }
    }

    /**
     * @return версия приложения в формате "имя(код)"
     */
    private fun getVersionInfo(): String {
        // Any failure in the lookup gives "No info". A null versionName is printed as "null".
        // Example: name "1.2" with code 34 gives "1.2(34)".
        return runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }
            .getOrNull()
            ?.let { "${it.versionName}(${getVersionCode(it)})" }
            ?: "No info"
    }

    /**
     * Определение, относится ли разрешение к опасным (/dangerous/)
     *
     * @param permissionInfo информация о разрешении
     * @return true, если разрешение относится к опасным, иначе - false
     */
    @SuppressLint("InlinedApi")
    private fun isDangerous(permissionInfo: PermissionInfo): Boolean {
        // On P and later, protection holds only the base protection type. Earlier, protectionLevel
        // may also carry flag bits, so the base protection type is masked out before it is compared.
        val protection =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                permissionInfo.protection
            } else {
                permissionInfo.protectionLevel
            }

        return protection and PermissionInfo.PROTECTION_MASK_BASE == PermissionInfo.PROTECTION_DANGEROUS
    }

    /**
     * Сбор опасных разрешений, объявленных приложением<br></br>
     * Разрешения разделяются на классы:
     *
     *  * Предоставленные
     *  * Непредоставленные (отклоненные или отозванные)
     *
     * @return список имен разрешений. Первый список - список предоставленных разрешений, второй - непредоставленных;
     * null, если получить информацию не удалось
     */
    private fun collectPermissions(): Pair<List<String>, List<String>>? {
        return try {
            val granted = mutableListOf<String>()
            val denied = mutableListOf<String>()

            val packageInfo =
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_PERMISSIONS,
                )

            // An app that declares no permissions has a null array; both lists then stay empty and
            // are reported as "empty".
            val requestedPermissions = packageInfo.requestedPermissions ?: emptyArray()

            // The index links each name to the requestedPermissionsFlags array, which runs
            // parallel to requestedPermissions.
            requestedPermissions.forEachIndexed { idx, permissionName ->
                val permissionInfo =
                    runCatching {
                        context.packageManager.getPermissionInfo(permissionName, PackageManager.GET_META_DATA)
                    }.getOrNull()

                // If the permission info lookup fails, the permission is skipped and is not
                // counted as denied.
                val isDangerous = permissionInfo?.let { isDangerous(it) } ?: return@forEachIndexed
                if (!isDangerous) {
                    return@forEachIndexed
                }

                // Example: "android.permission.CAMERA" becomes "CAMERA". A name with no dot is
                // kept whole.
                val granularName = permissionName.substringAfterLast('.')
                val permissionFlags = packageInfo.requestedPermissionsFlags

                // If the flags array is missing, every dangerous permission is counted as granted.
                if (permissionFlags == null || permissionFlags[idx] and PackageInfo.REQUESTED_PERMISSION_GRANTED != 0) {
                    granted.add(granularName)
                } else {
                    denied.add(granularName)
                }
            }

            Pair(granted, denied)
        } catch (e: Throwable) {
            // Any failure, including in getPackageInfo, gives null, and putPermissions then writes
            // "No info" to both keys.
            null
        }
    }

    /**
     * Добавление параметров разрешений в отображение параметров
     *
     * @param targetParams отображение, в которое необходимо поместить параметры, относящиеся к разрешениям
     */
    private fun putPermissions(targetParams: MutableMap<String?, String?>) {
        val collectedPermissions = collectPermissions()

        // Both keys are always written. "No info" means the lookup failed, "empty" means it
        // succeeded with no entries, otherwise the names are comma-joined, e.g.
        // "CAMERA,RECORD_AUDIO".
        if (collectedPermissions == null) {
            targetParams["app_permissions_granted"] = "No info"
            targetParams["app_permissions_denied"] = "No info"
        } else {
            val (grantedPermissions, deniedPermissions) = collectedPermissions

            val convertedGranted =
                if (grantedPermissions.isEmpty()) {
                    "empty"
                } else {
                    grantedPermissions.joinToString(",")
                }

            targetParams["app_permissions_granted"] = convertedGranted

            val convertedDenied =
                if (deniedPermissions.isEmpty()) {
                    "empty"
                } else {
                    deniedPermissions.joinToString(",")
                }

            targetParams["app_permissions_denied"] = convertedDenied
        }
    }

    override fun fillParams(params: MutableMap<String?, String?>) {
        params["app_name"] = getAppName()
        params["app_version"] = getVersionInfo()

        // Информация о паспортах
        val passportInfo = this.passportInfo
        // If the provider throws here, the keys below are not written, and addParams sets "app" to
        // its failure marker.
        val currentPassportId = passportInfo.currentPassportId

        // A null list and an empty list both give "No info".
        val joinedPassports =
            passportInfo.passportIds?.let { passportList ->
                if (passportList.isEmpty()) {
                    null
                } else {
                    passportList.joinToString(",")
                }
            } ?: "No info"

        params["app_passport_ids"] = joinedPassports
        params["app_current_passport_id"] = currentPassportId ?: "No info"

        val hostName = this.hostName
        params["app_appmetrica_uuid"] = hostName ?: "No info"

        // Permissions are written last. collectPermissions catches its own failures, so this step
        // does not trigger the section failure marker.
        putPermissions(params)
    }

    /**
     * Both interface methods only forward to the injected provider.
     */
    override val passportInfo: HostEnvInfoProvider.PassportInfo
        get() = this.hostEnvInfoProvider.passportInfo

    override val hostName: String
        get() = this.hostEnvInfoProvider.hostName
}
