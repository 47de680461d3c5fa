/*
 * Shows and runs an app update download. After the dialog is created, beginDownload either reuses
 * an APK already on storage or starts a background thread. The thread runs downloadFile, which
 * streams the file to external storage and posts progress (what 0), success (1) or failure (2) to
 * mHandler. mHandler updates the bar on the main thread and opens the installer only when the
 * file's signatures equal this app's. The volatile flags are shared between the cancel button, the
 * worker thread and the handler.
 */
package com.nordator.baixingchou.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordator.baixingchou.R;
import com.nordator.baixingchou.bean.PingBean;
import com.nordator.mylibrary.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DownLoadDialog extends Dialog {

    /**
     * APKs are stored here as baixingchou plus the newest version with dots replaced by
     * underscores, followed by .apk. For example, version 1.2.3 gives baixingchou1_2_3.apk.
     */
    public static final String DOWNLOAD_APK_PATH = Environment.getExternalStorageDirectory().getPath()
            + "/com.nordator.baixingchou/" + "download" + "/" + "apk" + "/";

    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;

    private PingBean pingBean;

    /**
     * Set by the cancel button. The download loop checks it before each read and stops, and the
     * handler then skips the failure toast.
     */
    private volatile boolean mIsCancled = false; //标识是否被取消

    /**
     * True from the start of the worker thread until the handler receives a result message. While
     * it is set, the cancel button deletes the partly written file.
     */
    private volatile boolean mIsDownloading = false;//标记是否正在下载

    public DownLoadDialog(Context context, PingBean pingInfo) {
        super(context);
        pingBean = pingInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download);
        ButterKnife.bind(this);
        // Taps outside the window do not close the dialog while a download is running.
        setCanceledOnTouchOutside(false);
        initView();
    }

    public void initView() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        lp.width = (int) (metrics.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is built the same way as in beginDownload, so the deleted file is the
                // one being written.
                if (mIsDownloading) {
                    String path = DOWNLOAD_APK_PATH;
                    String name = "baixingchou" + pingBean.getNewestAndroidVer().replace(".", "_") + ".apk";
                    FileUtil.deleteFile(path + name);
                }

                // For a mandatory update, cancelling ends the whole process. Otherwise the flag
                // stops the worker loop before the dialog closes.
                if (pingBean.isMustUpdate()) {
                    System.exit(0);
                } else {
                    mIsCancled = true;
                }
                DownLoadDialog.this.dismiss();
            }
        });
    }

    public void beginDownload() {
        final String path = DOWNLOAD_APK_PATH;
        final String name = "baixingchou" + pingBean.getNewestAndroidVer().replace(".", "_") + ".apk";
        final File file = new File(path + name);
        // A leftover file is installed only if its versionName equals the newest version and it is
        // signed like this app. Any other leftover is deleted and downloaded again.
        if (file.exists()) {
            if (same(path + name, pingBean.getNewestAndroidVer() + "") && sameSignature(path + name)) {
                OpenApkFile(getContext(), file);
                return;
            } else {
                FileUtil.deleteFile(path + name);
            }
        }

        // Network and file work run off the main thread, and results reach the UI only through
        // mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownLoadDialog.this.mIsDownloading = true;

                boolean result = downloadFile(DownLoadDialog.this.getContext(),
                        pingBean.getNewestAndroidUrl(), path, name, DownLoadDialog.this.mHandler);
                if (result) {
                    // The File goes to the handler, which checks its signatures again before
                    // installing.
                    Message msg = DownLoadDialog.this.mHandler.obtainMessage(1, file);
                    msg.sendToTarget();
                } else {
                    // On failure only the path string is sent, which lets the handler delete the
                    // partial file.
                    Message msg = DownLoadDialog.this.mHandler.obtainMessage(2, path + name);
                    msg.sendToTarget();
                }
            }
        }).start();
    }

    /**
     * This Handler takes the looper of the thread that constructs the dialog. It touches
     * progressBar and tvHint, so that thread has to be the UI thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The progress payload from downloadFile holds an Integer under "progress" and
                    // a KB summary string under "hint".
                    Map<String, Object> result = (Map) msg.obj;
                    progressBar.setProgress((Integer) result.get("progress"));
                    tvHint.setText(result.get("hint").toString());
                    break;
                case 1:
                    mIsDownloading = false;
                    File apkFile = (File) msg.obj;
                    if (sameSignature(apkFile.getPath())) {
                        OpenApkFile(getContext(), apkFile);
                    } else {
                        FileUtil.deleteFile(apkFile.getPath());
                        Toast.makeText(getContext(), "更新失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    mIsDownloading = false;
                    // After a user cancel the delete and the toast are skipped, because the cancel
                    // button already removed the file.
                    if (!mIsCancled) {
                        FileUtil.deleteFile(msg.obj.toString());
                        Toast.makeText(getContext(), "更新失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * 根据传进来的 fileUrl 下载文件到目的路径和文件名
     *
     * @param context       传入主 Activity 的上下文
     * @param fileUrl       要下载文件的 URL 全名
     * @param mTargetDir:   要下载文件需要保存到 sd 卡的目的路径
     * @param mTartgetFile: 保存到 sd 卡的文件名
     * @param mHandler:     传递消息给 ui线程 处理显示进度
     * @return 下载成功返回 true，失败或被取消返回 false
     */

    private boolean downloadFile(Context context, String fileUrl, String mTargetDir, String mTartgetFile, Handler mHandler) {
        // An empty URL, directory or file name, a missing SD card, or a missing storage permission
        // returns false without opening a connection.
        boolean result;
        if (TextUtils.isEmpty(fileUrl)) {
            result = false;
        } else if (!FileUtil.isSDCardExist()) {
            result = false;
        } else if (!FileUtil.isHasSDCardPermission(context)) {
            result = false;
        } else if (TextUtils.isEmpty(mTargetDir)) {
            result = false;
        } else if (TextUtils.isEmpty(mTartgetFile)) {
            result = false;
        } else {
            try {
                //创建连接
                URL url = new URL(fileUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Allows 10 s to connect and 20 s per read. A timeout throws and the catch below
                // turns it into false.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(20000);
                conn.connect();
                //获取连接响应，用户下面的进度计算
                int length = conn.getContentLength();
                InputStream inputStream = conn.getInputStream();
                //保存文件到指定的目录
                File file = new File(FileUtil.createDirFile(context, mTargetDir), mTartgetFile);
                // Any existing file at the target is removed before a new stream writes to it.
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream fos = new FileOutputStream(file);
                //定义变量保存当前读数据的进度
                int tmpLength = 0;
                int progress = 0;
                byte[] buffer = new byte[1024];
                int ch = 0;
                // The cancel flag is read once per 1 KB chunk, so a cancel takes effect at the
                // next loop turn.
                while (!mIsCancled) {
                    ch = inputStream.read(buffer);
                    // A read result of -1 marks the end of the body, which counts as a successful
                    // download.
                    if (ch <= 0) {
                        fos.close();
                        inputStream.close();
                        conn.disconnect();
                        return true;
                    }
                    tmpLength += ch;

                    //计算进度
                    int curProgress = (int) (((float) tmpLength / length) * 100);
                    fos.write(buffer, 0, ch);
                    if (mHandler != null && curProgress > progress) {
                        progress = curProgress;
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("progress", progress);
                        // Integer division in KB; the example above shows 50KB/200KB.
                        map.put("hint", (tmpLength / 1024) + "KB/" + (length / 1024) + "KB");
                        Message msg = mHandler.obtainMessage(0, map);
                        mHandler.sendMessage(msg);
                    }
                }
                //被取消
                fos.close();
                inputStream.close();
                conn.disconnect();
                result = false;
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    /**
     * The path is lower-cased before the check, so the ending has to be passed in lower case.
     */
    private static boolean checkFileEndings(File file, String fileEndings) {
        return (file != null && !TextUtils.isEmpty(fileEndings) && file.exists()
                && file.getPath().toLowerCase().endsWith(fileEndings));
    }

    /**
     * Compares the archive's versionName, not its versionCode, with the given string. An archive
     * that cannot be parsed gives false.
     */
    private boolean same(String path, String version) {
        PackageManager packageManager = getContext().getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            if (version.equals(packageInfo.versionName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts the archive only if it declares this app's package name and its whole signature
     * array equals the installed app's, element by element and in order.
     */
    private boolean sameSignature(String path) {
        PackageManager packageManager = getContext().getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getContext().getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo selfInfo = packageManager.getPackageInfo(getContext().getPackageName(), PackageManager.GET_SIGNATURES);
            return selfInfo.signatures != null && Arrays.equals(selfInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns false for a missing file or one that does not end in .apk. Otherwise it sends a view
     * intent with the APK MIME type in a new task, since the context need not be an Activity.
     */
    public static boolean OpenApkFile(Context context, File file) {
        boolean result;
        if (!checkFileEndings(file, ".apk")) {
            result = false;
        } else {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
            result = true;
        }
        return result;
    }
}
