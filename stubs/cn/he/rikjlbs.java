// Stand-in for an outside ad SDK, which cannot be had here: it shows no ads.
package cn.he;

import android.content.Context;

public class rikjlbs {
	public static void m1(Context context) {
	}

	public static void m3(Context context) {
	}

	public static void m4(Context context) {
	}
}
