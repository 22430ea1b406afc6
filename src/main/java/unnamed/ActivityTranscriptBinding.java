/*
 * The data binding of activity_transcript (TranscriptActivity): the header, the source and target panels with their lists and hints, the wave, the remaining-time row and the session controls.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.garlelio.translate.widgets.WaveDividerView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.garlelio.translate.R;

/**
 * Fields are filled once by id in the constructor; a view id absent from activity_transcript
 * leaves its field null.
 */
public class ActivityTranscriptBinding extends ViewDataBinding {
    public final ImageView toolbarIvLeft;
    public final TextView headerLogo;
    public final ImageView headerIcon;
    public final ImageView toolbarIvRight;
    public final TextView fromTitleText;
    public final ImageView expandButton;
    public final TextView fromHint;
    public final RecyclerView listFrom;
    public final LinearLayout toPanel;
    public final TextView toTitleText;
    public final TextView toHint;
    public final RecyclerView listTo;
    /**
     * waveView is typed as the app's own WaveDividerView, so its own methods are reachable without
     * a cast, unlike the plain Android widgets around it.
     */
    public final WaveDividerView waveView;
    /**
     * remainingLayout is held beside hintText, remainingText and purchaseButton rather than
     * instead of them, so setting the container's visibility and updating those texts are separate
     * steps.
     */
    public final LinearLayout remainingLayout;
    public final TextView hintText;
    public final TextView remainingText;
    public final TextView purchaseButton;
    public final TextView timerText;
    public final ImageView muteButton;
    /**
     * recordButton and stateIndicator are FrameLayouts, while statusIcon (an ImageView) and
     * connectingView (a ProgressBar) are separate fields that callers set independently.
     */
    public final FrameLayout recordButton;
    public final FrameLayout stateIndicator;
    public final ImageView statusIcon;
    public final ProgressBar connectingView;
    public final TextView saveButton;
    public final TextView speedButton;


    /**
     * Passes 0 as the local field count, so the base class observes nothing; the lookups run once
     * here and the fields keep those views for the binding's lifetime.
     */
    public ActivityTranscriptBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        toolbarIvLeft = root.findViewById(R.id.toolbar_iv_left);
        headerLogo = root.findViewById(R.id.header_logo);
        headerIcon = root.findViewById(R.id.header_icon);
        toolbarIvRight = root.findViewById(R.id.toolbar_iv_right);
        fromTitleText = root.findViewById(R.id.from_title_text);
        expandButton = root.findViewById(R.id.expand_button);
        fromHint = root.findViewById(R.id.from_hint);
        listFrom = root.findViewById(R.id.list_from);
        toPanel = root.findViewById(R.id.to_panel);
        toTitleText = root.findViewById(R.id.to_title_text);
        toHint = root.findViewById(R.id.to_hint);
        listTo = root.findViewById(R.id.list_to);
        waveView = root.findViewById(R.id.wave_view);
        remainingLayout = root.findViewById(R.id.remaining_layout);
        hintText = root.findViewById(R.id.hint_text);
        remainingText = root.findViewById(R.id.remaining_text);
        purchaseButton = root.findViewById(R.id.purchase_button);
        timerText = root.findViewById(R.id.timer_text);
        muteButton = root.findViewById(R.id.mute_button);
        recordButton = root.findViewById(R.id.record_button);
        stateIndicator = root.findViewById(R.id.state_indicator);
        statusIcon = root.findViewById(R.id.status_icon);
        connectingView = root.findViewById(R.id.connecting_view);
        saveButton = root.findViewById(R.id.save_button);
        speedButton = root.findViewById(R.id.speed_button);
    }

    /**
     * Inflates with no parent and attachToRoot false; the caller attaches getRoot(), and the
     * binding component is null.
     */
    public static ActivityTranscriptBinding inflate(LayoutInflater inflater) {
        return new ActivityTranscriptBinding(null, inflater.inflate(R.layout.activity_transcript, null, false));
    }
}
