package app.push2

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow

object PushTokenFlow {
	fun tokenFlow(): Flow<String> {
		//Any error while requesting the push token is ignored and yields an empty flow.
		return runCatching { FirebaseMessaging.getInstance().token }.fold(
			onSuccess = { task ->
				callbackFlow {
					// Only one completion arrives; on failure the flow closes normally, so
					// collectors finish without an error or a value.
					task.addOnCompleteListener { fcmTokenTask ->
						if (fcmTokenTask.isSuccessful) {
							trySend(fcmTokenTask.result)
						} else {
							close()
						}
					}
					// callbackFlow requires this; after a token is sent the flow stays open until
					// the collector cancels.
					awaitClose { }
				}
			},
			onFailure = {
				emptyFlow()
			}
		)
	}
}
