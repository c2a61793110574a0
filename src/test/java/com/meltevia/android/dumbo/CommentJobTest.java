/*
 * Drives CommentActivity from a blank starting activity: open() answers the theatre order detail,
 * starts the screen for play 7 and order 3, and sets the star rating. Images are picked and
 * removed through the image picker screens, whose results are handed back by hand. Submitting
 * uploads each image to upload/image, then posts the filenames with the score and text to
 * theatre_comment/comment. Failed uploads, a refused submit and a card order's review are checked
 * too.
 */
package com.meltevia.android.dumbo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.util.SPUtils;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.meltevia.android.dumbo.ui.activity.CommentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 写评价：打分、文字、选图与删图、上传、提交 */
public class CommentJobTest extends AppCase {

    /** 剧场订单的“去评价”：CommentActivity.start(ctx, play_id, order_id, 2) */
    private CommentActivity open(String stars) throws Exception {
        answer("theatre_order/detail", "{'code':0,'data':{'play_name':'Dumbo','theatre_name':'Hall A','play_time':'12-20'}}");
        SPUtils.setString("sp_auth", "a1");
        Activity from = open(Activity.class, null);
        // Type 2 selects the theatre order; the detail answer supplies the name, hall and time
        // shown.
        CommentActivity.start(from, "7", "3", 2);
        CommentActivity comment = open(CommentActivity.class, next(from));
        ((RatingBar) comment.findViewById(R.id.item_info_stars)).setRating(Float.parseFloat(stars));
        return comment;
    }

    private static void handBack(CommentActivity comment, ShadowActivity.IntentForResult started, Activity picker) throws Exception {
        // Delivers the picker's own result code and data to comment, as returning from it would.
        shadowOf(comment).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    @Test
    public void rateWritePickRemoveUploadAndSubmit() throws Exception {
        answer("upload/image", "{'code':0,'data':{'filename':'up.png'}}");
        answer("theatre_comment/comment", "{'code':0,'msg':'评价成功'}");
        CommentActivity comment = open("4");
        // Four stars show the label 比较推荐, and the time appears with a leading slash.
        assertTrue(texts(comment.getWindow().getDecorView()).containsAll(asList("Dumbo", "/12-20", "Hall A", "比较推荐")));
        ((EditText) comment.findViewById(R.id.et_comment)).setText("good");

        RecyclerView images = comment.findViewById(R.id.rv_add_img);
        images.getChildAt(0).performClick();   //添加图片：在系统选图器里选三张
        ShadowActivity.IntentForResult pick = shadowOf(comment).getNextStartedActivityForResult();
        ImageGridActivity grid = open(ImageGridActivity.class, pick.intent);
        // Three empty files from tmp are picked; ClipData carries all three URIs in one result.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(tmp.newFile("a.png")));
        clip.addItem(new ClipData.Item(Uri.fromFile(tmp.newFile("b.png"))));
        clip.addItem(new ClipData.Item(Uri.fromFile(tmp.newFile("c.png"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The grid receives the system picker's result under the intent it started, then passes
        // its own result on.
        shadowOf(grid).receiveResult(next(grid), Activity.RESULT_OK, picked);
        handBack(comment, pick, grid);
        assertEquals(4, images.getAdapter().getItemCount());   //三张与“添加”

        images.getChildAt(1).performClick();   //预览第二张，删掉，返回
        ShadowActivity.IntentForResult preview = shadowOf(comment).getNextStartedActivityForResult();
        ImagePreviewDelActivity del = open(ImagePreviewDelActivity.class, preview.intent);
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) del.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Child 2 of the preview's top bar deletes; the dialog's positive button confirms.
        bar.getChildAt(2).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        del.onBackPressed();
        handBack(comment, preview, del);
        assertEquals(3, images.getAdapter().getItemCount());

        click(comment.findViewById(R.id.btn_comment));
        // One upload per remaining image; both get up.png back, so show_img lists it twice, and
        // four stars become score 8.0.
        assertEquals(2, sent("/upload/image").size());
        assertEquals(asList("POST null {\"play_id\":7,\"order_id\":\"3\",\"score\":\"8.0\",\"content\":\"good\",\"show_img\":[\"up.png\",\"up.png\"]}"),
                sent("/theatre_comment/comment"));
        assertTrue(comment.isFinishing());
    }

    @Test
    public void zeroStarsCountAsOneAndWithoutImagesNothingIsUploaded() throws Exception {
        answer("theatre_comment/comment", "{'code':1,'msg':'已评价过'}");
        CommentActivity comment = open("0");
        // Zero stars show 差 and are sent as score 2.0, counted as one star.
        assertEquals("差", ((TextView) comment.findViewById(R.id.tv_stars)).getText().toString());
        click(comment.findViewById(R.id.btn_comment));
        assertTrue(sent("/upload/image").isEmpty());
        // No text gives an empty content and no images an empty show_img.
        assertEquals(asList("POST null {\"play_id\":7,\"order_id\":\"3\",\"score\":\"2.0\",\"content\":\"\",\"show_img\":[]}"),
                sent("/theatre_comment/comment"));
        // A code-1 answer toasts its msg and keeps the screen open.
        assertEquals("已评价过", toast());
        assertFalse(comment.isFinishing());
    }

    @Test
    public void aFailedUploadEndsTheWaitAndSubmitsNothing() throws Exception {
        fail("upload/image");
        CommentActivity comment = open("5");
        ((RecyclerView) comment.findViewById(R.id.rv_add_img)).getChildAt(0).performClick();   //选两张
        ShadowActivity.IntentForResult pick = shadowOf(comment).getNextStartedActivityForResult();
        ImageGridActivity grid = open(ImageGridActivity.class, pick.intent);
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(tmp.newFile("a.png")));
        clip.addItem(new ClipData.Item(Uri.fromFile(tmp.newFile("b.png"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(grid).receiveResult(next(grid), Activity.RESULT_OK, picked);
        handBack(comment, pick, grid);
        click(comment.findViewById(R.id.btn_comment));
        // Two upload requests reach the backend; then the wait dialog is closed and 图片上传失败 is
        // toasted.
        assertEquals(2, sent("/upload/image").size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("图片上传失败", toast());
        answer("upload/image", "{'code':0,'data':{'filename':''}}");   //应答里没有文件名
        // An empty filename also stops the submit: nothing reaches theatre_comment/comment and the
        // screen stays open.
        click(comment.findViewById(R.id.btn_comment));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(sent("/theatre_comment/comment").isEmpty());
        assertFalse(comment.isFinishing());
    }

    @Test
    public void aCardOrdersReviewShowsTheCardsPicture() throws Exception {
        // The thumb URL points at the local backend, so fetching the picture shows up as a request
        // there.
        answer("card/orderDetail", "{'code':0,'data':{'card_sn':'C9','thumb':'" + backend.url() + "img/sun.png'}}");
        SPUtils.setString("sp_auth", "a1");
        Activity from = open(Activity.class, null);
        CommentActivity.start(from, "C9", "9", 3);
        open(CommentActivity.class, next(from));
        // Up to 20 settle rounds, stopping as soon as the image request appears.
        for (int i = 0; i < 20 && sent("/img/sun.png").isEmpty(); i++) {
            settle();   //Glide 在自己的线程上取图
        }
        // The card's picture is fetched exactly once.
        assertEquals(1, sent("/img/sun.png").size());
    }
}
