/*
 * Binds search results to rows whose layout and click target depend on the result type held by the
 * hosting SearchActivity. Each bind first pulls the current type id and keyword from that activity
 * and stores them in adapter fields. It then shows the views for that type, fills them from the
 * matching SearchResult getters and colours keyword matches in the title and description. A click
 * uses whatever type id the last bind stored to open a show detail screen or a web page.
 */
package com.meltevia.android.dumbo.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewAdapter;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewHolder;
import cn.zhimadi.android.common.lib.ui.widget.RoundedCornersTransformation;
import cn.zhimadi.android.common.lib.util.DisplayUtils;
import cn.zhimadi.android.common.lib.util.GlideUtils;
import cn.zhimadi.android.common.lib.util.Log;
import cn.zhimadi.android.common.lib.util.StringUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.SearchResult;
import com.meltevia.android.dumbo.ui.activity.SearchActivity;
import com.meltevia.android.dumbo.ui.activity.ShowDetailActivity;
import com.meltevia.android.dumbo.ui.activity.WebActivity;
import com.meltevia.android.dumbo.ui.view.SpanTextView;
import com.meltevia.android.dumbo.util.HtmlUtils;

public class SearchRecordAdapter extends BaseRecyclerViewAdapter<SearchResult> {
    /**
     * Result type that picks the layout and click target; binds overwrite it with the activity's
     * value, and setTypeId writes it too.
     */
    int typeId;
    Context context;

    /**
     * Same object as context, cast once so binds can query the current type id and keyword.
     */
    SearchActivity activity;
    String key_word;

    /**
     * The context must be a SearchActivity, otherwise the cast below throws ClassCastException at
     * construction.
     */
    public SearchRecordAdapter(Context context, int typeId) {
        super(context);
        this.typeId = typeId;
        this.context = context;
        activity = (SearchActivity) context;
    }

    /**
     * The value stored here lasts only until the next bind, which replaces it with
     * activity.getTypeId(); the refresh mainly forces every row to rebind.
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
        notifyDataSetChanged();
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_search, parent, false);
        return new SearchRecordAdapter.SearchRecordViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return getList().size();
    }


    /**
     * Holds one row's views; every row has all of them, and each bind switches their visibility
     * per type.
     */
    class SearchRecordViewHolder extends BaseRecyclerViewHolder {
        ImageView iv_show_picture;
        ImageView ivSearchImage;
        SpanTextView tvSearchTitle;
        SpanTextView tvSearchDescribe;
        LinearLayout llSearchTime;
        TextView tvSearchTimeLone;
        TextView tvSearchWhen;
        TextView tvSearchSpace;
        TextView tvPraiseNum;
        TextView tvCommentNum;
        TextView tvSearchTime;
        LinearLayout llSearchBottom;

        public SearchRecordViewHolder(View view) {
            super(view);

            iv_show_picture = view.findViewById(R.id.iv_show_picture);
            ivSearchImage = view.findViewById(R.id.iv_search_picture);
            tvSearchTitle = view.findViewById(R.id.tv_search_title);
            tvSearchDescribe = view.findViewById(R.id.tv_search_des);
            llSearchTime = view.findViewById(R.id.ll_search_time);
            tvSearchTimeLone = view.findViewById(R.id.tv_search_time_lone);
            tvSearchWhen = view.findViewById(R.id.tv_search_when);
            tvSearchSpace = view.findViewById(R.id.tv_search_space);
            tvPraiseNum = view.findViewById(R.id.tv_praise_num);
            tvCommentNum = view.findViewById(R.id.tv_comment_num);
            tvSearchTime = view.findViewById(R.id.tv_search_time);
            llSearchBottom = view.findViewById(R.id.ll_search_bottom);
        }

        @Override
        public void onBindViewHolder(int position) {
            // Read on every bind so rows follow the activity's current tab and query, even when
            // the adapter was never told of a change.
            typeId = activity.getTypeId();
            key_word = activity.getKeyWord();
            SearchResult object = getList().get(position);
            // Size and type are joined with no separator, so 12 items with type 1 log "121".
            Log.w("mListData2", getList().size() + "" + typeId);
            // Types 0 and 3 share the show layout: time row and price shown, bottom bar hidden,
            // picture drawn into iv_show_picture.
            if (typeId == 0 || typeId == 3) {
                llSearchBottom.setVisibility(View.GONE);
                llSearchTime.setVisibility(View.VISIBLE);
                tvSearchSpace.setVisibility(View.VISIBLE);
                tvSearchDescribe.setVisibility(View.VISIBLE);
                iv_show_picture.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the space this image takes in the layout.
                ivSearchImage.setVisibility(View.INVISIBLE);

                String url = object.getPicurl();
                String title = object.getPlay_name();
                String describe = object.getSub_title();

                tvSearchTitle.setText(title);
                tvSearchDescribe.setText(describe);
                // Builds a price range from the low and high prices, e.g. 80 and 280 give
                // "￥80-￥280".
                tvSearchSpace.setText("￥" + object.getPricel() + "-￥" + object.getPriceh());
                tvSearchTimeLone.setText("时长:" + object.getPctime() + "分钟");
                tvSearchWhen.setText("上映:" + object.getSydate());

                GlideUtils.getInstance().loadTransformImage(url, iv_show_picture
                        , new RoundedCornersTransformation(getContext(), DisplayUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
            } else if (typeId == 1) {
                llSearchTime.setVisibility(View.GONE);
                tvSearchDescribe.setVisibility(View.VISIBLE);
                llSearchBottom.setVisibility(View.VISIBLE);
                tvSearchSpace.setVisibility(View.GONE);
                iv_show_picture.setVisibility(View.GONE);
                ivSearchImage.setVisibility(View.VISIBLE);

                String url = object.getImg();
                String title = object.getTitle();
                String describe = object.getSummary();
                String time = object.getAddtime();
                String praise = object.getLight() + "";
                String comment = object.getComment_num() + "";

                tvSearchTitle.setText(title);
                tvSearchDescribe.setText(describe);
                tvSearchTime.setText(time);
                tvPraiseNum.setText(praise + "");
                tvCommentNum.setText(comment + "");

                GlideUtils.getInstance().loadTransformImage(url, ivSearchImage
                        , new RoundedCornersTransformation(getContext(), DisplayUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
            } else if (typeId == 2) {
                llSearchTime.setVisibility(View.GONE);
                tvSearchDescribe.setVisibility(View.GONE);
                llSearchBottom.setVisibility(View.GONE);
                tvSearchSpace.setVisibility(View.VISIBLE);
                ivSearchImage.setVisibility(View.VISIBLE);
                iv_show_picture.setVisibility(View.GONE);

                String url = object.getThumb_img();
                String title = object.getGoods_name();
                tvSearchTitle.setText(title);
                // The shop price is passed through creatBigFont, a fixed suffix is added, and
                // creatSpanned turns the markup into the displayed text.
                tvSearchSpace.setText(HtmlUtils.creatSpanned(HtmlUtils.creatBigFont(object.getShop_price() + "") + "积分"));

                GlideUtils.getInstance().loadTransformImage(url, ivSearchImage
                        , new RoundedCornersTransformation(getContext(), DisplayUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
            }

            // Runs for every type, so any keyword match in the title or description is drawn in
            // the highlight colour. For a type outside 0 to 3, no branch runs and the row keeps
            // the visibility and text it last had.
            tvSearchTitle.setSpanTextColor(key_word, context.getResources().getColor(R.color.color_text_f44e6e));
            tvSearchDescribe.setSpanTextColor(key_word, context.getResources().getColor(R.color.color_text_f44e6e));

        }

        @Override
        public void onItemClick(View view, int position) {
            SearchResult object = getList().get(position);

            Intent intent = null;
            // Relies on typeId as the last bind left it, not on a fresh read from the activity.
            if (typeId == 0 || typeId == 3) {
                intent = new Intent(getContext(), ShowDetailActivity.class);
                intent.putExtra("intent_play_id", object.getPlay_id());

            } else if (typeId == 1) {
                // A blank article id opens nothing, so the click is silently ignored.
                if (StringUtils.isNotBlank(object.getArticle_id())) {
                    WebActivity.start(getContext(), object.getArticle_id(), "trip");
                }
            } else if (typeId == 2) {
                WebActivity.start(getContext(), object.getGoods_id() + "", "goods");

            }
            // Only types 0 and 3 build an Intent here; types 1 and 2 start WebActivity through its
            // own start method above.
            if (intent != null) {
                getContext().startActivity(intent);
            }
        }
    }

}
