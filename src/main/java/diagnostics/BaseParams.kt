package diagnostics

/**
 * Представляет некоторый набор параметров (например, информация о приложении, устройстве и т.п.)
 */
abstract class BaseParams {
    /**
     * Наименование секции параметров
     */
    abstract fun getSectionName(): String

    /**
     * Заполненение входного отображения определенными значениями<br></br>
     * Не должен ничего возвращать и не бросать исключений (пример: исключения могут появиться при обращении к внешним
     * системным сервисам)
     */
    protected abstract fun fillParams(params: MutableMap<String?, String?>)

    /**
     * Обертка для заполнения отображения параметров<br></br>
     * Это нужно потому что оригинальный метод не имеет права генерировать исключения. В случае возникновения
     * неожиданных ошибок, добавляет в отображение параметров определенное значение под ключом с именем секции
     *
     * @param targetParams отображение, в которое нужно поместить параметры
     */
    fun addParams(targetParams: MutableMap<String?, String?>) {
        // runCatching also catches Errors. Keys that fillParams wrote before it failed stay in the
        // map, and the section name key is then set to "failed_to_obtain_params".
        runCatching { fillParams(targetParams) }.onFailure { targetParams[getSectionName()] = "failed_to_obtain_params" }
    }
}
