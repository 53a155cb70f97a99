// Stand-in for the crash-report server (HockeyApp's) that HockeySender posts crash reports to:
// listens on localhost, prints each report it receives and saves it as report-N.json in a folder.
// Start: java -cp target/classes crashserver.CrashReportServer <port> [folder]
package crashserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public class CrashReportServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "crash-reports"));
        System.out.println("Crash-report server on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Listens on localhost:port (0: any free port); each report posted is printed and saved in folder. */
    public static HttpServer start(int port, File folder) throws IOException {
        folder.mkdirs();
        AtomicInteger count = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] report = exchange.getRequestBody().readAllBytes();
            File file = new File(folder, "report-" + count.incrementAndGet() + ".json");
            Files.write(file.toPath(), report);
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + file
                    + "\n" + new String(report, StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }
}
