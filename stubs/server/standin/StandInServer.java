/*
 * Answers the app's HTTP and HTTPS calls on a loopback port in place of the real hosts, and builds
 * every post, story, media, log and check answer from files under root, so its replies show
 * nothing of how the real services answer.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in for the outside servers the app calls, run on this machine: Instagram's post endpoint,
 * the stories API, the media host their answers point to, and the log and check server. The app
 * reaches it through the JVM's standard proxy settings (useAsProxy); it answers CONNECT by ending
 * TLS itself with the keytool-made certificate standin.p12 beside this folder, which the run trusts
 * through javax.net.ssl.trustStore. So the app's URLs stay as they are.
 *
 * Its answers are built from a folder (root):
 * - p/CODE/ holds a post's media files (.jpg, .png images; .mp4 videos). One file answers as a
 *   single image or video, several as a sidecar, in the graphql form; a file named "items" in the
 *   folder asks for the items form instead, one named "array" wraps the answer in a JSON array,
 *   and one named "chunked" has the media host send that folder's files in chunks, with no
 *   Content-Length. An unknown code answers 404; a folder without media
 *   answers 500; post requests beyond setRateLimit answer 429. Without a sessionid cookie the post
 *   endpoint answers the HTML page a visitor gets.
 * - stories/ID/ holds one story's media file; a file named "private" there, or no folder, gives an
 *   "error" answer.
 * - log.txt gets each url posted to the log endpoint, a line each; check.json is the check
 *   endpoint's answer.
 */
public class StandInServer implements Closeable {
    public static final String POST_HOST = "www.instagram.com";
    public static final String STORIES_HOST = "instagram-media-downloader.p.rapidapi.com";
    public static final String MEDIA_HOST = "scontent.cdninstagram.com";
    public static final String LOG_HOST = "api.example";

    private final File root;
    private final SSLSocketFactory tls;
    private final ServerSocket serverSocket;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final AtomicInteger postRequests = new AtomicInteger();
    private volatile int rateLimit = Integer.MAX_VALUE;

    public StandInServer(File root) throws Exception {
        this.root = root;
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile())) {
            keyStore.load(in, "standin".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "standin".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        tls = context.getSocketFactory();
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::acceptLoop);
    }

    /** The certificate store: stubs/server/standin.p12, found from the working folder. */
    static File keyStoreFile() {
        return new File(System.getProperty("javax.net.ssl.trustStore", "stubs/server/standin.p12"));
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** Points the JVM's HTTP and HTTPS proxy settings at this server. */
    public void useAsProxy() {
        String port = String.valueOf(port());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", serverSocket.getInetAddress().getHostAddress());
            System.setProperty(scheme + ".proxyPort", port);
        }
    }

    /** Post requests after the first {@code limit} answer 429 Too Many Requests. */
    public void setRateLimit(int limit) {
        rateLimit = limit;
    }

    @Override
    public void close() throws IOException {
        for (String scheme : new String[]{"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
        serverSocket.close();
        pool.shutdownNow();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                pool.execute(() -> handle(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Socket socket) {
        try (Socket client = socket) {
            Request request = Request.read(client.getInputStream());
            if (request == null) {
                return;
            }
            // Each connection, tunnelled or plain, carries one request and then closes, and every
            // answer says Connection: close, so a client has to open a new connection for each
            // request.
            if (request.method.equals("CONNECT")) {
                String host = request.target.split(":")[0];
                OutputStream out = client.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                SSLSocket secure = (SSLSocket) tls.createSocket(client, host, client.getPort(), true);
                secure.setUseClientMode(false);
                secure.startHandshake();
                Request inner = Request.read(secure.getInputStream());
                if (inner != null) {
                    answer(host, URI.create(inner.target), inner).write(secure.getOutputStream());
                }
                secure.close();
            } else {
                URI uri = URI.create(request.target);
                answer(uri.getHost(), uri, request).write(client.getOutputStream());
            }
        } catch (Exception e) {
            // a connection the client dropped ends here
        }
    }

    private Response answer(String host, URI uri, Request request) throws IOException {
        switch (host) {
            case POST_HOST:
                return post(uri, request);
            case STORIES_HOST:
                return story(uri);
            case MEDIA_HOST:
                return media(uri);
            case LOG_HOST:
                return logServer(uri, request);
            default:
                return Response.text(502, "no such host: " + host);
        }
    }

    private Response post(URI uri, Request request) throws IOException {
        String[] segments = uri.getPath().replaceAll("^/+|/+$", "").split("/");
        File folder = segments.length >= 2 ? new File(new File(root, "p"), segments[1]) : null;
        if (postRequests.incrementAndGet() > rateLimit) {
            return Response.text(429, "Please wait a few minutes before you try again.");
        }
        String cookie = request.headers.getOrDefault("cookie", "");
        if (!cookie.contains("sessionid=")) {
            return new Response(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><title>Login \u2022 Instagram"
                    + "</title></head><body>Log in to see photos and videos.</body></html>").getBytes(StandardCharsets.UTF_8));
        }
        if (folder == null || !folder.isDirectory() || !inside(folder)) {
            return Response.text(404, "Sorry, this page isn't available.");
        }
        File[] media = mediaFiles(folder);
        if (media.length == 0) {
            return Response.text(500, "The post's media could not be read.");
        }
        String base = "https://" + MEDIA_HOST + "/p/" + folder.getName() + "/";
        JsonObject answer = new JsonObject();
        if (new File(folder, "items").exists()) {
            JsonObject item;
            if (media.length == 1) {
                item = itemsEntry(media[0], base);
            } else {
                item = new JsonObject();
                item.addProperty("media_type", 8);
                JsonArray carousel = new JsonArray();
                for (File file : media) {
                    carousel.add(itemsEntry(file, base));
                }
                item.add("carousel_media", carousel);
            }
            JsonArray items = new JsonArray();
            items.add(item);
            answer.add("items", items);
        } else {
            JsonObject shortcodeMedia = graphqlNode(media[0], base);
            if (media.length > 1) {
                shortcodeMedia.addProperty("is_video", false);
                shortcodeMedia.remove("video_url");
                JsonArray edges = new JsonArray();
                for (File file : media) {
                    JsonObject edge = new JsonObject();
                    edge.add("node", graphqlNode(file, base));
                    edges.add(edge);
                }
                JsonObject children = new JsonObject();
                children.add("edges", edges);
                shortcodeMedia.add("edge_sidecar_to_children", children);
            }
            JsonObject graphql = new JsonObject();
            graphql.add("shortcode_media", shortcodeMedia);
            answer.add("graphql", graphql);
        }
        return Response.json(new File(folder, "array").exists() ? "[" + answer + "]" : answer.toString());
    }

    private static JsonObject graphqlNode(File file, String base) {
        JsonObject node = new JsonObject();
        node.addProperty("is_video", isVideo(file));
        node.addProperty("display_url", base + file.getName());
        if (isVideo(file)) {
            node.addProperty("video_url", base + file.getName());
        }
        return node;
    }

    private static JsonObject itemsEntry(File file, String base) {
        JsonObject url = new JsonObject();
        url.addProperty("url", base + file.getName());
        JsonArray list = new JsonArray();
        list.add(url);
        JsonObject entry = new JsonObject();
        entry.addProperty("media_type", isVideo(file) ? 2 : 1);
        if (isVideo(file)) {
            entry.add("video_versions", list);
        } else {
            JsonObject versions = new JsonObject();
            versions.add("candidates", list);
            entry.add("image_versions2", versions);
        }
        return entry;
    }

    private Response story(URI uri) {
        String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
        String link = query.startsWith("url=") ? decode(query.substring(4)) : "";
        String[] segments = URI.create(link.isEmpty() ? "/" : link).getPath().replaceAll("^/+|/+$", "").split("/");
        File folder = new File(new File(root, "stories"), segments[segments.length - 1]);
        JsonObject answer = new JsonObject();
        File[] media = folder.isDirectory() && inside(folder) ? mediaFiles(folder) : new File[0];
        if (media.length == 0) {
            answer.addProperty("error", "Story not found");
        } else if (new File(folder, "private").exists()) {
            answer.addProperty("error", "This account is private");
        } else {
            String url = "https://" + MEDIA_HOST + "/stories/" + folder.getName() + "/" + media[0].getName();
            answer.addProperty(isVideo(media[0]) ? "video" : "image", url);
        }
        return Response.json(answer.toString());
    }

    private Response media(URI uri) throws IOException {
        File file = new File(root, uri.getPath());
        if (!file.isFile() || !inside(file)) {
            return Response.text(404, "Not found");
        }
        String type = isVideo(file) ? "video/mp4" : file.getName().endsWith(".png") ? "image/png" : "image/jpeg";
        Response response = new Response(200, type, Files.readAllBytes(file.toPath()));
        response.chunked = new File(file.getParentFile(), "chunked").exists();
        return response;
    }

    private Response logServer(URI uri, Request request) throws IOException {
        if (uri.getPath().equals("/log.php")) {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(request.body, StandardCharsets.UTF_8).split("&")) {
                String[] parts = pair.split("=", 2);
                form.put(decode(parts[0]), parts.length == 2 ? decode(parts[1]) : "");
            }
            String line = form.getOrDefault("url", "") + "\n";
            synchronized (this) {
                Files.write(new File(root, "log.txt").toPath(), line.getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            return Response.text(200, "ok");
        }
        File check = new File(root, "check.json");
        if (uri.getPath().equals("/vars.php") && check.isFile()) {
            return Response.json(new String(Files.readAllBytes(check.toPath()), StandardCharsets.UTF_8));
        }
        return Response.text(404, "Not found");
    }

    private boolean inside(File file) {
        try {
            return file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private static File[] mediaFiles(File folder) {
        File[] files = folder.listFiles((dir, name) -> name.matches("(?i).+\\.(jpg|jpeg|png|mp4)"));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    private static boolean isVideo(File file) {
        return file.getName().toLowerCase(Locale.ROOT).endsWith(".mp4");
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** One HTTP/1.1 request: request line, headers (names in lower case) and a Content-Length body. */
    static final class Request {
        String method;
        String target;
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];

        static Request read(InputStream in) throws IOException {
            String line = readLine(in);
            if (line == null || line.isEmpty()) {
                return null;
            }
            Request request = new Request();
            String[] parts = line.split(" ");
            request.method = parts[0];
            request.target = parts[1];
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                request.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            int length = Integer.parseInt(request.headers.getOrDefault("content-length", "0"));
            request.body = new byte[length];
            int read = 0;
            while (read < length) {
                int count = in.read(request.body, read, length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            return request;
        }

        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1 && c != '\n') {
                if (c != '\r') {
                    line.write(c);
                }
            }
            return c == -1 && line.size() == 0 ? null : line.toString("ISO-8859-1");
        }
    }

    /** One answer, sent with its Content-Length or in chunks; the connection closes after it. */
    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        boolean chunked;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        static Response text(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        void write(OutputStream out) throws IOException {
            // The reason phrase is "OK" for 200 and "Error" for every other status, so a client
            // reading the response message sees "Error" for 404, 429 and 500 alike.
            String head = "HTTP/1.1 " + status + " " + (status == 200 ? "OK" : "Error") + "\r\n"
                    + "Content-Type: " + contentType + "\r\n"
                    + (chunked ? "Transfer-Encoding: chunked" : "Content-Length: " + body.length) + "\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.US_ASCII));
            if (!chunked) {
                out.write(body);
            } else {
                for (int start = 0; start < body.length; start += 1024) {
                    int length = Math.min(1024, body.length - start);
                    out.write((Integer.toHexString(length) + "\r\n").getBytes(StandardCharsets.US_ASCII));
                    out.write(body, start, length);
                    out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
                }
                out.write("0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            }
            out.flush();
        }
    }
}
