/*
 * Stand-in for the Alibaba Cloud OSS SDK's client (not served by any registry here). An upload is
 * an HTTP PUT of the file's bytes to endpoint/bucket/objectKey, which the backend stand-in serves;
 * progress and the outcome reach the callbacks on the upload thread, as with the real client.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class OSSClient {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final String endpoint;
    private final OSSStsTokenCredentialProvider credentials;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentials) {
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        this.credentials = credentials;
    }

    public OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        return new OSSAsyncTask<>(EXECUTOR.submit(() -> {
            try {
                PutObjectResult result = putObject(request);
                if (callback != null) callback.onSuccess(request, result);
                return result;
            } catch (ServiceException e) {
                // Both exceptions are passed on failure, one wrapping the other, unlike the OSS
                // SDK, which leaves null whichever kind did not occur.
                if (callback != null) callback.onFailure(request, new ClientException(e.getMessage(), e), e);
                throw e;
            } catch (ClientException e) {
                // No server answer: the service side records only the message.
                if (callback != null) callback.onFailure(request, e, new ServiceException(0, e.getMessage(), "", "", "", ""));
                throw e;
            }
        }));
    }

    private PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        File file = new File(request.getUploadFilePath());
        if (!file.isFile()) throw new ClientException("file not found: " + file);
        // The address is path-style, endpoint/bucket/key, whereas the OSS SDK puts the bucket in
        // the host name in front of the endpoint.
        String url = endpoint + "/" + request.getBucketName() + "/" + request.getObjectKey();
        Request.Builder http = new Request.Builder().url(url).put(new FileBody(request, file));
        if (credentials != null && credentials.getSecurityToken() != null) {
            http.header("x-oss-security-token", credentials.getSecurityToken());
        }
        try (Response response = HTTP.newCall(http.build()).execute()) {
            String requestId = response.header("x-oss-request-id", "");
            if (!response.isSuccessful()) {
                String body = response.body() != null ? response.body().string() : "";
                // The error code is the HTTP status as text and the body stays raw, whereas the
                // OSS SDK reads the error code, request id and host id from the server's XML error
                // body.
                throw new ServiceException(response.code(), response.message(), String.valueOf(response.code()),
                        requestId, response.request().url().host(), body);
            }
            return new PutObjectResult(response.code(), response.header("ETag"), requestId);
        } catch (IOException e) {
            throw new ClientException("upload to " + url + " failed: " + e.getMessage(), e);
        }
    }

    /** The file's bytes, reporting each written chunk to the request's progress callback. */
    private static final class FileBody extends RequestBody {
        private final PutObjectRequest request;
        private final File file;

        FileBody(PutObjectRequest request, File file) {
            this.request = request;
            this.file = file;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            long total = file.length(), sent = 0;
            try (Source source = Okio.source(file)) {
                for (long n; (n = source.read(sink.getBuffer(), 8192)) != -1; ) {
                    sink.flush();
                    sent += n;
                    if (progress != null) progress.onProgress(request, sent, total);
                }
            }
        }
    }
}
