package api.model.layers

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** The kind of a calendar layer as the API names it. */
@Serializable
enum class LayerType { user, feed, holiday }

/** The default visibility of a layer's new events as the API names it. */
@Serializable
enum class LayerVisibility { everyone, participants }

/** A layer's owner and a participant sent with a new layer travel as the API's objects; nothing reads their fields. */
typealias LayerOwner = JsonObject
typealias LayerParticipant = JsonObject
