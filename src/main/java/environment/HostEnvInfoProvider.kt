package environment

/**
 * Интерфейс для получения информации об окружении из хостового приложения
 */
interface HostEnvInfoProvider {

    /**
     * Получение информации о паспортах
     */
    val passportInfo: PassportInfo

    /**
     * Получение информации о хосте
     */
    val hostName: String

    /**
     * currentPassportId is nullable independently of whether passportIds is empty.
     */
    data class PassportInfo(
        val currentPassportId: String?,
        val passportIds: List<String>,
    )
}
