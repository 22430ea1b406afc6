/*
 * The view binding of activity_transcript_detail (TranscriptDetailActivity): the record name and time, the more, copy and rename actions, the mode tabs and pages, and the player bar, found by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.garlelio.translate.R;

/**
 * Declared final, so no subclass can change the lookups; fields are found by id once in the
 * constructor, and a missing id leaves its field null.
 */
public final class ActivityTranscriptDetailBinding extends ViewDataBinding {
    public final TextView contentTextView;
    public final TextView createTimeText;
    /**
     * Several controls (the tabs, the ten-second skip buttons, save, cancel and the loading
     * layout) are typed as plain View, so callers get only View methods such as setOnClickListener
     * or setVisibility without a cast.
     */
    public final View summaryTab;
    public final View transcriptTab;
    public final View rewind10sBtn;
    public final LinearLayout tabsContainer;
    public final View loadingLayout;
    public final ViewPager2 viewPager;
    public final SeekBar seekBar;
    public final TextView positionText;
    public final TextView durationText;
    public final ImageView playPauseBtn;
    public final View forward10sBtn;
    public final View saveBtn;
    public final View cancelBtn;
    public final TextView speedText;

    /**
     * Local field count 0 means nothing observable is tracked; both inflate methods pass null as
     * the binding component.
     */
    public ActivityTranscriptDetailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        contentTextView = root.findViewById(R.id.content_text_view);
        createTimeText = root.findViewById(R.id.create_time_text);
        summaryTab = root.findViewById(R.id.summary_tab);
        transcriptTab = root.findViewById(R.id.transcript_tab);
        rewind10sBtn = root.findViewById(R.id.rewind10s_btn);
        tabsContainer = root.findViewById(R.id.tabs_container);
        loadingLayout = root.findViewById(R.id.loading_layout);
        viewPager = root.findViewById(R.id.view_pager);
        seekBar = root.findViewById(R.id.seek_bar);
        positionText = root.findViewById(R.id.position_text);
        durationText = root.findViewById(R.id.duration_text);
        playPauseBtn = root.findViewById(R.id.play_pause_btn);
        forward10sBtn = root.findViewById(R.id.forward10s_btn);
        saveBtn = root.findViewById(R.id.save_btn);
        cancelBtn = root.findViewById(R.id.cancel_btn);
        speedText = root.findViewById(R.id.speed_text);
    }

    /**
     * Shorthand for inflating with no parent and no attaching.
     */
    public static ActivityTranscriptDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since parent.addView is then called on it.
     */
    public static ActivityTranscriptDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below, so the returned root
        // is the layout's own root view and, when a parent is given, gets that parent's layout
        // params.
        View root = inflater.inflate(R.layout.activity_transcript_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is built after any attaching, over the same root view that was inflated.
        return new ActivityTranscriptDetailBinding(null, root);
    }
}
