/*
 * Declares the account and profile HTTP calls as a Retrofit interface: verification codes,
 * sign-up, password and third-party login, captcha, password change and reset, profile read and
 * update, phone binding, the user's comments, feedback and image upload. GET methods put their
 * parameters in the URL, and the form-encoded POST methods send named fields. Feedback is sent as
 * a whole request body, serialized by whichever converter the Retrofit instance is built with.
 * Image upload is multipart. Every call returns a Flowable of the ResponseData wrapper, typed only
 * where the response carries a user, comment list or uploaded-image record.
 */
package com.meltevia.android.dumbo.api;

import cn.zhimadi.android.common.lib.entity.ResponseData;

import com.meltevia.android.dumbo.entity.Comment;
import com.meltevia.android.dumbo.entity.Feedback;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.UploadImage;
import com.meltevia.android.dumbo.entity.UserInfo;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getCaptcha fills its path segment from the argument, so passing "abc" requests
 * /captcha/abc.html. The platform value is an int in thirdLogin but a String in bindOpenid.
 * updateUserInfo sends gender as an int and every other profile field as a string. The first
 * uploadmage overload adds a "type" part next to the file. In both overloads the quotes inside the
 * part name make the multipart header read name="file"; filename="image.png", so the server
 * receives the bytes as a file named image.png.
 */
public interface UserApi {

    //注册获取验证码
    @FormUrlEncoded
    @POST("/auth/regCode")
    Flowable<ResponseData> getRegisterCode(@Field("phone") String phone);

    //注册并登陆
    @FormUrlEncoded
    @POST("/auth/signup")
    Flowable<ResponseData<UserInfo>> register(@Field("phone") String phone,
                                              @Field("code") String code,
                                              @Field("password") String password);

    //登录接口
    @FormUrlEncoded
    @POST("/auth/login")
    Flowable<ResponseData<UserInfo>> login(@Field("account") String account,
                                           @Field("password") String password,
                                           @Field("salt") String salt);

    //第三方登录接口
    @FormUrlEncoded
    @POST("/auth/thirdLogin")
    Flowable<ResponseData<UserInfo>> thirdLogin(@Field("platform") int platform,
                                                @Field("openid")String openid);

    //获取图形验证码
    @GET("/captcha/{Client-id}.html")
    Flowable<ResponseData> getCaptcha(@Path("Client-id") String Client_id);

    //发送普通验证码
    @FormUrlEncoded
    @POST("/auth/sendCode")
    Flowable<ResponseData> sendCode(@Field("phone") String phone, @Field("type") String codeType);

    //发送验证码后,更改密码
    @FormUrlEncoded
    @POST("/auth/changePassword")
    Flowable<ResponseData> changePassword(@Field("new_password") String password,
                                          @Field("captcha") String captcha);

    //发送验证码校验
    @FormUrlEncoded
    @POST("/auth/checkCode")
    Flowable<ResponseData> checkCode(@Field("phone") String phone,
                                     @Field("code") String code,
                                     @Field("type") String codeType);

    //忘记密码
    @FormUrlEncoded
    @POST("/auth/resetPassword")
    Flowable<ResponseData> resetPassword(@Field("phone") String phone,
                                         @Field("new_password") String password,
                                         @Field("captcha") String captcha);


    //获取用户信息
    @GET("/user/my")
    Flowable<ResponseData<UserInfo>> getUserInfo();


    //设置用户信息
    @FormUrlEncoded
    @POST("/user/update")
    Flowable<ResponseData> updateUserInfo(@Field("nickname") String nickname,
                                          @Field("header_img") String header_img,
                                          @Field("gender") int gender,
                                          @Field("birthday") String birthday,
                                          @Field("city_id") String city_id);
    //绑定手机号
    @FormUrlEncoded
    @POST("/auth/bindPhone")
    Flowable<ResponseData> bindPhone(@Field("phone") String phone,
                                     @Field("code") String code);

    //绑定手机号和openid
    @FormUrlEncoded
    @POST("/auth/bindOpenid")
    Flowable<ResponseData<UserInfo>> bindOpenid(@Field("phone") String phone,
                                        @Field("code") String code,
                                        @Field("platform") String platform,
                                        @Field("openid") String openid);


    //用户评论
    @GET("/user/comments")
    Flowable<ResponseData<ListData<Comment>>> getUserComments(@Query("start") int start,
                                                              @Query("limit") int limit,
                                                              @Query("type") int type);

    //反馈
    @POST("/feedback/save")
    Flowable<ResponseData> feedback(@Body Feedback sendFeedback);



    /**
     * *********************以下为上传图片*********************
     */
    @Multipart
    @POST("/upload/image")
    Flowable<ResponseData<UploadImage>> uploadmage(@Part("type") String type, @Part("file\"; filename=\"image.png\"") RequestBody file);

    /**
     * Same endpoint as the overload above but without the "type" part. Java picks the overload by
     * argument count, so passing one RequestBody selects this one.
     */
    @Multipart
    @POST("/upload/image")
    Flowable<ResponseData<UploadImage>> uploadmage(@Part("file\"; filename=\"image.png\"") RequestBody file);
}
