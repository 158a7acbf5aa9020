package com.talvetix.zuowen;

import android.app.Activity;

/**
 * Base of the app's tab screens. It adds nothing to Activity.
 */
public class BaseActivity extends Activity {
}
