/*
 * Logger adapter that turns each logging call into a LogEvent and appends it to a shared queue
 * rather than writing output. The logger name is read from the delegate once, at construction. b,
 * c, d, e and g all return true unconditionally.
 */
package logging2;

import java.util.Queue;

import org.slf4j.helpers.k_2;

import vk.g_2;

public class EventQueueLogger extends org.slf4j.helpers.d_2 {
   private static final long serialVersionUID = -176083308134819629L;
   Queue queue;
   String name;
   k_2 delegate;

   public EventQueueLogger(k_2 delegate, Queue queue) {
      this.delegate = delegate;
      this.name = delegate.getName();
      this.queue = queue;
   }

   @Override
   public boolean b() {
      return true;
   }

   @Override
   public boolean c() {
      return true;
   }

   @Override
   public boolean d() {
      return true;
   }

   @Override
   public boolean e() {
      return true;
   }

   @Override
   protected void k(LogLevel level, g_2 marker, String message, Object[] arguments, Throwable t) {
      LogEvent event = new LogEvent();
      event.setTimestamp(System.currentTimeMillis());
      event.setLevel(level);
      event.setLogger(this.delegate);
      event.setLoggerName(this.name);
      if (marker != null) {
         event.addMarker(marker);
      }

      event.setMessage(message);
      event.setThreadName(Thread.currentThread().getName());
      event.setArguments(arguments);
      event.setThrowable(t);
      this.queue.add(event);
   }

   @Override
   public boolean g() {
      return true;
   }

   @Override
   public String getName() {
      return this.name;
   }
}
