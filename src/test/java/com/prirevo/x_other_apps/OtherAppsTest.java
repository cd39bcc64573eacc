/*
 * Serves a JSON app list from a temporary folder through LocalVendorServer and points the
 * apps.listUrl property at it. It then opens X_OtherAppsAct and waits until its RecyclerView gets
 * an adapter. Three entries are written, and the third has nothing but an appid; the test expects
 * two rows, so that entry is not listed. The first row must show the first entry's title. setUp
 * and tearDown pair the server's start and stop and the property's set and clear, so no test sees
 * another test's server.
 */
package com.prirevo.x_other_apps;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import app.util.AppPreferences;
import standin.LocalVendorServer;

/** The other-apps list, fetched from the local stand-in of the app list server. */
@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private LocalVendorServer server;

    @Before
    public void setUp() throws Exception {
        File folder = tmp.newFolder("vendor");
        // The first two entries carry every field the list reads. The third carries only appid and
        // must be left out of the adapter's count. Images are empty strings, so no row waits on a
        // picture.
        Files.write(new File(folder, "apps.json").toPath(), ("["
                + "{\"appid\":\"a1\",\"title\":\"انبار\",\"subtitle\":\"کالا\",\"image\":\"\",\"download\":\"https://example.org/a1\",\"inapppurchase\":true,\"ios\":false,\"android\":true},"
                + "{\"appid\":\"a2\",\"title\":\"حساب\",\"subtitle\":\"دفتر\",\"image\":\"\",\"download\":\"https://example.org/a2\",\"inapppurchase\":false,\"ios\":true,\"android\":true},"
                + "{\"appid\":\"broken\"}]").getBytes("UTF-8"));
        server = new LocalVendorServer(folder);
        // The URL is the server's base URL plus v1/apps/list. Being a system property, it would
        // leak into later tests if tearDown did not clear it.
        System.setProperty("apps.listUrl", server.baseUrl() + "v1/apps/list");
        AppPreferences.init(RuntimeEnvironment.getApplication(), "app_prefs", "fa", false, null);
    }

    @After
    public void tearDown() {
        // The server is stopped before the property is cleared. After this, no later test can
        // reach this folder's list.
        server.stop();
        System.clearProperty("apps.listUrl");
    }

    @Test
    public void listsTheAppsTheServerGives() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X_OtherAppsAct.class).putExtra("APP_SOURCE", "GooglePlay");
        X_OtherAppsAct act = Robolectric.buildActivity(X_OtherAppsAct.class, intent).setup().get();
        RecyclerView list = act.findViewById(R.id.apps_recycler);
        // The list arrives asynchronously. The loop polls for up to ten seconds, idling the main
        // looper each round so that results posted to it run. The short sleep gives the background
        // fetch time to progress.
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // If the adapter never appeared within the time limit, this line throws and fails the test
        // instead of hanging.
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out. Without these
        // two calls, getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("انبار", ((TextView) list.getChildAt(0).findViewById(R.id.item_other_app_title)).getText().toString());
    }
}
