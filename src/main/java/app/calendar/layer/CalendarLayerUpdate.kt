package app.calendar.layer

import busy.BusyPolicy
import calendar.event.CalendarEventNotification

/**
 * Data class that describes the update of **specific modifiable** parts of an existing calendar layer.
 * Almost every field is optional except for [id], [name] and [color].
 * The rest fields have `null` value if they should not be modified.
 */
class CalendarLayerUpdate(
    /**
     * ID of the **existing** calendar layer
     */
    val id: Long,
    /**
     * **new** name of existing calendar layer
     */
    val name: String,
    /**
     * **new** string representation of the color of existing calendar layer
     */
    val color: String,
    /**
     * `true` if notifications must be applied to **all** events of the layer after the update
     */
    val applyNotificationsToEvents: Boolean,
    /**
     * new [BusyPolicy] of existing calendar layer
     * `null` if this parameter must not be changed
     */
    val busynessStatus: BusyPolicy?,
    /**
     * new [EventRepeatOption] of existing calendar layer
     * `null` if this parameter must not be changed
     */
    val defaultEventVisibility: EventRepeatOption?,
    /**
     * new default event duration in minutes of existing calendar layer
     * `null` if this parameter must not be changed
     */
    val defaultEventsDurationMinutes: Long?,
    @Suppress("unused")
    /**
     * new default status of **default calendar** of existing calendar layer
     * `true` or `false` explicitly if this layer becomes **default** or **not default** accordingly
     * `null` if this parameter must not be changed
     */
    val isDefault: Boolean?,
    /**
     * new list of notifications of existing calendar layer
     * `null` if those parameters must not be changed
     */
    val notifications: List<CalendarEventNotification>?,
    /**
     * `true` if participants of the layer must be notified after every change of calendar event after the update
     * `null` if this parameter must not be changed
     */
    val notifyAboutEventChanges: Boolean?,
    /**
     * new type of existing calendar layer
     * `null` if this parameter must not be changed
     */
    val type: CalendarLayerType?,
    /**
     * `true` if participants of the layer must be notified about unanswered invitations
     */
    val remindUndecided: Boolean?,
    /**
     * new list of participants of existing calendar layer
     * `null` if this parameter must not be changed
     */
    val participants: List<*>?,
    /**
     * feedUrl of the layer
     * `null` if this parameter must not be changed
     */
    val feedUrl: String?,
) {
     /**
      * Compares every constructor property, so two updates are equal only when they change the
      * same layer in the same way. A property added to the constructor must also be added here, in
      * hashCode and in toString.
      */
     override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarLayerUpdate) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (color != other.color) return false
        if (applyNotificationsToEvents != other.applyNotificationsToEvents) return false
        if (busynessStatus != other.busynessStatus) return false
        if (defaultEventVisibility != other.defaultEventVisibility) return false
        if (defaultEventsDurationMinutes != other.defaultEventsDurationMinutes) return false
        if (isDefault != other.isDefault) return false
        // Lists compare element by element and in order, so the same notifications in a different
        // order make two updates unequal.
        if (notifications != other.notifications) return false
        if (notifyAboutEventChanges != other.notifyAboutEventChanges) return false
        if (type != other.type) return false
        if (remindUndecided != other.remindUndecided) return false
        if (participants != other.participants) return false
        if (feedUrl != other.feedUrl) return false

        return true
    }

    /**
     * Uses exactly the properties that equals uses, so equal updates always share a hash. Each
     * step multiplies by 31 before adding the next hash, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + applyNotificationsToEvents.hashCode()
        // A null property adds 0. "Not changed" can therefore collide in the hash with a value
        // whose hash is 0, but equals still tells the two apart.
        result = 31 * result + (busynessStatus?.hashCode() ?: 0)
        result = 31 * result + (defaultEventVisibility?.hashCode() ?: 0)
        result = 31 * result + (defaultEventsDurationMinutes?.hashCode() ?: 0)
        result = 31 * result + (isDefault?.hashCode() ?: 0)
        result = 31 * result + (notifications?.hashCode() ?: 0)
        result = 31 * result + (notifyAboutEventChanges?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (remindUndecided?.hashCode() ?: 0)
        result = 31 * result + (participants?.hashCode() ?: 0)
        result = 31 * result + (feedUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, including participants and feedUrl, so logging an update writes all
     * of them out.
     */
    override fun toString(): String {
        return "CalendarLayerUpdate(id=$id, name=$name, color=$color, applyNotificationsToEvents=$applyNotificationsToEvents, " +
                "busynessStatus=$busynessStatus, defaultEventVisibility=$defaultEventVisibility, " +
                "defaultEventsDurationMinutes=$defaultEventsDurationMinutes, isDefault=$isDefault, " +
                "notifications=$notifications, notifyAboutEventChanges=$notifyAboutEventChanges, type=$type, " +
                "remindUndecided=$remindUndecided, participants=$participants, feedUrl=$feedUrl)"
    }
}
