// Stand-in for the licence and payment server (app.payment.PaymentApi; can't be had here): a small
// HTTP server on this machine that refuses every call, in the shapes the app parses: a JSON object
// with "status" -1 and an error message ("error", "error_fa"), and for the pay page
// {"result":{"status":-1}}. It never sells, verifies or restores a licence. Point the app at
// baseUrl() with the system property "payment.baseUrl"; requests() lists the calls received.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class LocalPaymentServer {
    static final String REFUSAL = "{\"status\":-1,\"error\":\"refused by the local stand-in server\","
            + "\"error_fa\":\"سرور آزمایشی درخواست را نپذیرفت\"}";
    static final String PAY_REFUSAL = "{\"result\":{\"status\":-1}}";

    private final HttpServer server;
    private final List<String> requests = new ArrayList<>();

    public LocalPaymentServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address PaymentApi puts its paths after (".../v1/"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
    }

    /** Each call received, as "METHOD path?query body". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = ex.getRequestURI().getPath();
        synchronized (this) {
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body);
        }
        byte[] answer = (path.endsWith("/payment/pay") ? PAY_REFUSAL : REFUSAL).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }
}
