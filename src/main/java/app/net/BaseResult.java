/*
 * Keeps a server reply's parsed JSONObject where subclasses can read it.
 */
package app.net;

import org.json.JSONObject;

/** A server's reply, kept as the JSONObject it was read into. */
public class BaseResult {
	protected JSONObject json;

	public BaseResult(JSONObject json) {
		this.json = json;
	}
}
