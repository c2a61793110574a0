/*
 * Shows one notification for the story being played, with its title, its period text, and
 * previous, play-pause and next actions sent to AudioPlayService. Tapping it opens
 * AudioPlayListActivity. init must be called first with the play service; until then, show does
 * nothing. The fixed id makes each show replace the previous notification.
 */
package com.meltevia.android.dumbo.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.AudioStory;
import com.meltevia.android.dumbo.service.AudioPlayService;
import com.meltevia.android.dumbo.ui.activity.AudioPlayListActivity;

/**
 * 正在播放的故事的通知：上一个、播放/暂停、下一个，点击打开故事列表
 */
public class Notifier {
    private static final String CHANNEL_ID = "dumbo_audio_play";
    private static final int NOTIFICATION_ID = 0x111;

    private static Service playService;
    private static NotificationManager notificationManager;

    public static void init(Service service) {
        playService = service;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are needed from API 26 and the builder below names this one, so without it
        // nothing shows there; low importance means no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "故事播放", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void showPlay(AudioStory music) {
        show(music, true);
    }

    public static void showPause(AudioStory music) {
        show(music, false);
    }

    private static void show(AudioStory music, boolean isPlaying) {
        if (playService == null || music == null) {
            return;
        }
        Intent intent = new Intent(playService, AudioPlayListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(playService, 0, intent, flags());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(playService, CHANNEL_ID)
                .setSmallIcon(isPlaying ? R.mipmap.ic_story_play : R.mipmap.ic_story_pause)
                .setContentTitle(music.getTitle())
                .setContentText(playService.getString(R.string.str_story_times, music.getPeriod()))
                .setContentIntent(contentIntent)
                .setOngoing(isPlaying)
                .addAction(0, "上一个", action("com.meltevia.android.dumbo.ACTION_MEDIA_PREVIOUS", 1))
                .addAction(0, isPlaying ? "暂停" : "播放", action("com.meltevia.android.dumbo.ACTION_MEDIA_PLAY_PAUSE", 2))
                .addAction(0, "下一个", action("com.meltevia.android.dumbo.ACTION_MEDIA_NEXT", 3));
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private static PendingIntent action(String action, int requestCode) {
        Intent intent = new Intent(playService, AudioPlayService.class);
        intent.setAction(action);
        // Each action has its own action string and request code, so the three PendingIntents stay
        // apart and FLAG_UPDATE_CURRENT refreshes only the matching one.
        return PendingIntent.getService(playService, requestCode, intent, flags());
    }

    private static int flags() {
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }
}
