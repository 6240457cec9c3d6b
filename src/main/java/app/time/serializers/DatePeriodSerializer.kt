/*
 * Serializes DatePeriod as a string. Writing emits only months and days; reading accepts years,
 * months, weeks and days through PATTERN, folding weeks into days.
 */
package app.time.serializers

import app.time.period.DatePeriod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes a [DatePeriod] as an ISO 8601 duration of months and days, such as `P18M` or `P1M3D`. */
object DatePeriodSerializer : KSerializer<DatePeriod> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("app.time.period.DatePeriod", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: DatePeriod) {
        val text = buildString {
            append('P')
            if (value.months != 0) append(value.months).append('M')
            // Days are written even when months are zero, so a zero period gives P0D rather than a
            // bare P.
            if (value.days != 0 || value.months == 0) append(value.days).append('D')
        }
        encoder.encodeString(text)
    }

    override fun deserialize(decoder: Decoder): DatePeriod {
        val text = decoder.decodeString()
        val match = PATTERN.matchEntire(text) ?: throw SerializationException("Not a date period: $text")
        // Absent groups give empty strings, which toIntOrNull turns into 0; P2W3D gives days 2*7+3
        // = 17.
        val (years, months, weeks, days) = match.destructured
        return DatePeriod(
            years = years.toIntOrNull() ?: 0,
            months = months.toIntOrNull() ?: 0,
            days = (weeks.toIntOrNull() ?: 0) * 7 + (days.toIntOrNull() ?: 0),
        )
    }

    /**
     * Every part is optional and may be negative, so a bare P also matches and reads as all zeros.
     */
    private val PATTERN = Regex("P(?:(-?\\d+)Y)?(?:(-?\\d+)M)?(?:(-?\\d+)W)?(?:(-?\\d+)D)?")
}
