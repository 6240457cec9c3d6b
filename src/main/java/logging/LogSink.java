package logging;

import app.time.period.Instant2;

import java.util.Set;

/**
 * A log destination that reports its tags and receives each record with its level and time.
 */
public abstract class LogSink {
   public abstract Set getTags();

   public abstract void log(LogLevel2 level, String tag, Throwable throwable, String message, Instant2 time);
}
