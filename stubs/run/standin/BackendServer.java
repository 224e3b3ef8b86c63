// Stand-in for the game's backend server at the manifest's KOO_SERVER: it answers config params and
// exchange codes from the files beside it, refuses other codes, and prints every request.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class BackendServer {

	public static final List<String> received = new CopyOnWriteArrayList<String>();
	private static HttpServer mServer;

	public static void Start(String address) throws IOException {
		Properties config = load("config.properties");
		Properties codes = load("codes.properties");
		URI uri = URI.create(address);
		if (mServer != null) {
			mServer.stop(0);
		}
		received.clear();
		mServer = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		mServer.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			System.out.println("server <- " + path + " " + body);
			received.add(path + " " + body);
			String answer = "ok";
			try {
				JSONObject request = new JSONObject(body);
				if (path.equals("/config")) {
					answer = config.getProperty(request.optString("packageName") + "@" + request.optString("version"), "{}");
				} else if (path.equals("/exchange")) {
					String reward = codes.getProperty(request.optString("code"));
					answer = reward != null ? "{\"reward\":\"" + reward + "\"}" : "{\"error\":\"no such code\"}";
				}
			} catch (Exception e) {
				answer = "{\"error\":\"bad request\"}";
			}
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(answer.getBytes(StandardCharsets.UTF_8));
			exchange.close();
		});
		mServer.start();
	}

	private static Properties load(String name) throws IOException {
		Properties properties = new Properties();
		properties.load(Files.newBufferedReader(Paths.get("stubs/run/standin", name)));
		return properties;
	}
}
