/*
 * Mutable record of one logging call, filled field by field through setters and read back through
 * getLevel and getLogger. EventQueueLogger creates and fills one per call.
 */
package logging2;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.helpers.k_2;

import vk.g_2;

public class LogEvent implements LoggingEvent {
   LogLevel level;
   String message;
   String loggerName;
   String threadName;
   long timestamp;
   Object[] arguments;
   Throwable throwable;
   List markers;
   k_2 logger;

   /**
    * Null markers are ignored. The list is created lazily with room for two, so an event that
    * never receives a marker keeps markers null.
    */
   public void addMarker(g_2 marker) {
      if (marker != null) {
         if (this.markers == null) {
            this.markers = new ArrayList(2);
         }

         this.markers.add(marker);
      }
   }

   public LogLevel getLevel() {
      return this.level;
   }

   public k_2 getLogger() {
      return this.logger;
   }

   public void setArguments(Object[] arguments) {
      this.arguments = arguments;
   }

   public void setLevel(LogLevel level) {
      this.level = level;
   }

   public void setLogger(k_2 logger) {
      this.logger = logger;
   }

   public void setLoggerName(String loggerName) {
      this.loggerName = loggerName;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public void setThreadName(String threadName) {
      this.threadName = threadName;
   }

   public void setThrowable(Throwable throwable) {
      this.throwable = throwable;
   }

   public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }
}
