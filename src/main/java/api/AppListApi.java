package api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the app list server for the maker's other apps: POST {source, user} and an answer
 * {status, apps:[{appid, title, subtitle, image, download, inapppurchase, ios, android}]}. The
 * system property "apps.listUrl" names another server.
 */
public final class AppListApi {
    private static RequestQueue requestQueue;

    private AppListApi() {
    }

    private static synchronized RequestQueue requestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public static void fetchApps(Context context, String source, String user, Response.Listener<JSONArray> onApps, Response.ErrorListener onError) {
        JSONObject body = new JSONObject();
        try {
            body.put("source", source);
            body.put("user", user);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = System.getProperty("apps.listUrl", "https://api3.app-vendor.example/v1/apps/list");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body,
                response -> onApps.onResponse(response.optJSONArray("apps") != null ? response.optJSONArray("apps") : new JSONArray()),
                onError);
        requestQueue(context).add(request);
    }
}
