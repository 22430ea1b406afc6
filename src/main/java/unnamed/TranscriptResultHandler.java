/*
 * Routes observed values and the audio-picker result of AudioTranscriptActivity into view updates
 * and view-model calls. Each instance observes one value, and its kind number picks the branch of
 * onChanged that casts the value and updates the matching part of the activity's binding: result
 * visibility, language chips, title, progress bar, status texts, state icon and empty layout.
 * onActivityResult turns a picked audio URI into a local path, copying content URIs into the cache
 * directory, then gives the path and a display name to the view model before resetting it and
 * starting transcription. Every branch reads the activity's binding or vm and throws if that
 * property has not been assigned, so values must only arrive after both are set.
 */
package unnamed;

import com.garlelio.translate.R;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.garlelio.translate.ui.realtime.transcript.AudioTranscriptActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class TranscriptResultHandler implements Observer<Object>, ActivityResultCallback<Object> {
    /**
     * Selects the branch of onChanged; 0 and any value outside 1 to 10 fall to the default branch,
     * which toggles the result layout.
     */
    public final int kind;
    /**
     * Activity whose binding, vm and picker launcher the branches read and update; it is checked
     * non-null on every call.
     */
    public final AudioTranscriptActivity activity;

    public TranscriptResultHandler(AudioTranscriptActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * obj is cast to the type the chosen kind expects, so a handler built with one kind must only
     * receive values of that type or a ClassCastException follows.
     */
    @Override
    public final void onChanged(Object obj) {
        AudioTranscriptActivity activity = this.activity;
        switch (this.kind) {
            default: {
                // Shows the result layout (0 is View.VISIBLE) when the flag is true and removes it
                // from layout (8 is View.GONE) when false; a null flag fails the not-null check.
                Boolean useOriginalText = (Boolean) obj;
                AudioTranscriptActivity.Companion companion = AudioTranscriptActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityAudioTranscriptBinding binding = activity.binding;
                // binding is assigned late, so reading it before assignment throws
                // UninitializedPropertyAccessException instead of a NullPointerException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(useOriginalText, "it");
                binding.resultLayout.setVisibility(useOriginalText.booleanValue() ? 0 : 8);
                return;
            }
            case 1: {
                List<AudioTranslateViewModel.LanguageChip> chips = (List) obj;
                AudioTranscriptActivity.Companion companion = AudioTranscriptActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(chips, "chips");
                ActivityAudioTranscriptBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewGroup viewGroup = binding.chipGroupLanguages;
                Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.chipGroupLanguages");
                // Every existing chip is cleared first so each emission rebuilds the whole row;
                // without this, chips from earlier lists would pile up.
                viewGroup.removeAllViews();
                int index = 0;
                for (Object obj2 : chips) {
                    int nextIndex = index + 1;
                    // index is only kept to guard against counting past Integer.MAX_VALUE; no chip
                    // reads it.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    AudioTranslateViewModel.LanguageChip languageChip = (AudioTranslateViewModel.LanguageChip) obj2;
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    // Inflated with attachToParent false and added explicitly below, so each chip
                    // view enters the group exactly once.
                    ItemLanguageTagBinding chipBinding = (ItemLanguageTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_language_tag, viewGroup, false, null);
                    Intrinsics.checkNotNullExpressionValue(chipBinding, "inflate(LayoutInflater.from(this), group, false)");
                    chipBinding.setLabel(languageChip.getName());
                    // The delete listener holds the chip object itself, so it acts on that
                    // language, not on a position that can shift when the list changes.
                    chipBinding.setOnDelete(new ConfirmClickListener(activity, 16, languageChip));
                    viewGroup.addView(chipBinding.getRoot());
                    index = nextIndex;
                }
                // Trailing chip that opens the "add language hint" action
                LayoutInflater inflater = LayoutInflater.from(activity);
                ItemLanguageTagBinding addChipBinding = (ItemLanguageTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_language_tag, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(addChipBinding, "inflate(LayoutInflater.from(this), group, false)");
                // This chip has no language to remove, so its delete icon is hidden; an empty chip
                // list still produces this one chip.
                addChipBinding.deleteIcon.setVisibility(8);
                addChipBinding.setLabel("+ 添加语言提示");
                // The click is set on the whole chip root rather than on a delete icon, and passes
                // 5 to ActivityClickHandler.
                addChipBinding.getRoot().setOnClickListener(new com.garlelio.translate.ui.realtime.transcript.TranscriptClickListener(activity, 1));
                viewGroup.addView(addChipBinding.getRoot());
                return;
            }
            case 2: {
                String str = (String) obj;
                AudioTranscriptActivity.Companion companion = AudioTranscriptActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityAudioTranscriptBinding binding = activity.binding;
                if (binding != null) {
                    binding.tvLanguage.setText(str);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 3: {
                Integer it = (Integer) obj;
                AudioTranscriptActivity.Companion companion = AudioTranscriptActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityAudioTranscriptBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ProgressBar progressBar = binding.includePlayer.seekBar;
                Intrinsics.checkNotNullExpressionValue(it, "progress");
                // The value is applied as given; ProgressBar itself clamps progress to its current
                // range, so a value above the max shows as full.
                progressBar.setProgress(it.intValue());
                return;
            }
            case 4: {
                String str = (String) obj;
                AudioTranscriptActivity.Companion companion = AudioTranscriptActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityAudioTranscriptBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ProgressBar progressBar = binding.includePlayer.seekBar;
                // The emitted string only triggers the update; the maximum comes from
                // vm.progressMax, and a null max, as set when a new file is picked, makes the
                // bar's max 0.
                AudioTranslateViewModel viewModel = activity.getViewModel();
                if (viewModel != null) {
                    Integer num = viewModel.getDurationMs();
                    progressBar.setMax(num != null ? num.intValue() : 0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                    throw null;
                }
            }
            case 5: {
                AudioTranslateViewModel.UiEvent uiEvent = (AudioTranslateViewModel.UiEvent) obj;
                AudioTranscriptActivity.Companion companion = AudioTranscriptActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (uiEvent instanceof AudioTranslateViewModel.UiEvent.Loading) {
                    // Loading opens the system picker for any openable audio file; the chosen file
                    // is delivered through resultLauncher to onActivityResult.
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("audio/*");
                    intent.addCategory("android.intent.category.OPENABLE");
                    activity.getResultLauncher().launch(intent);
                    return;
                } else if (uiEvent instanceof AudioTranslateViewModel.UiEvent.Idle) {
                    // Idle acts as a back press, while Dismissed below finishes the activity
                    // outright.
                    activity.onBackPressed();
                    return;
                } else if (uiEvent instanceof AudioTranslateViewModel.UiEvent.Error) {
                    return;
                } else {
                    if (uiEvent instanceof AudioTranslateViewModel.UiEvent.ShowConfirmDialog) {
                        int code = ((AudioTranslateViewModel.UiEvent.ShowConfirmDialog) uiEvent).getUsedPoints();
                        return;
                    }
                    if (uiEvent instanceof AudioTranslateViewModel.UiEvent.ShowNeedPayDialog) {
                        int code = ((AudioTranslateViewModel.UiEvent.ShowNeedPayDialog) uiEvent).getUsedPoints();
                        return;
                    }
                    if (uiEvent instanceof AudioTranslateViewModel.UiEvent.Dismissed) {
                        activity.finish();
                        return;
                    } else {
                        return;
                    }
                }
            }
            case 6: {
                String str = (String) obj;
                AudioTranscriptActivity.Companion companion = AudioTranscriptActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityAudioTranscriptBinding binding = activity.binding;
                if (binding != null) {
                    binding.includePlayer.progressText.setText(str);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 7: {
                Boolean bool = (Boolean) obj;
                AudioTranscriptActivity.Companion companion = AudioTranscriptActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityAudioTranscriptBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = binding.includePlayer.playButton;
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // Picks one of two drawable resources by the flag; a null flag fails the not-null
                // check.
                imageView.setImageResource(bool.booleanValue() ? R.drawable.ic_pause : R.drawable.ic_play);
                return;
            }
            case 8: {
                String str = (String) obj;
                AudioTranscriptActivity.Companion companion = AudioTranscriptActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityAudioTranscriptBinding binding = activity.binding;
                if (binding != null) {
                    binding.includePlayer.statusText.setText(str);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 9: {
                String str = (String) obj;
                AudioTranscriptActivity.Companion companion = AudioTranscriptActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityAudioTranscriptBinding binding = activity.binding;
                if (binding != null) {
                    binding.includePlayer.detailText.setText(str);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 10: {
                String str = (String) obj;
                AudioTranscriptActivity.Companion companion = AudioTranscriptActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityAudioTranscriptBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Non-empty text shows the progress panel and hides the empty placeholder, and
                // null or empty text does the reverse, so exactly one is visible; for example ""
                // gives progress GONE and empty VISIBLE.
                binding.includePlayer.getRoot().setVisibility(TextUtils.isEmpty(str) ^ true ? 0 : 8);
                ActivityAudioTranscriptBinding currentBinding = activity.binding;
                if (currentBinding != null) {
                    currentBinding.emptyLayout.setVisibility(TextUtils.isEmpty(str) ? 0 : 8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }

    /**
     * Does nothing unless the result code is RESULT_OK (-1) and the Intent carries a URI, so a
     * cancelled pick leaves the view model untouched.
     */
    @Override
    public final void onActivityResult(Object obj) {
        try {
            AudioTranscriptActivity activity = this.activity;
            ActivityResult it = (ActivityResult) obj;
            AudioTranscriptActivity.Companion companion = AudioTranscriptActivity.Companion;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            if (it.getResultCode() == -1) {
                Intent intent = it.getData();
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        String path = null;
                        // file URIs already name a readable path and are used directly without a
                        // copy.
                        if (Intrinsics.areEqual(data.getScheme(), "file")) {
                            path = data.getPath();
                        } else {
                            // Copy the picked content into the cache directory under its display name
                            Cursor query = activity.getContentResolver().query(data, null, null, null, null);
                            // A null cursor, an empty cursor or a missing display-name column
                            // leaves path null, which skips everything after the copy step.
                            if (query != null) {
                                Closeable cursorCloseable = (Closeable) query;
                                try {
                                    Cursor cursor = (Cursor) cursorCloseable;
                                    if (cursor.moveToFirst()) {
                                        int columnIndex = cursor.getColumnIndex("_display_name");
                                        if (columnIndex >= 0) {
                                            // Only the last name segment is used so the copy stays inside the cache directory
                                            File file = new File(activity.getCacheDir(), new File(cursor.getString(columnIndex)).getName());
                                            InputStream openInputStream = activity.getContentResolver().openInputStream(data);
                                            if (openInputStream != null) {
                                                try {
                                                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                                                    try {
                                                        // FileOutputStream truncates any earlier cache file
                                                        // of the same name before the picked content is
                                                        // written into it.
                                                        ByteStreamsKt.copyTo(openInputStream, fileOutputStream, 8192);
                                                    } catch (Throwable copyError) {
                                                        // Each stream is closed on both the error and the
                                                        // normal path, with the error rethrown after
                                                        // closing; the nesting closes the output before the
                                                        // input, as try-with-resources would.
                                                        CloseableKt.closeFinally(fileOutputStream, copyError);
                                                        throw copyError;
                                                    }
                                                    CloseableKt.closeFinally(fileOutputStream, null);
                                                } catch (Throwable streamError) {
                                                    CloseableKt.closeFinally(openInputStream, streamError);
                                                    throw streamError;
                                                }
                                                CloseableKt.closeFinally(openInputStream, null);
                                            }
                                            path = file.getAbsolutePath();
                                        }
                                    }
                                } catch (Throwable cursorError) {
                                    CloseableKt.closeFinally(cursorCloseable, cursorError);
                                    throw cursorError;
                                }
                                CloseableKt.closeFinally(cursorCloseable, null);
                            }
                        }
                        String selectedPath = path;
                        if (selectedPath != null) {
                            // A second query runs for both file and content URIs to get a
                            // user-facing name, kept apart from the cache file's name.
                            Cursor query2 = activity.getContentResolver().query(data, null, null, null, null);
                            String str;
                            if (query2 != null) {
                                Closeable nameCloseable = (Closeable) query2;
                                String displayName = null;
                                boolean hasDisplayName = false;
                                try {
                                    Cursor cursor2 = (Cursor) nameCloseable;
                                    if (cursor2.moveToFirst()) {
                                        int columnIndex2 = cursor2.getColumnIndex("_display_name");
                                        if (columnIndex2 >= 0) {
                                            displayName = cursor2.getString(columnIndex2);
                                            hasDisplayName = true;
                                        }
                                    }
                                } catch (Throwable nameError) {
                                    CloseableKt.closeFinally(nameCloseable, nameError);
                                    throw nameError;
                                }
                                CloseableKt.closeFinally(nameCloseable, null);
                                // Falls back to the URI's last segment when no display-name column
                                // exists; for example a URI ending in /audio/42 with no such
                                // column yields "42".
                                str = hasDisplayName ? displayName : data.getLastPathSegment();
                            } else {
                                str = data.getLastPathSegment();
                            }
                            // A null from either source, including a display-name column whose
                            // value is null, becomes "audio_file".
                            String fileName = str == null ? "audio_file" : str;
                            AudioTranslateViewModel viewModel = activity.getViewModel();
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vm");
                                throw null;
                            }
                            // Remove the previously copied file before switching to the new one
                            if (viewModel.getHasAudioFile() && viewModel.getRecordedFilePath().getValue() != null) {
                                Object previousValue = viewModel.getRecordedFilePath().getValue();
                                Intrinsics.checkNotNull(previousValue);
                                String previousPath = (String) previousValue;
                                try {
                                    File file = new File(previousPath);
                                    // Only an existing copy in the cache directory is deleted; any
                                    // other path is skipped without error.
                                    if (!file.exists() || !activity.getCacheDir().equals(file.getParentFile())) {
                                        file = null;
                                    }
                                    if (file != null) {
                                        file.delete();
                                    }
                                } catch (Exception e) {
                                    // a failed delete of the old copy is ignored
                                }
                                viewModel.setHasAudioFile(false);
                            }
                            viewModel.setHasAudioFile(true);
                            // Clears the old maximum so the kind 4 observer sets the bar's max to
                            // 0 until progressMax is set again for this file.
                            viewModel.setDurationMs(null);
                            // The new name and path are published before reset and transcribe run
                            // for selectedPath.
                            viewModel.getTranscriptText().setValue(fileName);
                            viewModel.getRecordedFilePath().setValue(selectedPath);
                            viewModel.updateSaveEnabled();
                            viewModel.startPlayback(selectedPath);
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including a checked IOException from the copy, leaves unchanged
            // through rethrow, which never returns; the throw here only ends the path.
            throw rethrow(thrown);
        }
    }

    // Lets checked I/O exceptions leave the callback without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails and the original exception
        // object is thrown as it was caught.
        throw (T) thrown;
    }
}
