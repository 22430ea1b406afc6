/*
 * Bound service that streams a download into the "upgrade" folder of the app's external files and
 * reports progress through a shared listener. A client binds, gets the instance from
 * DownloadBinder, sets listener and apkName, then runs a DownloadTask that holds a prepared OkHttp
 * Call. downloadApk writes a temp file, reports percentages, and on completion renames it and
 * calls onFinished; failures call onError.
 */
package com.garlelio.translate.data.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.blankj.utilcode.util.LogUtils;
import com.garlelio.translate.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.ResponseBody;
import unnamed.DownloadListener;

//apk下载功能的service
public class DownloadService extends Service {

    public final DownloadBinder binder = new DownloadBinder();

    /**
     * Tasks and downloadApk read this at callback time; when it is null no callbacks fire and the
     * temp file is never renamed.
     */
    public DownloadListener listener;

    public String downloadUrl;

    /**
     * This is the base of both file names, e.g. "app" gives "app.apk.temp" and then "app.apk"; if
     * it is unset it is concatenated as "null".
     */
    public String apkName;

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    public final class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    public final class DownloadTask implements Runnable {

        public final Call call;

        // the listener argument is not kept; progress goes to the service's listener
        public DownloadTask(Call call, DownloadListener listener) {
            this.call = call;
        }

        @Override
        public final void run() {
            try {
                // execute() blocks the running thread until the response arrives; only an
                // IOException from here reaches the catch below, because downloadApk handles its
                // own errors.
                ResponseBody resultResponse = call.execute().body();
                downloadApk(DownloadService.this, resultResponse);
            } catch (IOException e) {
                LogUtils.d("download error", e);
                if (listener != null) {
                    e.getMessage();
                    listener.onError();
                }
            }
        }
    }

    //IO流下载并写入到本地文件
    public static void downloadApk(DownloadService service, ResponseBody body) {
        InputStream is = null;
        int total = 0;
        FileOutputStream fos = null;
        File apkFile = null;
        File tempFile = null;
        File downloadDir = null;
        try {
            File externalFilesDir = MyApplication.Companion.getContext().getExternalFilesDir(null);
            downloadDir = new File(externalFilesDir, "upgrade");
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            String tempFileName = service.apkName + ".apk" + ".temp";
            tempFile = new File(downloadDir, tempFileName);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            byte[] buf = new byte[1024];
            int len = 0;
            // OkHttp gives -1 here when the length is unknown.
            long fileSize = body.contentLength();//服务器发过来的文件的总长度
            long currentLen = 0;//下载流已完成的总长度
            is = body.byteStream();
            fos = new FileOutputStream(tempFile);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                currentLen += len;
                if (fileSize > 0) {
                    // Long arithmetic is done before the cast; e.g. 512000 of 1024000 bytes gives
                    // 51200000 / 1024000 = 50.
                    total = (int) (currentLen * 100 / fileSize);
                }
                LogUtils.d("download percent:" + total);
                if (service.listener != null) {
                    service.listener.onProgress(total);
                }
            }
            fos.flush();
            // With an unknown length the percentage stays 0 during the copy and is set to 100 once
            // the stream ends.
            if (fileSize <= 0) {
                total = 100;
            }
            // If the stream ends below 100 percent, neither onFinished nor onError is called and
            // the temp file remains.
            if (service.listener != null && total >= 100) {
                String newApkPath = service.apkName + ".apk";
                apkFile = new File(downloadDir, newApkPath);
                tempFile.renameTo(apkFile);
                LogUtils.d("download onSuccess");
                service.listener.onFinished(apkFile);
            }
        } catch (Exception e) {
            LogUtils.d("download error", e);
            if (service.listener != null) {
                e.getMessage();
                service.listener.onError();
            }
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }

}
