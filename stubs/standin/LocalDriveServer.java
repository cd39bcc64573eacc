// Stand-in for the Google Drive v3 server (can't be had here): a small HTTP server on this machine
// that answers the Drive v3 REST calls the backup code makes (files list, resumable upload, media
// download, rename, delete) and keeps the files in a folder. Point the app's Drive client at
// rootUrl() with the system property "drive.rootUrl".
package standin;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.gson.GsonFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class LocalDriveServer {
    private static final GsonFactory JSON = GsonFactory.getDefaultInstance();
    private static final Pattern FILE_PATH = Pattern.compile("/drive/v3/files/([^/?]+)");
    private static final Pattern RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)");

    private final File folder;
    private final HttpServer server;
    /** upload id → metadata of the upload still running */
    private final Map<String, GenericJson> uploads = new HashMap<>();

    public LocalDriveServer(File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * No Authorization header is checked, whereas Drive answers 401 to a request without a valid
     * token; every request sees the same folder.
     */
    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) method = override;
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            Matcher m = FILE_PATH.matcher(path);
            // Every POST here opens a resumable session, whatever uploadType says; Drive also
            // takes uploadType=media and multipart as one-request uploads, whose bodies this
            // server would read as session metadata.
            if (path.equals("/upload/drive/v3/files") && method.equals("POST")) {
                startUpload(ex);
            } else if (path.equals("/upload/drive/v3/files") && method.equals("PUT")) {
                continueUpload(ex, query.get("upload_id"));
            } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
                list(ex);
            } else if (m.matches()) {
                String id = m.group(1);
                File meta = new File(folder, id + ".json");
                if (!meta.exists()) {
                    send(ex, 404, "{\"error\":{\"code\":404,\"message\":\"File not found: " + id + "\"}}");
                } else if (method.equals("GET") && "media".equals(query.get("alt"))) {
                    download(ex, id);
                } else if (method.equals("GET")) {
                    // Every stored field comes back, whatever the fields parameter asks; Drive v3
                    // gives only kind, id, name and mimeType unless fields names more, and these
                    // records hold no kind or mimeType.
                    send(ex, 200, read(meta).toString());
                } else if (method.equals("DELETE")) {
                    new File(folder, id + ".bin").delete();
                    meta.delete();
                    ex.sendResponseHeaders(204, -1);
                } else if (method.equals("PATCH")) {
                    GenericJson file = read(meta);
                    GenericJson change = JSON.fromInputStream(body(ex), GenericJson.class);
                    // Only a new name is kept; Drive would also apply other writable fields and
                    // the addParents and removeParents parameters.
                    if (change.get("name") != null) file.put("name", change.get("name"));
                    write(meta, file);
                    send(ex, 200, file.toString());
                } else {
                    send(ex, 405, "{}");
                }
            } else {
                send(ex, 404, "{}");
            }
        } catch (Exception e) {
            send(ex, 500, "{\"error\":{\"code\":500,\"message\":\"" + e + "\"}}");
        } finally {
            ex.close();
        }
    }

    private void startUpload(HttpExchange ex) throws IOException {
        GenericJson meta = JSON.fromInputStream(body(ex), GenericJson.class);
        String uploadId = UUID.randomUUID().toString();
        uploads.put(uploadId, meta);
        new File(folder, uploadId + ".part").delete();
        ex.getResponseHeaders().add("Location", rootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
        send(ex, 200, "");
    }

    private void continueUpload(HttpExchange ex, String uploadId) throws IOException {
        GenericJson meta = uploads.get(uploadId);
        if (meta == null) {
            send(ex, 404, "{}");
            return;
        }
        File part = new File(folder, uploadId + ".part");
        String contentRange = ex.getRequestHeaders().getFirst("Content-Range");
        long total = -1;
        Matcher r = contentRange == null ? null : RANGE.matcher(contentRange);
        try (InputStream in = body(ex); RandomAccessFile out = new RandomAccessFile(part, "rw")) {
            if (r != null && r.matches()) {
                out.seek(Long.parseLong(r.group(1)));
                total = Long.parseLong(r.group(3));
            } else {
                out.seek(out.length());
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        }
        if (contentRange != null && contentRange.endsWith("/*") || total > part.length()) {
            ex.getResponseHeaders().add("Range", "bytes=0-" + (part.length() - 1));
            ex.sendResponseHeaders(308, -1);
            return;
        }
        uploads.remove(uploadId);
        String id = UUID.randomUUID().toString().replace("-", "");
        part.renameTo(new File(folder, id + ".bin"));
        GenericJson file = new GenericJson();
        file.put("id", id);
        file.put("name", meta.get("name"));
        file.put("parents", meta.get("parents"));
        file.put("createdTime", rfc3339(System.currentTimeMillis()));
        file.put("size", String.valueOf(new File(folder, id + ".bin").length()));
        file.setFactory(JSON);
        write(new File(folder, id + ".json"), file);
        send(ex, 200, file.toString());
    }

    /**
     * The q, pageSize, pageToken and fields parameters are ignored, and every stored file comes
     * back in one page with no nextPageToken, where Drive filters by q and pages the results.
     */
    private void list(HttpExchange ex) throws IOException {
        List<GenericJson> files = new ArrayList<>();
        File[] metas = folder.listFiles((dir, name) -> name.endsWith(".json"));
        if (metas != null) {
            for (File meta : metas) files.add(read(meta));
        }
        // newest first, as orderBy=createdTime desc asks
        files.sort((a, b) -> String.valueOf(b.get("createdTime")).compareTo(String.valueOf(a.get("createdTime"))));
        GenericJson answer = new GenericJson();
        answer.setFactory(JSON);
        answer.put("files", files);
        send(ex, 200, answer.toString());
    }

    private void download(HttpExchange ex, String id) throws IOException {
        byte[] data = Files.readAllBytes(new File(folder, id + ".bin").toPath());
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0, to = data.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-");
            from = Integer.parseInt(ends[0]);
            if (ends.length > 1 && !ends[1].isEmpty()) to = Math.min(to, Integer.parseInt(ends[1]));
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        // A range starting past the end gives an empty 206 here, where Drive answers 416.
        int length = Math.max(0, to - from + 1);
        ex.sendResponseHeaders(range != null ? 206 : 200, length == 0 ? -1 : length);
        if (length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data, from, length);
            }
        }
    }

    private GenericJson read(File meta) throws IOException {
        try (InputStream in = Files.newInputStream(meta.toPath())) {
            GenericJson json = JSON.fromInputStream(in, GenericJson.class);
            json.setFactory(JSON);
            return json;
        }
    }

    private void write(File meta, GenericJson json) throws IOException {
        json.setFactory(JSON);
        try (FileOutputStream out = new FileOutputStream(meta)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static InputStream body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        return "gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding")) ? new GZIPInputStream(in) : in;
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String rfc3339(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
