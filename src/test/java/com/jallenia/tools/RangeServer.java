/*
 * Serves one fixed byte array over HTTP/1.1 on a loopback port. The constructor binds the socket
 * and starts an accept loop on a daemon thread. Each connection gets its own thread, which reads
 * the request line and headers, picks the byte span and writes a single response. close() ends the
 * loop by closing the socket.
 */
package com.jallenia.tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Loopback image host for tests: answers every GET/HEAD with the given bytes, honours
 * "Range: bytes=a-b" (206) and spells its headers as web servers do (Content-Length).
 */
final class RangeServer implements AutoCloseable {
    private final ServerSocket socket;
    private final byte[] body;

    RangeServer(byte[] body) throws IOException {
        this.body = body;
        // Port 0 takes any free port, which is read back through port(); the backlog is 50 and the
        // socket is bound to loopback only.
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::loop, "range-server");
        // The thread is a daemon, so a server left open doesn't keep the JVM alive.
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    private void loop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                new Thread(() -> serve(s), "range-server-conn").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket c = s) {
            // ISO-8859-1 maps each byte to one char, so the header text reads unchanged.
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
            String request = in.readLine();
            if (request == null) return;
            String range = null;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                // Header names match in any case, and if Range appears more than once the last one
                // wins.
                if (line.toLowerCase().startsWith("range:")) range = line.substring(6).trim();
            }
            int from = 0;
            int to = body.length - 1;
            StringBuilder head = new StringBuilder();
            if (range != null && range.startsWith("bytes=")) {
                // Limit -1 keeps a trailing empty part: "bytes=100-" gives ["100", ""] and leaves
                // to at the last byte. With 40960 bytes that answers 206 with Content-Range bytes
                // 100-40959/40960 and Content-Length 40860. "bytes=0-99" gives length 100, and an
                // end past the body is clamped to the last byte.
                String[] r = range.substring(6).split("-", -1);
                from = Integer.parseInt(r[0]);
                if (r.length > 1 && !r[1].isEmpty()) to = Math.min(to, Integer.parseInt(r[1]));
                head.append("HTTP/1.1 206 Partial Content\r\n")
                        .append("Content-Range: bytes ").append(from).append('-').append(to).append('/').append(body.length).append("\r\n");
            } else {
                head.append("HTTP/1.1 200 OK\r\n");
            }
            head.append("Content-Type: image/png\r\nAccept-Ranges: bytes\r\nConnection: close\r\n")
                    .append("Content-Length: ").append(to - from + 1).append("\r\n\r\n");
            OutputStream out = c.getOutputStream();
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            // A HEAD request gets the same headers, including Content-Length, but no body.
            if (!request.startsWith("HEAD")) out.write(body, from, to - from + 1);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // client went away
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
