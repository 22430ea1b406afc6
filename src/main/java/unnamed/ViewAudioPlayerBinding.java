/*
 * The data binding of view_audio_player (the player panel of AudioTranscriptActivity): the file name,
 * current time, duration, the seek bar, the play button and the button that picks another file.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.garlelio.translate.R;

public class ViewAudioPlayerBinding extends ViewDataBinding {
    public final TextView statusText;
    public final TextView progressText;
    public final TextView detailText;
    public final SeekBar seekBar;
    public final ImageView playButton;
    public final ImageView ivExchange;

    public ViewAudioPlayerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        statusText = root.findViewById(R.id.status_text);
        progressText = root.findViewById(R.id.progress_text);
        detailText = root.findViewById(R.id.detail_text);
        seekBar = root.findViewById(R.id.seek_bar);
        playButton = root.findViewById(R.id.play_button);
        ivExchange = root.findViewById(R.id.iv_exchange);
    }
}
