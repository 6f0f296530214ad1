/*
 * Stand-in for the VPN servers of the app's server list (RocketConstants): it listens on 127.0.0.1
 * at the ports given (default 1194 1195 1196), accepts connections and holds each open until the
 * client closes it, printing both. Run: java stubs/server/RocketVpnServer.java [port ...]
 */
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class RocketVpnServer {

    public static void main(String[] args) throws IOException {
        String[] ports = args.length > 0 ? args : new String[]{"1194", "1195", "1196"};
        for (String port : ports) {
            ServerSocket server = new ServerSocket(Integer.parseInt(port), 50, InetAddress.getLoopbackAddress());
            System.out.println("listening on 127.0.0.1:" + port);
            new Thread(() -> accept(server)).start();
        }
    }

    private static void accept(ServerSocket server) {
        while (true) {
            try {
                Socket client = server.accept();
                System.out.println("port " + server.getLocalPort() + ": connection from " + client.getRemoteSocketAddress());
                new Thread(() -> hold(client, server.getLocalPort())).start();
            } catch (IOException e) {
                System.out.println("port " + server.getLocalPort() + ": " + e.getMessage());
                return;
            }
        }
    }

    private static void hold(Socket client, int port) {
        try (Socket connection = client; InputStream in = connection.getInputStream()) {
            while (in.read() != -1) {
                // the tunnel's data is not looked at
            }
        } catch (IOException ignored) {
        }
        System.out.println("port " + port + ": connection from " + client.getRemoteSocketAddress() + " closed");
        System.out.flush();
    }
}
