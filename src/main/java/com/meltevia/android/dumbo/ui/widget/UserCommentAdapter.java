/*
 * Renders Comment entries in rows from item_rv_user_comment with a round avatar, name, time, text,
 * a half-scaled star rating and an optional recommendation block. The comment's images are built
 * as ImageViews on each bind: the first three go into ll_img_comment and any further ones into
 * ll_img_comment2. Tapping an image opens ShowImgDetailActivity with the comment's whole image
 * list and the tapped index. Row taps open WebActivity with the stored id and the type "goods",
 * but only when isShowComment is false.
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
import cn.zhimadi.android.common.lib.ui.widget.CropCircleTransformation;
import cn.zhimadi.android.common.lib.util.GlideUtils;
import cn.zhimadi.android.common.lib.util.ListUtils;
import cn.zhimadi.android.common.lib.util.StringUtils;

import com.bumptech.glide.Glide;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.Comment;
import com.meltevia.android.dumbo.ui.activity.ShowImgDetailActivity;
import com.meltevia.android.dumbo.ui.activity.WebActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Two construction modes exist: one takes a ready list and leaves isShowComment false and id null.
 * The other starts empty and stores a flag plus an id.
 */
public class UserCommentAdapter extends BaseRecyclerViewAdapter<Comment> {
    Context context;
    /**
     * When true, tapping a row does nothing. When false, a tap opens the page for id.
     */
    boolean isShowComment;
    String id;
    public UserCommentAdapter(Context c, List<Comment> list) {
        super(c, list);
        // isShowComment and id keep their defaults (false and null) with this constructor.
        this.context=c;
    }

    public UserCommentAdapter(Context c,boolean isShowComment,String id) {
        super(c);
        this.context=c;
        this.isShowComment=isShowComment;
        this.id=id;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_user_comment, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return getList().size();
    }

    class MyViewHolder extends BaseRecyclerViewHolder {

        ImageView iv_user_info;

        TextView  tv_user_name;

        TextView  tv_time_comment;

        TextView  tv_comment;

        ViewGroup ll_img_comment, ll_img_comment2;

        LinearLayout ll_user_comment;

        RatingBar ratingbar_info_stars;

        RelativeLayout rl_article;

        TextView tv_article_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_user_info = (ImageView)itemView.findViewById(R.id.iv_user_info);
            tv_user_name = (TextView)itemView.findViewById(R.id.tv_user_name);
            tv_time_comment = (TextView)itemView.findViewById(R.id.tv_time_comment);
            tv_comment = (TextView)itemView.findViewById(R.id.tv_comment);
            ll_img_comment = (ViewGroup)itemView.findViewById(R.id.ll_img_comment);
            ll_img_comment2 = (ViewGroup)itemView.findViewById(R.id.ll_img_comment2);
            ll_user_comment = (LinearLayout)itemView.findViewById(R.id.ll_user_comment);
            ratingbar_info_stars = (RatingBar)itemView.findViewById(R.id.ratingbar_info_stars);
            rl_article = (RelativeLayout)itemView.findViewById(R.id.rl_article);
            tv_article_content = (TextView)itemView.findViewById(R.id.tv_article_content);
        }

        @Override
        public void onBindViewHolder(int position) {
            final Comment entity = getList().get(position);
            tv_comment.setText(entity.getContent());
            tv_time_comment.setText(entity.getCreate_time());
            tv_user_name.setText(entity.getUser_name());
            // Shows ic_user while loading, crops the avatar to a circle and fades it in over 1000
            // ms.
            Glide.with(getContext())
                    .load(entity.getHeader_img())
                    .placeholder(R.mipmap.ic_user)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .crossFade(1000)
                    .into(iv_user_info);
            // The score is halved for the star bar: a score of 7 gives 3.5 stars, and 10 gives 5.
            ratingbar_info_stars.setRating(entity.getScore()/2.0F);
            // The recommendation block appears only for non-blank text. It is hidden otherwise, so
            // a recycled row does not keep an earlier comment's text visible.
            if(StringUtils.isNotBlank(entity.getRecomment())){
                tv_article_content.setText(entity.getRecomment());
                rl_article.setVisibility(View.VISIBLE);
            }else{
                rl_article.setVisibility(View.GONE);
            }

            final List<String> show_img = entity.getShow_img();
            // Recycled holders still carry the previous comment's image views, so both containers
            // are emptied before new ones are added.
            if (ll_img_comment.getChildCount() != 0) {
                ll_img_comment.removeAllViews();
            }
            if (ll_img_comment2.getChildCount() != 0) {
                ll_img_comment2.removeAllViews();
                // The second container is hidden here only when it held images, and it is shown
                // again below only when a fourth image exists.
                ll_img_comment2.setVisibility(View.GONE);
            }
            if(!ListUtils.isEmpty(show_img)){
                for(int i=0;i<show_img.size();i++){
                    ImageView imageView = new ImageView(context);
                    //设置边距
                    int padding = getContext().getResources().getDimensionPixelSize(R.dimen.dp_4);
                    imageView.setMinimumHeight(getContext().getResources().getDimensionPixelSize(R.dimen.dp_90));
                    imageView.setMinimumWidth(getContext().getResources().getDimensionPixelSize(R.dimen.dp_90));
                    imageView.setMaxHeight(getContext().getResources().getDimensionPixelSize(R.dimen.dp_90));
                    imageView.setMaxWidth(getContext().getResources().getDimensionPixelSize(R.dimen.dp_90));
                    imageView.setPadding(padding, padding, padding, padding);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // A final copy of the loop index lets the click handler report which image was
                    // tapped.
                    final int finalI = i;
                    //图片的点击事件
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent =new Intent(getContext(), ShowImgDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // The whole list is sent so the detail screen can page through all
                            // images. Its runtime class must implement Serializable, or this cast
                            // fails when the image is tapped.
                            bundle.putSerializable("intent_img_detail", (Serializable) show_img);
                            intent.putExtras(bundle);
                            // The tapped index is passed separately so the detail screen can open
                            // on that image.
                            intent.putExtra("intent_img_position", finalI);
                            getContext().startActivity(intent);
                        }
                    });
                    GlideUtils.getInstance().loadImage(show_img.get(i),imageView);

                    // Indexes 0–2 fill the first container and the rest go to the second. For
                    // example, five images place three in the first container and two in the
                    // second.
                    if(i<3){
                        ll_img_comment.addView(imageView, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }else if(i>=3){
                        ll_img_comment2.setVisibility(View.VISIBLE);
                        ll_img_comment2.addView(imageView, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }

                }
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            Comment entity = getList().get(position);
            // The Comment fetched above is not used. The target page depends only on the
            // adapter-wide id, so every row opens the same page.
            if(!isShowComment){
                WebActivity.start(getContext(), id, "goods");
            }
        }
    }
}
