// Stand-in for a collector's hotspot service that tells which sensor the collector carries (read by
// com.draradex.sensor ReadImpl): a loopback TCP server answering "SENSOR? <sn>" with its model.
package collector;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class CollectorStandIn {
    private final ServerSocket server;
    private final String sensor;
    private final Thread thread;

    /** Serves on 127.0.0.1:port (0 picks a free one) until stop(); sensor is the model it tells. */
    public static CollectorStandIn start(int port, String sensor) throws IOException {
        return new CollectorStandIn(port, sensor);
    }

    private CollectorStandIn(int port, String sensor) throws IOException {
        this.sensor = sensor;
        server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try (Socket socket = server.accept()) {
                        answer(socket);
                    } catch (IOException e) {
                        // closed by stop(), or a client that went away
                    }
                }
            }
        }, "collector-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private void answer(Socket socket) throws IOException {
        String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII)).readLine();
        OutputStream out = socket.getOutputStream();
        out.write(((line != null && line.startsWith("SENSOR?") ? sensor : "") + "\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    /** Returns once the port no longer answers. */
    public void stop() throws IOException, InterruptedException {
        server.close();
        thread.join();
    }
}
