// A small stand-in for VK's web server, used because the real site can't be reached here; the app reaches it through the JVM's http.proxyHost/http.proxyPort settings, so request paths arrive as for vk.com.
package vkstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VkServer {
    private static final Pattern VIDEO = Pattern.compile("^/video(-?\\d+_\\d+)$");

    private final HttpServer server;
    private final Path folder;

    private VkServer(HttpServer server, File folder) {
        this.server = server;
        this.folder = folder.toPath();
    }

    public static VkServer start(int port, File folder) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        VkServer vk = new VkServer(s, folder);
        s.createContext("/", vk::handle);
        s.start();
        return vk;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Matcher m = VIDEO.matcher(path);
            if ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod())) {
                if (m.matches()) {
                    String name = m.group(1) + ".mp4";
                    // A real vk.com video page is a full site page with far more markup; here the
                    // body holds only this one video tag, or a short note when no matching file is
                    // in the folder.
                    String body = Files.isRegularFile(folder.resolve(name))
                            ? "<video><source type=\"video/mp4\" src=\"http://vk.com/files/" + name + "\"></video>"
                            : "<p>No video here.</p>";
                    byte[] page = ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
                    send(ex, "text/html; charset=utf-8", page);
                    return;
                }
                if (path.startsWith("/files/")) {
                    String name = path.substring("/files/".length());
                    Path f = folder.resolve(name);
                    if (!name.isEmpty() && !name.contains("/") && !name.contains("..") && Files.isRegularFile(f)) {
                        send(ex, "video/mp4", Files.readAllBytes(f));
                        return;
                    }
                }
            }
            ex.sendResponseHeaders(404, -1);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) { // the JDK drops Content-Length on HEAD unless we set it
            ex.getResponseHeaders().set("Content-Length", Integer.toString(bytes.length));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        VkServer vk = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("VK stand-in on 127.0.0.1:" + vk.port() + " serving " + args[1]);
    }
}
