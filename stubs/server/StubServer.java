/*
 * Binds the HTTP server, the HTTPS server and the proxy socket before starting any of them, so a
 * taken port throws before anything runs. stop closes the proxy first, which makes accept throw
 * and ends the tunnel loop.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's update, configuration and licence server, for runs on this machine (not
 * the real server). GET answers with the file under its folder at the request's path:
 * {@code downloads/offline-app.json} for the version check and {@code api/app-config/marquee} for
 * the marquee; a missing file is 404. Every licence request ({@code /api/offline-license/...})
 * is refused with 403.
 * <p>
 * Plain HTTP on {@code port} (the app's string {@code update_server_base}). The marquee's fixed
 * https address is reached through the HTTPS proxy on {@code port + 1}: it answers CONNECT for any
 * host and tunnels to this server's own HTTPS side, whose certificate ({@code stub.p12}, for
 * config-host.example) {@code truststore.p12} trusts.
 * <pre>java stubs/server/StubServer.java [port [folder]]</pre>
 * from the project root (defaults 8765 and stubs/server/files).
 */
public final class StubServer {
    public final HttpServer http;
    public final HttpsServer https;
    public final ServerSocket proxy;

    public StubServer(int port, File folder) throws Exception {
        InetAddress local = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(local, port), 0);
        http.createContext("/", exchange -> answer(exchange, folder));
        https = HttpsServer.create(new InetSocketAddress(local, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(new File("stubs/server/stub.p12"))));
        https.createContext("/", exchange -> answer(exchange, folder));
        proxy = new ServerSocket(port + 1, 50, local);
        http.start();
        https.start();
        Thread accept = new Thread(this::tunnel, "stub-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        new StubServer(port, new File(args.length > 1 ? args[1] : "stubs/server/files"));
        System.out.println("stub server on http://localhost:" + port + ", HTTPS proxy on localhost:" + (port + 1));
    }

    public void stop() throws IOException {
        proxy.close();
        http.stop(0);
        https.stop(0);
    }

    private static SSLContext tls(File file) throws Exception {
        char[] password = "stubpass".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private static void answer(HttpExchange exchange, File folder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(folder, path);
        int status;
        byte[] body;
        if (path.startsWith("/api/offline-license/")) {
            status = 403;
            body = "{\"error\":\"refused: the stand-in licence server accepts no code\"}".getBytes(StandardCharsets.UTF_8);
        } else if (exchange.getRequestMethod().equals("GET") && file.isFile()) {
            status = 200;
            body = Files.readAllBytes(file.toPath());
        } else {
            status = 404;
            body = "{}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Accepts proxy clients: reads the CONNECT request, then pipes both ways to the HTTPS side. */
    private void tunnel() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                InputStream in = client.getInputStream();
                // the request head ends with an empty line
                for (int last = 0, c; last != 0x0d0a0d0a && (c = in.read()) >= 0; ) {
                    last = (last << 8) | c;
                }
                Socket target = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                pipe(in, target.getOutputStream(), target);
                pipe(target.getInputStream(), client.getOutputStream(), client);
            } catch (IOException e) {
                // closed by stop(), or one client went away
            }
        }
    }

    private static void pipe(InputStream in, OutputStream out, Socket closeAfter) {
        Thread t = new Thread(() -> {
            try (closeAfter) {
                in.transferTo(out);
            } catch (IOException e) {
                // the other side closed
            }
        }, "stub-pipe");
        t.setDaemon(true);
        t.start();
    }
}
