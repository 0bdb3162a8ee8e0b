// Stand-in for the plug-in maker's update site (see README): on a loopback port, answers every request
// with the latest version as the first line. Start it with: PORT VERSION.
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public class UpdateSite {
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1]);
	}

	public static HttpServer start(int port, String latestVersion) throws IOException {
		HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		site.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			byte[] answer = (latestVersion + "\n").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		site.start();
		return site;
	}
}
