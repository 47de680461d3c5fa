// Stand-in for the Umeng share SDK's WBShareCallBackActivity (share service not rebuilt): a plain Activity.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
