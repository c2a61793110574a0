/*
 * Lists the user's own comments, using one row layout for two kinds of comment: a play_id of 0
 * marks a goods comment, and any other value marks a show comment. Binding fills the rating,
 * title, price or length and cover from the fields of the matching kind. It also shows an optional
 * reply block and rebuilds the attached photo thumbnails across two rows. Photo taps open the
 * image viewer at that photo and title taps open the show detail. Row taps go either to a goods
 * web page or to the show detail, again chosen by play_id.
 */
package com.meltevia.android.dumbo.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewAdapter;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewHolder;
import cn.zhimadi.android.common.lib.ui.widget.RoundedCornersTransformation;
import cn.zhimadi.android.common.lib.util.DisplayUtils;
import cn.zhimadi.android.common.lib.util.GlideUtils;
import cn.zhimadi.android.common.lib.util.ListUtils;
import cn.zhimadi.android.common.lib.util.StringUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.Comment;
import com.meltevia.android.dumbo.ui.activity.ShowDetailActivity;
import com.meltevia.android.dumbo.ui.activity.ShowImgDetailActivity;
import com.meltevia.android.dumbo.ui.activity.WebActivity;

import java.io.Serializable;
import java.util.List;

public class MyCommentAdapter extends BaseRecyclerViewAdapter<Comment> {

    /**
     * Kept apart from the base adapter's context, and used for the thumbnail views and the title
     * click.
     */
    Context context;

    public MyCommentAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_my_comment, parent, false);
        return new MyEvaluateViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // The list is read directly, with no empty check, so it must not be null.
        return getList().size();
    }

    class MyEvaluateViewHolder extends BaseRecyclerViewHolder {
        ImageView iv_show_heard;
        LinearLayout ll_comment_img;
        LinearLayout ll_comment_img2;
        RatingBar rb_score_stars;
        TextView tv_content;
        TextView tv_create_time;
        TextView tv_show_title;
        TextView tv_sub_title;
        TextView tv_show_long;
        TextView tv_exchange;
        RelativeLayout rl_article;
        TextView tv_article_content;

        public MyEvaluateViewHolder(View view) {
            super(view);
            iv_show_heard = view.findViewById(R.id.iv_show_heard);
            ll_comment_img = view.findViewById(R.id.ll_comment_img);
            ll_comment_img2 = view.findViewById(R.id.ll_comment_img2);
            rb_score_stars = view.findViewById(R.id.rb_score_stars);
            tv_content = view.findViewById(R.id.tv_content);
            tv_create_time = view.findViewById(R.id.tv_create_time);
            tv_show_title = view.findViewById(R.id.tv_show_title);
            tv_sub_title = view.findViewById(R.id.tv_sub_title);
            tv_show_long = view.findViewById(R.id.tv_show_long);
            rl_article = view.findViewById(R.id.rl_article);
            tv_article_content = view.findViewById(R.id.tv_article_content);
        }

        @Override
        public void onBindViewHolder(int position) {
            final Comment myComment = getList().get(position);

            // Goods comments set the stars from comment_score as it is. Show comments halve score,
            // so a score of 7 becomes 3.5 stars.
            if (myComment.getPlay_id() == 0) {
                rb_score_stars.setRating(myComment.getComment_score());
                tv_show_title.setText(myComment.getGoods_name());
                // The price is shown with a fixed points suffix, while the show branch shows the
                // running time after a slash with a minutes suffix.
                tv_show_long.setText(myComment.getShop_price() + "积分");
                GlideUtils.getInstance().loadTransformImage(myComment.getThumb_img(), iv_show_heard, new RoundedCornersTransformation(getContext(), DisplayUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
            } else {
                rb_score_stars.setRating(myComment.getScore() / 2f);
                tv_show_title.setText(myComment.getPlay_name());
                tv_show_long.setText("/" + myComment.getPctime() + "分钟");
                GlideUtils.getInstance().loadTransformImage(myComment.getPicurl(), iv_show_heard, new RoundedCornersTransformation(getContext(), DisplayUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
            }

            // Visibility is set in both branches so that a recycled row never keeps the reply
            // block from an earlier comment.
            if (StringUtils.isNotBlank(myComment.getRecomment())) {
                rl_article.setVisibility(View.VISIBLE);
                tv_article_content.setText(myComment.getRecomment());
            } else {
                rl_article.setVisibility(View.GONE);
            }

            tv_sub_title.setText(myComment.getSub_title());
            tv_content.setText(myComment.getContent());
            tv_create_time.setText(myComment.getCreate_time());


            // Holders are reused, so thumbnails added for a previous comment are cleared before
            // this comment's photos are added; without this, old images would pile up on new rows.
            if (ll_comment_img.getChildCount() != 0) {
                ll_comment_img.removeAllViews();
            }
            if (ll_comment_img2.getChildCount() != 0) {
                ll_comment_img2.removeAllViews();
            }

            final List<String> show_img = myComment.getShow_img();
            if (show_img != null && !ListUtils.isEmpty(show_img)) {
                for (int i = 0; i < show_img.size(); i++) {
                    // Each thumbnail is built in code and held to 90dp by both its minimum and
                    // maximum sizes, with 4dp of padding, and is cropped to fill.
                    ImageView view = new ImageView(context);
                    int dp4 = getContext().getResources().getDimensionPixelSize(R.dimen.dp_4);
                    view.setMinimumHeight(getContext().getResources().getDimensionPixelSize(R.dimen.dp_90));
                    view.setMinimumWidth(getContext().getResources().getDimensionPixelSize(R.dimen.dp_90));
                    view.setMaxHeight(getContext().getResources().getDimensionPixelSize(R.dimen.dp_90));
                    view.setMaxWidth(getContext().getResources().getDimensionPixelSize(R.dimen.dp_90));
                    view.setPadding(dp4, dp4, dp4, dp4);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // The loop index is copied into a final local so that the listener opens the
                    // tapped photo. The whole photo list, cast to Serializable, and that index are
                    // passed under intent_img_detail and intent_img_position.
                    final int fi = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), ShowImgDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("intent_img_detail", (Serializable) show_img);
                            intent.putExtras(bundle);
                            intent.putExtra("intent_img_position", fi);
                            getContext().startActivity(intent);
                        }
                    });
                    GlideUtils.getInstance().loadImage(show_img.get(i), view);
                    // The first three photos go in the upper row and the rest go in the lower row:
                    // with five photos, indexes 0 to 2 fill ll_comment_img and indexes 3 and 4
                    // fill ll_comment_img2.
                    if (i < 3) {
                        ll_comment_img.addView(view, LinearLayout.LayoutParams.WRAP_CONTENT);
                    } else if (i >= 3) {
                        ll_comment_img2.addView(view, LinearLayout.LayoutParams.WRAP_CONTENT);
                    }

                }
            }


            // The play id is sent as a string extra, built by joining it to an empty string.
            tv_show_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent( context, ShowDetailActivity.class);
                    intent.putExtra("intent_play_id", "" + myComment.getPlay_id());
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public void onItemClick(View view, int position) {
            Comment myComment = getList().get(position);
            // Row taps follow the same play_id split as binding: 0 opens the goods page through
            // WebActivity with the goods id and the type "goods", and any other value opens the
            // show detail with the play id as a string.
            if (myComment.getPlay_id() == 0) {
                WebActivity.start(getContext(), myComment.getGoods_id(), "goods");
            } else {
                Intent intent = new Intent(getContext(), ShowDetailActivity.class);
                intent.putExtra("intent_play_id", "" + myComment.getPlay_id());
                getContext().startActivity(intent);
            }
        }
    }
}
