// Stand-in for an outside analytics SDK, which cannot be had here: it records nothing.
package com.umeng.example.analytics;

import android.content.Context;

public class MyUm {
	public static void ac(Context context) {
	}
}
