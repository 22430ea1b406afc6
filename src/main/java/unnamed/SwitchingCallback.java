/*
 * Implements several unrelated callback interfaces in one class. Each instance holds a branch
 * number and two captured objects, owner and extra, and each interface method casts them to the
 * types its case expects. Methods that serve several cases switch on branch, so a mismatched
 * pairing fails only at cast time with ClassCastException. The SQL mapping, push and format-change
 * methods ignore branch entirely. No state is shared beyond the three final fields, which are set
 * once in the constructor.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Surface;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hihonor.push.sdk.HonorPushCallback;
import com.garlelio.translate.R$id;
import com.garlelio.translate.data.beans.AudioTaskBean;
import com.garlelio.translate.data.beans.DownLoadFileBean;
import com.garlelio.translate.data.beans.FileTransBean;
import com.garlelio.translate.data.beans.OssConfigBean;
import com.garlelio.translate.data.beans.TransBjText2Bean;
import com.garlelio.translate.data.beans.TtsBean;
import com.garlelio.translate.database.entity.DBVideoTrans;
import com.garlelio.translate.recognition.model.OcrKdRespone;
import com.garlelio.translate.ui.activity.BuyVipActivity;
import com.garlelio.translate.ui.activity.Image2WordRecoActivity;
import com.garlelio.translate.ui.activity.Image2WordSaveTask;
import com.garlelio.translate.ui.activity.PhotoCropActivity;
import com.garlelio.translate.ui.activity.PhotoTransResultActivity;
import com.garlelio.translate.ui.activity.RealVoiceActivity;
import com.garlelio.translate.ui.activity.SaveVoiceResultTask;
import com.garlelio.translate.ui.activity.UpdateVideoTransTask;
import com.garlelio.translate.ui.activity.VideoTransActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

/**
 * 多个回调接口的合并实现，按 branch 分派到对应的处理逻辑，
 * owner 与 extra 为该分支捕获的两个对象。
 */
public final class SwitchingCallback implements FutureAdapter.Resolver, ListenerRegistry.IterationFinishedEvent,
        ListenerRegistry.Event, TrackSelectorCore.TrackInfo.Factory, MapFunction, com.hihonor.push.sdk.u,
        ResultCallback {

    /**
     * Picks the case inside methods that switch. Capture tasks use 0, 1 and default; invoke uses 4
     * to 12; track selection uses 14; results use 18 to 22. Any value a method does not list falls
     * to that method's default.
     */
    public final int branch;
    /**
     * owner and extra have no fixed types. Each case casts them, for example case 19 treats owner
     * as an OssUploader and extra as a String.
     */
    public final Object owner;
    public final Object extra;

    public SwitchingCallback(Object owner, int branch, Object extra){
        this.branch = branch;
        this.owner = owner;
        this.extra = extra;
    }


    @Override
    public void a(com.hihonor.push.sdk.j0 result) {
        // Passes the captured owner and callback, along with the result, to the static handler.
        com.hihonor.push.sdk.e.c(
                (com.hihonor.push.sdk.e) owner
                , (HonorPushCallback) extra
                , result
        );
    }

    @Override
    public Object apply(Object o) {
        // owner carries the SQL text and its collected bind arguments, and extra is the function
        // applied to the compiled statement. o must be the database the statement is compiled on.
        AutoClosingHelper.PendingStatement cf = (AutoClosingHelper.PendingStatement) owner;
        MapFunction cf2 = (MapFunction) extra;
        SqlStatement statement = ((SqlDatabase) o).compileStatement(cf.sql);
        ArrayList<Object> bindArgs = cf.bindArgs;
        // 绑定参数下标从 1 开始
        for (int index = 0; index < bindArgs.size(); index++) {
            // Only null, Long, Double, String and byte[] arguments are bound. Example: bindArgs
            // [null, 5L] gives bindNull(1) and then bindLong(2, 5).
            int bindIndex = index + 1;
            Object arg = bindArgs.get(index);
            if (arg == null) {
                statement.bindNull(bindIndex);
            } else if (arg instanceof Long) {
                statement.bindLong(bindIndex, (Long) arg);
            } else if (arg instanceof Double) {
                statement.bindDouble((Double) arg, bindIndex);
            } else if (arg instanceof String) {
                statement.bindString(bindIndex, (String) arg);
            } else if (arg instanceof byte[]) {
                statement.bindBlob(bindIndex, (byte[]) arg);
            }
        }
        // Whatever the mapping function returns goes back unchanged to the caller of apply.
        return cf2.apply(statement);
    }

    @Override
    public String runCaptureTask(FutureAdapter.Completer completer) {
        // Each case ties the completer to an asynchronous operation and returns a label string
        // naming that operation.
        switch (branch) {
            case 0: {
                CropRegionZoom zoom = (CropRegionZoom) owner;
                Rect cropRegion = (Rect) extra;
                FutureAdapter.Completer<Void> previous = null;
                // The swap happens under completerLock, so at most one pending completer is held.
                // The previous completer is removed while the lock is held, but it is failed only
                // after the lock is released, which keeps its exception handling outside the lock.
                synchronized (zoom.completerLock) {
                    FutureAdapter.Completer<Void> pending = zoom.pendingZoomCompleter;
                    if (pending != null) {
                        zoom.pendingZoomCompleter = null;
                        previous = pending;
                    }
                    zoom.pendingCropRegion = cropRegion;
                    zoom.pendingZoomCompleter = completer;
                }
                // 新的缩放请求会取消尚未完成的旧请求
                if (previous != null) {
                    previous.setException(new CameraOperationCanceledException("There is a new zoomRatio being set"));
                }
                return "setZoomRatio";
            }
            case 1: {
                ImageCaptureUseCase capture = (ImageCaptureUseCase) owner;
                ImageCaptureUseCase.CaptureRequest request = (ImageCaptureUseCase.CaptureRequest) extra;
                // The reader listener carries the same completer and is installed before any
                // capture step is queued.
                capture.imageReader.setOnImageAvailableListener(new ImageAvailableListener(completer, 0),
                        CameraExecutors.mainThreadExecutor());
                // One TakePictureState is shared by steps 0 and 1 and by the final callback, so
                // whatever an early step records is visible later.
                ImageCaptureUseCase.TakePictureState state = new ImageCaptureUseCase.TakePictureState();
                ListenableResult preCapture;
                // 无需等待 3A 收敛且闪光灯模式不为 0 时直接继续
                if (!capture.enableCheck3AConverged && capture.flashMode != 0) {
                    preCapture = FutureUtils.immediateFuture(null);
                } else {
                    CaptureResultCheck check = new CaptureResultCheck(capture);
                    preCapture = capture.captureResultChecker.checkCaptureResult(check, 0L, null);
                }
                ChainedFuture chain = ChainedFuture.from(preCapture);
                TakePictureStep firstStep = new TakePictureStep(capture, state, 0);
                ExecutorService executor = capture.executor;
                // Step order is the pre-capture result, then step 0, then step 1, then mapping to
                // null, then step 2 with the request. All of them run on capture.executor.
                ChainedFuture future = ChainedFuture.from(FutureUtils.transform(
                                chain.transformAsync(firstStep, executor)
                                        .transformAsync(new TakePictureStep(capture, state, 1), executor),
                                new ToNullFunction(0), executor))
                        .transformAsync(new TakePictureStep(capture, request, 2), executor);
                FutureUtils.addCallback(future, new TakePictureCallback(capture, state, completer), executor);
                FutureCanceller canceller = new FutureCanceller(future, 0);
                DirectExecutor directExecutor = CameraExecutors.directExecutor();
                ResolvableFutureBase cancellationFuture = completer.cancellationFuture;
                // A FutureCanceller holding the chain future is attached to the completer's
                // cancellation future on the direct executor. When that future is null, nothing is
                // attached.
                if (cancellationFuture != null) {
                    cancellationFuture.addListener(canceller, directExecutor);
                }
                return "takePictureInternal";
            }
            default: {
                // The surface goes to owner's g field. The returned label embeds g and the surface
                // through their toString.
                androidx.camera.view.e view = (androidx.camera.view.e) owner;
                Surface surface = (Surface) extra;
                Log.d("TextureViewImpl", "Surface set on Preview.");
                view.g.a(surface, CameraExecutors.directExecutor(), new CompleterResultConsumer(completer, 1));
                return "provideSurface[request=" + view.g + " surface=" + surface + "]";
            }
        }
    }

    /**
     * Ignores branch. It wraps owner's eventTimes together with g in an Events object and hands
     * it, along with extra, to the listener passed as o.
     */
    @Override
    public void onFormatChanged(Object o, androidx.media3.common.g g) {
        ((AnalyticsEventListener) o).onEvents(
                (androidx.media3.common.o) extra
                , new AnalyticsEventListener.Events(g, ((AnalyticsCollector) owner).eventTimes)
        );
    }

    @Override
    public void onResultReceived(Object o) {
        // Each case pairs a response bean with the two captured objects. Case 21 tests the result
        // for null; every other case tests isSuccess() first.
        switch (branch) {
            case 18: {
                String string = (String) owner;
                ObservableValue liveData = (ObservableValue) extra;
                TtsBean bean = (TtsBean) o;
                if (bean.isSuccess()) {
                    // On success, the file at getTtsFile() is downloaded on a new plain thread to
                    // the path held in owner. The listener receives liveData and that same path.
                    FileDownloader downloader = new FileDownloader(new TtsDownloadListener(liveData, string));
                    String ttsFile = bean.getTtsFile();
                    downloader.targetPath = string;
                    new Thread(downloader.new DownloadTask(ttsFile)).start();
                } else {
                    String msg = bean.getMsg();
                    // On failure, the server message is posted, or a fixed fallback text when that
                    // message is null; the other two arguments are null and false.
                    liveData.postValue(new DownLoadFileBean(null, false,
                            msg == null ? "\u6587\u4ef6\u4e0b\u8f7d\u5931\u8d25" : msg));
                }
                break;
            }
            case 19: {
                OssUploader ossUploader = (OssUploader) owner;
                String string2 = (String) extra;
                OssConfigBean bean = (OssConfigBean) o;
                if (bean.isSuccess()) {
                    ossUploader.upload(bean, string2);
                } else {
                    // Reports null and false to the uploader's callback without attempting an
                    // upload.
                    ossUploader.callback.onUploadResult(null, false);
                }
                break;
            }
            case 20: {
                Image2WordRecoActivity image2WordRecoActivity = (Image2WordRecoActivity) owner;
                File file = (File) extra;
                FileTransBean bean = (FileTransBean) o;
                if (bean.isSuccess()) {
                    // Builds a record for the new server task: type 14, status 0, the activity's
                    // filePath as both path and URI, the server task id, and a name and suffix
                    // taken from extra's file name. The record is then saved on the IO dispatcher.
                    DBVideoTrans trans = new DBVideoTrans();
                    trans.setFilePath(image2WordRecoActivity.filePath);
                    trans.setUri(image2WordRecoActivity.filePath);
                    trans.setCreateTime(System.currentTimeMillis());
                    trans.setType(14);
                    trans.setStatus(0);
                    trans.setTaskId(bean.getTaskId());
                    trans.setName(file.getName());
                    trans.setSuffix(FileUtil.getSuffix(file.getName()));
                    CoroutineUtils.launch(AppScope.INSTANCE, AppDispatchers.IO,
                            new Image2WordSaveTask(trans, image2WordRecoActivity, null), 2);
                } else {
                    String errorReason = bean.getError_reason();
                    ToastUtil.show(errorReason == null ? "\u8f6c\u6362\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5" : errorReason);
                    // 失败后回到裁剪页面重新处理
                    Intent intent = new Intent(image2WordRecoActivity, PhotoCropActivity.class);
                    // Reopens the crop screen with the original path from the incoming intent and
                    // the same busiType. finish() then closes this activity.
                    intent.putExtra("path", image2WordRecoActivity.getIntent().getStringExtra("orgpath"));
                    intent.putExtra("type", intent.getType());
                    intent.putExtra("busi_type", image2WordRecoActivity.busiType);
                    image2WordRecoActivity.startActivity(intent);
                    image2WordRecoActivity.finish();
                }
                break;
            }
            case 21: {
                PhotoTransResultActivity activity = (PhotoTransResultActivity) owner;
                File file2 = (File) extra;
                File result = (File) o;
                // Opens extra, the file captured when the callback was created, only when a
                // non-null result came back.
                if (result != null) {
                    FileOpener.open(activity, file2, null);
                } else {
                    ToastUtil.show("\u751f\u6210\u6587\u6863\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
                break;
            }
            case 22: {
                OcrKdRespone ocrKdRespone = (OcrKdRespone) owner;
                RealVoiceActivity realVoiceActivity = (RealVoiceActivity) extra;
                TransBjText2Bean bean = (TransBjText2Bean) o;
                if (bean.isSuccess()) {
                    // The translated text is stored on owner first and then copied to the matching
                    // list row.
                    ocrKdRespone.setTransText(bean.getTranslation().getResult());
                    ResultListAdapter adapter = realVoiceActivity.mResultListAdapter;
                    ArrayList<OcrKdRespone> dataList = adapter.dataList;
                    // 找到同一条翻译记录并刷新
                    Iterator<OcrKdRespone> iterator = dataList.iterator();
                    // Linear search by transId: position counts rows up to the first match and
                    // becomes -1 if the iterator runs out. Example: ids [7, 9, 4] searched for 9
                    // stop at position 1.
                    int position = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            position = -1;
                            break;
                        }
                        if (iterator.next().getTransId() == ocrKdRespone.getTransId()) {
                            break;
                        }
                        position++;
                    }
                    if (position > -1) {
                        dataList.get(position).setTransText(ocrKdRespone.getTransText());
                        adapter.notifyItemChanged(position);
                    }
                    // The refresh and the background save run even when no row matched.
                    realVoiceActivity.refreshResult(true);
                    CoroutineUtils.launch(AppScope.INSTANCE, AppDispatchers.IO,
                            new SaveVoiceResultTask(ocrKdRespone, null), 2);
                    // This break ends the success path, so the error handling below runs only for
                    // failed responses.
                    break;
                }
                // Only error code -1 combined with asrError 1 shows anything; any other failure
                // ends with no message.
                if (bean.getError_code() == -1 && bean.getAsrError() == 1) {
                    realVoiceActivity.showTransError("\u7ffb\u8bd1\u63a5\u53e3\u5931\u8d25");
                    // When payment is needed, VIP users get the no-time dialog, while other users
                    // see a toast and are sent to the purchase screen.
                    if (bean.getNeedPay() == 1) {
                        if (AccountManager.Companion.getInstance().isVip()) {
                            // R.string.no_realvoice_lefttime
                            String string = realVoiceActivity.getString(2131820859);
                            realVoiceActivity.showNoTimeDialog(string);
                        } else {
                            ToastUtil.show(realVoiceActivity.getString(2131820859));
                            realVoiceActivity.startActivity(new Intent(realVoiceActivity, BuyVipActivity.class));
                        }
                    } else {
                        ToastUtil.show("\u7ffb\u8bd1\u51fa\u9519\uff0c\u8bf7\u91cd\u8bd5");
                    }
                }
                break;
            }
            default: {
                DBVideoTrans dbVideoTrans = (DBVideoTrans) owner;
                VideoTransActivity videoTransActivity = (VideoTransActivity) extra;
                AudioTaskBean bean = (AudioTaskBean) o;
                // The record is updated and saved only when the call succeeded and the status
                // actually changed. The refresh spinner is stopped in every case.
                if (bean.isSuccess() && bean.getStatus() != dbVideoTrans.getStatus()) {
                    dbVideoTrans.setStatus(bean.getStatus());
                    CoroutineUtils.launch(AppScope.INSTANCE, AppDispatchers.IO,
                            new UpdateVideoTransTask(dbVideoTrans, bean, videoTransActivity, null), 2);
                }
                ((SwipeRefreshLayout) videoTransActivity.findCachedViewById(R$id.swipeRefreshLayout)).setRefreshing(false);
                break;
            }
        }
    }

    @Override
    public void invoke(Object o) {
        // 除 5 与默认分支外，其余事件不需要处理
        switch (branch) {
            case 4:
                break;
            case 5:
                ((AnalyticsEventListener) o).onMediaLoadData((AnalyticsEventListener.EventTime) owner, (MediaLoadInfo) extra);
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                break;
            case 11:
                break;
            case 12:
                break;
            default:
                // Any branch outside 4 to 12 reports a video size change built from extra.
                androidx.media3.common.x meta = ((androidx.media3.common.x) extra);
                ((AnalyticsEventListener) o).onVideoSizeChanged(meta);
                int ignored = meta.b;
        }
    }

    @Override
    public com.google.common.collect.q selectTracks(androidx.media3.common.t t, int[] ints, final int i) {
        // Builds one track-info entry per format in group t for renderer index i, taking each
        // support flag from ints at that format's index.
        switch (branch) {
            case 14: {
                // owner holds the parameters, and extra holds one mixed-support value per
                // renderer, indexed by i.
                TrackSelectorCore.Parameters parameters = (TrackSelectorCore.Parameters) owner;
                int[] mixedSupports = (int[]) extra;
                int mixedSupport = mixedSupports[i];
                int viewportWidth = parameters.viewportWidth;
                int viewportHeight;
                // Stays Integer.MAX_VALUE when the viewport is unset or no format qualifies, and
                // that value marks every track as within the viewport below.
                int maxPixels = Integer.MAX_VALUE;
                // 求出能铺满视口的格式中最小的像素数
                if (viewportWidth != Integer.MAX_VALUE
                        && (viewportHeight = parameters.viewportHeight) != Integer.MAX_VALUE) {
                    for (int index = 0; index < t.b; index++) {
                        androidx.media3.common.h format = t.e[index];
                        int width = format.r;
                        // Formats whose width or height is not positive are skipped.
                        if (width > 0) {
                            int height = format.s;
                            if (height > 0) {
                                int maxWidth;
                                int maxHeight;
                                // 视口方向可变时，按格式方向交换视口宽高
                                if (parameters.viewportOrientationMayChange
                                        && (width > height) != (viewportWidth > viewportHeight)) {
                                    maxWidth = viewportHeight;
                                    maxHeight = viewportWidth;
                                } else {
                                    maxWidth = viewportWidth;
                                    maxHeight = viewportHeight;
                                }
                                Point size;
                                // Fits the viewport box to the format's aspect ratio, rounding up.
                                // Example: a 1920x1080 format in a 1280x720 box gives 1920*720 >=
                                // 1080*1280, so size becomes (1280, (1382400+1919)/1920) = (1280,
                                // 720).
                                if (width * maxHeight >= height * maxWidth) {
                                    size = new Point(maxWidth, (height * maxWidth + width - 1) / width);
                                } else {
                                    size = new Point((width * maxHeight + height - 1) / height, maxHeight);
                                }
                                int pixels = width * height;
                                // A format qualifies when each side is at least 98% of the fitted
                                // size, and the smallest qualifying pixel count is kept. Example:
                                // 1280x720 against (1280, 720) passes, so maxPixels becomes
                                // 921600.
                                if (width >= (int) (size.x * 0.98F) && height >= (int) (size.y * 0.98F)
                                        && pixels < maxPixels) {
                                    maxPixels = pixels;
                                }
                            }
                        }
                    }
                }
                com.google.common.collect.q.a builder = com.google.common.collect.q.builder();
                for (int index = 0; index < t.b; index++) {
                    androidx.media3.common.h format = t.e[index];
                    int width = format.r;
                    int height;
                    int pixels;
                    // A width or height of -1 gives pixels -1, which counts as within the viewport
                    // only when no maxPixels limit was found.
                    if (width != -1 && (height = format.s) != -1) {
                        pixels = width * height;
                    } else {
                        pixels = -1;
                    }
                    // Example: with maxPixels 921600, a 1920x1080 format (2073600 pixels) is
                    // outside the viewport and a 1280x720 format is inside.
                    boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
                    builder.f(new TrackSelectorCore.VideoTrackInfo(i, t, index, parameters, ints[index],
                            mixedSupport, withinViewport));
                }
                return builder.g();
            }
            default: {
                // Any other branch builds text-track entries and hands the language string from
                // extra to each one.
                TrackSelectorCore.Parameters parameters = (TrackSelectorCore.Parameters) owner;
                String language = (String) extra;
                com.google.common.collect.q.a builder = com.google.common.collect.q.builder();
                for (int index = 0; index < t.b; index++) {
                    builder.f(new TrackSelectorCore.TextTrackInfo(i, t, index, parameters, ints[index], language));
                }
                return builder.g();
            }
        }
    }

}
