// Stand-in for the AK platform server (not served): login checks and orders, on this machine's
// loopback at the settings' AK_SERVER_URL. Answers {"code":0,"data":{...}} or {"code":1,"msg":...}.
package server;

import cc.sylerel.framework.util.PlatformConfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlatformServer {
	private static int sOrders;

	/** Starts the server; its orders answer payType and the pay channels given here. */
	public static HttpServer start(final int payType, final String... channels) throws IOException {
		URI url = URI.create(PlatformConfig.getInstance().getData("AK_SERVER_URL", ""));
		HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = new HashMap<String, String>();
				Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
				while (in.hasNext()) {
					String[] field = in.next().split("=");
					form.put(field[0], field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
				}
				String path = exchange.getRequestURI().getPath();
				String token = form.get("cp_token");
				JSONObject answer = new JSONObject();
				try {
					if (path.equals("/login") && token != null && !token.isEmpty()) {
						answer.put("uid", form.get("cp_gid") + "_" + form.get("cp_pid"));
						answer.put("account", "37_" + form.get("cp_pid"));
						answer.put("token", Integer.toHexString((token + form.get("cp_appid")).hashCode()));
					} else if (path.equals("/order") && form.containsKey("uid")) {
						answer.put("orderId", "AK" + System.currentTimeMillis() + ++sOrders);
						answer.put("payType", payType);
						answer.put("payChannel", new JSONArray(Arrays.asList(channels)));
					} else {
						answer = new JSONObject().put("code", 1).put("msg", "bad request: " + path);
					}
					if (!answer.has("code")) {
						answer = new JSONObject().put("code", 0).put("data", answer);
					}
				} catch (Exception e) {
					throw new IOException(e);
				}
				byte[] bytes = answer.toString().getBytes("UTF-8");
				exchange.sendResponseHeaders(200, bytes.length);
				exchange.getResponseBody().write(bytes);
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
