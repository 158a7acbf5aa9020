/*
 * Reads a JSON reply's status and runs HTTP requests off the main thread, reporting start and
 * finish through an optional listener. send wraps the request in a RequestTask; the task calls
 * sendRequest in the background, which opens the connection, writes the body for POST, reads the
 * whole reply and parses it into a new JsonResult. That result's status becomes the Outcome, which
 * onPostExecute hands to the listener's onFinish.
 */
package app.net;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class JsonResult extends BaseResult {
	private class RequestTask extends AsyncTask {
		private RequestBase request;
		private Listener listener;

		public RequestTask(RequestBase request, Listener listener) {
			this.request = request;
			this.listener = listener;
		}

		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the main thread before the background work starts, so onStart
			// always comes before onFinish.
			if (this.listener != null) {
				listener.onStart();
			}
		}

		@Override
		protected Object doInBackground(Object... args) {
			return this.runRequest((Integer[]) args);
		}

		/**
		 * The integers are ignored; the request stored in the constructor is all that is sent.
		 */
		protected RequestBase.Outcome runRequest(Integer... integers) {
			return sendRequest(this.request);
		}

		@Override
		protected void onPostExecute(Object o) {
			deliverResult((RequestBase.Outcome) o);
		}

		protected void deliverResult(RequestBase.Outcome outcome) {
			if (this.listener != null) {
				listener.onFinish(outcome);
			}
		}
	}

	public enum Status {
		SUCCESS, FAIL
	}

	/** Callbacks around a request run in the background. */
	public interface Listener {
		void onStart();

		void onFinish(RequestBase.Outcome outcome);
	}

	public Status status;

	public JsonResult(JSONObject json) {
		super(json);
		String statusString = json.optString("status");
		// Either key counts, compared without case, so {"success":"OK"} gives SUCCESS, as does
		// {"status":"error","success":"ok"}; optString gives an empty string for a missing key, so
		// a reply with neither key gives FAIL.
		if ("ok".equalsIgnoreCase(statusString) || "ok".equalsIgnoreCase(json.optString("success"))) {
			status = Status.SUCCESS;
		} else {
			status = Status.FAIL;
		}
	}

	/** Sends the request in the background; the listener, if any, hears onStart and onFinish. */
	public void send(RequestBase request, Listener listener) {
		// doInBackground casts its arguments to Integer[], so an empty Integer[] is passed.
		new RequestTask(request, listener).execute(new Integer[0]);
	}

	/**
	 * Sends the request over HTTP and reads the reply. An I/O or JSON error gives FAIL.
	 */
	protected RequestBase.Outcome sendRequest(RequestBase request) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			connection.setRequestMethod(request.getMethod());
			// Only POST requests write a body, which is the request's buildBody text encoded as
			// UTF-8.
			if (RequestBase.methodPost.equals(request.getMethod())) {
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(request.buildBody().getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads in 4096-byte chunks until read returns -1, so replies of any length are
			// collected whole.
			for (int n; (n = in.read(buffer)) != -1;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			// A reply that is not a JSON object throws JSONException and falls to the FAIL branch
			// below.
			JsonResult result = new JsonResult(new JSONObject(reply.toString("UTF-8")));
			return result.status == Status.SUCCESS ? RequestBase.Outcome.SUCCESS
					: RequestBase.Outcome.FAIL;
		} catch (IOException | JSONException e) {
			return RequestBase.Outcome.FAIL;
		} finally {
			// Runs on success and failure alike, so the connection is released on every path.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
