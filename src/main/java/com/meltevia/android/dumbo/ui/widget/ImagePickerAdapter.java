/*
 * Shows the picked images in a grid, followed by one add cell while fewer than maxImgCount images
 * are picked. The adapter works on its own copy of the given list. A cell draws either the add
 * icon or the image at its path through ImagePicker's loader. Clicks go to the listener, with the
 * add cell reported as CommentActivity.IMAGE_ITEM_ADD.
 */
package com.meltevia.android.dumbo.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewAdapter;
import cn.zhimadi.android.common.lib.ui.widget.BaseRecyclerViewHolder;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltevia.android.dumbo.R;
import com.meltevia.android.dumbo.ui.activity.CommentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价时选中的图片，未满 maxImgCount 张时最后一格是“添加图片”（点击时 position 为 IMAGE_ITEM_ADD）
 */
public class ImagePickerAdapter extends BaseRecyclerViewAdapter<ImageItem> {
    private int maxImgCount;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        super(context);
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        // The list is copied, so later edits by the caller don't change the rows; getImages
        // returns the adapter's own copy.
        setList(new ArrayList<>(data));
    }

    public List<ImageItem> getImages() {
        return getList();
    }

    @Override
    protected BaseRecyclerViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_picker, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        // Example with maxImgCount 3: no images gives 1 cell (add), 2 images give 3 cells (two
        // plus add), 3 images give 3 cells, so the add cell disappears once the grid is full.
        return Math.min(getList().size() + 1, maxImgCount);
    }

    class MyViewHolder extends BaseRecyclerViewHolder {
        ImageView iv_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
        }

        @Override
        public void onBindViewHolder(int position) {
            // Any position at or past the list size is the add cell.
            if (position >= getList().size()) {
                iv_img.setImageResource(android.R.drawable.ic_input_add);
            } else {
                // The cast needs an Activity context when the adapter is created; any other
                // context throws ClassCastException here.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) getContext(),
                        getList().get(position).path, iv_img, 0, 0);
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            if (listener != null) {
                listener.onItemClick(view, position >= getList().size() ? CommentActivity.IMAGE_ITEM_ADD : position);
            }
        }
    }
}
