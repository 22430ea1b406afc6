/*
 * The data binding DataBinderMapperImpl makes for fragment_audio_transcript; no view of it is read by the code.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FragmentAudioTranscriptBinding extends ViewDataBinding {
    public FragmentAudioTranscriptBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
