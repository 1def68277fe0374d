/*
 * Receives Firebase Cloud Messaging pushes and rebroadcasts their data payload inside the app.
 * onMessageReceived turns the message's key-value data into a JSON string and sends it as the "a"
 * extra of a broadcast sent to this app's package. Messages it cannot handle go to the superclass
 * handler instead.
 */
package com.velvelio.carfriend.receiver

import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject

class CloudMessagingService : FirebaseMessagingService() {
    /**
     * Any exception here, from a null message, empty data or text JSONObject cannot parse, falls
     * back to the superclass handler.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            if(remoteMessage == null){
                throw Exception("null RemoteMessage")
            }
            Log.d("push", "push received")
            if (remoteMessage.data.isEmpty()) {
                throw Exception("empty data")
            }
            // The data map becomes one JSON object, so a payload {title=Hi} is sent on as
            // {"title":"Hi"}.
            val params = JSONObject(remoteMessage.data)
            val intent = Intent("c.s.carfriend.server.push")
            intent.putExtra("a", params.toString())
            intent.setPackage(packageName)
            sendBroadcast(intent)
        } catch (e: Exception) {
            Log.d("push", "error in custom handling")
            super.onMessageReceived(remoteMessage)
        }
    }

}
