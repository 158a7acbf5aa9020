/*
 * Tests JsonResult in two ways. The first test checks how a reply's status or success field
 * becomes SUCCESS or FAIL. The second serves fixed replies from a local com.sun HttpServer and
 * sends a RequestBase through JsonResult.send. It pumps Robolectric's main looper until the
 * listener has heard onStart and then onFinish with the outcome.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonResultTest {

	@Test
	public void okUnderStatusOrSuccessInAnyCaseIsSuccess() throws Exception {
		// Either key is accepted, and the value is compared without case, so OK and Ok both count
		// as success.
		String[] success = { "{\"status\":\"OK\"}", "{\"success\":\"Ok\"}" };
		for (String reply : success) {
			assertEquals(reply, JsonResult.Status.SUCCESS, new JsonResult(new JSONObject(reply)).status);
		}
		// The reply okay fails, so the value must be exactly ok. A key other than status or
		// success, such as result, also gives FAIL.
		String[] fail = { "{\"status\":\"error\"}", "{\"success\":\"okay\"}", "{\"result\":\"ok\"}" };
		for (String reply : fail) {
			assertEquals(reply, JsonResult.Status.FAIL, new JsonResult(new JSONObject(reply)).status);
		}
	}

	@Test
	public void requestRunsInBackgroundAndListenerHearsOutcome() throws Exception {
		List<String> seen = new ArrayList<>();
		// A one-element array lets the handler lambda, which may only capture effectively final
		// variables, see each new reply set below.
		String[] reply = new String[1];
		// Port 0 makes the system pick a free port, which is read back through getAddress to build
		// the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			seen.add(exchange.getRequestMethod() + " " + body);
			byte[] out = reply[0].getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream stream = exchange.getResponseBody()) {
				stream.write(out);
			}
		});
		server.start();
		// parseJson returns null here. The string from buildBody is what the server must receive
		// as the POST body, checked later against seen.get(0).
		RequestBase request = new RequestBase("http://127.0.0.1:" + server.getAddress().getPort() + "/") {
			@Override
			public JSONObject parseJson() {
				return null;
			}

			@Override
			public String buildBody() {
				return "{\"q\":\"作文\"}";
			}
		};
		try {
			reply[0] = "{\"status\":\"ok\"}";
			assertEquals(List.of("onStart", "onFinish SUCCESS"), send(request));
			reply[0] = "{\"status\":\"error\"}";
			assertEquals(List.of("onStart", "onFinish FAIL"), send(request));
			// A body that is not JSON must also end in onFinish FAIL, not in an exception reaching
			// the test.
			reply[0] = "not json";
			assertEquals(List.of("onStart", "onFinish FAIL"), send(request));
			// Exactly three hits for three sends, so each send makes a single request.
			assertEquals(3, seen.size());
			assertEquals("POST {\"q\":\"作文\"}", seen.get(0));
		} finally {
			// Stops at once, even when an assertion failed, so the port is freed.
			server.stop(0);
		}
	}

	/** Sends the request and waits until the listener hears onFinish on the main looper. */
	private static List<String> send(RequestBase request) throws InterruptedException {
		List<String> heard = new ArrayList<>();
		new JsonResult(new JSONObject()).send(request, new JsonResult.Listener() {
			@Override
			public void onStart() {
				heard.add("onStart");
			}

			@Override
			public void onFinish(RequestBase.Outcome outcome) {
				heard.add("onFinish " + outcome);
			}
		});
		// Runs up to 1000 rounds of 10 ms, about ten seconds, and each round drains tasks posted
		// to the main looper. It stops once both calls are heard. On timeout it returns a shorter
		// list, which the caller's assertEquals rejects.
		for (int i = 0; i < 1000 && heard.size() < 2; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return heard;
	}
}
