/*
 * Stand-in for Facebook's Graph API (https://graph.facebook.com/{version}/me, where the app reads the signed-in
 * person's profile after Facebook's login callback), which can't be reached here: the JVM's https URLs to a graph.*
 * host are routed to the backend's /graph/ routes over loopback; any other https URL fails as with no network.
 */
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.List;
import java.util.Map;

/**
 * Once routeTo has installed it, this handler takes every https URL in the JVM: URLs to graph.*
 * hosts are rewritten to http on loopback at the backend's port, with /graph put before the path,
 * and the request runs through a Loopback wrapper.
 */
public final class Graph extends URLStreamHandler {

    private static volatile int port;

    /** Routes Graph requests to [backend] (a JVM takes one URL handler factory: set once, the port follows). */
    public static synchronized void routeTo(Backend backend) {
        if (port == 0) URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Graph() : null);
        port = backend.port();
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        if (!url.getHost().startsWith("graph.")) throw new IOException("No network here: " + url);
        URL loopback = new URL("http", "127.0.0.1", port, "/graph" + url.getFile());
        return new Loopback(loopback, (HttpURLConnection) loopback.openConnection());
    }

    /**
     * The loopback connection as the Facebook SDK uses it on Android, where a streaming mode set on a GET is left
     * unused (the JDK's connection would write a request body and refuse): that setting is not passed on.
     */
    private static final class Loopback extends HttpURLConnection {
        private final HttpURLConnection http;

        Loopback(URL url, HttpURLConnection http) {
            super(url);
            this.http = http;
        }

        /**
         * Ignored here, unlike the JDK's HttpURLConnection, which records the chunk length and
         * then sends the request body chunked.
         */
        @Override public void setChunkedStreamingMode(int chunkLength) { }
        @Override public void setDoOutput(boolean doOutput) { super.setDoOutput(doOutput); http.setDoOutput(doOutput); }
        @Override public void setRequestMethod(String method) throws ProtocolException { super.setRequestMethod(method); http.setRequestMethod(method); }
        @Override public void setRequestProperty(String key, String value) { http.setRequestProperty(key, value); }
        @Override public void addRequestProperty(String key, String value) { http.addRequestProperty(key, value); }
        @Override public String getRequestProperty(String key) { return http.getRequestProperty(key); }
        @Override public Map<String, List<String>> getRequestProperties() { return http.getRequestProperties(); }
        @Override public void setConnectTimeout(int timeout) { http.setConnectTimeout(timeout); }
        @Override public void setReadTimeout(int timeout) { http.setReadTimeout(timeout); }
        @Override public void setUseCaches(boolean useCaches) { http.setUseCaches(useCaches); }
        @Override public void connect() throws IOException { http.connect(); }
        @Override public void disconnect() { http.disconnect(); }
        @Override public boolean usingProxy() { return false; }
        @Override public OutputStream getOutputStream() throws IOException { return http.getOutputStream(); }
        @Override public InputStream getInputStream() throws IOException { return http.getInputStream(); }
        @Override public InputStream getErrorStream() { return http.getErrorStream(); }
        @Override public int getResponseCode() throws IOException { return http.getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return http.getResponseMessage(); }
        @Override public String getContentType() { return http.getContentType(); }
        @Override public String getHeaderField(String name) { return http.getHeaderField(name); }
        @Override public String getHeaderField(int n) { return http.getHeaderField(n); }
        @Override public String getHeaderFieldKey(int n) { return http.getHeaderFieldKey(n); }
        @Override public Map<String, List<String>> getHeaderFields() { return http.getHeaderFields(); }
    }
}
