/*
 * Keeps one lazily created UploadManager for the whole app, and every caller gets that same
 * instance through getInstance. It is configured once with 256 KB chunks, a 512 KB threshold for
 * chunked upload, 10-second connect and 60-second response timeouts, and zone0.
 */
package com.nordator.baixingchou.util;

import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class QiniuUpLoadManager {
    private static QiniuUpLoadManager qiniuUpLoadManager;

    private UploadManager uploadManager;

    private QiniuUpLoadManager() {
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)  //分片上传时，每片的大小。 默认256K
                .putThreshhold(512 * 1024)  //启用分片上传阀值。默认512K
                .connectTimeout(10) //链接超时。默认10秒
                .responseTimeout(60) //服务器响应超时。默认60秒
                .zone(Zone.zone0)
                .build();

        uploadManager = new UploadManager(config);
    }

    /**
     * Synchronized so that two threads reaching this first can't each build a manager.
     */
    public static synchronized QiniuUpLoadManager getInstance() {
        if (qiniuUpLoadManager == null) {
            qiniuUpLoadManager = new QiniuUpLoadManager();
        }
        return qiniuUpLoadManager;
    }

    public UploadManager getUploadManager() {
        return uploadManager;
    }

}
