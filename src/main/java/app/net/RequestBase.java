/*
 * Base for a request: holds a changeable URL, reports POST as its method unless a subclass
 * overrides getMethod, and leaves JSON parsing and body building to subclasses.
 */
package app.net;

import org.json.JSONObject;

public abstract class RequestBase {

	public enum Outcome {
		SUCCESS, FAIL
	}

	protected static String methodPost = "POST";
	protected static String methodGet = "GET";
	protected String url;

	protected String getMethod() {
		return methodPost;
	}

	public RequestBase(String url) {
		this.url = url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public abstract JSONObject parseJson();

	public abstract String buildBody();
}
