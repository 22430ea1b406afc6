/*
 * Routes clicks from many screens and dialogs through one listener class: each instance pairs an
 * owner object with an action number, and onClick casts the owner to the type that number implies
 * before acting on it. Actions range from opening settings or purchase screens and going back, to
 * confirmation dialogs for clearing records, input checks before account updates, toggling the
 * original-image panel, and joining transcript text for summary generation. The owner and action
 * are fixed at construction, so a mismatched pair fails with a ClassCastException only when the
 * view is clicked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garlelio.translate.R;
import com.garlelio.translate.data.beans.TranscriptionParagraph;
import com.garlelio.translate.data.models.AccountModel;
import com.garlelio.translate.database.entity.DBRealtime;
import com.garlelio.translate.database.entity.RealtimeMode;
import com.garlelio.translate.ui.activity.AudioListActivity;
import com.garlelio.translate.ui.activity.BuyVipActivity;
import com.garlelio.translate.ui.activity.BuyVoiceTimeActivity;
import com.garlelio.translate.ui.activity.DocumentTransActivity;
import com.garlelio.translate.ui.activity.Face2FaceTransActivity;
import com.garlelio.translate.ui.activity.Image2ExcelActivity;
import com.garlelio.translate.ui.activity.InputEditActivity;
import com.garlelio.translate.ui.activity.Pdf2WordActivity;
import com.garlelio.translate.ui.activity.PhotoTransResultActivity;
import com.garlelio.translate.ui.activity.RecordDetailActivity;
import com.garlelio.translate.ui.activity.RecordDetailShareWordCoroutineKt;
import com.garlelio.translate.ui.activity.SoundSettingsActivity;
import com.garlelio.translate.ui.activity.TextTransActivity;
import com.garlelio.translate.ui.activity.VideoTransActivity;
import com.garlelio.translate.ui.dialog.BImagejTransRecordDialog;
import com.garlelio.translate.ui.dialog.TextCollectListDialog;
import com.garlelio.translate.ui.realtime.detail.StartGenerateCoroutineKt;
import com.garlelio.translate.ui.realtime.detail.SummaryViewModel;
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailViewModel;
import com.garlelio.translate.ui.realtime.home.TranslationPointActivity;

import java.util.List;

/**
 * Shared click listener: the action index selects the behaviour, the owner is the screen or dialog it acts on.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; values 0 to 20 have their own branch and every other
     * value falls into the settings-dialog dismissal at the end.
     */
    public final int action;
    /**
     * Typed only as a context-menu listener so that activities, fragments and dialogs can all be
     * stored here; each branch casts it to the concrete type it expects.
     */
    public final View.OnCreateContextMenuListener owner;

    /**
     * Takes the owner before the action number; nothing is checked here, so the owner's type is
     * only verified by the cast when a click arrives.
     */
    public ViewClickDispatcher(View.OnCreateContextMenuListener onCreateContextMenuListener, int i) {
        this.action = i;
        this.owner = onCreateContextMenuListener;
    }

    /**
     * Every branch returns right after its action, so no branch falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        // Stays null unless branch 2 finds the label view; no other branch reads it.
        TextView textView = null;
        switch (this.action) {
            case 0:
                AudioListActivity audioListActivity = (AudioListActivity) this.owner;
                int i = AudioListActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(audioListActivity, "this$0");
                // Opens the sound settings screen with the activity as the context; branch 10 does
                // the same from the text screen.
                audioListActivity.startActivity(new Intent((Context) audioListActivity, SoundSettingsActivity.class));
                return;
            case 1:
                BuyVipActivity buyVipActivity = (BuyVipActivity) this.owner;
                Intrinsics.checkNotNullParameter(buyVipActivity, "this$0");
                // The button behaves like a system back press; branch 4 does the same for the
                // face-to-face screen.
                buyVipActivity.onBackPressed();
                return;
            case 2:
                BuyVoiceTimeActivity buyVoiceTimeActivity = (BuyVoiceTimeActivity) this.owner;
                Intrinsics.checkNotNullParameter(buyVoiceTimeActivity, "this$0");
                MessageDialog messageDialog = new MessageDialog(buyVoiceTimeActivity, false);
                messageDialog.showOneButton("消费者权益保护法", buyVoiceTimeActivity.getString(R.string.seven_day), "我知道了");
                // The label is looked up through the dialog window after showOneButton has run; if
                // the window or decor view is null, textView stays null and the text keeps its
                // default alignment.
                Window window = messageDialog.getWindow();
                View decorView;
                if (!(window == null || (decorView = window.getDecorView()) == null)) {
                    textView = (TextView) decorView.findViewById(R.id.label_name);
                }
                if (textView != null) {
                    textView.setGravity(Gravity.LEFT);
                    return;
                }
                return;
            case 3:
                DocumentTransActivity documentTransActivity = (DocumentTransActivity) this.owner;
                int i4 = DocumentTransActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(documentTransActivity, "this$0");
                MessageDialog messageDialog2 = new MessageDialog(documentTransActivity, false);
                // The confirm listener is handed the activity, the number 2 and this same dialog;
                // branches 5, 7 and 11 repeat the pattern with 3, 4 and 7.
                messageDialog2.showConfirm("提示", "是否确定清空所有翻译记录？", "取消", "确定", new ConfirmClickListener(documentTransActivity, 2, messageDialog2));
                return;
            case 4:
                Face2FaceTransActivity face2FaceTransActivity = (Face2FaceTransActivity) this.owner;
                int i5 = Face2FaceTransActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(face2FaceTransActivity, "this$0");
                face2FaceTransActivity.onBackPressed();
                return;
            case 5:
                Image2ExcelActivity image2ExcelActivity = (Image2ExcelActivity) this.owner;
                int i6 = Image2ExcelActivity.defaultCode;
                Intrinsics.checkNotNullParameter(image2ExcelActivity, "this$0");
                MessageDialog messageDialog3 = new MessageDialog(image2ExcelActivity, false);
                messageDialog3.showConfirm("提示", "是否确定清空所有记录？", "取消", "确定", new ConfirmClickListener(image2ExcelActivity, 3, messageDialog3));
                return;
            case 6:
                InputEditActivity inputEditActivity = (InputEditActivity) this.owner;
                int i7 = InputEditActivity.defaultCode;
                Intrinsics.checkNotNullParameter(inputEditActivity, "this$0");
                // The edit screen's type decides which field is saved; values other than
                // "nickname" and "invitecode" make the click do nothing, and a null type reaches
                // throw null, which raises a NullPointerException if throwUninitializedPropertyAccessException returns.
                String str = inputEditActivity.mType;
                if (str != null) {
                    if (TextUtils.equals(str, "nickname")) {
                        String obj = ((EditText) inputEditActivity.findViewById(R.id.edittext)).getText().toString();
                        // The length check alone would reject empty text too; for example "A" has
                        // length 1 and shows the toast, while "Al" is sent on.
                        if (TextUtils.isEmpty(obj) || obj.length() < 2) {
                            ToastUtil.show("昵称最少2位");
                            return;
                        }
                        AccountModel accountModel = inputEditActivity.mAccountModel;
                        if (accountModel != null) {
                            // The nickname goes in the first argument with the other two null,
                            // whereas the invite code below goes in the third.
                            accountModel.updateUserInfo(obj, null, null);
                            return;
                        } else {
                            // Reached only when the account model is null; if throwUninitializedPropertyAccessException returns, the
                            // throw null that follows raises a NullPointerException.
                            Intrinsics.throwUninitializedPropertyAccessException("mAccountModel");
                            throw null;
                        }
                    } else {
                        String str2 = inputEditActivity.mType;
                        if (str2 != null) {
                            if (TextUtils.equals(str2, "invitecode")) {
                                String obj2 = ((EditText) inputEditActivity.findViewById(R.id.edittext)).getText().toString();
                                if (TextUtils.isEmpty(obj2)) {
                                    ToastUtil.show("邀请码不能为空");
                                    return;
                                }
                                AccountModel accountModel2 = inputEditActivity.mAccountModel;
                                if (accountModel2 != null) {
                                    accountModel2.updateUserInfo(null, null, obj2);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mAccountModel");
                                    throw null;
                                }
                            } else {
                                return;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mType");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mType");
                    throw null;
                }
            case 7:
                Pdf2WordActivity pdf2WordActivity = (Pdf2WordActivity) this.owner;
                int i8 = Pdf2WordActivity.DEFAULT_VALUE2;
                Intrinsics.checkNotNullParameter(pdf2WordActivity, "this$0");
                MessageDialog messageDialog4 = new MessageDialog(pdf2WordActivity, false);
                messageDialog4.showConfirm("提示", "是否确定清空所有翻译记录？", "取消", "确定", new ConfirmClickListener(pdf2WordActivity, 4, messageDialog4));
                return;
            case 8:
                PhotoTransResultActivity photoTransResultActivity = (PhotoTransResultActivity) this.owner;
                int i9 = PhotoTransResultActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(photoTransResultActivity, "this$0");
                // Flips the toggle's selected state, lets the activity refresh the toggle, then
                // reads the new state: selected hides the original panel (View.GONE, 8) and
                // unselected shows it (View.VISIBLE, 0). The same view is read through three
                // locals, each passed to checkNotNull before use.
                TextView textView2 = photoTransResultActivity.originalToggle;
                Intrinsics.checkNotNull(textView2);
                View view2 = photoTransResultActivity.originalToggle;
                Intrinsics.checkNotNull(view2);
                textView2.setSelected(!view2.isSelected());
                photoTransResultActivity.updateOriginalToggle();
                View view3 = photoTransResultActivity.originalToggle;
                Intrinsics.checkNotNull(view3);
                if (view3.isSelected()) {
                    ((FrameLayout) photoTransResultActivity.findViewById(R.id.ll_origin)).setVisibility(8);
                    return;
                } else {
                    ((FrameLayout) photoTransResultActivity.findViewById(R.id.ll_origin)).setVisibility(0);
                    return;
                }
            case 9:
                RecordDetailActivity recordDetailActivity = (RecordDetailActivity) this.owner;
                Intrinsics.checkNotNullParameter(recordDetailActivity, "this$0");
                // The loading dialog is created once and stored on the activity, so repeated
                // clicks reuse it instead of stacking new dialogs.
                if (recordDetailActivity.getLoadingDialog() == null) {
                    recordDetailActivity.setLoadingDialog(new RotatableTextDialog(recordDetailActivity, "正在生成文件"));
                }
                Dialog dialog = recordDetailActivity.getLoadingDialog();
                if (dialog != null) {
                    dialog.show();
                }
                // The dialog is shown before the share coroutine starts on the IO dispatcher, so
                // it is already visible while the file is being produced.
                CoroutineUtils.launch(IoDispatcher.INSTANCE, AppDispatchers.scope, (scope, continuation) -> {
                    RecordDetailShareWordCoroutineKt.recordDetailShareWordCoroutine(recordDetailActivity);
                    return Unit.INSTANCE;
                }, 2);
                return;
            case 10:
                TextTransActivity textTransActivity = (TextTransActivity) this.owner;
                Intrinsics.checkNotNullParameter(textTransActivity, "this$0");
                textTransActivity.startActivity(new Intent((Context) textTransActivity, SoundSettingsActivity.class));
                return;
            case 11:
                VideoTransActivity videoTransActivity = (VideoTransActivity) this.owner;
                Intrinsics.checkNotNullParameter(videoTransActivity, "this$0");
                MessageDialog messageDialog5 = new MessageDialog(videoTransActivity, false);
                messageDialog5.showConfirm("提示", "是否确定清空所有翻译记录？", "取消", "确定", new ConfirmClickListener(videoTransActivity, 7, messageDialog5));
                return;
            case 12:
                BasePermissionFragment basePermissionFragment = (BasePermissionFragment) this.owner;
                int i13 = BasePermissionFragment.defaultValue;
                Intrinsics.checkNotNullParameter(basePermissionFragment, "this$0");
                FragmentManager parentFragmentManager = basePermissionFragment.getParentFragmentManager();
                // Pops the back stack of the parent fragment manager rather than the fragment's own
                // child manager.
                parentFragmentManager.popBackStack();
                return;
            case 13:
                BImagejTransRecordDialog simpleDialog = (BImagejTransRecordDialog) this.owner;
                int i14 = BImagejTransRecordDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(simpleDialog, "this$0");
                simpleDialog.dismiss();
                return;
            case 14:
                LanguageSelectDialog languageSelectDialog = (LanguageSelectDialog) this.owner;
                int i15 = LanguageSelectDialog.INVALID_INDEX;
                Intrinsics.checkNotNullParameter(languageSelectDialog, "this$0");
                // Equal codes, including both being null, are rejected with a toast and the dialog
                // stays open.
                if (TextUtils.equals(languageSelectDialog.toCode, languageSelectDialog.fromCode)) {
                    ToastUtil.show("源语言与目标语言不能一致");
                    return;
                }
                String str3 = languageSelectDialog.fromCode;
                String str4 = languageSelectDialog.toCode;
                // The listener receives the pair in from, to order before the dialog is dismissed.
                languageSelectDialog.listener.onLanguagesChanged(str3, str4);
                languageSelectDialog.dismiss();
                return;
            case 15:
                MemberExpireDialog memberExpireDialog = (MemberExpireDialog) this.owner;
                int i16 = MemberExpireDialog.defaultIndex;
                Intrinsics.checkNotNullParameter(memberExpireDialog, "this$0");
                memberExpireDialog.dismiss();
                return;
            case 16:
                TextCollectListDialog closeableDialog = (TextCollectListDialog) this.owner;
                int i17 = TextCollectListDialog.initialPage;
                Intrinsics.checkNotNullParameter(closeableDialog, "this$0");
                closeableDialog.dismiss();
                return;
            case 17:
                LoadingDialog loadingDialog = (LoadingDialog) this.owner;
                int i18 = LoadingDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(loadingDialog, "this$0");
                loadingDialog.dismiss();
                return;
            case 18:
                TranscriptSummaryFragment transcriptSummaryFragment = (TranscriptSummaryFragment) this.owner;
                int i19 = TranscriptSummaryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(transcriptSummaryFragment, "this$0");
                SummaryViewModel summaryViewModel = transcriptSummaryFragment.getSummaryViewModel();
                TranscriptDetailViewModel transcriptDetailViewModel = summaryViewModel.getDetailViewModel();
                DBRealtime dBRealtime = (DBRealtime) transcriptDetailViewModel.getRealtimeRecord().getValue();
                // Speaker prefixes are added only when the record's diarization value is exactly
                // 1.
                boolean z = dBRealtime.getDiarization() == 1;
                StringBuilder sb = new StringBuilder();
                // Join the non-empty paragraphs line by line, prefixed with the speaker when diarization is on
                for (TranscriptionParagraph transcriptionParagraph : (List<TranscriptionParagraph>) transcriptDetailViewModel.getParagraphs().getValue()) {
                    // Transcript-type records use the original text of each paragraph; every other
                    // type uses the translated text.
                    String originText = dBRealtime.getType() == RealtimeMode.INSTANCE.getTYPE_TRANSCRIPT() ? transcriptionParagraph.getOriginText() : transcriptionParagraph.getTransText();
                    // i21 ends as 0 only for non-empty text, so empty paragraphs add nothing, not
                    // even a newline.
                    int i21 = 1;
                    if (originText.length() != 0) {
                        i21 = 0;
                    }
                    if (i21 == 0) {
                        if (z) {
                            // With diarization a line reads speaker, colon, text, newline; without
                            // it just text and newline.
                            sb.append(transcriptDetailViewModel.resolveSpeaker(transcriptionParagraph.getSpeaker()));
                            sb.append(':');
                            sb.append(originText);
                        } else {
                            sb.append(originText);
                        }
                        sb.append('\n');
                    }
                }
                String sb2 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sb2, "sb.toString()");
                // The 100 threshold counts the whole joined string, including speaker prefixes,
                // colons and newlines; for example a single paragraph "Hello" without diarization
                // gives "Hello\n" of length 6, so the error message is posted and no generation
                // starts.
                if (sb2.length() < 100) {
                    summaryViewModel.getErrorMessage().tryEmit("内容太少，无法生成");
                    return;
                } else {
                    // Generation runs in the summary view model's own scope with the joined text,
                    // so it is tied to the view model rather than to the fragment.
                    CoroutineUtils.launch(CoroutineUtils.viewModelScope(summaryViewModel), null,
                            (scope, continuation) -> StartGenerateCoroutineKt.startGenerate(summaryViewModel, sb2, continuation), 3);
                    return;
                }
            case 19:
                TranslationPointActivity translationPointActivity = (TranslationPointActivity) this.owner;
                int i22 = TranslationPointActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(translationPointActivity, "this$0");
                // The purchase flow is opened through the shared UserSession instance with this
                // activity and a true flag.
                UserSession.Companion.getInstance().openPurchase(translationPointActivity, true);
                return;
            case 20:
                TextDialog textDialog = (TextDialog) this.owner;
                int i23 = TextDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(textDialog, "this$0");
                textDialog.dismiss();
                return;
            default:
                // Any action value without its own case, including negatives and values above 20,
                // lands here and is cast to the settings dialog.
                TtsSettingDialog ttsSettingDialog = (TtsSettingDialog) this.owner;
                int i24 = TtsSettingDialog.defaultFlags;
                Intrinsics.checkNotNullParameter(ttsSettingDialog, "this$0");
                ttsSettingDialog.dismiss();
                return;
        }
    }
}
