/*
 * The data binding of activity_realtime (RealtimeActivity): title bar buttons, minutes, mode tabs with their indicator, language row, options, start button and the saved sessions list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.garlelio.translate.R;

/**
 * Same pattern as the other bindings: each view field is filled once in the constructor by id and
 * is null when activity_realtime has no view with that id.
 */
public class ActivityRealtimeBinding extends ViewDataBinding {
    public final LinearLayout layoutTitle;
    public final TextView btnRealVoice;
    public final TextView btnHistory;
    public final TextView tvMinutes;
    public final TextView btnRecharge;
    /**
     * viewTabIndicator is typed as a plain View, so only View methods such as position, size and
     * visibility apply to it without a cast.
     */
    public final FrameLayout flTabContainer;
    public final View viewTabIndicator;
    public final ImageView ivTabArrow;
    /**
     * Each of the three tabs is a FrameLayout whose label is held as a separate TextView field
     * (tvTabTransOne, tvTabTransTwo, tvTabTranscript), so changing a tab's text and handling its
     * frame are separate calls.
     */
    public final FrameLayout tabTransOne;
    public final FrameLayout tabTransTwo;
    public final FrameLayout tabTranscript;
    public final TextView tvTabTransOne;
    public final TextView tvTabTransTwo;
    public final TextView tvTabTranscript;
    public final TextView tvModeDesc;
    /**
     * btnFromLang and btnToLang are LinearLayouts, with their labels kept separately in tvFromLang
     * and tvToLang and the swap icon in ivLangSwitch.
     */
    public final LinearLayout layoutLanguage;
    public final LinearLayout btnFromLang;
    public final TextView tvFromLang;
    public final ImageView ivLangSwitch;
    public final LinearLayout btnToLang;
    public final TextView tvToLang;
    /**
     * layoutLanguage and layoutTranscriptOptions are distinct LinearLayouts, so each can be shown
     * or hidden on its own.
     */
    public final LinearLayout layoutTranscriptOptions;
    public final TextView tvLanguageHints;
    public final TextView btnOptions;
    /**
     * btnStart is a FrameLayout, and its label tvStart and its ProgressBar progressStart are kept
     * as their own fields, so the label and the progress are set separately from the button.
     */
    public final FrameLayout btnStart;
    public final TextView tvStart;
    public final ProgressBar progressStart;
    public final TextView btnAudioTranscript;
    public final RecyclerView rvRecords;


    /**
     * Passes 0 as the local field count, so no observable fields are tracked; the lookups below do
     * not fail on a missing id, they just leave that field null.
     */
    public ActivityRealtimeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        layoutTitle = root.findViewById(R.id.layout_title);
        btnRealVoice = root.findViewById(R.id.btn_real_voice);
        btnHistory = root.findViewById(R.id.btn_history);
        tvMinutes = root.findViewById(R.id.tv_minutes);
        btnRecharge = root.findViewById(R.id.btn_recharge);
        flTabContainer = root.findViewById(R.id.fl_tab_container);
        viewTabIndicator = root.findViewById(R.id.view_tab_indicator);
        ivTabArrow = root.findViewById(R.id.iv_tab_arrow);
        tabTransOne = root.findViewById(R.id.tab_trans_one);
        tabTransTwo = root.findViewById(R.id.tab_trans_two);
        tabTranscript = root.findViewById(R.id.tab_transcript);
        tvTabTransOne = root.findViewById(R.id.tv_tab_trans_one);
        tvTabTransTwo = root.findViewById(R.id.tv_tab_trans_two);
        tvTabTranscript = root.findViewById(R.id.tv_tab_transcript);
        tvModeDesc = root.findViewById(R.id.tv_mode_desc);
        layoutLanguage = root.findViewById(R.id.layout_language);
        btnFromLang = root.findViewById(R.id.btn_from_lang);
        tvFromLang = root.findViewById(R.id.tv_from_lang);
        ivLangSwitch = root.findViewById(R.id.iv_lang_switch);
        btnToLang = root.findViewById(R.id.btn_to_lang);
        tvToLang = root.findViewById(R.id.tv_to_lang);
        layoutTranscriptOptions = root.findViewById(R.id.layout_transcript_options);
        tvLanguageHints = root.findViewById(R.id.tv_language_hints);
        btnOptions = root.findViewById(R.id.btn_options);
        btnStart = root.findViewById(R.id.btn_start);
        tvStart = root.findViewById(R.id.tv_start);
        progressStart = root.findViewById(R.id.progress_start);
        btnAudioTranscript = root.findViewById(R.id.btn_audio_transcript);
        rvRecords = root.findViewById(R.id.rv_records);
    }

    /**
     * Inflates without a parent and does not attach, so the caller must attach getRoot() itself;
     * the binding component is null.
     */
    public static ActivityRealtimeBinding inflate(LayoutInflater inflater) {
        return new ActivityRealtimeBinding(null, inflater.inflate(R.layout.activity_realtime, null, false));
    }
}
