/*
 * The data binding of activity_audio_transcript (AudioTranscriptActivity): the title, the import
 * hint, the player panel, the translate switch with its language, the recognition language chips,
 * the context field and the start button.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import com.garlelio.translate.R;

/**
 * Binds by id lookup only: each field is set once in the constructor from findViewById, so a field
 * is null whenever the inflated layout has no view with that id.
 */
public class ActivityAudioTranscriptBinding extends ViewDataBinding {
    public final TextView titleText;
    public final LinearLayout emptyLayout;
    public final TextView tvImport;
    public final ViewAudioPlayerBinding includePlayer;
    public final LinearLayout resultLayout;
    public final SwitchCompat switchTranslate;
    public final TextView tvLanguage;
    public final LinearLayout chipGroupLanguages;
    public final ImageView ivAddLanguage;
    public final EditText etName;
    public final TextView btnSave;

    /**
     * Passes 0 as the local field count, so the base class tracks no observable fields for this
     * binding; bindingComponent is forwarded untouched, and inflate gives null for it.
     */
    public ActivityAudioTranscriptBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleText = root.findViewById(R.id.title_text);
        emptyLayout = root.findViewById(R.id.empty_layout);
        tvImport = root.findViewById(R.id.tv_import);
        // The player panel gets its own binding over the view found under include_player; its
        // inner views are reached through includePlayer rather than as fields of this class.
        includePlayer = new ViewAudioPlayerBinding(bindingComponent, root.findViewById(R.id.include_player));
        resultLayout = root.findViewById(R.id.result_layout);
        switchTranslate = root.findViewById(R.id.switch_translate);
        tvLanguage = root.findViewById(R.id.tv_language);
        chipGroupLanguages = root.findViewById(R.id.chip_group_languages);
        ivAddLanguage = root.findViewById(R.id.iv_add_language);
        etName = root.findViewById(R.id.et_name);
        btnSave = root.findViewById(R.id.btn_save);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root's layout_ attributes are not
     * applied until the caller attaches getRoot(), for example with setContentView.
     */
    public static ActivityAudioTranscriptBinding inflate(LayoutInflater inflater) {
        return new ActivityAudioTranscriptBinding(null, inflater.inflate(R.layout.activity_audio_transcript, null, false));
    }
}
