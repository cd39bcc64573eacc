/*
 * Exercises the startup update check against a local HTTP server. The test starts a server on a
 * free loopback port, points the apps.checkUpdateUrl system property at it, calls
 * X_Apis.checkUpdate and polls until the callback fires. It then checks the answer handed back and
 * the JSON body the call posted. tearDown clears the property and stops the server so later tests
 * see neither.
 */
package com.prirevo.x_api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The startup update check: what it posts to the update server and what it hands back. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty("apps.checkUpdateUrl");
        if (server != null) server.stop(0);
    }

    @Test
    public void postsAppVersionAndComparisonAndDeliversTheAnswer() throws Exception {
        AtomicReference<String> posted = new AtomicReference<>();
        // Port 0 lets the system choose a free port; the actual one is read back when the URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/apps/checkupdate", exchange -> {
            // The handler keeps the raw request body so the posted fields can be checked after the
            // call returns.
            posted.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A fixed answer whose need_update flag must come back unchanged in the callback.
            byte[] answer = "{\"status\":0,\"need_update\":true,\"latest_version_name\":\"3.0\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Set after the server starts, because the URL needs the chosen port, and before
        // checkUpdate, which must read it when it runs.
        System.setProperty("apps.checkUpdateUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/apps/checkupdate");

        AtomicReference<JSONObject> answer = new AtomicReference<>();
        X_Apis.Companion.checkUpdate(RuntimeEnvironment.getApplication(), "froosha", "google", "30000003",
                CompareType.VersionCode, answer::set);

        // Polls up to 100 times 50 ms, about 5 s, idling the main looper each round so a callback
        // posted to the main thread can run.
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(answer.get());
        assertTrue(answer.get().getBoolean("need_update"));
        // Each argument to checkUpdate must arrive as its own JSON field; the CompareType enum is
        // sent under its constant name.
        JSONObject body = new JSONObject(posted.get());
        assertEquals("froosha", body.getString("appid"));
        assertEquals("google", body.getString("source"));
        assertEquals("30000003", body.getString("version"));
        assertEquals("VersionCode", body.getString("compare_type"));
    }
}
