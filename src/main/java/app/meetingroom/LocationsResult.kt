/*
 * Represents a location lookup as Loading, Success with a list, or Error with an optional cause.
 */
package app.meetingroom

sealed class LocationsResult {

    data class Location(
        val name: String,
        val description: String = "",
        val uri: String = ""
    ) {

        companion object Factory {

            val EMPTY = Location("", "", "")
        }
    }

    data class Success(val locations: List<Location>) : LocationsResult() {

        /**
         * Replaces the generated toString, so output reads Ui(locations=...).
         */
        override fun toString() = "Ui(locations=$locations)"
    }

    data class Error(val throwable: Throwable?) : LocationsResult()

    data object Loading : LocationsResult()

    @JvmName("locationsOrNull") // Success's locations property already takes getLocations
    fun getLocations() : List<Location>? {
            /**
             * Gives the list only on Success; Loading and Error give null.
             */
            return when (this) {
                Loading -> null
                is Error -> null
                is Success -> this.locations
            }
        }
}
