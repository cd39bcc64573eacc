package app.callback

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * An OkHttp callback for the payment server's JSON replies: the body is parsed and handed to
 * onResponse with its "status" (0 is success, below 0 a refusal). A transport error or a body that
 * is not a JSON object goes to onFailure with its message. Both run on OkHttp's thread.
 */
abstract class ApiCallback : Callback {

    abstract fun onResponse(jsonResponse: JSONObject, code: Int)

    abstract fun onFailure(message: String)

    override fun onFailure(call: Call, e: IOException) {
        onFailure(e.message ?: e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        val json = try {
            JSONObject(response.body?.string() ?: "")
        } catch (e: JSONException) {
            onFailure("HTTP ${response.code}: ${e.message}")
            return
        } finally {
            response.close()
        }
        onResponse(json, json.optInt("status", -1))
    }
}
