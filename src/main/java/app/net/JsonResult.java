package app.net;

import android.os.AsyncTask;

import org.json.JSONObject;

public class JsonResult extends BaseResult {
	private class RequestTask extends AsyncTask {
		private Request request;
		private Listener listener;

		public RequestTask(Request request, Listener listener) {
			this.request = request;
			this.listener = listener;
		}

		@Override
		protected void onPreExecute() {
			// The listener is optional. With null, the request still runs but nobody is told.
			if (this.listener != null) {
				listener.onStart();
			}
		}

		@Override
		protected Object doInBackground(Object... args) {
			return this.runRequest((Integer[]) args);
		}

		protected RequestBase.Outcome runRequest(Integer... integers) {
			return sendRequest(this.request);
		}

		@Override
		protected void onPostExecute(Object o) {
			// AsyncTask runs onPostExecute on the UI thread, so onFinish is called there.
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
		// Either key equal to "ok", in any case, means success. A missing key reads as "" and
		// counts as FAIL; for example, {"success":"OK"} gives SUCCESS.
		if ("ok".equalsIgnoreCase(statusString) || "ok".equalsIgnoreCase(json.optString("success"))) {
			status = Status.SUCCESS;
		} else {
			status = Status.FAIL;
		}
	}
}
