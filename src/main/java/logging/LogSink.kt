/*
 * Takes each entry's level, tag, error, message and time.
 */
package logging

import app.time.period.Instant2

interface LogSink {
   val tags: Set<LogLevel2>

   fun log(level: LogLevel2, tag: String?, throwable: Throwable?, message: String?, timestamp: Instant2)
}
