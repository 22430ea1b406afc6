/*
 * The view binding of setting (TtsSettingDialog): the sound settings panel and the confirm button, found by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.garlelio.translate.R;
import com.garlelio.translate.widgets.SoundSettingLayout;

/**
 * Built only through bind (directly or through inflate), since the constructor is private, so
 * soundSettings and confirmButton are never null on any instance.
 */
public final class SettingBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final SoundSettingLayout soundSettings;
    public final TextView confirmButton;

    private SettingBinding(LinearLayout rootView, SoundSettingLayout soundSettings, TextView confirmButton) {
        this.rootView = rootView;
        this.soundSettings = soundSettings;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated unattached and added to parent afterwards only when
     * attachToParent is true, so parent may be null only when it is false; the one-argument form
     * passes null and false and returns a detached root.
     */
    public static SettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view in turn and stops at the first missing one with a
     * NullPointerException naming its resource; the root itself is cast to LinearLayout, so a
     * layout with another root type fails with ClassCastException.
     */
    public static SettingBinding bind(View rootView) {
        SoundSettingLayout soundSettings = rootView.findViewById(R.id.sound_settings);
        if (soundSettings == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sound_settings));
        }
        TextView confirmButton = rootView.findViewById(R.id.confirm_button);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirm_button));
        }
        return new SettingBinding((LinearLayout) rootView, soundSettings, confirmButton);
    }
}
