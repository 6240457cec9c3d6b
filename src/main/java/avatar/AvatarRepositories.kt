/*
 * Builds a SocialAvatarsRepository as an AvatarRepository over a ModelsRepository. That
 * ModelsRepository gets a lambda which creates a SocialAvatarApi from the URL provider, engine,
 * logger and VPN-check source.
 */
package avatar

import app.api.StatefulSource
import kotlinx.serialization.json.Json
import app.social.SocialAvatarApi
import app.api2.ModelsRepository
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine

fun SocialAvatarsRepository.Companion.createAvatarRepository(
    baseUrl: () -> String,
    engine: HttpClientEngine?,
    logger: ((HttpClientConfig<*>) -> Unit)?,
    checkVPNService: StatefulSource,
    json: Json
): SocialAvatarsRepository =
    AvatarRepository(ModelsRepository({ createSource(baseUrl, engine, logger, checkVPNService) }, json))

/**
 * baseUrl is invoked here, so the URL is read each time this function runs, not when the
 * repository is built.
 */
private fun createSource(
    baseUrl: () -> String,
    engine: HttpClientEngine?,
    logger: ((HttpClientConfig<*>) -> Unit)?,
    checkVPNService: StatefulSource
) = SocialAvatarApi(baseUrl(), engine, logger, checkVPNService)
