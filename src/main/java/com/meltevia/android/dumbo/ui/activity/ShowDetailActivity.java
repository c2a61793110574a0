/*
 * Shows one play's detail screen: it reads the play id from the launching intent, asks ShowService
 * for the play's details to fill the toolbar title and content text, and at the same time places a
 * UserCommentListFragment for the same play into fl_content. The comment list does not wait for
 * the detail request, so the two load independently.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.PlayDetail;
import com.meltevia.android.dumbo.entity.Show;
import com.meltevia.android.dumbo.service.ShowService;
import com.meltevia.android.dumbo.ui.fragment.UserCommentListFragment;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class ShowDetailActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // The key must match the extra written by callers such as RecentReleaseView and
        // FavoriteShowAdapter.
        String playId = getIntent().getStringExtra("intent_play_id");
        findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
        ShowService.queryShowsDetails(playId)
                .subscribe(new MySubscriber<ResponseData<PlayDetail>>(new Consumer<ResponseData<PlayDetail>>() {
                    @Override
                    public void accept(@NonNull ResponseData<PlayDetail> data) throws Exception {
                        // Title and subtitle change only on a successful response that carries
                        // play_info; otherwise the screen keeps its defaults.
                        if (data.isSuccess() && data.getData().getPlay_info() != null) {
                            Show show = data.getData().getPlay_info();
                            setToolBarTitle(show.getPlay_name());
                            setContentText(show.getSub_title());
                        }
                    }
                }, null));
        //剧目评论
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, UserCommentListFragment.newInstance("0", true, playId)).commit();
    }
}
