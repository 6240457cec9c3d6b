/*
 * Gives SerialFormat a PeriodWrapper conversion and exposes its companion's serializers module.
 */
package app.time.period

import app.time.format.Formatter

public fun SerialFormat.toPeriodWrapper(): PeriodWrapper = PeriodWrapper(content = this)
public fun serializersModule(): Formatter = SerialFormat.SerialFormatCompanion.serializersModule
