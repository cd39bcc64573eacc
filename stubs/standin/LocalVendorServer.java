// Stand-in for the app maker's servers (can't be had here): a small HTTP server on this machine for
// the in-app message visit log, the other-apps list and the update check. It keeps its data in a
// folder: apps.json (the JSON array of apps the list answers with), updates.json (per app id:
// {latest_version_name, latest_version_code, update_link}) and visits.txt (one campaign id a line).
// The system properties "messaging.visitUrl", "apps.listUrl" and "apps.checkUpdateUrl" point the app at it.
package standin;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.gson.GsonFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Map;

public final class LocalVendorServer {
    private static final GsonFactory JSON = GsonFactory.getDefaultInstance();

    private final File folder;
    private final HttpServer server;

    public LocalVendorServer(File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/messaging/inapp/visit", ex -> answer(ex, this::visit));
        server.createContext("/v1/apps/list", ex -> answer(ex, this::apps));
        server.createContext("/v1/apps/checkupdate", ex -> answer(ex, this::checkUpdate));
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private interface Handler {
        GenericJson handle(GenericJson request) throws IOException;
    }

    private synchronized void answer(HttpExchange ex, Handler handler) throws IOException {
        try {
            GenericJson request;
            try (InputStream in = ex.getRequestBody()) {
                byte[] body = in.readAllBytes();
                request = body.length == 0 ? new GenericJson() : JSON.fromString(new String(body, StandardCharsets.UTF_8), GenericJson.class);
            }
            GenericJson response = handler.handle(request);
            response.setFactory(JSON);
            byte[] bytes = response.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private GenericJson visit(GenericJson request) throws IOException {
        Files.write(new File(folder, "visits.txt").toPath(), (request.get("id") + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return status(0);
    }

    private GenericJson apps(GenericJson request) throws IOException {
        File apps = new File(folder, "apps.json");
        GenericJson response = status(0);
        response.put("apps", apps.exists() ? JSON.fromString(Files.readString(apps.toPath()), ArrayList.class) : new ArrayList<>());
        return response;
    }

    private GenericJson checkUpdate(GenericJson request) throws IOException {
        File updates = new File(folder, "updates.json");
        GenericJson all = updates.exists() ? JSON.fromString(Files.readString(updates.toPath()), GenericJson.class) : new GenericJson();
        Object latest = all.get(String.valueOf(request.get("appid")));
        GenericJson response = status(0);
        response.put("app_source", request.get("source"));
        if (!(latest instanceof Map)) {
            response.put("need_update", false);
            return response;
        }
        Map<?, ?> app = (Map<?, ?>) latest;
        String version = String.valueOf(request.get("version"));
        boolean byCode = String.valueOf(request.get("compare_type")).toLowerCase().contains("code");
        boolean newer = byCode
                ? new BigDecimal(String.valueOf(app.get("latest_version_code"))).compareTo(new BigDecimal(version)) > 0
                : String.valueOf(app.get("latest_version_name")).compareTo(version) > 0;
        response.put("need_update", newer);
        response.put("latest_version_name", app.get("latest_version_name"));
        response.put("update_link", app.get("update_link"));
        return response;
    }

    private static GenericJson status(int status) {
        GenericJson json = new GenericJson();
        json.put("status", status);
        return json;
    }

    /** The campaign ids whose visits were logged, in order. */
    public String visits() throws IOException {
        File visits = new File(folder, "visits.txt");
        return visits.exists() ? Files.readString(visits.toPath()) : "";
    }
}
