// The app's VideoStoryView (no video player here): restart puts the
// playback position back to the start and plays.
package ru.alfabank.mobile.android.storiesmvi.presentation.view;

import android.content.Context;
import android.view.View;

public class VideoStoryView extends View {
    public long positionMs;
    public boolean playing;

    public VideoStoryView(Context context) {
        super(context);
    }

    public void restart() {
        positionMs = 0;
        playing = true;
    }
}
