/*
 * HTTP client for the app's server built on HttpURLConnection. url() rewrites the host through
 * server(), and param() collects values in order. get, post and upload hand run() the method. run
 * executes request() on a shared pool and posts the Result, or one built from the exception, to
 * the main looper. request() sends the params as a query, a form body, or multipart when upload is
 * used or any value is a File. It reads the body as UTF-8 whatever the status.
 */
package net.duohuo.core.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A request to the server: runs off the main thread and hands the task its Result on the main
 * thread. A File param makes the request multipart.
 */
public class Net {
    /**
     * Shared by all requests; a cached pool makes threads as needed, so requests run at once and
     * finish in any order.
     */
    static final ExecutorService pool = Executors.newCachedThreadPool();

    String url;
    final Map<String, Object> params = new LinkedHashMap<>();

    public static Net url(String url) {
        Net net = new Net();
        net.url = server(url);
        return net;
    }

    /** The system property magappx.server (e.g. http://127.0.0.1:8080) replaces scheme and host of a URL. */
    public static String server(String url) {
        String server = System.getProperty("magappx.server");
        return server == null || url == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    public Net param(String key, Object value) {
        // A null value is skipped, so an earlier value for that key stays.
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    /** No progress is drawn by this build, shown or not. */
    public void showProgress(boolean show) {
    }

    public void get(Task<?> task) {
        run("GET", false, task);
    }

    public void post(Task<?> task) {
        run("POST", false, task);
    }

    public void upload(Task<?> task) {
        run("POST", true, task);
    }

    @SuppressWarnings("unchecked")
    void run(final String method, final boolean multipart, final Task task) {
        pool.execute(() -> {
            Result result;
            try {
                // Any exception, including a JSON parse error on the body, becomes a failed
                // Result.
                result = new Result(request(method, multipart));
            } catch (Exception e) {
                result = new Result(e);
            }
            final Result r = result;
            // The main looper's Handler delivers the result, so onResult may touch views.
            new Handler(Looper.getMainLooper()).post(() -> task.onResult(r));
        });
    }

    String request(String method, boolean multipart) throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // A File value turns on multipart even for post() and is left out of the query.
            if (e.getValue() instanceof File) {
                multipart = true;
            } else {
                query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        }
        boolean get = method.equals("GET");
        // For GET the query is added after ? or after &, depending on whether the url already has
        // a query.
        HttpURLConnection c = (HttpURLConnection) new URL(get && query.length() > 0 ? url + (url.contains("?") ? "&" : "?") + query : url).openConnection();
        c.setRequestMethod(method);
        if (!get) {
            // nanoTime makes the boundary differ per request; it goes in Content-Type and before
            // each part.
            String boundary = "magappx" + System.nanoTime();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary : "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            if (multipart) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    Object v = e.getValue();
                    // Each part is a boundary line, Content-Disposition with the name (and
                    // filename for a File), a blank line, then the value's bytes.
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\""
                            + (v instanceof File ? "; filename=\"" + ((File) v).getName() + "\"" : "") + "\r\n\r\n").getBytes("UTF-8"));
                    if (v instanceof File) {
                        copy(new FileInputStream((File) v), out);
                    } else {
                        out.write(String.valueOf(v).getBytes("UTF-8"));
                    }
                    out.write("\r\n".getBytes());
                }
                // The closing boundary ends with two dashes.
                out.write(("--" + boundary + "--\r\n").getBytes());
            } else {
                out.write(query.toString().getBytes("UTF-8"));
            }
            out.close();
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // A status of 400 or higher reads the error stream, so a server error body still reaches
        // Result.
        copy(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), body);
        return body.toString("UTF-8");
    }

    /**
     * Copies until end of stream, then closes the input but leaves out open for the caller.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
    }
}
