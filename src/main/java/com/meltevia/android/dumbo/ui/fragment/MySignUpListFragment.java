/*
 * Shows a vertical list of the user's sign-ups, choosing a lecture or competition adapter from the
 * title passed in by newInstance. Pull-down refresh, pull-up load-more and the first view creation
 * all call updateData. Each call appends five new blank SignUp entries to whichever adapter was
 * chosen, then closes the pull indicator and redraws the list. The fragment must be built through
 * newInstance, because onCreateView reads its arguments without a null check.
 */
package com.meltevia.android.dumbo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.SignUp;
import com.meltevia.android.dumbo.ui.view.SpaceItemDecoration;
import com.meltevia.android.dumbo.ui.widget.MySignUpCompetitionAdapter;
import com.meltevia.android.dumbo.ui.widget.MySignUpLectureAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MySignUpListFragment extends Fragment {
    private RecyclerView recyclerView;
    private MySignUpLectureAdapter mySignUpAdapter1;
    private MySignUpCompetitionAdapter mySignUpAdapter2;
    private PtrClassicFrameLayout mPtrFrame;
    private String mTitle;

    /**
     * Stores the title under the key "agrs1", the same key onCreateView reads it back with.
     */
    public static MySignUpListFragment newInstance(String agrs1) {
        MySignUpListFragment fragment = new MySignUpListFragment();
        Bundle bundle = new Bundle();

        bundle.putString("agrs1", agrs1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_signup_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(8));
        mTitle = getArguments().getString("agrs1");
        // Only an exact match with the lecture string picks the lecture adapter; any other title,
        // including null, falls to the competition adapter. Exactly one adapter field is therefore
        // non-null, and updateData relies on this.
        if (getString(R.string.str_lecture).equals(mTitle)) {
            mySignUpAdapter1 = new MySignUpLectureAdapter(getContext());
            recyclerView.setAdapter(mySignUpAdapter1);
        }else {
            mySignUpAdapter2 = new MySignUpCompetitionAdapter(getContext());
            recyclerView.setAdapter(mySignUpAdapter2);
        }
        mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                updateData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                updateData();
            }

            // Passes the RecyclerView instead of the given content view, so whether a pull may
            // start depends on the list's own scroll position.
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, recyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }
        });

        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);

        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100);

        // Runs after the adapters and mPtrFrame are assigned, which updateData needs, so the list
        // starts with five rows.
        updateData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Appends rather than replaces, so the row count grows by five on each refresh or load-more: 5
     * at first, then 10 after one pull.
     */
    protected void updateData() {
        List<SignUp> signUps = new ArrayList<>();
        for (int i = 0 ;i < 5 ;i++ ){
            SignUp signUp = new SignUp();
            signUps.add(signUp);
        }

        if(mySignUpAdapter1 != null){
            mySignUpAdapter1.getList().addAll(signUps);
            // Ends the refresh or load-more state on the frame so its header or footer can close.
            mPtrFrame.refreshComplete();
            mySignUpAdapter1.notifyDataSetChanged();
        }else {
            mySignUpAdapter2.getList().addAll(signUps);
            mPtrFrame.refreshComplete();
            mySignUpAdapter2.notifyDataSetChanged();
        }
    }
}
