package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's ad and log service, which is not to be had here; it runs on this
 * machine only. It answers the profile request with ad URLs that point at itself, takes the
 * install audit, impressions, clicks and log posts, serves a plain ad page, and prints one line
 * per request it gets. GET /received lists those lines, for the tests.
 * Run by itself: java stubs/adservice/standin/AdService.java [port]
 */
public final class AdService {

	static final String ENTRY_POINT = "/Service/Mobile.svc/JSON/SingleEntryPoint";
	public static final String LOG = "/Service/Mobile.svc/ClientLog";
	private static final String[] SLOTS = { "offerwall", "premium", "exitad", "banner", "carrieroffers" };

	private final List<String> received = new ArrayList<String>();

	/** Starts the service on 127.0.0.1 (port 0: any free port) and returns its base URL. */
	public static String start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		AdService service = new AdService();
		server.createContext("/", service::handle);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public static void main(String[] args) throws IOException {
		System.out.println("ad service stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String answer;
		if (path.equals("/received")) {
			synchronized (received) {
				answer = String.join("\n", received);
			}
			reply(exchange, "text/plain", answer);
			return;
		}
		if (path.equals(LOG)) {
			body = URLDecoder.decode(body, StandardCharsets.UTF_8);
		}
		String line = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.replace('\n', ' ');
		synchronized (received) {
			received.add(line);
		}
		System.out.println("[ad service stand-in] " + line);
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
		if (path.equals(ENTRY_POINT) && exchange.getRequestMethod().equals("POST")) {
			if (body.contains("\"method\":\"profile\"")) {
				StringBuilder profile = new StringBuilder("{");
				for (String slot : SLOTS) {
					profile.append('"').append(slot).append("url\":\"").append(base).append("/ad?slot=").append(slot).append("\",");
				}
				answer = profile.append("\"profileExperation\":\"604800\"}").toString();
			} else {
				answer = "{\"status\":\"ok\"}";
			}
			reply(exchange, "application/json", answer);
		} else if (path.equals(LOG)) {
			reply(exchange, "text/plain", "ok");
		} else {
			reply(exchange, "text/html", "<html><body><h1>Ad</h1><a href=\"" + base + "/offer\">Get the offer</a></body></html>");
		}
	}

	private static void reply(HttpExchange exchange, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
