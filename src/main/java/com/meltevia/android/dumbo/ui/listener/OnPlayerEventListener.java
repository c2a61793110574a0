package com.meltevia.android.dumbo.ui.listener;

import com.meltevia.android.dumbo.entity.AudioStory;

/**
 * 播放器事件
 */
public interface OnPlayerEventListener {
    /** 切换到新的故事 */
    void onChange(AudioStory music);

    /** 暂停 */
    void onPlayerPause();

    /** 继续播放 */
    void onPlayerResume();

    /** 播放进度（毫秒） */
    void onPublish(int progress);

    /** 缓冲百分比 */
    void onBufferingUpdate(int percent);
}
