/*
 * Shows a list of shows with poster, duration, release date, price range, a buy button and a
 * favourite toggle. Each bind fills the row from a Show and attaches fresh click listeners. The
 * buy button opens theater selection with the adapter's area id, or shows the show's label when it
 * can't be bought. The heart icon calls the favourite service; on success it updates the holder
 * flag, the Show in the list, the icon and the locally stored copy. A row click opens the show
 * detail screen.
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
import cn.zhimadi.android.common.lib.util.StringUtils;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.entity.Show;
import com.meltevia.android.dumbo.service.FavoriteService;
import com.meltevia.android.dumbo.ui.activity.ShowDetailActivity;
import com.meltevia.android.dumbo.ui.activity.ShowTheaterSelectActivity;
import com.meltevia.android.dumbo.util.HtmlUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class ShowAdapter extends BaseRecyclerViewAdapter<Show> {
    /**
     * Area id sent with the theater-selection intent; starts as "0" until setArea_id is called.
     */
    String area_id = "0";

    public ShowAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_show, parent, false);
        return new ShowAdapter.ShowsViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return getList().size();
    }

    /**
     * Buy clicks read the field when they fire, so a new value also applies to rows already on
     * screen without rebinding.
     */
    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    class ShowsViewHolder extends BaseRecyclerViewHolder {
        ImageView ivshowImage;
        ImageView ivshowLove;
        TextView tvshowTitle;
        TextView tvshowDescribe;
        TextView tvshowTimeLone;
        TextView tvshowWhen;
        TextView tvshowSpace;
        TextView tvDamaBuy;
        /**
         * Mirrors the bound show's is_fav and decides whether a heart click adds or cancels the
         * favourite; success callbacks flip it.
         */
        boolean isFavorite = true;

        public ShowsViewHolder(View view) {
            super(view);

            ivshowImage = (ImageView) view.findViewById(R.id.iv_show_image);
            ivshowLove = (ImageView) view.findViewById(R.id.iv_show_love);
            tvshowTitle = (TextView) view.findViewById(R.id.tv_show_title);
            tvshowDescribe = (TextView) view.findViewById(R.id.tv_show_describe);
            tvshowTimeLone = (TextView) view.findViewById(R.id.tv_show_time_lone);
            tvshowWhen = (TextView) view.findViewById(R.id.tv_show_when);
            tvshowSpace = (TextView) view.findViewById(R.id.tv_show_space);
            tvDamaBuy = (TextView) view.findViewById(R.id.tv_show_buy);
        }

        @Override
        public void onBindViewHolder(int position) {

            // Guards against a bind arriving while the list is empty, where get(position) would
            // throw.
            if (getList().size() == 0)
                return;

            final Show show = getList().get(position);
            tvshowTitle.setText(show.getPlay_name());
            tvshowDescribe.setText(show.getSub_title());
            GlideUtils.getInstance().loadTransformImage(show.getPicurl(), ivshowImage
                    , new RoundedCornersTransformation(getContext(), DisplayUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
            // Both labels come from format string resources; the duration argument already has a
            // minutes suffix appended.
            tvshowTimeLone.setText(String.format(getContext().getResources().getString(R.string.str_play_duration), show.getPctime() + "分钟"));
            tvshowWhen.setText(String.format(getContext().getResources().getString(R.string.str_play_release_date), show.getSydate()));
            // Price range markup: each price goes through creatBigFont, the whole range is wrapped
            // in colour #f44e6e, and creatSpanned turns it into display text.
            tvshowSpace.setText(HtmlUtils.creatSpanned(HtmlUtils.createColorString("#f44e6e", "￥" + HtmlUtils.creatBigFont(show.getPricel()) + " - ￥" + HtmlUtils.creatBigFont(show.getPriceh()))));

            // Only status "1" gets the blue buy style and text; any other status, null included,
            // gets the gray style.
            if ("1".equals(show.getStatus())) {
                tvDamaBuy.setTextColor(getContext().getResources().getColor(R.color.color_text_66aff7));
                tvDamaBuy.setBackground(getContext().getResources().getDrawable(R.drawable.shape_blue_corner_border));
                tvDamaBuy.setText(getContext().getResources().getString(R.string.str_buy));
            } else {
                tvDamaBuy.setTextColor(getContext().getResources().getColor(R.color.color_text_bfbfbf));
                tvDamaBuy.setBackground(getContext().getResources().getDrawable(R.drawable.shape_gray_border_corner_bfbfbf));
                // A blank label leaves the button with empty text instead of the previous row's
                // text.
                if (StringUtils.isNotBlank(show.getLabel())) {
                    tvDamaBuy.setText(show.getLabel());
                } else {
                    tvDamaBuy.setText("");
                }
            }
            // Set again on every bind, so the listener always refers to the show bound last.
            tvDamaBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status is checked again at click time, using the same rule as the styling
                    // above.
                    if ("1".equals(show.getStatus())) {
                        Intent intent = new Intent(getContext(), ShowTheaterSelectActivity.class);
                        intent.putExtra("intent_play_Name", show.getPlay_name());
                        intent.putExtra("intent_play_area_id", area_id);
                        intent.putExtra("intent_play_id", show.getPlay_id());

                        getContext().startActivity(intent);
                    } else {
                        if (StringUtils.isNotBlank(show.getLabel())) {
                            ToastUtils.normal(show.getLabel()).show();
                        }
                    }
                }
            });

            // is_fav must be an integer string; a null or non-numeric value makes parseInt throw
            // NumberFormatException and the bind fails.
            isFavorite = (Integer.parseInt(show.getIs_fav()) == 1);
            if (isFavorite) {
                ivshowLove.setImageResource(R.mipmap.ic_keep);
            } else {
                ivshowLove.setImageResource(R.mipmap.ic_unkeep_gray);
            }

            ivshowLove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isFavorite) {
                        // play_id is parsed to an int for the call, so it must also be numeric.
                        FavoriteService.favorite(
                                1,
                                Integer.parseInt(show.getPlay_id())
                        ).subscribe(new MySubscriber<ResponseData>(new Consumer<ResponseData>() {
                            @Override
                            public void accept(@NonNull ResponseData data) throws Exception {
                                // Nothing changes on failure; flag, model, icon and database are
                                // updated only on a success response.
                                if (data.isSuccess()) {
                                    ToastUtils.normal("收藏成功").show();
                                    isFavorite = true;
                                    show.setIs_fav("1");
                                    ivshowLove.setImageResource(R.mipmap.ic_keep);

                                    // Keeps the locally stored Show in step with the server by
                                    // loading it by play id and writing back the new flag.
                                    Show showF = DatabaseManger.getSession().getShowDao().load(show.getPlay_id());
                                    // isFavorite was just set to true above, so this stores "1".
                                    showF.setIs_fav(isFavorite ? "1" : "0");
                                    DatabaseManger.getSession().getShowDao().update(showF);

                                }
                            }
                        }, null));

                    } else {
                        // Mirror of the add path: on success the flag becomes false and the stored
                        // copy gets "0".
                        FavoriteService.cancelFavorite(
                                1,
                                Integer.parseInt(show.getPlay_id())
                        ).subscribe(new MySubscriber<ResponseData>(new Consumer<ResponseData>() {
                            @Override
                            public void accept(@NonNull ResponseData data) throws Exception {
                                if (data.isSuccess()) {
                                    ToastUtils.normal("取消收藏成功").show();
                                    isFavorite = false;
                                    show.setIs_fav("0");
                                    ivshowLove.setImageResource(R.mipmap.ic_unkeep_gray);

                                    Show showF = DatabaseManger.getSession().getShowDao().load(show.getPlay_id());
                                    showF.setIs_fav(isFavorite ? "1" : "0");
                                    DatabaseManger.getSession().getShowDao().update(showF);
                                }
                            }
                        }, null));

                    }
                }
            });
        }

        @Override
        public void onItemClick(View view, int position) {
            // Negative positions are ignored, so the list is never indexed with them.
            if (position < 0)
                return;

            Show show = getList().get(position);
            // Only the play id is passed; the detail screen gets the rest of the show from that
            // id.
            Intent intent = new Intent(getContext(), ShowDetailActivity.class);
            intent.putExtra("intent_play_id", show.getPlay_id());
            getContext().startActivity(intent);
        }

    }
}
