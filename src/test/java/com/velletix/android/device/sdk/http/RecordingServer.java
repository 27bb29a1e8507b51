package com.velletix.android.device.sdk.http;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * 测试用服务：在 127.0.0.1 上记录收到的请求，并以给定状态码回复给定内容
 */
public class RecordingServer implements AutoCloseable {
    private final HttpServer server;
    public volatile String merchantNo;
    public volatile String body;

    private RecordingServer(HttpServer server, String path, final int status, final String answer) {
        this.server = server;
        server.createContext(path, exchange -> {
            merchantNo = exchange.getRequestHeaders().getFirst("DFP-MERCHANTNO-LIMIT");
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public static RecordingServer http(String path, int status, String answer) throws Exception {
        return new RecordingServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0), path, status, answer);
    }

    /**
     * 证书来自测试资源 keyStore（keytool 生成，只签给 localhost，口令 changeit）：localhost.p12 是 surefire
     * 设定的信任库，untrusted.p12 不受信任
     */
    public static RecordingServer https(String keyStore, String path, int status, String answer) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = RecordingServer.class.getResourceAsStream("/" + keyStore)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        return new RecordingServer(server, path, status, answer);
    }

    public String url(String scheme) {
        return scheme + "://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
