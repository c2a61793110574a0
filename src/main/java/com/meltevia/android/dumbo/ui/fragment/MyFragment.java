/*
 * Builds a profile page: a header with avatar and nickname, plus rows that open account screens,
 * gated on whether the user is signed in. initView first looks for a locally stored UserInfo. If
 * none is found but an auth token is saved, it fetches the profile, stores it, fills the header
 * and registers the push alias. With no token it marks needLogin and shows the login prompt.
 * onResume recomputes needLogin on every resume, and onClick reads that flag, so every guarded row
 * opens LoginActivity until the user is signed in.
 */
package com.meltevia.android.dumbo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.util.GlideUtils;
import cn.zhimadi.android.common.lib.util.SPUtils;
import cn.zhimadi.android.common.lib.util.StringUtils;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.dao.DatabaseManger;
import com.meltevia.android.dumbo.entity.UserInfo;
import com.meltevia.android.dumbo.service.UserService;
import com.meltevia.android.dumbo.ui.activity.CompetitionActivity;
import com.meltevia.android.dumbo.ui.activity.LoginActivity;
import com.meltevia.android.dumbo.ui.activity.MyCardActivity;
import com.meltevia.android.dumbo.ui.activity.MyCommentActivity;
import com.meltevia.android.dumbo.ui.activity.MyCouponActivity;
import com.meltevia.android.dumbo.ui.activity.MyIntegralManagementActivity;
import com.meltevia.android.dumbo.ui.activity.MyPersonalDataActivity;
import com.meltevia.android.dumbo.ui.activity.MySettingActivity;
import com.meltevia.android.dumbo.ui.activity.SignUpMessageActivity;
import com.meltevia.android.dumbo.util.JPushUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Reused by every click: onClick resets it to the login screen and ifLogin may swap in the
     * target.
     */
    private Intent intent;
    /**
     * True while no signed-in user is known. It is written by initView, the profile callback and
     * onResume, and read by ifLogin.
     */
    boolean needLogin = false;

    private UserInfo userInfo;
    private ImageView ivUser;
    private TextView tvUserName;
    private String auth;

    public static MyFragment newInstance(String agrs1) {
        MyFragment fragment = new MyFragment();
        Bundle bundle = new Bundle();

        bundle.putString("agrs1", agrs1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivUser = (ImageView) view.findViewById(R.id.iv_user);
        tvUserName = (TextView) view.findViewById(R.id.tv_username);
        ivUser.setOnClickListener(this);
        tvUserName.setOnClickListener(this);

        // A null result leads either to a remote fetch or to the login prompt below, depending on
        // the saved token.
        userInfo = UserService.findUserInfoByPhone();

        if (userInfo == null) {
            if (StringUtils.isNotBlank(SPUtils.getString("sp_auth"))){
                UserService.getUserInfo().subscribe(new MySubscriber<ResponseData<UserInfo>>(
                        new Consumer<ResponseData<UserInfo>>() {
                            @Override
                            public void accept(@NonNull ResponseData<UserInfo> data) throws Exception {
                                // The server message is shown as a toast for successful and
                                // unsuccessful responses alike.
                                ToastUtils.normal(getContext(), data.getMsg()).show();
                                if (data.isSuccess()) {
                                    userInfo = data.getData();
                                    if (userInfo != null) {
                                        // The phone goes to shared preferences and the record to
                                        // the database, with a blank nickname replaced by the app
                                        // name before storing.
                                        SPUtils.setString("sp_phone", userInfo.getPhone());
                                        if (StringUtils.isBlank(userInfo.getNickname())) {
                                            userInfo.setNickname(getString(R.string.app_name));
                                        }
                                        DatabaseManger.getSession().getUserInfoDao().insertOrReplace(userInfo);
                                        // If onResume ran before this response arrived, it set the
                                        // flag from the then-empty local lookup. Clearing it here
                                        // lets the rows open their screens.
                                        needLogin = false;

                                        setInfo();
                                        JPushUtils.setJPushAlias(getContext(),userInfo);
                                    }
                                }
                            }
                        }, null));
            }else {
                // With no cached profile and no saved token, the header becomes a login/register
                // prompt and the guarded rows lead to LoginActivity.
                needLogin = true;
                tvUserName.setText(getResources().getString(R.string.str_login_register));
            }
        }else {
            setInfo();
        }
        // Registered on both branches, so the rows respond even while the remote profile is still
        // loading.
        jumpView();
    }

    /**
     * Requires userInfo to be non-null. A blank nickname shows the app name, and a blank header
     * image leaves the current avatar in place.
     */
    void setInfo(){
        if (StringUtils.isBlank(userInfo.getNickname())){
            tvUserName.setText(getString(R.string.app_name));
        }else {
            tvUserName.setText(userInfo.getNickname());
        }

        if (StringUtils.isNotBlank(userInfo.getHeader_img())){
            GlideUtils.getInstance().loadImage(userInfo.getHeader_img(),ivUser);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void jumpView() {
        view.findViewById(R.id.ll_integral_management).setOnClickListener(this);
        view.findViewById(R.id.iv_user_info).setOnClickListener(this);
        view.findViewById(R.id.ll_my_card).setOnClickListener(this);
        view.findViewById(R.id.ll_sign_up_message).setOnClickListener(this);
        view.findViewById(R.id.ll_coupon).setOnClickListener(this);
        view.findViewById(R.id.ll_my_evaluate).setOnClickListener(this);
        view.findViewById(R.id.ll_my_vote).setOnClickListener(this);
        // Settings has its own listener and opens without the login check.
        view.findViewById(R.id.ll_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MySettingActivity.class));
            }
        });
    }

    /**
     * Replaces the preset login intent only when the user is signed in; otherwise the intent built
     * in onClick stays.
     */
    private void ifLogin(Class<? extends Activity> openClass) {
        if(!needLogin){
            intent = new Intent(getActivity(), openClass);
        }
    }

    @Override
    public void onClick(View v) {
        // Preset so that, for example, tapping ll_coupon while needLogin is true leaves this
        // intent in place and opens LoginActivity instead of MyCouponActivity.
        intent = new Intent(getActivity(), LoginActivity.class);
        switch (v.getId()) {
            // The avatar, the profile arrow and the name all lead to the personal data screen.
            case R.id.iv_user:
            case R.id.iv_user_info:
            case R.id.tv_username:
                ifLogin(MyPersonalDataActivity.class);
                break;
            case R.id.ll_integral_management:
                ifLogin(MyIntegralManagementActivity.class);
                break;
            case R.id.ll_my_card:
                ifLogin(MyCardActivity.class);
                break;
            case R.id.ll_sign_up_message:
                ifLogin(SignUpMessageActivity.class);
                break;
            case R.id.ll_coupon:
                ifLogin(MyCouponActivity.class);
                break;
            case R.id.ll_my_vote:
                ifLogin(CompetitionActivity.class);
                break;
            case R.id.ll_my_evaluate:
                ifLogin(MyCommentActivity.class);
                break;
            default:
                break;
        }
        getActivity().startActivity(intent);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        // Re-read on every resume. The user counts as signed in only when a cached profile exists
        // and the auth token is non-blank, so losing either switches the header back to the login
        // prompt.
        userInfo = UserService.findUserInfoByPhone();

        if (userInfo == null || StringUtils.isBlank(SPUtils.getString("sp_auth"))){
            needLogin = true;
        }else {
            needLogin = false;
        }

        if (needLogin){
            tvUserName.setText(getResources().getString(R.string.str_login_register));
            // The avatar is reset to the default icon explicitly, since a previously loaded
            // profile picture would otherwise remain.
            GlideUtils.getInstance().loadResImage(R.mipmap.ic_user,ivUser);
        }else {
            if (StringUtils.isBlank(userInfo.getNickname())){
                tvUserName.setText(getString(R.string.app_name));
            }else {
                tvUserName.setText(userInfo.getNickname());
            }

            // As in setInfo, a blank image URL leaves the avatar unchanged.
            if (StringUtils.isNotBlank(userInfo.getHeader_img())){
                GlideUtils.getInstance().loadImage(userInfo.getHeader_img(),ivUser);
            }
        }

        super.onResume();
    }
}
