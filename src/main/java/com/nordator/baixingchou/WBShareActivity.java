package com.nordator.baixingchou;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 只用来回调操作
 */

public class WBShareActivity extends WBShareCallBackActivity {

}
