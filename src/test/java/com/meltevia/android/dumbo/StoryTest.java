/*
 * Exercises the story list and AudioPlayService under Robolectric. setUp() binds a real service
 * instance and registers media durations, and page() fakes paged backend answers. The list, bottom
 * bar and notification are then driven and checked against the service's state. Robolectric does
 * not deliver startService commands by itself, so deliverCommand() must run after each action that
 * issues one, before the service's state is asserted. The shared AudioDataService list and play
 * service are reset or set per test because they are static.
 */
package com.meltevia.android.dumbo;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meltevia.android.dumbo.entity.AudioStory;
import com.meltevia.android.dumbo.service.AudioDataService;
import com.meltevia.android.dumbo.service.AudioPlayService;
import com.meltevia.android.dumbo.ui.activity.AudioPlayListActivity;
import com.meltevia.android.dumbo.ui.activity.AudioPlaysActivity;
import com.meltevia.android.dumbo.ui.activity.MainActivity;
import com.meltevia.android.dumbo.ui.listener.OnPlayerEventListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 故事会：列表分页，经 AudioPlayService 播放、暂停、下一个（通知栏），底部播放条
 */
public class StoryTest extends AppCase {
    /**
     * Built in setUp(), so every test gets a fresh, created service.
     */
    private ServiceController<AudioPlayService> service;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The music list is static, so it is emptied here to keep stories from leaking between
        // tests.
        AudioDataService.setMusicList(new ArrayList<AudioStory>());
        service = Robolectric.buildService(AudioPlayService.class).create();
        // Binding AudioPlayService from the app then hands back this same service's binder, so
        // activities and tests share one player.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlayService.class), service.get().onBind(null));
        //第3个故事只有半秒，播完自动下一个
        for (int i = 1; i <= 3; i++) {
            // The durations are 600000 ms for s1 and s2 and 500 ms for s3, so only s3 finishes
            // within a settle().
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("s" + i + ".mp3"), new ShadowMediaPlayer.MediaInfo(i == 3 ? 500 : 600000, 0));
        }
    }

    private static String page(int start, String haveNext, String list) {
        // Each single digit in list becomes one story: "1,2" gives audio_ids 1 and 2 with files
        // s1.mp3 and s2.mp3. Story ids are therefore limited to 0–9, and single quotes are turned
        // into double quotes at the end.
        return ("{'code':0,'msg':'ok','data':{'start':" + start + ",'limit':2,'have_next':'" + haveNext + "','list':["
                + list.replaceAll("(\\d)", "{'audio_id':'$1','title':'故事$1','period':'$1','file_url':'s$1.mp3'}") + "]}}").replace('\'', '"');
    }

    /** 手指在列表上向上拖动后松开 */
    private static void drag(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        // The finger goes from y 400 up to y 200 over one second, which scrolls toward the list's
        // end and triggers the next page.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    private static TextView name(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_story_name);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** 系统把 startService 的命令交给服务 */
    private void deliverCommand() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Takes the Intent that was last passed to startService and runs onStartCommand with it,
        // as the system would.
        service.withIntent(intent).startCommand(0, 1);
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Exactly one notification must exist, so a player that stacks notifications fails here.
        assertEquals(1, all.size());
        return all.get(0);
    }

    private String title() {
        return notification().extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void listPagesPlaysPausesAndSkips() throws Exception {
        answer("audio/index", page(0, "1", "1,2"));
        MainActivity main = start();
        shadowOf(app).clearStartedServices(); // 绑定也记作启动
        ArrayList<View> menu = new ArrayList<>();
        // The 故事会 entry is found by its text inside the content fragment.
        main.findViewById(R.id.fl_content).findViewsWithText(menu, "故事会", View.FIND_VIEWS_WITH_TEXT);
        menu.get(0).performClick();
        AudioPlayListActivity activity = open(AudioPlayListActivity.class, next(main));

        answer("audio/index", page(2, "0", "3"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        drag(list);
        settle();
        // The drag asked for the second page, starting at 2 with limit 2.
        assertEquals("start=2&limit=2", backend.requests().get(backend.requests().size() - 1).query);
        assertEquals(3, list.getAdapter().getItemCount());
        // have_next is now "0", so the next drag must send nothing and only show the end toast.
        int sent = backend.requests().size();
        drag(list);
        settle();
        assertEquals("已经没有数据了...", toast());
        assertEquals(sent, backend.requests().size());

        View bar = activity.findViewById(R.id.rl_audio_play);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        AudioPlayService player = AudioDataService.getPlayService();
        assertTrue(player.isPlaying());
        assertEquals("故事1", title());
        assertEquals("故事1", text(bar, R.id.tv_story_name));
        // The playing row is drawn in the highlight colour and every other row in the normal text
        // colour.
        assertEquals(activity.getResources().getColor(R.color.color_text_66aff7), name(list, 0).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.color_text_4e4e4e), name(list, 1).getCurrentTextColor());

        bar.findViewById(R.id.iv_story_play).performClick();
        // The bar's play button reaches the service as a command, so it is delivered before the
        // state check.
        deliverCommand();
        assertTrue(player.isPausing());
        // Notification action 1 is play/pause, and its title flips to 播放 while paused.
        assertEquals("播放", notification().actions[1].title.toString());

        // Action 2 is next, which moves playback from 故事1 to 故事2.
        notification().actions[2].actionIntent.send();
        deliverCommand();
        settle();
        assertTrue(player.isPlaying());
        assertEquals("故事2", title());
        assertEquals("故事2", text(bar, R.id.tv_story_name));

        bar.performClick();
        Activity playing = Robolectric.buildActivity(AudioPlaysActivity.class, next(activity)).setup().get();
        // The playing screen shows the title and the period, here "故事2\n第2期".
        assertEquals("故事2\n第2期", text(playing.getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void aFailedPageLoadsAgainOnPullingDown() throws Exception {
        fail("audio/index");
        MainActivity main = start();
        AudioPlayListActivity activity = open(AudioPlayListActivity.class, tap(main, clickable(main.findViewById(R.id.fl_content), "故事会")));
        SwipeRefreshLayout swipe = activity.findViewById(R.id.id_swipe_ly);
        // After the failed first load the pull must still stop refreshing.
        swipeDown(swipe);
        assertFalse(swipe.isRefreshing());
        answer("audio/index", page(0, "0", "1,2"));
        swipeDown(swipe);
        // The second pull reloads and shows both stories.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedOrEmptyNextPageEndsTheFooter() throws Exception {
        answer("audio/index", page(0, "1", "1,2"));
        AudioPlayListActivity activity = open(AudioPlayListActivity.class, new Intent(app, AudioPlayListActivity.class));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The failed next page must leave the two loaded rows in place.
        fail("audio/index");
        drag(list);
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        answer("audio/index", page(2, "0", ""));
        drag(list);
        settle();
        // Three requests were sent: the first page, the failed page and the empty page.
        assertEquals(3, sent("/audio/index").size());
        assertEquals(2, list.getAdapter().getItemCount());
        // The list still has rows, so the empty view stays hidden.
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void theStoryPlayingFromAnotherListPausesHere() throws Exception {
        AudioPlayService player = service.get();
        AudioDataService.setPlayService(player);
        //收藏里的故事1正在播放，列表里它排第二
        List<AudioStory> favorites = new ArrayList<>();
        favorites.add(new AudioStory("1", "故事1", "", "s1.mp3", "", "1", "", "", "", "0"));
        AudioDataService.setMusicList(favorites);
        // Story 1 is playing from the favourites list before the story list opens.
        player.play(0);
        settle();
        // In this list story 1 is at position 1, after story 2.
        answer("audio/index", page(0, "0", "2,1"));
        ActivityController<AudioPlayListActivity> screen = Robolectric.buildActivity(AudioPlayListActivity.class,
                new Intent(app, AudioPlayListActivity.class)).setup();
        settle();
        item(screen.get(), 1).performClick();
        // Tapping the story that is already playing pauses it instead of restarting it.
        assertTrue(player.isPausing());
        assertEquals("故事1", text(screen.get().findViewById(R.id.rl_audio_play), R.id.tv_story_name));
        //离开界面时服务不再回调它，回来时再接上
        screen.pause();
        // Pausing the screen unhooks it from the service's event listener, and resuming hooks it
        // back.
        assertNull(player.getOnPlayEventListener());
        screen.resume();
        assertEquals(screen.get(), player.getOnPlayEventListener());
    }

    @Test
    public void playBeforeThePlayerIsBoundStartsIt() throws Exception {
        // With no bound play service, the bar's play button has to start the service through a
        // command.
        AudioDataService.setPlayService(null);
        answer("audio/index", page(0, "0", "1,2"));
        AudioPlayListActivity activity = open(AudioPlayListActivity.class, new Intent(app, AudioPlayListActivity.class));
        activity.findViewById(R.id.rl_audio_play).findViewById(R.id.iv_story_play).performClick();
        deliverCommand();
        settle();
        assertTrue(service.get().isPlaying());
        // The first story in the list is the one played.
        assertEquals("故事1", title());
    }

    @Test
    public void previousAndNextWrapAroundTheList() throws Exception {
        AudioPlayService player = service.get();
        // next() on an empty list must not start preparing.
        player.next();
        assertFalse(player.isPreparing());
        List<AudioStory> stories = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            stories.add(new AudioStory("" + i, "故事" + i, "", "s" + i + ".mp3", "", "" + i, "", "", "", "0"));
        }
        AudioDataService.setMusicList(stories);
        player.play(0);
        settle();
        // Action 0 is previous, and from position 0 it wraps to the last story, position 2.
        notification().actions[0].actionIntent.send();
        deliverCommand();
        assertEquals(2, player.getPlayingPosition());
        assertEquals("故事3", title());
        // s3 lasts 500 ms, so settle() lets it end, and the automatic next wraps to position 0.
        settle();
        assertEquals(0, player.getPlayingPosition());
        assertEquals("故事1", title());
    }

    /** 换故事后只有一个进度循环；放不了的故事不算在放；服务销毁时放开播放器、进度与音频焦点 */
    @Test
    public void oneProgressLoopABadTrackStopsAndDestroyReleasesThePlayer() throws Exception {
        AudioPlayService player = service.get();
        final int[] published = {0};
        player.setOnPlayEventListener(new OnPlayerEventListener() {
            public void onChange(AudioStory music) {}
            public void onPlayerPause() {}
            public void onPlayerResume() {}
            public void onPublish(int progress) { published[0]++; }
            public void onBufferingUpdate(int percent) {}
        });
        // Setting bad.mp3 as a data source throws IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource("bad.mp3"), new IOException("bad url"));
        List<AudioStory> stories = new ArrayList<>();
        for (String file : new String[]{"s1.mp3", "s2.mp3", "bad.mp3"}) {
            stories.add(new AudioStory("" + stories.size(), "故事", "", file, "", "", "", "", "", "0"));
        }
        AudioDataService.setMusicList(stories);
        player.play(0);
        settle();
        player.play(1);
        settle();
        published[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Ten progress callbacks in five seconds is what a single loop gives; a loop left over
        // from story 0 would raise the count.
        assertEquals(10, published[0]);
        player.play(2);
        // The failed source leaves the player not playing.
        assertFalse(player.isPlaying());

        player.play(0);
        settle();
        service.destroy();
        published[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After destroy no progress is published, so the loop is stopped.
        assertEquals(0, published[0]);
        // The player field is private, so reflection is used to check that it was released to END.
        Field media = AudioPlayService.class.getDeclaredField("mPlayer");
        media.setAccessible(true);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) media.get(player)).getState());
        // The service itself is the audio focus listener that destroy() gives up.
        assertEquals(player, shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAbandonedAudioFocusListener());
    }
}
