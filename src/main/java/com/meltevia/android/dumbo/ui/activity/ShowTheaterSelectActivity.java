/*
 * Shows one play's header (poster, blurred backdrop, score, subtitle, release date, duration)
 * above a paged list of theater entries for one date, area and play. init reads the intent extras,
 * initView binds views and builds the seven-date list, and loadData then asks ShowService for a
 * page starting at position. A successful reply fills the header, caches the rows in the local
 * database, and replaces or extends mListShowTheater. The scroll listener requests the next page
 * when the list is idle at its end; isLoading blocks overlapping requests and loadEnd clears it
 * when a request finishes. The favorite and share menu items use the same play id and its cached
 * Show record.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.App;
import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.ui.widget.RoundedCornersTransformation;
import cn.zhimadi.android.common.lib.util.DisplayUtils;
import cn.zhimadi.android.common.lib.util.GlideUtils;
import cn.zhimadi.android.common.lib.util.ListUtils;
import cn.zhimadi.android.common.lib.util.SPUtils;
import cn.zhimadi.android.common.lib.util.StringUtils;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.Show;
import com.meltevia.android.dumbo.entity.ShowTheater;
import com.meltevia.android.dumbo.entity.ShowTheaterList;
import com.meltevia.android.dumbo.service.FavoriteService;
import com.meltevia.android.dumbo.service.ShowService;
import com.meltevia.android.dumbo.ui.view.SpaceItemDecoration;
import com.meltevia.android.dumbo.ui.view.gaussblur.BlurTransformation;
import com.meltevia.android.dumbo.ui.widget.ShowSelectionAdapter;
import com.meltevia.android.dumbo.util.DateWeekUtils;
import com.meltevia.android.dumbo.util.HtmlUtils;
import com.meltevia.android.dumbo.util.ShareUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ShowTheaterSelectActivity extends BaseAppBarLayoutActivity {
	private TextView tv_empty, tv_show_score, tv_show_describe, tv_show_buy, tv_detail_time_lone, tv_detail_when;
	private ImageView iv_show_image, iv_play_detail_heard;
	private ShowTheaterList.ShowTheaterInfo showTheaterInfo;
	private RatingBar ratingbar_info_stars;
	private List<String> sevendate;
	private String play_name, play_id, area_id, date;
	private RecyclerView recyclerView;
	private SwipeRefreshLayout mSwipeLayout;
	private ListData<ShowTheater> mListData = new ListData<>();
	private List<ShowTheater> mListShowTheater = new ArrayList<>();
	private ShowSelectionAdapter selectNumAdapter;
	/**
	 * Offset of the next page to request: reset to 0 on refresh and moved to start + limit when
	 * the server reports another page.
	 */
	private int position = 0;
	/**
	 * Set before a bottom-of-list request starts; cleared on success and again by loadEnd, so
	 * scroll events are ignored while a page is in flight.
	 */
	private boolean isLoading = false;
	/**
	 * Mirrors the server's have_next flag from the latest reply; when false, reaching the bottom
	 * shows a toast instead of loading.
	 */
	private boolean isLoadMore;
	/**
	 * Read from the cached Show in initView and updated after each successful favorite call; it
	 * picks the menu icon and which favorite request is sent.
	 */
	private boolean isFavorite;


	@Override
	public void init() {
		play_id = mIntent.getStringExtra("intent_play_id");
		play_name = mIntent.getStringExtra("intent_play_Name");
		area_id = mIntent.getStringExtra("intent_play_area_id");
		if (StringUtils.isBlank(area_id)) {
			// A blank area id is sent as "0".
			area_id="0";
		}
		setDefaultToolBarTitle(play_name);
		// Must run before the next line, because sevendate is only assigned inside initView, and
		// before loadData, which uses the views and the adapter.
		initView();
		date = sevendate.get(0);
		loadData(false);
	}

	private void loadData(final boolean ifLoadMore) {
		if (!ifLoadMore) {
			// A refresh always restarts at offset 0; a load-more keeps the offset set by the
			// previous reply.
			position = 0;
		}
		// doFinally runs loadEnd after both success and error, so the spinner and footer are reset
		// even when the request fails.
		ShowService.queryPlayTime(position, mListData.getLimit(), date, play_id, area_id)
				.doFinally(loadEnd)
				.subscribe(new MySubscriber<>(new Consumer<ResponseData<ShowTheaterList>>() {
					@Override
					public void accept(@NonNull ResponseData<ShowTheaterList> data) throws Exception {
						if (data.isSuccess()) {
							showTheaterInfo = data.getData().getPlay_info();
							// The score is halved for the rating bar, e.g. a score of 8 becomes
							// 4.0 stars.
							ratingbar_info_stars.setRating(showTheaterInfo.getScore() / 2f);
							tv_show_score.setText(HtmlUtils.creatSpanned(HtmlUtils.createColorString("#ffffff", "观众评分：" + HtmlUtils.creatBigFont("" + showTheaterInfo.getScore()) + "分")));
							tv_show_describe.setText(showTheaterInfo.getSub_title());
							tv_detail_when.setText(String.format(getString(R.string.str_play_release_date), showTheaterInfo.getSydate() + ""));
							//设置按钮(label)的显示逻辑
							tv_show_buy.setText(showTheaterInfo.getLabel());
							tv_detail_time_lone.setText(String.format(getString(R.string.str_play_duration), showTheaterInfo.getPctime() + "分钟"));
							//海报圆角，背景高斯模糊
							GlideUtils.getInstance().loadTransformImage(showTheaterInfo.getPicurl(),
									iv_show_image, new RoundedCornersTransformation(ShowTheaterSelectActivity.this, DisplayUtils.dp2px(8f), 0, RoundedCornersTransformation.CornerType.ALL));
							Glide.with(App.context)
									.load(showTheaterInfo.getPicurl())
									.crossFade(1000)
									.bitmapTransform(new BlurTransformation(ShowTheaterSelectActivity.this, 15, 4))
									.into(iv_play_detail_heard);

							selectNumAdapter.setPlay_name(showTheaterInfo.getPlay_name());
							// The reply replaces mListData, so the limit passed to the next
							// request comes from this reply.
							mListData = data.getData();

							isLoading = false;
							//数据存库
							DatabaseManger.getSession().getShowTheaterDao().insertOrReplaceInTx(mListData.getList());
							if (mListData.getHave_next().equals("1")) {
								isLoadMore = true;
								// For example, start 0 and limit 10 give position 10 for the next
								// request.
								position = mListData.getStart() + mListData.getLimit();
							} else {
								isLoadMore = false;
							}
							// An empty page clears the old rows only on refresh; on load-more the
							// rows already shown are kept, but the empty text is still made
							// visible.
							if (ListUtils.isEmpty(mListData.getList())) {
								if (!ifLoadMore) {
									mListShowTheater.clear();
								}
								tv_empty.setVisibility(View.VISIBLE);
								tv_empty.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_blank_favorite, 0, 0);
								tv_empty.setText("暂无数据~");
							} else {
								tv_empty.setVisibility(View.INVISIBLE);
								if (!ifLoadMore) {
									// A refresh replaces the rows, while a load-more appends the
									// new page to them.
									if (mListShowTheater.size() > 0) {
										mListShowTheater.clear();
									}
								}
								selectNumAdapter.hideFooter();
								mListShowTheater.addAll(mListData.getList());
								selectNumAdapter.setList(mListShowTheater);
							}
							// Runs after both branches, so a list cleared by an empty refresh is
							// redrawn too.
							selectNumAdapter.notifyDataSetChanged();
							mSwipeLayout.setRefreshing(false);
						}
					}
				}, null));

	}

	/*应答或失败到来时，收起刷新和底部加载，可以再次加载*/
	private Action loadEnd = new Action() {
		@Override
		public void run() throws Exception {
			// Resets the same state as the success path, so a failed request leaves the list able
			// to load again.
			isLoading = false;
			selectNumAdapter.hideFooter();
			mSwipeLayout.setRefreshing(false);
		}
	};

	private void initView() {
		// If the play is not in the local database, isFavorite stays false.
		Show show = DatabaseManger.getSession().getShowDao().load(play_id);
		if (show != null) {
			isFavorite = show.getIs_fav().equals("1");
		}

		tv_empty = (TextView) findViewById(R.id.tv_empty);
		// The first of these dates is used as the query date in init.
		sevendate = DateWeekUtils.get7date();
		iv_show_image = (ImageView) findViewById(R.id.iv_show_image);
		iv_play_detail_heard = (ImageView) findViewById(R.id.iv_play_detail_heard);
		ratingbar_info_stars = (RatingBar) findViewById(R.id.ratingbar_show_stars);
		tv_show_score = (TextView) findViewById(R.id.tv_show_score);
		tv_show_describe = (TextView) findViewById(R.id.tv_show_describe);
		tv_detail_time_lone = (TextView) findViewById(R.id.tv_detail_time_lone);
		tv_detail_when = (TextView) findViewById(R.id.tv_detail_when);
		tv_show_buy = (TextView) findViewById(R.id.tv_show_buy);
		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		mSwipeLayout.setColorSchemeResources(R.color.color_bg_f44336, R.color.color_text_ff4444, R.color.color_text_ff9e00);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.addItemDecoration(new SpaceItemDecoration(0));
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Hides the empty-state text while the new first page loads.
				tv_empty.setVisibility(View.INVISIBLE);
				loadData(false);
			}
		});
		// Created before the scroll listener and loadEnd, which both call into it.
		selectNumAdapter = new ShowSelectionAdapter(this,play_id);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				//是否最后一条
				int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
				//子view的数量
				int childCount = layoutManager.getChildCount();
				//适配器item数量
				int itemCount = layoutManager.getItemCount();
				if (isLoading) {
					return;
				}
				// Triggers only when scrolling has stopped and the last item is visible; with 10
				// items the last index is 9, so the check is 9 >= 10 - 1.
				if (childCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= itemCount - 1) {
					// Set before checking isLoadMore, so it stays set on the no-more-data path
					// until a later request finishes.
					isLoading = true;
					if (isLoadMore) {
						if (selectNumAdapter != null)
							selectNumAdapter.showFooter();
						loadData(true);
					} else {
						ToastUtils.normal("已经没有数据了...").show();
					}
					// Moves to the adapter's last item so the footer just shown comes into view.
					recyclerView.scrollToPosition(selectNumAdapter.getItemCount() - 1);
				}
			}
		});
		recyclerView.setAdapter(selectNumAdapter);
	}


	/**
	 * The back icon leaves the screen; the detail icon opens ShowDetailActivity with the same play
	 * id.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				onBackPressed();
				break;
			case R.id.iv_play_detail:
				Intent intent = new Intent(this, ShowDetailActivity.class);
				intent.putExtra("intent_play_id", play_id);
				startActivity(intent);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_web, menu);
		// The first item of menu_web gets its icon from the cached favorite state.
		if (isFavorite) {
			menu.getItem(0).setIcon(getResources().getDrawable(R.mipmap.ic_favorite_checked));
		} else {
			menu.getItem(0).setIcon(getResources().getDrawable(R.mipmap.ic_favorite_normal));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.menu_favorite:

				//是否登录
				if (StringUtils.isNotBlank(SPUtils.getString("sp_auth"))) {
					if (isFavorite) {
						// play_id is parsed as an int here, so a non-numeric id throws
						// NumberFormatException before any request is made.
						FavoriteService.cancelFavorite(1, Integer.parseInt(play_id)).subscribe(new MySubscriber<>(new Consumer<ResponseData>() {
							@Override
							public void accept(@NonNull ResponseData data) throws Exception {
								if (data.isSuccess()) {
									// Only a successful reply changes the flag, the icon and the
									// cached Show, so a failed call leaves all three as they were.
									isFavorite = false;
									ToastUtils.normal("取消收藏成功").show();
									item.setIcon(getResources().getDrawable(R.mipmap.ic_favorite_normal));
									Show show = DatabaseManger.getSession().getShowDao().load(play_id);
									if (show != null) {
										show.setIs_fav(isFavorite ? "1" : "0");
										DatabaseManger.getSession().getShowDao().update(show);
									}
								}
							}
						}, null));
					} else {
						FavoriteService.favorite(1, Integer.parseInt(play_id)).subscribe(new MySubscriber<>(new Consumer<ResponseData>() {
							@Override
							public void accept(@NonNull ResponseData data) throws Exception {
								if (data.isSuccess()) {
									// Mirrors the cancel branch with the opposite state, so the
									// next initView reads "1" from the database.
									isFavorite = true;
									ToastUtils.normal("收藏成功").show();
									item.setIcon(getResources().getDrawable(R.mipmap.ic_favorite_checked));
									Show show = DatabaseManger.getSession().getShowDao().load(play_id);
									if (show != null) {
										show.setIs_fav(isFavorite ? "1" : "0");
										DatabaseManger.getSession().getShowDao().update(show);
									}
								}
							}
						}, null));
					}
					// Returning true here skips the call to super; the login and share paths reach
					// it after break.
					return true;
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;
			case R.id.menu_share:
				Show dbShow = DatabaseManger.getSession().getShowDao().load(play_id);
				// Without a cached Show the share link is null.
				String targetUrl = dbShow != null ? dbShow.getSource_url() : null;
				if (showTheaterInfo != null) {
					// A single space is used when the subtitle is blank; sharing is skipped
					// entirely until a reply has filled showTheaterInfo.
					String text = " ";
					if (StringUtils.isNotBlank(showTheaterInfo.getSub_title()))
						text = showTheaterInfo.getSub_title();
					ShareUtil.showShareDialog(ShowTheaterSelectActivity.this, play_name, text,
							showTheaterInfo.getPicurl(), targetUrl);
				}
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics needs this call paired with onPause on every screen it tracks.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public int getToolBarlayoutResID() {
		// The toolbar id is handed to the base activity.
		return R.id.show_toolbar;
	}

	@Override
	public int getViewGroupToolBarResID() {
		return R.id.ll_toolbar;
	}

	@Override
	public int getlayoutResID() {
		// The base activity inflates this layout, which must contain every id looked up in
		// initView.
		return R.layout.activity_show_theater_select;
	}
}
