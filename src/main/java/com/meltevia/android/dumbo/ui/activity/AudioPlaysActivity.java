/*
 * Shows the title and period of the current story with one play/pause button. The story comes from
 * the play service, or, when it reports none, from the shared music list at the service's playing
 * position. The button sends a play/pause command to AudioPlayService.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.AudioStory;
import com.meltevia.android.dumbo.service.AudioDataService;
import com.meltevia.android.dumbo.service.AudioPlayService;

//正在播放的故事
public class AudioPlaysActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        setToolBarTitle("故事会");
        AudioPlayService playService = AudioDataService.getPlayService();
        AudioStory story = playService.getPlayingMusic();
        // Falls back to the list entry at the playing position, checking that the position is
        // below the list size before calling get.
        if (story == null && playService.getPlayingPosition() < AudioDataService.getMusicList().size()) {
            story = AudioDataService.getMusicList().get(playService.getPlayingPosition());
        }
        if (story != null) {
            // The second line formats story.getPeriod() into the str_story_times string resource;
            // with no story at all the content text is left unset.
            setContentText(story.getTitle() + "\n" + String.format(getString(R.string.str_story_times), story.getPeriod()));
        }
        showButton(R.id.btn_opt1, "播放/暂停");
    }

    public void onClick(View v) {
        // Sends the play/pause action string as a command to the service; this activity does not
        // update its text afterwards.
        AudioPlayService.startCommand(this, "com.meltevia.android.dumbo.ACTION_MEDIA_PLAY_PAUSE");
    }
}
