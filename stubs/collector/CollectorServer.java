// Stand-in for the collector host (collector.example), which can't be had here. It records each owner-info
// request and each registration, and answers the registration in JSON. The app's URLs stay as they are:
// useAsProxy() points this JVM's HTTP proxy at the server on 127.0.0.1.
package collector;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class CollectorServer {
	/** Owner-info requests: their query fields, and the posted AppName under "posted AppName". */
	public final List<Map<String, String>> ownerInfo = new CopyOnWriteArrayList<Map<String, String>>();
	/** Registrations: mobile number to registration id. */
	public final Map<String, String> registrations = new ConcurrentHashMap<String, String>();
	private final HttpServer server;

	public CollectorServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/apps_admin/DataCollection/GetDataFromApp.php", exchange -> {
			Map<String, String> fields = parse(exchange.getRequestURI().getRawQuery());
			fields.put("posted AppName", parse(body(exchange)).get("AppName"));
			ownerInfo.add(fields);
			System.out.println("collector: owner info " + fields);
			answer(exchange, "OK");
		});
		server.createContext("/apps_admin/DataCollection/InsertGCM.php", exchange -> {
			Map<String, String> fields = parse(body(exchange));
			String mobileNumber = fields.get("MobileNumber");
			registrations.put(mobileNumber, fields.get("RegistrationId"));
			System.out.println("collector: registered " + mobileNumber);
			answer(exchange, new Gson().toJson(Collections.singletonMap("result",
					registrations.get(mobileNumber))));
		});
		server.start();
	}

	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	private static String body(HttpExchange exchange) throws IOException {
		return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : form == null ? new String[0] : form.split("&")) {
			String[] nameValue = pair.split("=", 2);
			fields.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
					nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
		}
		return fields;
	}

	private static void answer(HttpExchange exchange, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
