/*
 * Describes a source of event updates: publish takes an UpdateReason, handleUpdate takes one with
 * a Continuation so it can suspend, and updates returns a Flow of Update values that each pair a
 * time with a reason.
 */
package calendar.refresh;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface EventUpdateSource {

    void publish(UpdateReason reason);

    Object handleUpdate(UpdateReason reason, Continuation continuation);

    Flow<Update> updates();

    /**
     * Value type whose equals and hashCode both use time and reason, so the same reason at two
     * times gives two unequal updates.
     */
    public static final class Update {
        private final long time;
        private final UpdateReason reason;

        public Update(long time, UpdateReason reason) {
            this.time = time;
            this.reason = reason;
        }

        public final UpdateReason getReason() {
            return this.reason;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Update)) {
                return false;
            }
            Update update = (Update) other;
            if (time != update.time) {
                return false;
            }
            // Enum constants are singletons, so identity comparison is enough, and a null reason
            // equals only another null.
            return reason == update.reason;
        }

        @Override
        public int hashCode() {
            // Example: time 1 gives Long.hashCode 1, times 31 makes 31, plus the reason's hash, or
            // 0 when reason is null.
            int result = Long.hashCode(time) * 31;
            UpdateReason reason = this.reason;
            return result + (reason == null ? 0 : reason.hashCode());
        }

        @Override
        public String toString() {
            return "Update(time=" + time + ", reason=" + reason + ")";
        }
    }

    public static enum UpdateReason {
        RecurrenceEventUpdated,
        PullToRefresh,
        CalendarTabRefreshed,
        LayerUpdatedWithApplyNotifications,
        LayerDeleted;

        /**
         * Built from values(), so it lists the five reasons in declaration order.
         */
        private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
