/*
 * Tests the HTTP helper against a local echo server. The server sends each request's method,
 * Content-Type and body back as JSON, which the helper parses into Echo and passes to a
 * ResponseListener. Special paths make the server answer 401, 500 or text that is not JSON, so the
 * tests can check how failures become messages. A small form and presenter built on the base
 * classes check that only a model that passes validation is posted.
 */
package com.pelsatra.core.asynchttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.pelsatra.animalgame.AppTestCase;
import com.pelsatra.core.form.BaseSubmitForm;
import com.pelsatra.core.presenter.BasePresenter;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class HttpClientHelperTest extends AppTestCase {
    /** What the echo server saw. */
    public static class Echo {
        /**
         * Gson writes and reads these fields by name, so the echoed JSON maps straight back onto
         * an Echo in the client.
         */
        String method;
        String type;
        String body;
    }

    /**
     * Counts every request the server receives, so a test can prove that none was sent.
     */
    private static final AtomicInteger requests = new AtomicInteger();
    private static final String url;

    static {
        // The static block runs once when the class loads, so every test shares this server and
        // its counter.
        try {
            // Port 0 lets the system choose a free loopback port, which is read back below to
            // build the URL.
            HttpServer echo = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            echo.createContext("/", exchange -> {
                requests.incrementAndGet();
                Echo seen = new Echo();
                seen.method = exchange.getRequestMethod();
                seen.type = exchange.getRequestHeaders().getFirst("Content-Type");
                seen.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String path = exchange.getRequestURI().getPath();
                // Only /401 and /500 change the status; /text keeps 200 but sends a body that is
                // not JSON, and every other path echoes the request.
                int status = path.equals("/401") ? 401 : path.equals("/500") ? 500 : 200;
                String reply = path.equals("/401") ? "{\"error\":\"Wrong token\"}"
                        : path.equals("/text") ? "not json" : new Gson().toJson(seen);
                byte[] body = reply.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            echo.start();
            url = "http://127.0.0.1:" + echo.getAddress().getPort() + "/";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private final HttpClientHelper http = HttpClientHelper.getInstance(RuntimeEnvironment.getApplication());

    /** Keeps the reply, parsed or failed, in result[0]. */
    private static ResponseListener<Echo> into(Object[] result) {
        return new ResponseListener<Echo>() {
            public void onSuccess(Echo model) {
                result[0] = model;
            }

            public void onFailure(String message) {
                result[0] = message;
            }

            // Left empty: the 401 case is still seen, because its message arrives through
            // onFailure.
            public void unAuthorized() {
            }
        };
    }

    private static Object call(Consumer<ResponseListener<Echo>> request) {
        Object[] result = new Object[1];
        request.accept(into(result));
        // Either callback arrives later, so this waits until one of them has filled the slot.
        waitUntil(() -> result[0] != null);
        return result[0];
    }

    private static Echo echo(Consumer<ResponseListener<Echo>> request) {
        return (Echo) call(request);
    }

    @Test
    public void everyCallReachesTheServerWithItsMethodBodyAndType() throws Exception {
        Map<String, String> form = Collections.singletonMap("name", "Tom Lee");
        JSONObject json = new JSONObject().put("name", "Tom");
        assertEquals("GET", echo(l -> http.get(url, l, Echo.class)).method);
        assertEquals("DELETE", echo(l -> http.delete(url, l, Echo.class)).method);
        assertEquals("POST", echo(l -> http.post(url, l, Echo.class)).method);

        Echo post = echo(l -> http.post(url, form, l, Echo.class));
        // The map is form-encoded: the space becomes + and each pair ends with &, giving
        // name=Tom+Lee& for one entry.
        assertEquals("name=Tom+Lee&", post.body);
        assertTrue(post.type.startsWith("application/x-www-form-urlencoded"));
        Echo put = echo(l -> http.put(url, form, l, Echo.class));
        assertEquals("PUT name=Tom+Lee&", put.method + " " + put.body);

        // Passing a JSONObject sends its text as the raw body with a JSON content type instead of
        // form encoding.
        Echo raw = echo(l -> http.post(url, json, l, Echo.class));
        assertEquals("POST {\"name\":\"Tom\"}", raw.method + " " + raw.body);
        assertTrue(raw.type.startsWith("application/json"));
        Echo putRaw = echo(l -> http.putWithRaw(url, json, l, Echo.class));
        assertEquals("PUT {\"name\":\"Tom\"}", putRaw.method + " " + putRaw.body);

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("JPEG".getBytes(StandardCharsets.UTF_8));
        }
        Map<String, File> files = Collections.singletonMap("photo", photo);
        Echo upload = echo(l -> http.postUpload(url, files, form, l, Echo.class));
        // The boundary is read from the Content-Type header: 9 is the length of boundary=, so for
        // multipart/form-data; boundary=XYZ the substring is XYZ.
        String boundary = upload.type.substring(upload.type.indexOf("boundary=") + 9);
        assertTrue(upload.type.startsWith("multipart/form-data"));
        // Text fields come first, then the file part with its file name and an octet-stream type;
        // the body ends with the boundary followed by two dashes.
        assertEquals("--" + boundary + "\r\nContent-Disposition: form-data; name=\"name\"\r\n\r\nTom Lee\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"photo\"; filename=\"photo.jpg\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\nJPEG\r\n--" + boundary + "--\r\n", upload.body);
        assertEquals("PUT", echo(l -> http.putUpload(url, files, form, l, Echo.class)).method);
    }

    @Test
    public void errorsAndUnreadableRepliesBecomeMessages() throws Exception {
        // A 401 gives the error field of its JSON body, a 500 gives one fixed message, and an
        // unreadable 200 gives another without the final period. A refused connection gives the
        // network message.
        assertEquals("Wrong token", call(l -> http.get(url + "401", l, Echo.class)));
        assertEquals("Server failed.", call(l -> http.get(url + "500", l, Echo.class)));
        assertEquals("Server failed", call(l -> http.get(url + "text", l, Echo.class)));
        assertEquals("Network is not available.", call(l -> http.get("http://127.0.0.1:1/", l, Echo.class)));
    }

    static class EchoForm extends BaseSubmitForm<Echo> {
        EchoForm(Context context) {
            super(context);
        }

        @Override
        public void insert(String url, Echo model, ResponseListener<Echo> callBack) {
            // Posts the model's body as a single form field named body, so the echo sees body=hi&.
            post(url, Collections.singletonMap("body", model.body), callBack);
        }

        @Override
        protected Class<Echo> registerResponseTypeClass() {
            return Echo.class;
        }
    }

    static class EchoPresenter extends BasePresenter<Echo, Object> {
        @Override
        public Context context() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        protected boolean validate(Echo model) {
            // An empty body fails validation, which is what keeps the first send in the test from
            // making a request.
            return !model.body.isEmpty();
        }

        void send(ResponseListener<Echo> callBack) {
            insert(url, callBack);
        }
    }

    @Test
    public void aPresenterSendsOnlyAValidModelThroughItsForm() {
        EchoPresenter presenter = new EchoPresenter();
        presenter.setBaseSubmitForm(new EchoForm(presenter.context()));
        Echo model = new Echo();
        model.body = "";
        presenter.setModel(model);
        int before = requests.get();
        Object[] reply = new Object[1];
        presenter.send(into(reply));
        // With nothing to wait for, the test lets 300 ms pass, then checks that no callback ran
        // and the request counter did not move.
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(reply[0]);
        assertEquals(before, requests.get());

        model.body = "hi";
        Echo echo = echo(presenter::send);
        assertEquals("POST body=hi&", echo.method + " " + echo.body);
    }
}
