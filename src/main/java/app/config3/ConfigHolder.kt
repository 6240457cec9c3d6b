/*
 * Holds one app-wide config, set through init and read-only elsewhere.
 */
package app.config3

import app.model.BaseModel as AppConfig

object ConfigHolder {
    var config: AppConfig? = null
        private set

    fun init(config: AppConfig) {
        this.config = config
    }
}
