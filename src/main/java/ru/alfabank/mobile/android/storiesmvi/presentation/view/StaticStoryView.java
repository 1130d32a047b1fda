// The app's StaticStoryView: a still story shown for its timer's duration.
package ru.alfabank.mobile.android.storiesmvi.presentation.view;

import android.content.Context;
import android.view.View;
import app.storytimer.StoryTimer;

public class StaticStoryView extends View {
    public final StoryTimer timer;

    public StaticStoryView(Context context, StoryTimer timer) {
        super(context);
        this.timer = timer;
    }
}
