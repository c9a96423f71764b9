package com.cy.yyjia.zhe28.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;

/**
 * MediaController of the game detail video.
 */
public class MyMediaController extends MediaController {

    public MyMediaController(Context context) {
        super(context);
    }

    /**
     * Shows the controls once the player is prepared; the cover image stays up until playback
     * runs.
     */
    public void show(MediaPlayer mediaPlayer, ImageView cover) {
        cover.setVisibility(mediaPlayer.isPlaying() ? View.GONE : View.VISIBLE);
        show();
    }
}
