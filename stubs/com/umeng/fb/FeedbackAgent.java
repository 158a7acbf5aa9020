// Stand-in for an outside feedback SDK and its service, which cannot be had here: it opens
// FeedbackActivity, a plain feedback screen that sends nothing.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		context.startActivity(new Intent(context, FeedbackActivity.class));
	}
}
