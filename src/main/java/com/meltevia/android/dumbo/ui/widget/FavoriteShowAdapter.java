/*
 * RecyclerView adapter for the user's favorite plays. Each row shows a rounded poster, name,
 * subtitle, release date and a colored price range, plus a cancel button that asks FavoriteService
 * to remove the favorite and, on success, drops the play from the list and refreshes it. Tapping
 * the row itself opens ShowDetailActivity for that play.
 */
package com.meltevia.android.dumbo.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewAdapter;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewHolder;
import cn.zhimadi.android.common.lib.ui.widget.RoundedCornersTransformation;
import cn.zhimadi.android.common.lib.util.DisplayUtils;
import cn.zhimadi.android.common.lib.util.GlideUtils;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.Show;
import com.meltevia.android.dumbo.service.FavoriteService;
import com.meltevia.android.dumbo.ui.activity.ShowDetailActivity;
import com.meltevia.android.dumbo.util.HtmlUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 收藏的剧目
 */
public class FavoriteShowAdapter extends BaseRecyclerViewAdapter<Show> {

    public FavoriteShowAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_show, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return getList().size();
    }

    class MyViewHolder extends BaseRecyclerViewHolder {
        ImageView iv_show_image;
        TextView tv_show_title;
        TextView tv_show_describe;
        TextView tv_show_when;
        TextView tv_show_space;
        //取消收藏
        TextView tv_cancel_favorite;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_show_image = itemView.findViewById(R.id.iv_show_image);
            tv_show_title = itemView.findViewById(R.id.tv_show_title);
            tv_show_describe = itemView.findViewById(R.id.tv_show_describe);
            tv_show_when = itemView.findViewById(R.id.tv_show_when);
            tv_show_space = itemView.findViewById(R.id.tv_show_space);
            tv_cancel_favorite = itemView.findViewById(R.id.tv_cancel_favorite);
        }

        @Override
        public void onBindViewHolder(int position) {
            // Kept final so the cancel listener later removes this exact Show, even if row
            // positions have shifted by then.
            final Show show = getList().get(position);
            GlideUtils.getInstance().loadTransformImage(show.getPicurl(), iv_show_image,
                    new RoundedCornersTransformation(getContext(), DisplayUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
            tv_show_title.setText(show.getPlay_name());
            tv_show_describe.setText(show.getSub_title());
            // Same release-date format as RecentReleaseView.
            tv_show_when.setText(String.format(getContext().getString(R.string.str_play_release_date), show.getSydate()));
            // The low and high prices each pass through creatBigFont, are joined as ￥low - ￥high,
            // colored #f44e6e with createColorString and turned into displayable text by
            // creatSpanned.
            tv_show_space.setText(HtmlUtils.creatSpanned(HtmlUtils.createColorString("#f44e6e", "￥" + HtmlUtils.creatBigFont(show.getPricel()) + " - ￥" + HtmlUtils.creatBigFont(show.getPriceh()))));
            tv_cancel_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first argument is fixed at 1; the play id must be a decimal integer
                    // string for Integer.parseInt.
                    FavoriteService.cancelFavorite(1, Integer.parseInt(show.getPlay_id())).subscribe(new MySubscriber<ResponseData>(new Consumer<ResponseData>() {
                        @Override
                        public void accept(@NonNull ResponseData responseData) throws Exception {
                            // On failure nothing changes and no message is shown.
                            if (responseData.isSuccess()) {
                                ToastUtils.normal("取消收藏成功！").show();
                                // Removal is by object, so it removes the first equal Show
                                // wherever it now sits.
                                getList().remove(show);
                                // The whole list is refreshed rather than one row, so the rows
                                // below shift up and rebind.
                                notifyDataSetChanged();
                            }
                        }
                    }, null));
                }
            });
        }

        @Override
        public void onItemClick(View view, int position) {
            // A negative position, such as RecyclerView's NO_POSITION of -1 for a row being
            // removed, is ignored.
            if (position < 0) {
                return;
            }
            Intent intent = new Intent(getContext(), ShowDetailActivity.class);
            // Passes the play id under intent_play_id, the key ShowDetailActivity reads.
            intent.putExtra("intent_play_id", getList().get(position).getPlay_id());
            getContext().startActivity(intent);
        }
    }
}
