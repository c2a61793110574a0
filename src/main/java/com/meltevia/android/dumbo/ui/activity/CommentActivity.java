/*
 * Implements the screen where a user writes a review for an order. It shows an order summary, lets
 * the user set a star rating and enter text, and lets them attach up to five images. `start` sends
 * users with no stored auth string to login instead. `onCreate` configures the shared
 * `ImagePicker`, binds the views and loads order details by content type. Picking and previewing
 * images return through `onActivityResult`, which keeps `selImageList` and the grid adapter in
 * step. On submit, each selected image is uploaded as its own request. The returned filenames
 * collect in `imgList`, and `comment()` posts the review only once every upload has answered with
 * a filename.
 */
package com.meltevia.android.dumbo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.util.GlideUtils;
import cn.zhimadi.android.common.lib.util.ListUtils;
import cn.zhimadi.android.common.lib.util.SPUtils;
import cn.zhimadi.android.common.lib.util.StringUtils;
import cn.zhimadi.android.common.lib.util.ToastUtils;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.entity.CommentGoods;
import com.meltevia.android.dumbo.entity.CommentTheatre;
import com.meltevia.android.dumbo.entity.OrderCard;
import com.meltevia.android.dumbo.entity.OrderGoods;
import com.meltevia.android.dumbo.entity.OrderShow;
import com.meltevia.android.dumbo.entity.UploadImage;
import com.meltevia.android.dumbo.entity.UserInfo;
import com.meltevia.android.dumbo.service.CardService;
import com.meltevia.android.dumbo.service.GoodsService;
import com.meltevia.android.dumbo.service.ShowService;
import com.meltevia.android.dumbo.service.UserService;
import com.meltevia.android.dumbo.ui.view.GlideImageLoader;
import com.meltevia.android.dumbo.ui.widget.ImagePickerAdapter;
import com.meltevia.android.dumbo.util.ProgressDialogUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommentActivity extends BaseToolbarActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Position value for the grid's add cell; `onItemClick` treats it as a request to open the
     * picker rather than a preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * The two request codes let `onActivityResult` tell picker results from preview results.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Passed to the adapter and used to work out the remaining picker limit, e.g. with 2 images
     * already chosen the picker allows 3 more.
     */
    private int maxImgCount = 5;               //允许选择图片最大数
    private ImagePicker imagePicker;

    String type = "";


    private TextView tv_order_name, tv_order_time, tv_stars, tv_order_des;
    private EditText et_comment;

    private ImageView iv_msg_order;

    /**
     * `object_id` must hold a decimal integer string, because `comment()` passes it to
     * `Integer.parseInt`.
     */
    private String object_id, order_id;

    /**
     * 1 is goods, 2 is a show and 3 is a card. It is -1 when the extra is missing, and then no
     * detail is loaded and `comment()` posts nothing.
     */
    private int contentType;

    /**
     * Filenames returned by the image uploads, in the order the responses arrive. It is cleared
     * before each submit attempt and sent as the review's images.
     */
    List<String> imgList = new ArrayList<>();


    private static UserInfo userInfo;

    /**
     * Starts at 5 and the rating listener keeps it at 1 or more. Goods reviews send it unchanged
     * and show reviews send it doubled.
     */
    public float orderCommitNum = 5;

    private RatingBar item_info_stars;

    /**
     * Indexed by the rounded rating, so it covers indices 0 through 5.
     */
    private String[] commitStr = {"很差", "差", "一般", "推荐", "比较推荐", "非常推荐"};

    /**
     * With a blank auth string the login screen opens instead, and the item, order and type extras
     * are not passed along.
     */
    public static void start(Context context, String itemId, String order_id, int contentType) {
        Intent intent = null;
        if (StringUtils.isBlank(SPUtils.getString("sp_auth")))
            intent = new Intent(context, LoginActivity.class);
        else {
            intent = new Intent(context, CommentActivity.class);
            intent.putExtra("object_id", itemId);
            intent.putExtra("order_id", order_id);
            intent.putExtra("content_type", contentType);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        setToolBarTitle("写评价");
        // Picker setup runs before `ininView` builds the adapter and before any pick can start.
        setPickImage();
        ininView();
        ininData();
    }

    private void ininView() {
        et_comment = (EditText) findViewById(R.id.et_comment);
        item_info_stars = (RatingBar) findViewById(R.id.item_info_stars);
        tv_stars = (TextView) findViewById(R.id.tv_stars);
        iv_msg_order = (ImageView) findViewById(R.id.iv_msg_order_info);
        tv_order_name = (TextView) findViewById(R.id.tv_order_name);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_order_des = (TextView) findViewById(R.id.tv_order_des);
        setRatingBar();
        RecyclerView recyclerView = findViewById(R.id.rv_add_img);
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);

        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Reads the launch extras, then requests the order detail from the service matching
     * `contentType`. Each callback fills the header views only when the response reports success.
     */
    private void ininData() {
        object_id = getIntent().getStringExtra("object_id");
        order_id = getIntent().getStringExtra("order_id");
        contentType = getIntent().getIntExtra("content_type", -1);
        if (contentType == 1)
            GoodsService.queryOrderDetail(order_id).subscribe(new MySubscriber(new Consumer<ResponseData<OrderGoods>>() {
                @Override
                public void accept(@NonNull ResponseData<OrderGoods> rd) throws Exception {
                    if (rd.isSuccess()) {
                        OrderGoods orderGoods = rd.getData();
                        GlideUtils.getInstance().loadImage(orderGoods.getThumb_img(), iv_msg_order);
                        tv_order_name.setText(orderGoods.getGoods_name());
                        // The goods price is shown with the 积分 suffix appended.
                        tv_order_des.setText(orderGoods.getExchange_price() + "积分");
                    }
                }
            }, null));
        else if (contentType == 2)
            ShowService.queryOrderDetail(order_id).subscribe(new MySubscriber(new Consumer<ResponseData<OrderShow>>() {
                @Override
                public void accept(@NonNull ResponseData<OrderShow> rd) throws Exception {
                    if (rd.isSuccess()) {
                        OrderShow orderShow = rd.getData();
                        GlideUtils.getInstance().loadImage(orderShow.getPicurl(), iv_msg_order);
                        tv_order_name.setText(orderShow.getPlay_name());
                        // The play time gets a leading slash so it reads as a continuation after
                        // the name.
                        tv_order_time.setText("/" + orderShow.getPlay_time());
                        tv_order_des.setText(orderShow.getTheatre_name());

                    }
                }
            }, null));
        else if (contentType == 3)
            CardService.queryOrderDetail(order_id).subscribe(new MySubscriber(new Consumer<ResponseData<OrderCard>>() {
                @Override
                public void accept(@NonNull ResponseData<OrderCard> rd) throws Exception {
                    if (rd.isSuccess()) {
                        OrderCard orderCard = rd.getData();
                        // Only the thumbnail is filled for card orders; the name, time and
                        // description views stay as laid out.
                        GlideUtils.getInstance().loadImage(orderCard.getThumb(), iv_msg_order);
                    }
                }
            }, null));

    }

    private void showAvatarSelectDialog() {


        // Overrides the limit of 1 from `setPickImage` with the slots still free, so the total
        // never passes `maxImgCount`.
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
        Intent intent = new Intent(CommentActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker reports through its own result codes rather than `RESULT_OK`. Each branch
        // also checks the request code that started it.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Picker results are appended to what was already chosen.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview returns the complete list after any deletions, so it replaces
                    // the selection instead of adding to it.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_comment:

                // With no images the review is posted at once. Otherwise the images are uploaded
                // first and posting waits for the uploads.
                if (!ListUtils.isEmpty(selImageList)) {
                    ProgressDialogUtils.showProgressDialog(this, "正在上传图片");
                    // Clearing stops filenames from an earlier attempt counting toward this
                    // attempt's total.
                    imgList.clear();
                    for (int i = 0; i < selImageList.size(); i++) {

                        File file = new File(selImageList.get(i).path);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // Uploads run as independent requests, so completion is found by counting
                        // results instead of by call order.
                        UserService.uploadmage(requestBody).subscribe(new MySubscriber(new Consumer<ResponseData<UploadImage>>() {
                            @Override
                            public void accept(@NonNull ResponseData<UploadImage> rd) throws Exception {
                                UploadImage uploadImage = rd.getData();
                                if (uploadImage != null && StringUtils.isNotBlank(uploadImage.getFilename())) {
                                    imgList.add(uploadImage.getFilename());
                                    // For example, with 3 images `comment()` runs when the third
                                    // filename arrives, whichever upload that came from.
                                    if (imgList.size() == selImageList.size()) {
                                        ProgressDialogUtils.dismiss();
                                        comment();
                                    }
                                } else {
                                    // A response without a filename means `imgList` cannot reach
                                    // the selection size, so `comment()` is not called for this
                                    // attempt.
                                    ProgressDialogUtils.dismiss();
                                    ToastUtils.normal("图片上传失败").show();
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable e) throws Exception {
                                ProgressDialogUtils.dismiss();
                                ToastUtils.error("图片上传失败").show();
                            }
                        }));
                    }
                } else {
                    comment();
                }
                break;
        }
    }

    private void setRatingBar() {
        item_info_stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating of 0 is raised to 1 and written back to the bar, so the label and the
                // submitted score never use 0.
                orderCommitNum = ratingBar.getRating();
                if (orderCommitNum == 0)
                    orderCommitNum = 1;
                ratingBar.setRating(orderCommitNum);
                // Rounding picks the label, e.g. 3.5 rounds to 4, giving "比较推荐".
                tv_stars.setText(commitStr[Math.round(orderCommitNum)]);
            }
        });
    }

    /**
     * Builds the request body for the current content type and posts it. The score goes as text
     * from float concatenation, e.g. 4.0 becomes "4.0" for goods and "8.0" for a show. Content
     * type 3 has no branch here.
     */
    private void comment() {
        if (contentType == 1) {
            CommentGoods commentGoods = new CommentGoods();
            commentGoods.setGoods_id(Integer.parseInt(object_id));
            commentGoods.setOrder_id(order_id);
            commentGoods.setComment_score(orderCommitNum + "");
            commentGoods.setContent(et_comment.getText().toString());
            commentGoods.setShow_img(imgList);
            GoodsService.commentGoods(commentGoods).subscribe(new MySubscriber(new Consumer<ResponseData>() {
                @Override
                public void accept(@NonNull ResponseData rd) throws Exception {
                    // The server message is shown whatever the outcome, and the screen closes only
                    // on success so the user can retry after a failure.
                    ToastUtils.normal(rd.getMsg()).show();
                    if (rd.isSuccess())
                        finish();
                }
            }, null));
        } else if (contentType == 2) {
            CommentTheatre commentTheatre = new CommentTheatre();
            commentTheatre.setPlay_id(Integer.parseInt(object_id));
            commentTheatre.setOrder_id(order_id);
            commentTheatre.setScore(orderCommitNum*2 + "");
            commentTheatre.setContent(et_comment.getText().toString());
            commentTheatre.setShow_img(imgList);
            ShowService.commentTheatre(commentTheatre).subscribe(new MySubscriber(new Consumer<ResponseData>() {
                @Override
                public void accept(@NonNull ResponseData rd) throws Exception {
                    ToastUtils.normal(rd.getMsg()).show();
                    if (rd.isSuccess())
                        finish();
                }
            }, null));
        }
    }


    @Override
    public void onItemClick(View view, int position) {


        // Tapping an existing image opens the preview and delete screen with the current list and
        // the tapped index. Its result comes back under `REQUEST_CODE_PREVIEW`.
        if (position != IMAGE_ITEM_ADD) {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
            showAvatarSelectDialog();
        }
    }

    /**
     * Configures the `ImagePicker` singleton once per screen creation. The selection limit set
     * here is replaced by `showAvatarSelectDialog` before each pick.
     */
    private void setPickImage() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //是否裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }
}
