package com.prirevo.x_api

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import org.json.JSONObject

/**
 * Holds only the shared retry policy, the shared request queue and the POST helper used by the
 * endpoint calls.
 */
class X_Apis {

    companion object {
        /**
         * Every request from this class uses this one policy, so all calls share the same timeout
         * and retry count.
         */
        fun getRetryPolicy(): DefaultRetryPolicy {
            return retryPolicy
        }


        // 6 s timeout, 2 retries, timeout does not grow between retries
        private val retryPolicy = DefaultRetryPolicy(6000, 2, 1f)

        // One queue for the whole process, built on the application context
        private var requestQueue: RequestQueue? = null

        private fun sendRequest(
            context: Context,
            jsonObject: JSONObject,
            url: String,
            listener: Response.Listener<JSONObject>,
            errorListener: Response.ErrorListener,
        ) {
            val queue = synchronized(this) {
                requestQueue ?: Volley.newRequestQueue(context.applicationContext).also { requestQueue = it }
            }

            // jsonObject is sent as the POST body and a JSON object is expected back; Volley
            // delivers both callbacks on the main thread.
            val request: JsonObjectRequest = JsonObjectRequest(
                Request.Method.POST, url, jsonObject, listener, errorListener)

            request.setRetryPolicy(getRetryPolicy())

            // add it to the RequestQueue
            queue.add(request)

        }

        // check for update api endpoint
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        fun checkUpdate(
            context: Context,
            appID: String,
            appSource: String,
            appVersion: String,
            compareType: CompareType,
            responseListener: Response.Listener<JSONObject>,
        ) {

            // Keys are the wire field names; compare_type carries compareType.value, not the enum
            // name.
            val jsonObject = JSONObject(
                mapOf(
                    "appid" to appID,
                    "source" to appSource,
                    "version" to appVersion,
                    "compare_type" to compareType.value
                )
            )

            // Failures are only logged, and responseListener is not called on error.
            // networkResponse is null for timeouts and connection errors.
            sendRequest(
                context, jsonObject,
                // The update server: the vendor's unless the system property "apps.checkUpdateUrl"
                // names another.
                System.getProperty("apps.checkUpdateUrl", "https://api3.app-vendor.example/v1/apps/checkupdate")!!,
                responseListener,
                Response.ErrorListener { Log.i("api checkUpdate", "failed ${it.networkResponse}") }
            )

        }


    }

}
