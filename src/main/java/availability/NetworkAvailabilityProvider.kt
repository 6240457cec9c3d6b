package availability

import app.remote2.ItemSource

internal class NetworkAvailabilityProvider(
    private val networkProvider: ItemSource,
) : AvailabilityProvider {

    override suspend fun getAvailability(
        uid: Long,
        required: AvailabilityProvider.Requirement,
    ): ByteArray {
        // The exhaustive when forces every new Requirement value to be mapped to a call here.
        return when (required) {
            AvailabilityProvider.Requirement.Required -> networkProvider.requiredAvailability(uid)
            AvailabilityProvider.Requirement.Optional -> networkProvider.optionalAvailability(uid)
        }
    }

}
