/*
 * Video screen: a vertical RecyclerView bound to a VideoAdapter whose list is filled with empty
 * Video objects before the adapter is attached, so rows appear without any request.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.Video;
import com.meltevia.android.dumbo.ui.widget.VideoAdapter;

public class VideoActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setToolBarTitle("视频");
        VideoAdapter adapter = new VideoAdapter(this);
        //与 MySignUpListFragment 相同，列表先填五条
        for (int i = 0; i < 5; i++) {
            // Entries go straight into the adapter's list before setAdapter, so no change
            // notification is needed.
            adapter.getList().add(new Video());
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
