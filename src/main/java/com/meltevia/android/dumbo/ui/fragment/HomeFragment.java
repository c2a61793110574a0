/*
 * Builds the home screen as one RecyclerView split into sections by a VirtualLayoutManager and a
 * DelegateAdapter. The sections are a banner carousel, a six-entry shortcut menu, and titled
 * blocks for recent shows, trips, stories, news and goods, followed by a footer. onCreate calls
 * loadData with the saved city id. When the permission flag is set, a successful index response is
 * kept in the index field, its lists are written to the local database, and initView rebuilds the
 * whole adapter chain. initView also runs from onCreateView and onResume; each section's bind
 * method reads index at bind time and leaves its rows unfilled while index is null. A delayed
 * main-thread runnable asks for a new layout after each rebuild, and onDestroyView clears that
 * handler's queue.
 */
package com.meltevia.android.dumbo.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.ui.widget.RoundedCornersTransformation;
import cn.zhimadi.android.common.lib.util.DateUtils;
import cn.zhimadi.android.common.lib.util.DisplayUtils;
import cn.zhimadi.android.common.lib.util.GlideUtils;
import cn.zhimadi.android.common.lib.util.ListUtils;
import cn.zhimadi.android.common.lib.util.SPUtils;
import cn.zhimadi.android.common.lib.util.StringUtils;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.entity.AudioStory;
import com.meltevia.android.dumbo.entity.Banner;
import com.meltevia.android.dumbo.entity.Goods;
import com.meltevia.android.dumbo.entity.Index;
import com.meltevia.android.dumbo.entity.News;
import com.meltevia.android.dumbo.entity.Show;
import com.meltevia.android.dumbo.entity.SubNav;
import com.meltevia.android.dumbo.entity.Trip;
import com.meltevia.android.dumbo.service.AudioDataService;
import com.meltevia.android.dumbo.service.AudioPlayService;
import com.meltevia.android.dumbo.service.IndexService;
import com.meltevia.android.dumbo.service.NewsService;
import com.meltevia.android.dumbo.service.TripService;
import com.meltevia.android.dumbo.ui.activity.AudioPlayListActivity;
import com.meltevia.android.dumbo.ui.activity.CardActivity;
import com.meltevia.android.dumbo.ui.activity.GoodsActivity;
import com.meltevia.android.dumbo.ui.activity.LectureActivity;
import com.meltevia.android.dumbo.ui.activity.NewsActivity;
import com.meltevia.android.dumbo.ui.activity.ShowActivity;
import com.meltevia.android.dumbo.ui.activity.ShowDetailActivity;
import com.meltevia.android.dumbo.ui.activity.TripActivity;
import com.meltevia.android.dumbo.ui.activity.VideoActivity;
import com.meltevia.android.dumbo.ui.activity.WebActivity;
import com.meltevia.android.dumbo.ui.view.RecentReleaseView;
import com.meltevia.android.dumbo.ui.view.banner.SimpleImageBanner;
import com.meltevia.android.dumbo.ui.view.banner.base.BaseBanner;
import com.meltevia.android.dumbo.util.HtmlUtils;
import com.meltevia.android.dumbo.util.ProgressDialogUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeFragment extends Fragment {
    protected Activity mActivity;
    /**
     * The three static arrays are parallel: entry i of each gives one shortcut's title, icon and
     * target activity. initSubNav reads indexes 0 to 5 of all three, so each array needs at least
     * six entries.
     */
    private static String[] mTitles = new String[]{"亲子剧场", "故事会", "阳光卡", "积分商城", "小福象戏剧教育", "资讯"};
    private static int[] mDrawables = new int[] {R.mipmap.ic_menu_home_theatre, R.mipmap.ic_menu_audio, R.mipmap.ic_menu_card,  R.mipmap.ic_menu_goods, R.mipmap.ic_menu_trip, R.mipmap.ic_menu_news};
    private static Class[] mActivities = new Class[]{ShowActivity.class, AudioPlayListActivity.class, CardActivity.class, GoodsActivity.class, TripActivity.class, NewsActivity.class};
    /**
     * Set in onCreateView; initView looks up the RecyclerView inside it, so it must be assigned
     * before initView can run.
     */
    public View view;
    /**
     * Replaced with a new list on every initView call. The order in which sections are added is
     * the order they appear on screen.
     */
    List<DelegateAdapter.Adapter> adapters;
    /**
     * Latest successful home response. It stays null until the first successful load and keeps its
     * old value when a later request fails. Every section binder checks it for null before reading
     * its lists.
     */
    private Index index;
    /**
     * Holds the most recently posted delayed-layout runnable; each initView call overwrites it
     * with a new one.
     */
    private Runnable trigger;
    /**
     * Bound to the main looper so the posted runnable touches the RecyclerView on the UI thread.
     * onDestroyView removes everything queued on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Captured when the fragment is constructed. The story click handler fetches it again from
     * AudioDataService before using it.
     */
    AudioPlayService audioPlayService = AudioDataService.getPlayService();

    /**
     * Stores param1 in the arguments bundle under the key "agrs1" and returns the fragment.
     * Nothing else in this class reads that key.
     */
    public static HomeFragment newInstance(String param1) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("agrs1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached so that click listeners and the inner adapters can start activities through the
        // host activity.
        mActivity = getActivity();
        // Starts the network load before any view exists, using the city saved under
        // "sp_locate_city" or the default city string if none is saved. The response callback
        // rebuilds the list only while the fragment is added.
        loadData(SPUtils.getString("sp_locate_city", getString(R.string.str_default_city)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume creates fresh adapters and re-binds all rows. This lets the
        // story rows pick up the current play state again after the user returns from another
        // screen.
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned view itself.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // First build, usually before the index has arrived. It shows the banner, menu, headers
        // and empty fixed-count rows, but no trip section.
        initView();
        return view;
    }

    /**
     * Requests the home index for the given city, but only when the "sp_permission" flag is true.
     * Otherwise nothing is requested and index keeps its current value, null on first start.
     */
    public void loadData(String cityId) {
        if (SPUtils.getBoolean("sp_permission")) {
            IndexService.index(cityId)
                    .subscribe(new MySubscriber<>(new Consumer<ResponseData<Index>>() {
                                                      @Override
                                                      public void accept(@NonNull ResponseData<Index> indexResponseData) throws Exception {
                                                          // Only a success response replaces index; an
                                                          // unsuccessful one leaves the previous data and list
                                                          // unchanged.
                                                          if (indexResponseData.isSuccess()) {

                                                              index = indexResponseData.getData();
                                                              // Each list is persisted in its own
                                                              // insert-or-replace transaction, so rows with an
                                                              // existing key are overwritten rather than
                                                              // duplicated. The audio list is not stored here; the
                                                              // story binder stores it.
                                                              DatabaseManger.getSession().getBannerDao().insertOrReplaceInTx(index.getAd_list());
                                                              DatabaseManger.getSession().getShowDao().insertOrReplaceInTx(index.getPlay_list());
                                                              DatabaseManger.getSession().getNewsDao().insertOrReplaceInTx(index.getSeek_list());
                                                              DatabaseManger.getSession().getTripDao().insertOrReplaceInTx(index.getArticle_list());
                                                              DatabaseManger.getSession().getGoodsDao().insertOrReplaceInTx(index.getGoods_list());

                                                              // The response can arrive after the fragment has
                                                              // been detached. Without this check, initView's
                                                              // calls to getActivity and getString would run with
                                                              // no host.
                                                              if (isAdded()) {
                                                                  initView();
                                                              }
                                                          }
                                                      }
                                                  }, new Consumer<Throwable>() {
                                                      // Failures are ignored; the screen keeps whatever
                                                      // index was shown before.
                                                      @Override
                                                      public void accept(@NonNull Throwable throwable) throws Exception {

                                                      }
                                                  }

                    ));

        }
    }

    protected void initView() {
        // Declared final because the delayed trigger runnable at the end of this method captures
        // it.
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // A new layout manager is created on each rebuild, so scroll position is not carried over
        // from the previous build.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        // Clearing first keeps repeated initView calls from stacking one listener per rebuild on
        // the same RecyclerView.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // A fresh pool per rebuild means holders from the previous adapter chain are not reused.
        // View type 0 may keep up to 30 recycled holders.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 30);
        // Passing false tells DelegateAdapter not to treat item types as shared, so each
        // sub-adapter's holders are kept to that sub-adapter.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
        adapters = new LinkedList<>();
        //轮播图
        adapters.add(new SubAdapter(getActivity(), R.layout.layout_banner, new SingleLayoutHelper(), 1, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(240))) {
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                SimpleImageBanner simpleImageBanner = (SimpleImageBanner) holder.itemView.findViewById(R.id.banner);
                // Forced visible on every bind. When index is null or has no ads, the banner stays
                // visible but has no source and does not scroll.
                simpleImageBanner.setVisibility(View.VISIBLE);
                if (index != null) {
                    if (!ListUtils.isEmpty(index.getAd_list())) {
                        simpleImageBanner.setSource(index.getAd_list()).startScroll();
                        simpleImageBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = null;
                                // Dispatch by ad type, for example: "1" opens the show detail with
                                // the tid as "intent_play_id"; "2" opens the card screen; "6"
                                // opens the audio list. "3" and "4" load news or trip detail,
                                // which may finish asynchronously. "5" opens the tid as a goods
                                // web page. Any other value opens the ad's own name and link.
                                String ad_type = index.getAd_list().get(position).getAd_type();
                                String tId = index.getAd_list().get(position).getTid();
                                if ("1".equals(ad_type)) {
                                    intent = new Intent(mActivity, ShowDetailActivity.class);
                                    intent.putExtra("intent_play_id", tId);
                                } else if ("2".equals(ad_type)) {
                                    intent = new Intent(mActivity, CardActivity.class);
                                } else if ("3".equals(ad_type) || "4".equals(ad_type)) {

                                    getDataFromAdType(tId, ad_type);
                                } else if ("5".equals(ad_type)) {
                                    WebActivity.start(mActivity, tId, "goods");
                                } else if ("6".equals(ad_type)) {
                                    intent = new Intent(mActivity, AudioPlayListActivity.class);
                                } else {
                                    WebActivity.start(mActivity, index.getAd_list().get(position).getAd_name(), index.getAd_list().get(position).getAd_link(), "other");
                                }
                                // Types "3", "4", "5" and the fallback start their screens
                                // themselves and leave intent null, so only "1", "2" and "6" reach
                                // startActivity here.
                                if (intent != null) {
                                    mActivity.startActivity(intent);
                                }

                            }
                        });
                    }
                }
            }


            // Handles ad types "3" (news) and "4" (trip, the else branch). It looks the tid up in
            // the local database first and opens the web page at once if found. Otherwise it
            // fetches the detail, caches it, and then opens the page. The tid must be numeric on
            // the fetch path, because Integer.parseInt throws for anything else.
            private void getDataFromAdType(final String tId, String adType) {
                if ("3".equals(adType)) {
                    News news = DatabaseManger.getSession().getNewsDao().load(tId);
                    if (news == null) {
                        // The dialog covers the network round trip and is dismissed inside the
                        // response consumer.
                        ProgressDialogUtils.showProgressDialog(getContext(), "请稍候");
                        NewsService.queryNewsDetail(Integer.parseInt(tId))
                                .subscribe(new MySubscriber<>(new Consumer<ResponseData<News>>() {
                                                                      @Override
                                                                      public void accept(@NonNull ResponseData<News> newsResponseData) throws Exception {
                                                                          if (newsResponseData != null) {
                                                                              // The server message is shown whether or not the
                                                                              // request succeeded, before the success check below.
                                                                              ToastUtils.normal(newsResponseData.getMsg()).show();
                                                                          }
                                                                          ProgressDialogUtils.dismiss();
                                                                          if (newsResponseData != null && newsResponseData.isSuccess()) {
                                                                              News news = newsResponseData.getData();
                                                                              if (news != null) {
                                                                                  DatabaseManger.getSession().getNewsDao().insertOrReplace(news);
                                                                              }
                                                                              // The page opens only on success, even when the
                                                                              // returned item was null and nothing was cached. On
                                                                              // failure the user sees only the toast.
                                                                              WebActivity.start(mActivity, tId, "news");
                                                                          }
                                                                      }
                                                                  }
                                        , null));

                    } else {
                        WebActivity.start(mActivity, tId, "news");
                    }
                } else {
                    Trip trip = DatabaseManger.getSession().getTripDao().load(tId);
                    if (trip == null) {
                        ProgressDialogUtils.showProgressDialog(getContext(), "请稍候");
                        TripService.queryTripDetail(Integer.parseInt(tId))
                                .subscribe(new MySubscriber<>(new Consumer<ResponseData<Trip>>() {
                                                                      @Override
                                                                      public void accept(@NonNull ResponseData<Trip> tripResponseData) throws Exception {
                                                                          // Unlike the news branch, the dialog is dismissed
                                                                          // before the toast is shown.
                                                                          ProgressDialogUtils.dismiss();
                                                                          if (tripResponseData != null) {
                                                                              ToastUtils.normal(tripResponseData.getMsg()).show();
                                                                          }

                                                                          if (tripResponseData.isSuccess()) {
                                                                              if (tripResponseData != null) {
                                                                                  Trip trip = tripResponseData.getData();
                                                                                  if (trip != null) {
                                                                                      DatabaseManger.getSession().getTripDao().insertOrReplace(trip);
                                                                                  }
                                                                                  WebActivity.start(mActivity, tId, "trip");
                                                                              }
                                                                          }
                                                                      }
                                                                  }
                                        , null));
                    } else {
                        // Cached trips open straight away with no network request or progress
                        // dialog.
                        WebActivity.start(mActivity, tId, "trip");
                    }
                }
            }

        });

        //子菜单
        ColumnLayoutHelper columnLayoutHelper = new ColumnLayoutHelper();
        // Opaque white background plus 8dp bottom padding to separate the menu from the next
        // section.
        columnLayoutHelper.setBgColor(0xFFFFFFFF);
        columnLayoutHelper.setPadding(0, 0, 0, DisplayUtils.dp2px(8));
        // Three column items, each holding two shortcuts: the top text takes position p and the
        // bottom takes p+3. For example, column 1 shows shortcuts 1 and 4, so the three columns
        // cover all six.
        adapters.add(new SubAdapter(getActivity(), R.layout.layout_sub_nav, columnLayoutHelper, 3, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT)) {
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                TextView textView1 = (TextView) holder.itemView.findViewById(R.id.text_view);
                setTextView(textView1, position);
                TextView textView2 = (TextView) holder.itemView.findViewById(R.id.text_view2);
                setTextView(textView2, position + 3);
            }

            private void setTextView(TextView textView, final int position) {
                // initSubNav builds a new list on each call, so one bind creates several
                // short-lived lists.
                textView.setText(initSubNav().get(position).getTitle());
                textView.setPadding(DisplayUtils.dp2px(8), DisplayUtils.dp2px(8), DisplayUtils.dp2px(8), DisplayUtils.dp2px(8));
                // Places the shortcut icon above its title at the drawable's intrinsic size.
                textView.setCompoundDrawablesWithIntrinsicBounds(0, initSubNav().get(position).getDrawable(), 0, 0);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks the shortcut up again at click time and opens its activity class
                        // with a plain intent and no extras.
                        mActivity.startActivity(new Intent(mActivity, initSubNav().get(position).getClazz()));
                    }
                });
            }
        });
        //列标题
        adapters.add(new ColumnSubAdapter(getString(R.string.str_recent_release), "show"));
        //最近上映
        SingleLayoutHelper singleLayoutHelper2 = new SingleLayoutHelper();
        // Single row that holds a horizontal set of recently released shows.
        adapters.add(new SubAdapter(getActivity(), R.layout.layout_recent_release, singleLayoutHelper2, 1, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT)) {
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                if (index != null) {
                    if (!ListUtils.isEmpty(index.getPlay_list())) {
                        LinearLayout linearLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_recent_release);
                        // Clearing before adding stops a rebind of the same holder from appending
                        // a second copy of every show.
                        linearLayout.removeAllViews();
                        for (Show show : index.getPlay_list()) {
                            linearLayout.addView(new RecentReleaseView(getActivity(), show));
                        }
                    }
                }
            }
        });
        // The trip header and rows are added only when a loaded index has articles. The first
        // build before loading never has them; they appear after the load triggers another
        // initView.
        if (index != null) {
            if (!ListUtils.isEmpty(index.getArticle_list())) {
                //旅行
                adapters.add(new ColumnSubAdapter(getString(R.string.str_trip), "trip"));
                LinearLayoutHelper tripLayoutHelper = new LinearLayoutHelper();
                tripLayoutHelper.setBgColor(0xFFFFFFFF);
                // Always reserves three rows. Rows beyond the article count are bound without data
                // and keep their inflated layout.
                adapters.add(new SubAdapter(getActivity(), R.layout.layout_news, tripLayoutHelper, 3, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT)) {
                    @Override
                    public void onBindViewHolder(MainViewHolder holder, int position) {
                        if (index != null && !ListUtils.isEmpty(index.getArticle_list()) && position < index.getArticle_list().size()) {
                            final Trip trip = index.getArticle_list().get(position);

                            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(trip.getTitle());
                            ((TextView) holder.itemView.findViewById(R.id.tv_sub_title)).setText(trip.getSummary());
                            ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(DateUtils.date2String(DateUtils.string2Date(trip.getAddtime()), "MM-dd HH:mm"));
                            ((TextView) holder.itemView.findViewById(R.id.tv_praise_count)).setText(trip.getLight());
                            ((TextView) holder.itemView.findViewById(R.id.tv_comment_count)).setText(trip.getComment_num());
                            ImageView iv_picture = (ImageView) holder.itemView.findViewById(R.id.iv_picture);
                            GlideUtils.getInstance().loadTransformImage(trip.getImg(), iv_picture, new RoundedCornersTransformation(getContext(), DisplayUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
                            // The last article hides its divider. Both branches set visibility
                            // because a recycled holder may carry the previous row's state.
                            if (position == index.getArticle_list().size() - 1) {
                                holder.itemView.findViewById(R.id.view_divider).setVisibility(View.GONE);
                            } else {
                                holder.itemView.findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
                            }

                            holder.itemView.findViewById(R.id.rl_news).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the trip's article id in the web screen, using the
                                    // trip captured for this bind.
                                    WebActivity.start(getContext(), trip.getArticle_id(), "trip");
                                }
                            });
                        }
                    }
                });
            }
        }

        //故事会
        //列标题
        adapters.add(new ColumnSubAdapter(getString(R.string.str_hot_story), "audio"));


        LinearLayoutHelper storyLayoutHelper = new LinearLayoutHelper();
        storyLayoutHelper.setBgColor(0xFFFFFFFF);
        // Story section: three fixed rows backed by index.getAudio_list().
        adapters.add(new SubAdapter(getActivity(), R.layout.layout_story, storyLayoutHelper, 3, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT)) {
            @Override
            public void onBindViewHolder(MainViewHolder holder, final int position) {
                if (index != null && !ListUtils.isEmpty(index.getAudio_list()) && position < index.getAudio_list().size()) {
                    // Every in-range bind writes the whole audio list to the database in one
                    // transaction, so three rows mean three writes of the same data.
                    DatabaseManger.getSession().getAudioStoryDao().insertOrReplaceInTx(index.getAudio_list());
                    // Gives the play service a playlist only when none is set yet, so an existing
                    // playlist from elsewhere is not replaced just by scrolling.
                    if (ListUtils.isEmpty(AudioDataService.getMusicList())) {
                        AudioDataService.setMusicList(index.getAudio_list());
                    }

                    final AudioStory audioStory = index.getAudio_list().get(position);
                    final ImageView iv_story_play = (ImageView) holder.itemView.findViewById(R.id.iv_story_play);
                    ImageView iv_story_img = (ImageView) holder.itemView.findViewById(R.id.iv_story_img);
                    final TextView tv_story_times = (TextView) holder.itemView.findViewById(R.id.tv_story_times);
                    final TextView tv_story_name = (TextView) holder.itemView.findViewById(R.id.tv_story_name);
                    TextView tv_story_time = (TextView) holder.itemView.findViewById(R.id.tv_story_time);
                    ImageView arrowRight = (ImageView) holder.itemView.findViewById(R.id.iv_arrow_right);
                    arrowRight.setVisibility(View.VISIBLE);
                    TextView tv_story_duration = (TextView) holder.itemView.findViewById(R.id.tv_story_duration);
                    final View view_story = holder.itemView.findViewById(R.id.view_story);
                    tv_story_times.setText(String.format(getString(R.string.str_story_times), audioStory.getPeriod()));
                    tv_story_duration.setText(String.format(getString(R.string.str_play_duration), audioStory.getDuration()));
                    tv_story_name.setText(audioStory.getTitle());
                    tv_story_time.setText(audioStory.getCreate_time());
                    if (StringUtils.isNotBlank(audioStory.getThumb_url())) {
                        GlideUtils.getInstance().loadTransformImage(audioStory.getThumb_url(), iv_story_img, new RoundedCornersTransformation(getContext(), DisplayUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
                    }
                    // Starts from the idle look (pause icon, grey text and bar) because recycled
                    // holders may still show a previous highlight.
                    iv_story_play.setImageResource(R.mipmap.ic_story_pause);
                    tv_story_times.setTextColor(getContext().getResources().getColor(R.color.color_text_4e4e4e));
                    tv_story_name.setTextColor(getContext().getResources().getColor(R.color.color_text_4e4e4e));
                    view_story.setBackgroundColor(getContext().getResources().getColor(R.color.color_text_4e4e4e));
                    // Highlights the row only when the service exists, has a playing item equal to
                    // this story, and is actually playing; a paused current story keeps the idle
                    // look.
                    if (audioPlayService != null && audioPlayService.getPlayingMusic() != null && audioPlayService.getPlayingMusic().equals(audioStory) && audioPlayService.isPlaying()) {
                        iv_story_play.setImageResource(R.mipmap.ic_story_play);
                        tv_story_times.setTextColor(getContext().getResources().getColor(R.color.color_text_66aff7));
                        tv_story_name.setTextColor(getContext().getResources().getColor(R.color.color_text_66aff7));
                        view_story.setBackgroundColor(getContext().getResources().getColor(R.color.color_text_66aff7));
                    }

                    if (position == index.getAudio_list().size() - 1) {
                        holder.itemView.findViewById(R.id.view_divider).setVisibility(View.GONE);
                    } else {
                        holder.itemView.findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
                    }

                    holder.itemView.findViewById(R.id.rl_audio).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Fetched again so the click uses the service's current instance, not
                            // the one captured when the fragment was constructed.
                            audioPlayService = AudioDataService.getPlayService();
                            // Replaces the service playlist with the home list, so the position
                            // passed to play refers to this list.
                            AudioDataService.setMusicList(index.getAudio_list());
                            // Clicking the story that is already current toggles play and pause
                            // through a service command. Any other story starts playing at this
                            // row's position, which is also recorded as the playing position.
                            if (audioPlayService.getPlayingMusic() != null && index.getAudio_list().get(position).equals(audioPlayService.getPlayingMusic())) {
                                AudioPlayService.startCommand(getContext(), "com.meltevia.android.dumbo.ACTION_MEDIA_PLAY_PAUSE");
                            } else {
                                audioPlayService.play(position);
                                audioPlayService.setPlayingPosition(position);
                            }
                            // Switches this row to the playing look at once, without waiting for a
                            // rebind; other rows keep their look until they are bound again.
                            iv_story_play.setImageResource(R.mipmap.ic_story_play);
                            tv_story_times.setTextColor(getContext().getResources().getColor(R.color.color_text_66aff7));
                            tv_story_name.setTextColor(getContext().getResources().getColor(R.color.color_text_66aff7));

                            // Opens the play list marked "audio_type_home", while the section
                            // header opens it with "audio_type_list".
                            Intent intent = new Intent(getContext(), AudioPlayListActivity.class);
                            intent.putExtra("audio_type", "audio_type_home");
                            getContext().startActivity(intent);
                        }
                    });
                }
            }

        });
        //资讯
        //列标题
        adapters.add(new ColumnSubAdapter(getString(R.string.str_news), "news"));
        LinearLayoutHelper newsLayoutHelper = new LinearLayoutHelper();
        newsLayoutHelper.setBgColor(0xFFFFFFFF);
        // News section: three fixed rows from index.getSeek_list(), using the same row layout as
        // the trip section.
        adapters.add(new SubAdapter(getActivity(), R.layout.layout_news, newsLayoutHelper, 3, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT)) {
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                // Rows past the end of the list, or any row while index is null, are left with
                // their inflated content.
                if (index != null && !ListUtils.isEmpty(index.getSeek_list()) && position < index.getSeek_list().size()) {
                    final News news = index.getSeek_list().get(position);
                    ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(news.getTitle());
                    ((TextView) holder.itemView.findViewById(R.id.tv_sub_title)).setText(news.getSummary());
                    ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(DateUtils.date2String(DateUtils.string2Date(news.getAddtime()), "MM-dd HH:mm"));
                    ((TextView) holder.itemView.findViewById(R.id.tv_praise_count)).setText(news.getLight());
                    ((TextView) holder.itemView.findViewById(R.id.tv_comment_count)).setText(news.getComment_num());
                    ImageView iv_picture = (ImageView) holder.itemView.findViewById(R.id.iv_picture);
                    GlideUtils.getInstance().loadTransformImage(news.getImg(), iv_picture, new RoundedCornersTransformation(getContext(), DisplayUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
                    // Same last-row divider rule as the trip section, set in both branches for
                    // recycled holders.
                    if (position == index.getSeek_list().size() - 1) {
                        holder.itemView.findViewById(R.id.view_divider).setVisibility(View.GONE);
                    } else {
                        holder.itemView.findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
                    }

                    holder.itemView.findViewById(R.id.rl_news).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // News items open by seek id in the web screen with the "news" type.
                            WebActivity.start(getContext(), news.getSeek_id(), "news");
                        }
                    });
                }

            }
        });
        //商品
        //列标题
        adapters.add(new ColumnSubAdapter(getString(R.string.str_hot_goods), "goods"));
        // Three-column grid with six items, so two rows of goods; missing goods leave empty cells.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setBgColor(0xFFFFFFFF);
        adapters.add(new SubAdapter(getActivity(), R.layout.layout_goods, gridLayoutHelper, 6, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT)) {
            @Override
            public void onBindViewHolder(MainViewHolder holder, final int position) {
                if (index != null && !ListUtils.isEmpty(index.getGoods_list())) {
                    if (position < index.getGoods_list().size()) {
                        final Goods goods = index.getGoods_list().get(position);
                        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(goods.getGoods_name());
                        ((TextView) holder.itemView.findViewById(R.id.tv_exchange_integral)).setText(HtmlUtils.creatSpanned(R.string.str_exchange_integral, HtmlUtils.creatTwoBigFont(goods.getShop_price())));
                        ImageView iv_picture = (ImageView) holder.itemView.findViewById(R.id.iv_picture);
                        // Goods thumbnails load without the rounded-corner transformation used for
                        // trips, news and stories.
                        GlideUtils.getInstance().loadImage(goods.getThumb_img(), iv_picture);
                        holder.itemView.findViewById(R.id.ll_goods).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebActivity.start(getContext(), goods.getGoods_id(), "goods");
                            }
                        });
                    }
                }
            }
        });
        // Footer uses the base SubAdapter binder, which only applies the given layout params to
        // its single item.
        adapters.add(new SubAdapter(getActivity(), R.layout.layout_footer, new SingleLayoutHelper(), 1, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT)));

        // Installs all sections at once; the delegate maps each global position to its sub-adapter
        // in list order.
        delegateAdapter.setAdapters(adapters);

        // Lay the list out again shortly after the adapters are attached
        trigger = new Runnable() {
            @Override
            public void run() {


                recyclerView.requestLayout();
            }
        };
        // Runs after 500 ms. Each rebuild posts another runnable, and pending ones are removed
        // only in onDestroyView.
        handler.postDelayed(trigger, 500);
    }

    /**
     * The static counters are shared by every holder in the process: createdTimes counts
     * constructions, and existing counts holders not yet finalized.
     */
    static class MainViewHolder extends RecyclerView.ViewHolder {
        public static int createdTimes;
        public static volatile int existing;

        public MainViewHolder(View itemView) {
            super(itemView);
            createdTimes++;
            existing++;
        }

        @Override
        protected void finalize() throws Throwable {
            // Runs when the garbage collector finalizes the holder, so existing drops only after
            // collection, not when the holder leaves the screen.
            existing--;
            super.finalize();
        }
    }

    /**
     * Generic section adapter: a fixed count of items inflated from one layout, placed by the
     * supplied LayoutHelper. The anonymous subclasses in initView replace onBindViewHolder with
     * their own data binding.
     */
    static class SubAdapter extends DelegateAdapter.Adapter<MainViewHolder> {


        private Context mContext;
        @LayoutRes
        private int mResource;

        /**
         * Item count reported to the delegate; it does not depend on how much data exists.
         */
        private int mCount = 0;

        private LayoutHelper mLayoutHelper;

        private VirtualLayoutManager.LayoutParams mLayoutParams;

        public SubAdapter(Context context, @LayoutRes int resource, LayoutHelper helper, int count, @android.support.annotation.NonNull VirtualLayoutManager.LayoutParams layoutParams) {
            this.mContext = context;
            this.mResource = resource;
            this.mLayoutHelper = helper;
            this.mCount = count;
            this.mLayoutParams = layoutParams;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            // Returns the same helper instance it was given, so settings made before construction
            // (background, padding, columns) apply.
            return mLayoutHelper;
        }

        @Override
        public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the stored context and without attaching, because the RecyclerView
            // attaches the item.
            return new MainViewHolder(LayoutInflater.from(mContext).inflate(mResource, parent, false));
        }

        @Override
        public void onBindViewHolder(MainViewHolder holder, int position) {
            // Copies the template params so that every item gets its own LayoutParams object
            // instead of sharing one.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        }

        @Override
        public int getItemCount() {
            return mCount;
        }
    }

    /**
     * Inner rather than static so it can reach mActivity. Each instance is a single header row
     * showing a title and an action that opens the full list for its type.
     */
    class ColumnSubAdapter extends DelegateAdapter.Adapter<MainViewHolder> {


        private String mTitle;
        private String mType;
        public ColumnSubAdapter(String title, String type) {
            mTitle = title;
            mType = type;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MainViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.layout_column, parent, false));
        }

        @Override
        public void onBindViewHolder(MainViewHolder holder, final int position) {
            TextView tv_column_title = (TextView) holder.itemView.findViewById(R.id.tv_column_title);
            tv_column_title.setText(mTitle);
            if ("show".equals(mType)) {
                // Only the "show" header hides its divider; other types leave the inflated
                // visibility alone.
                holder.itemView.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
            }

            holder.itemView.findViewById(R.id.tv_opt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps type to destination: "show", "theme", "video", "goods", "news" and
                    // "trip" open their list activities, and "audio" opens the play list with
                    // "audio_type_list". Any other type makes the click do nothing.
                    if (mType.equals("show")) {
                        mActivity.startActivity(new Intent(mActivity, ShowActivity.class));
                    } else if (mType.equals("theme")) {
                        mActivity.startActivity(new Intent(mActivity, LectureActivity.class));
                    } else if (mType.equals("video")) {
                        mActivity.startActivity(new Intent(mActivity, VideoActivity.class));
                    } else if (mType.equals("goods")) {
                        mActivity.startActivity(new Intent(mActivity, GoodsActivity.class));
                    } else if (mType.equals("news")) {
                        mActivity.startActivity(new Intent(mActivity, NewsActivity.class));
                    } else if (mType.equals("trip")) {
                        mActivity.startActivity(new Intent(mActivity, TripActivity.class));
                    } else if (mType.equals("audio")) {
                        Intent intent = new Intent(mActivity, AudioPlayListActivity.class);
                        intent.putExtra("audio_type", "audio_type_list");
                        mActivity.startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    /**
     * Single-row "see all" item with the same type routing as ColumnSubAdapter, except that it has
     * no "show" branch.
     */
    class SeeAllSubAdapter extends DelegateAdapter.Adapter<MainViewHolder> {


        private String mType;

        public SeeAllSubAdapter(String type) {
            this.mType = type;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MainViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.layout_see_all, parent, false));
        }

        @Override
        public void onBindViewHolder(MainViewHolder holder, final int position) {
            holder.itemView.findViewById(R.id.rl_see_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An unmatched type, including "show", leaves the click with no effect.
                    if (mType.equals("theme")) {
                        mActivity.startActivity(new Intent(mActivity, LectureActivity.class));
                    } else if (mType.equals("video")) {
                        mActivity.startActivity(new Intent(mActivity, VideoActivity.class));
                    } else if (mType.equals("goods")) {
                        mActivity.startActivity(new Intent(mActivity, GoodsActivity.class));
                    } else if (mType.equals("news")) {
                        mActivity.startActivity(new Intent(mActivity, NewsActivity.class));
                    } else if (mType.equals("trip")) {
                        mActivity.startActivity(new Intent(mActivity, TripActivity.class));
                    }else if (mType.equals("audio")) {
                        Intent intent = new Intent(mActivity, AudioPlayListActivity.class);
                        intent.putExtra("audio_type", "audio_type_list");
                        mActivity.startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    /**
     * Builds a new list of six SubNav entries from the three parallel arrays on every call;
     * nothing is cached.
     */
    public static ArrayList<SubNav> initSubNav() {
        ArrayList<SubNav> arrayList = new ArrayList<>();
        // The bound of 6 matches the length of each array; a shorter array would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 6; i++) {
            arrayList.add(new SubNav(mTitles[i], mDrawables[i], mActivities[i]));
        }
        return arrayList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback and message on this handler, so no queued
        // trigger calls requestLayout on a RecyclerView whose view is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
