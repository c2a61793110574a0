/*
 * One poster card for the home page's recent releases: it inflates its layout into itself, fills
 * in the poster, name and release date from a Show, and opens ShowDetailActivity with that play's
 * id when tapped.
 */
package com.meltevia.android.dumbo.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.ui.widget.RoundedCornersTransformation;
import cn.zhimadi.android.common.lib.util.DisplayUtils;
import cn.zhimadi.android.common.lib.util.GlideUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.Show;
import com.meltevia.android.dumbo.ui.activity.ShowDetailActivity;

/**
 * 首页“近期上映”中的一部剧：海报、名称、上映日期，点击打开剧目详情
 */
public class RecentReleaseView extends LinearLayout {

    /**
     * Built only from code, with the Show fixed at construction; there is no XML constructor.
     */
    public RecentReleaseView(Context context, final Show show) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(DisplayUtils.dp2px(8), DisplayUtils.dp2px(8), DisplayUtils.dp2px(8), DisplayUtils.dp2px(8));
        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // can be found with findViewById on it.
        LayoutInflater.from(context).inflate(R.layout.view_recent_release, this, true);
        ImageView iv_picture = findViewById(R.id.iv_picture);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_date = findViewById(R.id.tv_date);

        GlideUtils.getInstance().loadTransformImage(show.getPicurl(), iv_picture,
                new RoundedCornersTransformation(context, DisplayUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
        tv_title.setText(show.getPlay_name());
        // The release date is inserted into the str_play_release_date format string.
        tv_date.setText(String.format(context.getString(R.string.str_play_release_date), show.getSydate()));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ShowDetailActivity.class);
                // Uses the intent_play_id key that ShowDetailActivity reads.
                intent.putExtra("intent_play_id", show.getPlay_id());
                getContext().startActivity(intent);
            }
        });
    }
}
