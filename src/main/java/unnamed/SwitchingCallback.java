/*
 * Observes several requests' results in one class. Each instance holds a branch number and two
 * captured objects, owner and extra, and onChanged casts them to the types its case expects, so a
 * mismatched pairing fails only at cast time with ClassCastException. No state is shared beyond
 * the three final fields, which are set once in the constructor. (The first commit's other
 * interfaces here were lambdas of CameraX, media3, Room and Honor push internals; the served or
 * stand-in libraries hold their own.)
 */
package unnamed;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Surface;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hihonor.push.sdk.HonorPushCallback;
import com.garlelio.translate.R;
import com.garlelio.translate.data.beans.AudioTaskBean;
import com.garlelio.translate.data.beans.DownLoadFileBean;
import com.garlelio.translate.data.beans.FileTransBean;
import com.garlelio.translate.data.beans.OssConfigBean;
import com.garlelio.translate.data.beans.TransBjText2Bean;
import com.garlelio.translate.data.beans.TtsBean;
import com.garlelio.translate.database.entity.DBVideoTrans;
import com.garlelio.translate.database.entity.TransType;
import com.garlelio.translate.recognition.model.OcrKdRespone;
import com.garlelio.translate.ui.activity.BuyVipActivity;
import com.garlelio.translate.ui.activity.Image2WordRecoActivity;
import com.garlelio.translate.ui.activity.PhotoCropActivity;
import com.garlelio.translate.ui.activity.PhotoTransResultActivity;
import com.garlelio.translate.ui.activity.RealVoiceActivity;
import com.garlelio.translate.ui.activity.SaveRealVoiceItemLambda;
import com.garlelio.translate.ui.activity.SaveWordRecoAndFinishJobKt;
import com.garlelio.translate.ui.activity.VideoTransActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

/**
 * 多个回调接口的合并实现，按 branch 分派到对应的处理逻辑，
 * owner 与 extra 为该分支捕获的两个对象。
 */
public final class SwitchingCallback implements ResultCallback {

    /**
     * Picks the case in onChanged: results use 18 to 22; any other value falls to the default
     * (the video screen's task poll).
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
    public void onChanged(Object o) {
        // Each case pairs a response bean with the two captured objects. Case 21 tests the result
        // for null; every other case tests isSuccess() first.
        switch (branch) {
            case 18: {
                String string = (String) owner;
                TypeWrapper<DownLoadFileBean> liveData = (TypeWrapper<DownLoadFileBean>) extra;
                TtsBean bean = (TtsBean) o;
                if (bean.isSuccess()) {
                    // On success, the file at getTtsFile() is downloaded on a new plain thread to
                    // the path held in owner. The listener receives liveData and that same path.
                    FileDownloader downloader = new FileDownloader(new DownloadCallback(liveData, string));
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
                    ossUploader.callback.onUploadComplete(null, false);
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
                    trans.setFilePath(image2WordRecoActivity.getImagePath());
                    trans.setUri(image2WordRecoActivity.getImagePath());
                    trans.setCreateTime(System.currentTimeMillis());
                    trans.setType(14);
                    trans.setStatus(0);
                    trans.setTaskId(bean.getTaskId());
                    trans.setName(file.getName());
                    trans.setSuffix(FileUtil.getSuffix(file.getName()));
                    CoroutineUtils.launch(AppScope.INSTANCE, AppDispatchers.IO,
                            (scope, continuation) -> SaveWordRecoAndFinishJobKt.saveWordRecoAndFinishJob(image2WordRecoActivity, trans, continuation), 2);
                } else {
                    String errorReason = bean.getError_reason();
                    ToastUtil.show(errorReason == null ? "\u8f6c\u6362\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5" : errorReason);
                    // 失败后回到裁剪页面重新处理
                    Intent intent = new Intent(image2WordRecoActivity, PhotoCropActivity.class);
                    // Reopens the crop screen with the original path from the incoming intent and
                    // the same busiType. finish() then closes this activity.
                    intent.putExtra("path", image2WordRecoActivity.getIntent().getStringExtra("orgpath"));
                    intent.putExtra("type", image2WordRecoActivity.getIntent().getIntExtra("type", TransType.INSTANCE.getTYPE_IMAGE()));
                    intent.putExtra("busi_type", image2WordRecoActivity.getBusiType());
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
                    ShareImageTaskHolder.openFile(activity, file2, null);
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
                    ResultAdapter adapter = realVoiceActivity.mResultListAdapter;
                    ArrayList<OcrKdRespone> dataList = adapter.getResults();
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
                    realVoiceActivity.scrollToBottom(true);
                    CoroutineUtils.launch(AppScope.INSTANCE, AppDispatchers.IO,
                            (scope, continuation) -> new SaveRealVoiceItemLambda(ocrKdRespone).invoke(continuation), 2);
                    // This break ends the success path, so the error handling below runs only for
                    // failed responses.
                    break;
                }
                // Only error code -1 combined with asrError 1 shows anything; any other failure
                // ends with no message.
                if (bean.getError_code() == -1 && bean.getAsrError() == 1) {
                    realVoiceActivity.stopTranslate("\u7ffb\u8bd1\u63a5\u53e3\u5931\u8d25");
                    // When payment is needed, VIP users get the no-time dialog, while other users
                    // see a toast and are sent to the purchase screen.
                    if (bean.getNeedPay() == 1) {
                        if (UserSession.Companion.getInstance().isPaid()) {
                            // R.string.no_realvoice_lefttime
                            String string = realVoiceActivity.getString(2131820859);
                            realVoiceActivity.checkTimeAndPay(string);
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
                    videoTransActivity.refreshVideoResult(dbVideoTrans, bean);
                }
                ((SwipeRefreshLayout) videoTransActivity.findViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
                break;
            }
        }
    }



}
