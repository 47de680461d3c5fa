/*
 * Shows short toasts through one shared Toast, reusing it by changing its text so each new message
 * replaces the shown one instead of adding another. Both methods do nothing when the application
 * instance was null.
 */
package com.nordator.baixingchou.util;

import android.content.Context;
import android.widget.Toast;

import com.nordator.baixingchou.BXCApplication;

public abstract class ShowToast {
    private static final Context context = BXCApplication.getInstance();
    private static Toast toast = null;

    public static void shortTime(Object msg) {
        if (context == null) {
            return;
        }
        if (toast == null) {
            // "" + msg turns any object into text, so a null msg shows as "null".
            toast = Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText("" + msg);
        }
        toast.show();
    }
    public static void showConnectError() {
        if (context == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, "网络连接错误，请检查网络后重试", Toast.LENGTH_SHORT);
        }else{
            toast.setText("网络连接错误，请检查网络后重试");
        }
        toast.show();
    }
}
