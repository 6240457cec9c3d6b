/*
 * Builds one metrics protobuf log for a session. The constructor stores the hashed client id, the
 * session id, a base system profile and one library entry per library client. Histograms are
 * collected into a session builder, or into per-library builders keyed by library name. finishLog
 * adds screen, CPU, experiment and display fields, plus optional exception data. close copies the
 * collected histograms into the proto. serialize turns whatever has been filled in so far into
 * bytes, so close and finishLog must run before it for their data to appear.
 */
package pulse.report

import android.content.Context
import android.os.SystemClock
import app.histogram.Hashes
import app.histogram.HistogramSamples
import com.google.protobuf.nano.ym.MessageNano
import com.yandex.pulse.R

class UmaReporter(
    private val context: Context,
    clientId: String,
    sessionId: Int,
    val channel: Int,
    private val appInfo: LayerUpdateRequest?,
    private val libraryClients: Array<ApiError>
) {
    private var closed: Boolean = false
    private var finalized: Boolean = false
    private val umaProto: UmaProto = UmaProto()
    private val startTimeMillis: Long = SystemClock.elapsedRealtime()
    private val sessionHistograms: HistogramProtoBuilder = HistogramProtoBuilder()
    /**
     * The keys are library names, and close matches them against each library client's getName().
     */
    private val libraryHistograms: HashMap<String, HistogramProtoBuilder> = HashMap()

    init {
        // Only the MD5 hash of the client id goes into the log.
        umaProto.clientId = Hashes.md5Hash(clientId)
        umaProto.sessionId = sessionId
        umaProto.systemProfile = SystemProfile()
        val systemProfile = umaProto.systemProfile!!
        fillBaseInfo(appInfo, systemProfile)
        fillLibraryProtos(libraryClients, umaProto)
    }

    private fun recordHistogram(
        histograms: HistogramProtoBuilder,
        prefix: String,
        name: String,
        snapshot: HistogramSamples
    ) {
        histograms.addHistogram(prefix, name, snapshot)
    }

    companion object {
        /**
         * Channel values 0 to 4 pass through unchanged, and any other value maps to 0; for
         * example, 7 gives 0.
         */
        private fun channelToEnum(info: AppInfo): Int = when (info.getChannel()) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> 0
        }

        private fun fillBaseInfo(appInfo: LayerUpdateRequest?, systemProfile: SystemProfile) {
            val systemInfo = SystemInfo
            systemProfile.locale = systemInfo.getLocale()
            if (appInfo != null) {
                systemProfile.packageName = appInfo.getPackageName()
                systemProfile.versionName = appInfo.getVersionName()
                systemProfile.channel = channelToEnum(appInfo)
            }
            // The sub-message is reused if it exists, or created and attached if not, so
            // fillOsInfo and fillHardwareInfo later add to this same hardwareInfo.
            var hardwareInfo = systemProfile.hardwareInfo
            if (hardwareInfo == null) {
                hardwareInfo = SystemProfile.HardwareInfo()
                systemProfile.hardwareInfo = hardwareInfo
            }
            hardwareInfo.machineArch = systemInfo.getMachineArch()
            // Integer division by 1024 twice gives whole megabytes; for example, 4294967296
            // becomes 4096.
            hardwareInfo.totalMemoryMb = systemInfo.getTotalMemory() / 1024 / 1024
            hardwareInfo.model = systemInfo.getModel()
            var osInfo = systemProfile.osInfo
            if (osInfo == null) {
                osInfo = SystemProfile.OsInfo()
                systemProfile.osInfo = osInfo
            }
            osInfo.osName = "Android"
            osInfo.osVersion = systemInfo.getOsVersion()
            osInfo.fingerprint = systemInfo.getFingerprint()
        }

        /**
         * Despite its name, this fills CPU info under hardwareInfo and creates both levels if
         * needed. The CPU name and id are fixed values, and only the processor count comes from
         * the device.
         */
        private fun fillOsInfo(systemProfile: SystemProfile) {
            var hardwareInfo = systemProfile.hardwareInfo
            if (hardwareInfo == null) {
                hardwareInfo = SystemProfile.HardwareInfo()
                systemProfile.hardwareInfo = hardwareInfo
            }
            var cpuInfo = systemProfile.hardwareInfo?.cpuInfo
            if (cpuInfo == null) {
                cpuInfo = SystemProfile.HardwareInfo.CpuInfo()
                systemProfile.hardwareInfo?.cpuInfo = cpuInfo
            }
            cpuInfo.name = "unknown"
            cpuInfo.id = 0
            cpuInfo.processorCount = SystemInfo.getProcessorCount()
        }

        private fun fillLibraryProtos(libraries: Array<ApiError>, proto: UmaProto) {
            // The array is sized to match libraries, so slot i always describes libraries[i];
            // close relies on this to place per-library histograms by index.
            proto.libraries = Array(libraries.size) { CalendarEventData() }
            for (i in libraries.indices) {
                val library = libraries[i]
                val libraryInfo = BackgroundLoadingView()
                libraryInfo.packageName = library.getPackageName()
                libraryInfo.versionName = library.getVersionName()
                libraryInfo.channel = channelToEnum(library)
                val extra = BackgroundLoadingView.Extra()
                extra.featureFlags = library.getFeatureFlags()
                libraryInfo.extra = extra
                fillLibraryFeatures(library, libraryInfo)
                proto.libraries[i] = CalendarEventData().also { it.library = libraryInfo }
            }
        }

        private fun fillHardwareInfo(context: Context, systemProfile: SystemProfile) {
            var hardwareInfo = systemProfile.hardwareInfo
            if (hardwareInfo == null) {
                hardwareInfo = SystemProfile.HardwareInfo()
                systemProfile.hardwareInfo = hardwareInfo
            }
            val systemInfo = SystemInfo
            hardwareInfo.displayWidth = systemInfo.getDisplayWidth(context)
            hardwareInfo.displayHeight = systemInfo.getDisplayHeight(context)
            hardwareInfo.density = systemInfo.getDensity(context)
        }

        private fun fillLibraryFeatures(library: ApiError, libraryInfo: BackgroundLoadingView) {
            val features = library.getExperiments()
            // With no experiments, the experiments field is left unset.
            if (features.isEmpty()) return
            val arr = ArrayList<BackgroundLoadingView.HashedNameValue>(features.size)
            for (featureFlag in features) {
                arr.add(BackgroundLoadingView.HashedNameValue().also {
                    // Experiment names and values are stored only as SHA-1 hashes.
                    it.name = Hashes.sha1Hash(featureFlag.getName())
                    it.value = Hashes.sha1Hash(featureFlag.getValue())
                })
            }
            libraryInfo.experiments = arr.toTypedArray()
        }

        private fun fillAppVariationList(appInfo: LayerUpdateRequest?, systemProfile: SystemProfile) {
            // A null appInfo, or one with no experiments, leaves systemProfile.experiments unset.
            if (appInfo == null) return
            val entries = appInfo.getExperiments()
            if (entries.isEmpty()) return
            val pairs = ArrayList<SystemProfile.HashedNameValue>(entries.size)
            for (e in entries) {
                pairs.add(SystemProfile.HashedNameValue().also {
                    it.name = Hashes.sha1Hash(e.getName())
                    it.value = Hashes.sha1Hash(e.getValue())
                })
            }
            systemProfile.experiments = pairs.toTypedArray()
        }

        private fun fillScreenInfo(context: Context, appInfo: LayerUpdateRequest?, systemProfile: SystemProfile) {
            var screenInfo = systemProfile.screenInfo
            if (screenInfo == null) {
                screenInfo = SystemProfile.ScreenInfo()
                systemProfile.screenInfo = screenInfo
            }
            if (appInfo != null) {
                screenInfo.variationId = appInfo.getVariationId()
                screenInfo.appId = appInfo.getAppId()
                screenInfo.buildType = appInfo.getBuildType()
            }
            // A bucket below 2 is recorded as 1, and any bucket of 2 or more is recorded as 2; for
            // example, 0 gives 1 and 3 gives 2.
            val bucket = context.resources.getInteger(R.integer.me_min_screen_width_bucket)
            if (bucket < 2) {
                screenInfo.screenWidthBucket = 1
            } else {
                screenInfo.screenWidthBucket = 2
            }
            screenInfo.sdkVersion = "PulseSDK 4.4.0"
        }
    }

    fun close() {
        closed = true
        // Histograms added after close are not written, because this is the only place the
        // builders are copied into umaProto.
        umaProto.histograms = sessionHistograms.drainHistograms()
        for (i in libraryClients.indices) {
            val library = libraryClients[i]
            // A library with no recorded histograms keeps its default histograms field.
            val librarySpecificHistograms = libraryHistograms[library.getName()] ?: continue
            umaProto.libraries[i].histograms = librarySpecificHistograms.drainHistograms()
        }
    }

    fun serialize(): ByteArray {
        return MessageNano.toByteArray(umaProto)
    }

    /**
     * These profile fields are filled only here, not in the constructor, so a log serialized
     * before finishLog lacks them.
     */
    fun finishLog(clientException: ClientException?) {
        finalized = true
        val systemProfile = umaProto.systemProfile!!
        fillScreenInfo(context, appInfo, systemProfile)
        fillOsInfo(systemProfile)
        fillAppVariationList(appInfo, systemProfile)
        fillHardwareInfo(context, systemProfile)
        // When clientException is null, the profile is left without exception data.
        clientException?.populateSystemProfile(systemProfile)
    }

    fun addHistogram(histogramPrefix: String, histogramName: String, snapshot: HistogramSamples) {
        recordHistogram(sessionHistograms, histogramPrefix, histogramName, snapshot)
    }

    fun addLibraryHistogram(
        libraryName: String,
        histogramPrefix: String,
        histogramName: String,
        snapshot: HistogramSamples
    ) {
        // A builder is created for a library name on its first histogram and reused after that. If
        // the name matches no library client's getName(), close never writes that builder.
        if (!libraryHistograms.containsKey(libraryName)) {
            libraryHistograms[libraryName] = HistogramProtoBuilder()
        }
        val finalCollector = libraryHistograms[libraryName]!!
        recordHistogram(finalCollector, histogramPrefix, histogramName, snapshot)
    }
}
