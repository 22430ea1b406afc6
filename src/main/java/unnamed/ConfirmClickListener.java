/*
 * Click listener shared by several screens, mostly for the confirm button of a MessageDialog;
 * kind picks the action and owner and arg are cast to the types that kind expects. The confirm
 * kinds dismiss their dialog first. Kind 0 opens the VIP purchase screen; 2, 3, 4 and 7 clear all
 * records of a document, Excel, PDF-to-Word or video screen (deleted on a worker thread, then the
 * screen's list is shown empty); 9 reports a tapped home menu tile; 15 opens WeChat to share the
 * app; 16 removes a language hint chip; 18 leaves the transcript screen without saving.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlelio.translate.ui.activity.AudioListActivity;
import com.garlelio.translate.ui.activity.BuyVipActivity;
import com.garlelio.translate.ui.activity.DocumentTransActivity;
import com.garlelio.translate.ui.activity.Image2ExcelActivity;
import com.garlelio.translate.ui.activity.Pdf2WordActivity;
import com.garlelio.translate.ui.activity.VideoTransActivity;
import com.garlelio.translate.ui.realtime.transcript.AudioTranscriptActivity;
import com.garlelio.translate.ui.realtime.transcript.TranscriptActivity;

import java.util.ArrayList;
import java.util.List;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The screen, adapter or fragment the action works on.
     */
    public final Object owner;
    /**
     * The dialog to dismiss, or the item the action is about (a menu holder or a language chip).
     */
    public final Object arg;

    /**
     * Owner first: (activity, kind, dialog), (adapter, kind, holder), (activity, kind, chip).
     */
    public ConfirmClickListener(Object owner, int kind, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    /**
     * Dialog first: (dialog, fragment or activity, kind).
     */
    public ConfirmClickListener(Object arg, Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // "去开通" on the long-audio limit dialog.
                AudioListActivity activity = (AudioListActivity) this.owner;
                ((MessageDialog) this.arg).dismiss();
                activity.startActivity(new Intent(activity, BuyVipActivity.class));
                return;
            }
            case 2: {
                // The document list holds the records of the type the screen was opened with.
                DocumentTransActivity activity = (DocumentTransActivity) this.owner;
                ((MessageDialog) this.arg).dismiss();
                int type = activity.getIntent().getIntExtra("type", 12);
                clearThen(activity, () -> DataManager.Companion.getInstance().getDatabase()
                        .videoTransDao().deleteByType(type), activity::recreate);
                return;
            }
            case 3: {
                Image2ExcelActivity activity = (Image2ExcelActivity) this.owner;
                ((MessageDialog) this.arg).dismiss();
                clearThen(activity, () -> DataManager.Companion.getInstance().getDatabase()
                        .imageCoverDao().deleteAll(), activity::recreate);
                return;
            }
            case 4: {
                // type is 13 for PDF to Word and 14 for picture to Word.
                Pdf2WordActivity activity = (Pdf2WordActivity) this.owner;
                ((MessageDialog) this.arg).dismiss();
                int type = activity.getType();
                clearThen(activity, () -> DataManager.Companion.getInstance().getDatabase()
                        .videoTransDao().deleteByType(type), () -> {
                    activity.getMListAdapter().setItems(null);
                    activity.updateListVisibility();
                });
                return;
            }
            case 7: {
                VideoTransActivity activity = (VideoTransActivity) this.owner;
                ((MessageDialog) this.arg).dismiss();
                int type = activity.getTransType();
                clearThen(activity, () -> DataManager.Companion.getInstance().getDatabase()
                        .videoTransDao().deleteByType(type), activity::loadData);
                return;
            }
            case 9: {
                HomeMenuAdapter adapter = (HomeMenuAdapter) this.owner;
                HomeMenuAdapter.MenuViewHolder holder = (HomeMenuAdapter.MenuViewHolder) this.arg;
                adapter.getListener().onMenuSelected(adapter.getItems().get(holder.getLayoutPosition()));
                return;
            }
            case 15: {
                // "同意跳转" on the share-the-app dialog of the personal centre.
                ((MessageDialog) this.arg).dismiss();
                boolean opened;
                try {
                    opened = WeChatSender.InstanceHolder.instance.wxApi.openWXApp();
                } catch (Exception e) {
                    opened = false;
                }
                if (!opened) {
                    ToastUtil.show("无法打开微信，请手动打开");
                }
                return;
            }
            case 16: {
                // languageHints and selectedLanguages are parallel lists; the chip list shown is
                // published anew without this chip.
                AudioTranscriptActivity activity = (AudioTranscriptActivity) this.owner;
                AudioTranslateViewModel.LanguageChip chip = (AudioTranslateViewModel.LanguageChip) this.arg;
                var viewModel = activity.getViewModel();
                int index = viewModel.getLanguageHints().indexOf(chip.getCode());
                if (index >= 0) {
                    viewModel.getLanguageHints().remove(index);
                    viewModel.getSelectedLanguages().remove(index);
                }
                List<AudioTranslateViewModel.LanguageChip> chips = new ArrayList<>(viewModel.getLanguageChips().getValue());
                chips.remove(chip);
                viewModel.getLanguageChips().setValue(chips);
                return;
            }
            case 18: {
                // "直接退出": the unsaved session is dropped; closing the screen lets the service
                // connector release the transcription service.
                TranscriptActivity activity = (TranscriptActivity) this.owner;
                ((MessageDialog) this.arg).dismiss();
                activity.finish();
                return;
            }
            default:
                return;
        }
    }

    /**
     * Runs the delete on a new worker thread, then afterwards on the activity's main thread,
     * unless the activity has been destroyed meanwhile.
     */
    private static void clearThen(Activity activity, Runnable delete, Runnable afterwards) {
        new Thread(() -> {
            delete.run();
            activity.runOnUiThread(() -> {
                if (!activity.isDestroyed()) {
                    afterwards.run();
                }
            });
        }).start();
    }
}
