/*
 * A serializable meeting-room record in which officeId and email are required and every other
 * property is nullable and defaults to null, so input that omits a field still decodes. Equality,
 * hashing and text output are written by hand over all 21 constructor properties in the same
 * order. Adding or removing a property means updating all three methods together, or equal objects
 * could hash differently.
 */
package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Информация о переговорке
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.ResourcesInfoDTO")
class ResourcesInfoDTO constructor(
    @SerialName("officeId")
    val officeId: Long,
    @SerialName("email")
    val email: String,
    @SerialName("name")
    val name: String? = null,
    @SerialName("alterName")
    val alterName: String? = null,
    @SerialName("phone")
    val phone: String? = null,
    @SerialName("video")
    val video: String? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("seats")
    val seats: Long? = null,
    @SerialName("capacity")
    val capacity: Long? = null,
    @SerialName("voiceConferencing")
    val voiceConferencing: Boolean? = null,
    @SerialName("projector")
    val projector: Long? = null,
    @SerialName("lcdPanel")
    val lcdPanel: Long? = null,
    @SerialName("markerBoard")
    val markerBoard: Boolean? = null,
    @SerialName("desk")
    val desk: Boolean? = null,
    @SerialName("guestWifi")
    val guestWifi: Boolean? = null,
    @SerialName("floor")
    val floor: Long? = null,
    @SerialName("active")
    val active: Boolean? = null,
    @SerialName("resourceType")
    val resourceType: String? = null,
    @SerialName("cityName")
    val cityName: String? = null,
    @SerialName("officeName")
    val officeName: String? = null,
    @SerialName("tzOffset")
    val tzOffset: Long? = null
) {

    /**
     * Two instances are equal only when all 21 properties match by value, with two nulls counting
     * as equal. Any other type, including null, gives false. The class is final, so the type check
     * amounts to an exact-type check.
     */
    override fun equals(other: Any?): Boolean {
        // The identity check is only a shortcut, since comparing an object with itself would reach
        // true through the property checks anyway.
        if (this === other) return true
        if (other !is ResourcesInfoDTO) return false

        // The order of these checks only decides how early a mismatch returns; it does not change
        // the result.
        if (officeId != other.officeId) return false
        if (email != other.email) return false
        if (name != other.name) return false
        if (alterName != other.alterName) return false
        if (phone != other.phone) return false
        if (video != other.video) return false
        if (description != other.description) return false
        if (seats != other.seats) return false
        if (capacity != other.capacity) return false
        if (voiceConferencing != other.voiceConferencing) return false
        if (projector != other.projector) return false
        if (lcdPanel != other.lcdPanel) return false
        if (markerBoard != other.markerBoard) return false
        if (desk != other.desk) return false
        if (guestWifi != other.guestWifi) return false
        if (floor != other.floor) return false
        if (active != other.active) return false
        if (resourceType != other.resourceType) return false
        if (cityName != other.cityName) return false
        if (officeName != other.officeName) return false
        if (tzOffset != other.tzOffset) return false

        return true
    }

    /**
     * Builds the hash by folding each property into the running result as 31 * result + hash, in
     * the same order as equals. For example, with officeId = 1, result starts at 1, and an email
     * hashing to h makes it 31 + h. Integer overflow simply wraps, which is acceptable for a hash.
     */
    override fun hashCode(): Int {
        var result = officeId.hashCode()
        result = 31 * result + email.hashCode()
        // A null contributes 0, so a null and a value whose hash is 0 collide here. equals still
        // tells them apart.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (alterName?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (video?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (seats?.hashCode() ?: 0)
        result = 31 * result + (capacity?.hashCode() ?: 0)
        result = 31 * result + (voiceConferencing?.hashCode() ?: 0)
        result = 31 * result + (projector?.hashCode() ?: 0)
        result = 31 * result + (lcdPanel?.hashCode() ?: 0)
        result = 31 * result + (markerBoard?.hashCode() ?: 0)
        result = 31 * result + (desk?.hashCode() ?: 0)
        result = 31 * result + (guestWifi?.hashCode() ?: 0)
        result = 31 * result + (floor?.hashCode() ?: 0)
        result = 31 * result + (active?.hashCode() ?: 0)
        result = 31 * result + (resourceType?.hashCode() ?: 0)
        result = 31 * result + (cityName?.hashCode() ?: 0)
        result = 31 * result + (officeName?.hashCode() ?: 0)
        result = 31 * result + (tzOffset?.hashCode() ?: 0)
        // Equal objects always get equal hashes because each property equals compares is also
        // hashed here.
        return result
    }

    /**
     * Lists every property in constructor order as name=value. Nulls print as the text null, so an
     * absent value and the string "null" look the same in the output.
     */
    override fun toString(): String =
        "ResourcesInfoDTO(" +
            "officeId=$officeId, " +
            "email=$email, " +
            "name=$name, " +
            "alterName=$alterName, " +
            "phone=$phone, " +
            "video=$video, " +
            "description=$description, " +
            "seats=$seats, " +
            "capacity=$capacity, " +
            "voiceConferencing=$voiceConferencing, " +
            "projector=$projector, " +
            "lcdPanel=$lcdPanel, " +
            "markerBoard=$markerBoard, " +
            "desk=$desk, " +
            "guestWifi=$guestWifi, " +
            "floor=$floor, " +
            "active=$active, " +
            "resourceType=$resourceType, " +
            "cityName=$cityName, " +
            "officeName=$officeName, " +
            "tzOffset=$tzOffset)"
}
