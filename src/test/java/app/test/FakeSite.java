package app.test;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The video site on this machine: /v/NAME is a shared page that links its canonical page
 * /c/NAME, which names the file /f/NAME in its JSON data. A page set with {@link #page} is served
 * instead of the shared page.
 */
public final class FakeSite extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    private final Map<String, byte[]> videos = new ConcurrentHashMap<>();
    private final Map<String, String> pages = new ConcurrentHashMap<>();

    public FakeSite() throws IOException {
        server.setDispatcher(this);
        server.start();
    }

    /** A video NAME with these bytes; returns the link to share. */
    public String video(String name, byte[] bytes) {
        videos.put(name, bytes);
        return server.url("/v/" + name).toString();
    }

    /** The shared page of NAME is this HTML, or again the usual page for null; returns the link to share. */
    public String page(String name, String html) {
        if (html == null) {
            pages.remove(name);
        } else {
            pages.put(name, html);
        }
        return server.url("/v/" + name).toString();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String[] path = request.getPath().split("/");
        String name = path[path.length - 1];
        switch (path[1]) {
            case "v":
                if (pages.containsKey(name)) {
                    return new MockResponse().setBody(pages.get(name));
                }
                return new MockResponse()
                        .addHeader("Set-Cookie", "session=" + name + "; Path=/; HttpOnly")
                        .setBody("<html><head><link rel=\"canonical\" href=\"" + server.url("/c/" + name)
                                + "\"></head></html>");
            case "c":
                String file = server.url("/f/" + name).toString().replace("/", "\\u002F");
                return new MockResponse().setBody("<script>{\"video\":{\"playAddr\":\"" + file + "\"}}</script>");
            case "f":
                byte[] bytes = videos.get(name);
                return bytes == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().addHeader("Content-Type", "video/mp4").setBody(new Buffer().write(bytes));
            default:
                return new MockResponse().setResponseCode(404);
        }
    }
}
