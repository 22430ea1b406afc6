/*
 * Routes a click on the transcript detail screen to one action chosen by actionId. It reads the
 * activity's detail view model at click time rather than at construction. Values 0 to 5 open the
 * more dialog, copy text, open the rename dialog, act on the player, or seek back or forward; any
 * other value opens a list of speed labels.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garlelio.translate.R;
import com.garlelio.translate.database.entity.DBRealtime;
import com.garlelio.translate.ui.realtime.detail.MoreItemClickHandler;
import com.garlelio.translate.ui.realtime.detail.RenameRecordHandler;
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailActivity;
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailViewModel;

import java.util.Arrays;
import java.util.List;

public final class TranscriptDetailClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so the same instance always runs the same branch.
     */
    public final int actionId;
    public final TranscriptDetailActivity activity;

    public TranscriptDetailClickListener(TranscriptDetailActivity transcriptDetailActivity, int i) {
        this.actionId = i;
        this.activity = transcriptDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TranscriptDetailActivity transcriptDetailActivity = this.activity;
        switch (this.actionId) {
            case 0:
                // The record is read from realtimeRecordState at click time and cast to
                // DBRealtime. The dialog also receives a MoreItemClickHandler built on the same
                // activity.
                new RealtimeMoreDialog(transcriptDetailActivity, (DBRealtime) transcriptDetailActivity.getDetailViewModel().getRealtimeRecordState().getValue(), new MoreItemClickHandler(transcriptDetailActivity)).show();
                return;
            case 1:
                // Nothing is copied while isLoadingState is true. That state must hold a non-null
                // Boolean, or unboxing throws.
                if (!((Boolean) transcriptDetailActivity.getDetailViewModel().isLoadingState().getValue())) {
                    TextMode textMode = (TextMode) transcriptDetailActivity.getDetailViewModel().getSelectedTabState().getValue();
                    switch (textMode) {
                        case SUMMARY: {
                            SummaryData summaryData = (SummaryData) transcriptDetailActivity.getDetailViewModel().getSummaryState().getValue();
                            String str = summaryData != null ? summaryData.getSummary() : null;
                            // When the summary is absent or empty, a toast asks the user to
                            // generate a summary first and nothing is copied.
                            if (str == null || str.length() == 0) {
                                ToastUtil.show("请先生成总结");
                                break;
                            }
                            DateFormatUtils.copyToClipboard(str);
                            ToastUtil.show("复制成功");
                            break;
                        }
                        default:
                            // Every tab other than SUMMARY copies the text from
                            // buildTranscriptText and then shows the same success toast.
                            DateFormatUtils.copyToClipboard(transcriptDetailActivity.getDetailViewModel().buildTranscriptText());
                            ToastUtil.show("复制成功");
                            break;
                    }
                }
                return;
            case 2:
                DBRealtime record = (DBRealtime) transcriptDetailActivity.getDetailViewModel().getRealtimeRecordState().getValue();
                SaveSessionDialog renameDialog = new SaveSessionDialog(transcriptDetailActivity, record.getName() != null ? record.getName() : "", "重名录音会话");
                renameDialog.setCallback(new RenameRecordHandler(transcriptDetailActivity));
                renameDialog.getDialog().show();
                return;
            case 3:
                TranscriptDetailViewModel detailViewModel = transcriptDetailActivity.getDetailViewModel();
                // Nothing happens until isPlayerReady holds true.
                if ((Boolean) detailViewModel.isPlayerReady().getValue()) {
                    // Toggles between pausing and starting playback.
                    androidx.media3.exoplayer.ExoPlayer player = detailViewModel.getPlayer();
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        // ExoPlayer's play(), which the build had inlined through the player's
                        // audio focus manager and play-when-ready update.
                        player.play();
                    }
                }
                return;
            case 4:
                TranscriptDetailViewModel detailViewModel2 = transcriptDetailActivity.getDetailViewModel();
                Number number = (Number) detailViewModel2.getPlaybackPositionState().getValue();
                // Passes 10000 less than the current playbackPosition with no clamping here, so
                // 4000 becomes -6000; any bounds are left to seekTo.
                detailViewModel2.seekTo(number.doubleValue() - 10000);
                return;
            case 5:
                TranscriptDetailViewModel detailViewModel3 = transcriptDetailActivity.getDetailViewModel();
                Number number2 = (Number) detailViewModel3.getPlaybackPositionState().getValue();
                // Mirrors the previous case, so 25000 becomes 35000.
                detailViewModel3.seekTo(number2.doubleValue() + 10000);
                return;
            default:
                // The list order is the display order. The same list object goes to both the
                // adapter and SpeedItemClickListener, so a clicked position lines up with its
                // label.
                List asList = Arrays.asList(new String[]{"0.5x", "0.75x", "1.0x", "1.5x", "2.0x", "3.0x"});
                androidx.appcompat.widget.ListPopupWindow popup = new androidx.appcompat.widget.ListPopupWindow(transcriptDetailActivity);
                popup.setAnchorView(view);
                // The width receives dp_150 converted to pixels for the current screen density.
                popup.setWidth(transcriptDetailActivity.getResources().getDimensionPixelSize(R.dimen.dp_150));
                popup.setAdapter(new ArrayAdapter<>(transcriptDetailActivity, android.R.layout.simple_list_item_1, asList));
                popup.setOnItemClickListener(new SpeedItemClickListener(transcriptDetailActivity, asList, popup));
                popup.show();
                return;
        }
    }
}
