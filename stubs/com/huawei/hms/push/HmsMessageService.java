/* Stand-in for HMS Push Kit's HmsMessageService (Huawei's SDK, not served): the service that the
 * push platform hands messages and tokens to. Here nothing delivers them: the app's subclass gets
 * them only when onMessageReceived / onNewToken are called on it. */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    /** A data message from the push platform. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** A new or refreshed push token; the platform may report none (null). */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
