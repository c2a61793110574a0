/*
 * Binds a list of Trip entries to rows inflated from item_rv_news, each showing a rounded-corner
 * picture, title, summary, reformatted time and two counters. The flag given to the constructor
 * picks, for every row, between the ll_opt block and a cancel-favorite control. Tapping that
 * control calls FavoriteService.cancelFavorite for the row's article. On a successful response it
 * drops that Trip from the adapter's list and redraws all rows. Tapping a row opens WebActivity
 * with the trip's article id and the type "trip".
 */
package com.meltevia.android.dumbo.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewAdapter;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewHolder;
import cn.zhimadi.android.common.lib.ui.widget.RoundedCornersTransformation;
import cn.zhimadi.android.common.lib.util.DateUtils;
import cn.zhimadi.android.common.lib.util.DisplayUtils;
import cn.zhimadi.android.common.lib.util.GlideUtils;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.Trip;
import com.meltevia.android.dumbo.service.FavoriteService;
import com.meltevia.android.dumbo.ui.activity.WebActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class TripAdapter extends BaseRecyclerViewAdapter<Trip> {
    /**
     * When true, rows hide ll_opt and show tv_cancel_favorite. It is read on every bind, so a
     * change only shows on rows bound afterwards.
     */
    public boolean flag ;
    public TripAdapter(Context c, boolean flag) {
        super(c);
        this.flag=flag;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_news, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // The row count is simply the list size, so getList() must not return null here.
        return getList().size();
    }

    class MyViewHolder extends BaseRecyclerViewHolder {

        ImageView    iv_picture;

        TextView     tv_title;

        TextView     tv_sub_title;

        TextView     tv_time;

        TextView     tv_praise_count;

        TextView     tv_comment_count;

        LinearLayout ll_opt;

        TextView     tv_cancel_favorite;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_picture = (ImageView) itemView.findViewById(R.id.iv_picture);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_sub_title = (TextView) itemView.findViewById(R.id.tv_sub_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_praise_count = (TextView) itemView.findViewById(R.id.tv_praise_count);
            tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);

            ll_opt = (LinearLayout) itemView.findViewById(R.id.ll_opt);
            tv_cancel_favorite = (TextView) itemView.findViewById(R.id.tv_cancel_favorite);
        }

        @Override
        public void onBindViewHolder(final int position) {
            // The Trip object, not the position, is captured for the click handler. Removal then
            // targets this entry even if earlier removals have shifted the positions.
            final Trip entity = getList().get(position);
            GlideUtils.getInstance().loadTransformImage(entity.getImg(), iv_picture,
                    new RoundedCornersTransformation(getContext(), DisplayUtils.dp2px(8), 0,
                    RoundedCornersTransformation.CornerType.ALL));
            tv_title.setText(entity.getTitle());
            tv_sub_title.setText(entity.getSummary());
            // addtime is parsed into a Date and printed again as month-day and hour:minute,
            // dropping the year and seconds.
            tv_time.setText(DateUtils.date2String(DateUtils.string2Date(entity.getAddtime()), "MM-dd HH:mm"));
            tv_praise_count.setText(entity.getLight());
            tv_comment_count.setText(entity.getComment_num());
            // Both branches set both visibilities because holders are recycled. A row bound in one
            // mode must not keep the other mode's state.
            if (flag) {
                ll_opt.setVisibility(View.GONE);
                tv_cancel_favorite.setVisibility(View.VISIBLE);
            } else {
                ll_opt.setVisibility(View.VISIBLE);
                tv_cancel_favorite.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so a recycled holder never acts on the Trip
            // it showed before.
            tv_cancel_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Integer.parseInt throws NumberFormatException if the article id is not a
                    // plain decimal integer, and that happens before any request is made.
                    FavoriteService.cancelFavorite(3,Integer.parseInt(entity.getArticle_id())).subscribe(new MySubscriber(new Consumer<ResponseData>() {
                        @Override
                        public void accept(@NonNull ResponseData responseData) throws Exception {
                            // Only a successful response changes the list. Other responses leave
                            // the row in place and show no message.
                            if(responseData.isSuccess()){
                                ToastUtils.normal("取消收藏成功！").show();
                                // remove(Object) drops the first element equal to entity.
                                // notifyDataSetChanged then rebinds every visible row rather than
                                // animating the single removal.
                                getList().remove(entity);
                                notifyDataSetChanged();
                            }
                        }

                    },null));
                }
            });

        }

        @Override
        public void onItemClick(View view, int position) {
            // Rejects -1 and indexes past the end, which a tap can report when the list shrank
            // after the row was laid out.
            if (position > -1 && position < getList().size()) {
                Trip trip = getList().get(position);
                WebActivity.start(getContext(), trip.getArticle_id(), "trip");
            }
        }
    }
}
