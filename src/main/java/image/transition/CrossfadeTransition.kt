/*
 * Decides whether an image result is shown with a cross-fade, and passes the fade settings to the
 * target. Factory.create is the entry point: it builds a CrossfadeTransition only for successes
 * not served from the memory cache, and otherwise delegates to the NONE factory. transition()
 * packs the target's current drawable, the new data and the settings into CrossfadeParams, then
 * routes them to onSuccess or onError by result type.
 */
package image.transition

import o3.DataSource
import q3.CrossfadeParams
import x3.CalendarEventData
import x3.CalendarType
import x3.SuccessResult

/** A [DateKind] that cross-fades two consecutive drawables. */
class CrossfadeTransition(
    private val target: AnalyticsTrackerWrapper,
    private val result: CalendarEventData,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean,
) : DateKind {

    init {
        // This check repeats the one in Factory because the public constructor can be called
        // directly.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // fadeStart is false only for a SuccessResult whose isCached is true. An error or an
        // uncached success gives true.
        val params = CrossfadeParams(
            oldDrawable = target.getDrawable(),
            newDrawable = result.getData(),
            referrer = result.getEvent().conferenceSettings,
            durationMillis = durationMillis,
            fadeStart = result !is SuccessResult || !result.isCached,
            preferExactIntrinsicSize = preferExactIntrinsicSize,
        )

        when (result) {
            is SuccessResult -> target.onSuccess(params)
            is CalendarType -> target.onError(params)
        }
    }

    class Factory(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false,
    ) : DateKind.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: AnalyticsTrackerWrapper, result: CalendarEventData): DateKind {
            // Skip crossfading if the result comes from the memory cache or is an error.
            return if (result is SuccessResult && result.cacheSource != DataSource.MEMORY_CACHE) {
                CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
            } else {
                DateKind.Factory.NONE.create(target, result)
            }
        }

        /**
         * Both settings are compared, so Factory(100, false) equals Factory().
         */
        override fun equals(other: Any?) = other is Factory &&
            durationMillis == other.durationMillis &&
            preferExactIntrinsicSize == other.preferExactIntrinsicSize

        override fun hashCode() = 31 * durationMillis + preferExactIntrinsicSize.hashCode()
    }
}
