/*
 * Checks the version check that runs when MainActivity starts. It checks the query that is sent,
 * the forced update dialog and the view Intent its positive button opens. It also checks the
 * once-an-hour limit stored in last_check_time, and what happens when there is no update or the
 * check fails.
 */
package com.meltevia.android.dumbo;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.zhimadi.android.common.lib.util.SPUtils;

import com.meltevia.android.dumbo.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * 检查更新：服务器报告有新版本时提示用户，最多每小时检查一次
 */
public class UpdateTest extends AppCase {
    /**
     * hasUpdate 1 with isForce 1 describes a forced update.
     */
    private static final String UPDATE = "{'code':0,'msg':'ok','data':{'hasUpdate':1,'versionName':'1.7.0',"
            + "'updateContent':'新增故事会','url':'http://x.example/dumbo.apk','isForce':1}}";

    @Test
    public void aReportedUpdateIsOfferedAndOpensItsDownload() throws Exception {
        answer("version/check", UPDATE);
        MainActivity activity = start();
        // The check sends the package name and version, and channel is empty.
        assertEquals("GET package=com.meltevia.android.dumbo&version=42&channel= ", sent("/version/check").get(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新增故事会", shadowOf(dialog).getMessage().toString());
        // A forced update cannot be dismissed, and its negative button is hidden.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(BUTTON_POSITIVE).performClick();
        // The click posts its work, so the main looper is idled before reading the started
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(activity).getNextStartedActivity();
        // The positive button opens the update url with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW + " http://x.example/dumbo.apk", download.getAction() + " " + download.getDataString());
    }

    @Test
    public void theCheckRunsAtMostOnceAnHour() throws Exception {
        answer("version/check", UPDATE);
        start();
        // The second start is within the hour, so no second check is sent.
        start();
        assertEquals(1, sent("/version/check").size());
        // 3601000 ms is one second past an hour, so the next start checks again.
        SPUtils.setLong("last_check_time", System.currentTimeMillis() - 3601000L);
        start();
        assertEquals(2, sent("/version/check").size());
    }

    @Test
    public void theStartCheckIsQuietWhenThereIsNoUpdate() throws Exception {
        answer("version/check", "{'code':0,'msg':'ok','data':{'hasUpdate':0}}");
        start();
        assertEquals(1, sent("/version/check").size());
        // With hasUpdate 0 the start check shows no "already latest" toast.
        assertFalse(ShadowToast.showedToast("已经是最新版"));
    }

    @Test
    public void aFailedCheckShowsNoPromptAndIsTriedAgain() throws Exception {
        start();
        // No answer is set for version/check here, and the toast carries 404.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
        answer("version/check", UPDATE.replace("'code':0", "'code':1"));
        start();
        // A failed check does not count against the hour, so the next start checks again.
        assertEquals(2, sent("/version/check").size());
        // code 1 is treated as a failure, so no update dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
