/*
 * Creates analytics events and typed parameters that carry one fixed set of project metadata, and
 * sets up uploads. A Builder collects three required values and several optional ones. build()
 * passes the Builder to the private constructor, which copies those values once. Each create call
 * then sends that copy, plus fresh values from the providers, into an Event or a Param. A
 * Settings2 is filled separately and passed through configure() into ClickUploader's process-wide
 * state, which upload() then uses.
 */
package analytics.click

import analytics.event.Event
import analytics.event.Param
import app.response2.NetworkInterceptor

class ClickConfig private constructor(builder: Builder) {
    private val projectName: String = builder.projectName
    private val version: String = builder.version
    private val uploadScheduler: UploadScheduler = builder.uploadScheduler
    private val versionFlavor: String? = builder.versionFlavor
    private val platform: Platform? = builder.platform
    /**
     * A missing provider falls back to DefaultProviders.empty, so the create methods never call
     * get() on null. The uid and device id providers below use the same fallback.
     */
    private val uuidProvider: Provider<String> = builder.uuidProvider?.let { it } ?: DefaultProviders.empty
    private val userAgent: String? = builder.userAgent
    private val uidProvider: Provider<String> = builder.uidProvider?.let { it } ?: DefaultProviders.empty
    private val deviceIdProvider: Provider<String> = builder.deviceIdProvider?.let { it } ?: DefaultProviders.empty
    private val environment: Environment2? = builder.environment

    /**
     * Provider values are read on every call, not when build() runs, so an id that changes after
     * build() appears in later events. Only this factory passes userAgent, and it passes it by
     * name.
     */
    fun createEvent(message: String): Event {
        return Event(
            message,
            uploadScheduler,
            projectName,
            version,
            versionFlavor,
            platform,
            uuidProvider.get(),
            uidProvider.get(),
            deviceIdProvider.get(),
            environment,
            userAgent = userAgent
        )
    }

    /**
     * The value travels as its toString() text, so 1.5f becomes "1.5". It is tagged FLOAT so the
     * type survives the string form.
     */
    fun createFloatParam(name: String, value: Float): Param {
        return Param(
            name,
            value.toString(),
            ParamType.FLOAT,
            uploadScheduler,
            projectName,
            version,
            versionFlavor,
            platform,
            uuidProvider.get(),
            uidProvider.get(),
            deviceIdProvider.get(),
            environment
        )
    }

    fun createIntParam(name: String, value: Int): Param {
        return Param(
            name,
            value.toString(),
            ParamType.INTEGER,
            uploadScheduler,
            projectName,
            version,
            versionFlavor,
            platform,
            uuidProvider.get(),
            uidProvider.get(),
            deviceIdProvider.get(),
            environment
        )
    }

    /**
     * A null value is passed on as null and is not turned into text.
     */
    fun createStringParam(name: String, value: String?): Param {
        return Param(
            name,
            value,
            ParamType.STRING,
            uploadScheduler,
            projectName,
            version,
            versionFlavor,
            platform,
            uuidProvider.get(),
            uidProvider.get(),
            deviceIdProvider.get(),
            environment
        )
    }

    /**
     * Holds upload options for ClickUploader. Each setter returns this for chaining. A field left
     * unset stays null, and applySettings reads null as "use the default URL" or "keep the current
     * sink", depending on the field.
     */
    class Settings2 {
        fun setUploadUrl(uploadUrl: String): Settings2 {
            this.uploadUrl = uploadUrl
            return this
        }
        fun setInterceptor(interceptor: Interceptor2): Settings2 {
            this.interceptor = interceptor
            return this
        }
        fun setErrorListener(errorListener: ErrorListener): Settings2 {
            this.errorListener = errorListener
            return this
        }
        fun setNetworkInterceptor(networkInterceptor: NetworkInterceptor): Settings2 {
            this.networkInterceptor = networkInterceptor
            return this
        }
        fun setLogSink(logSink: LogSink): Settings2 {
            this.logSink = logSink
            return this
        }
        fun setErrorSink(errorSink: ErrorSink): Settings2 {
            this.errorSink = errorSink
            return this
        }
        var interceptor: Interceptor2? = null
            private set
        var uploadUrl: String? = null
            private set
        var errorListener: ErrorListener? = null
            private set
        var networkInterceptor: NetworkInterceptor? = null
            private set
        var logSink: LogSink? = null
            private set
        var errorSink: ErrorSink? = null
            private set
    }

    /**
     * Only the three constructor values are required; every other field starts null. The builder
     * stays mutable, and each build() call copies the values it holds at that moment into a new
     * ClickConfig.
     */
    class Builder(
        val projectName: String,
        val version: String,
        val uploadScheduler: UploadScheduler
    ) {
        fun build(): ClickConfig {
            return ClickConfig(this)
        }
        fun setEnvironment(environment: Environment2): Builder {
            this.environment = environment
            return this
        }
        fun setPlatform(platform: Platform): Builder {
            this.platform = platform
            return this
        }
        fun setUserAgent(userAgent: String): Builder {
            this.userAgent = userAgent
            return this
        }
        fun setVersionFlavor(versionFlavor: String): Builder {
            this.versionFlavor = versionFlavor
            return this
        }
        var versionFlavor: String? = null
            private set
        var platform: Platform? = null
            private set
        fun setUuidProvider(uuidProvider: Provider<String>): Builder {
            this.uuidProvider = uuidProvider
            return this
        }
        fun setUidProvider(uidProvider: Provider<String>): Builder {
            this.uidProvider = uidProvider
            return this
        }
        fun setDeviceIdProvider(deviceIdProvider: Provider<String>): Builder {
            this.deviceIdProvider = deviceIdProvider
            return this
        }
        var uuidProvider: Provider<String>? = null
            private set
        var userAgent: String? = null
            private set
        var uidProvider: Provider<String>? = null
            private set
        var deviceIdProvider: Provider<String>? = null
            private set
        var environment: Environment2? = null
            private set
    }

    companion object {
        @JvmStatic
        fun newSettings(): Settings2 {
            return Settings2()
        }

        @JvmStatic
        fun newBuilder(
            projectName: String,
            version: String,
            uploadScheduler: UploadScheduler
        ): Builder {
            return Builder(projectName, version, uploadScheduler)
        }

        /**
         * These settings change process-wide state in ClickUploader, so they affect every
         * ClickConfig. They reach only the uploads that start after this call.
         */
        @JvmStatic
        fun configure(builder: Settings2) {
            ClickUploader.applySettings(builder)
        }

        /**
         * Sends an already formatted payload using whatever the last configure() applied. No error
         * listener is passed, so failures are reported only through ErrorLog.
         */
        @JvmStatic
        fun upload(eventPayload: String): UploadResponse {
            return ClickUploader.upload(eventPayload)
        }
    }
}
