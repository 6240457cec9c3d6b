/*
 * Answers the messenger SDK's support-info call a() with the environment parameters held by the
 * shared environment holder.
 */
package messenger.sdk

import com.yandex.messenger.websdk.api.SupportInfoProvider
import environment.EnvironmentHolder

class SupportInfoProviderImpl : SupportInfoProvider {

    override fun a(): Map<String, Any?> {
        return EnvironmentHolder.envParams()
    }

    override fun b(callback: (List<String>, (Throwable?) -> Unit) -> Unit) {
    }
}
