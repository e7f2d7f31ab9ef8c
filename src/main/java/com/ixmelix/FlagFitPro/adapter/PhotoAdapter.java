/*
 * Lays out photo entries, loading each path or URL string with Glide, in one of two modes chosen
 * by the id given at construction. In read-only mode each entry is an image that reports taps. In
 * editable mode, an entry equal to "112" becomes the add tile that asks for the camera, and other
 * entries show their image plus a delete button. The host sets the listeners that convert wires
 * clicks to, and positions passed to them are data indices, not layout positions.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmelix.FlagFitPro.R;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    /**
     * Mode selector compared with a fixed marker string in convert on every bind, so it must be
     * non-null whenever a row is bound.
     */
    private String id;
    //关于单张图片自定义上面的监听器
    private OnPhotoShowListenter onPhotoShowListenter;


    public void setOnPhotoShowListenter(OnPhotoShowListenter onPhotoShowListenter) {
        this.onPhotoShowListenter = onPhotoShowListenter;
    }

    //关于拍照、删除图片自定义上面的监听器
    private OnPhotoListener onPhotoListenerl;
    private OnPhotoDeleteListener onPhotoDeleteListener;

    public PhotoAdapter(int layoutResId, Context context, List<String> data) {
        super(layoutResId, data);
    }

    public PhotoAdapter(Context context, List<String> data,String id) {
        this(R.layout.item_photo_view, context, data);
        this.context = context;
        this.id = id;
    }

    /**
     * convert reassigns these fields for each bound row, so they refer to the views of the last
     * row bound.
     */
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.photo_layout)
    RelativeLayout photoLayout;
    @BindView(R.id.sheet_add_pic)
    RelativeLayout sheetAddPic;
    @BindView(R.id.image_down)
    ImageView imageDown;
    @BindView(R.id.add_image)
    ImageView addImage;

    public void setOnPhotoListenerl(OnPhotoListener onPhotoListenerl) {
        this.onPhotoListenerl = onPhotoListenerl;
    }

    //设置拍照、删除图片自定义上面的监听器
    public void setOnPhotoDeleteListener(OnPhotoDeleteListener onPhotoDeleteListener) {
        this.onPhotoDeleteListener = onPhotoDeleteListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, String entity) {
        // Subtracting the header count turns the layout position into a data index: with one
        // header, the row at layout position 3 reports index 2 to the listeners.
        final Integer postion = holder.getLayoutPosition() - getHeaderLayoutCount();
        //声明初始化控件
        photoLayout = holder.getView(R.id.photo_layout);
        photoIv = holder.getView(R.id.photo_iv);
        imageDown = holder.getView(R.id.image_down);
        addImage = holder.getView(R.id.add_image);
        sheetAddPic = holder.getView(R.id.sheet_add_pic);

        // In read-only mode the add tile and delete button are hidden and only the image is shown.
        if (id.equals("不可编辑")){
            photoLayout.setVisibility(View.VISIBLE);
            photoIv.setVisibility(View.VISIBLE);
            imageDown.setVisibility(View.GONE);
            addImage.setVisibility(View.GONE);
            sheetAddPic.setVisibility(View.GONE);
            Glide.with(context).load(entity).into(photoIv);
            photoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPhotoShowListenter.onPhotoshowListenter(postion);
                }
            });
        }else {
            //加号占位项：隐藏 photoLayout，显示 sheet_add_pic
            if (entity.equals("112")) {
                // Each branch sets every view's visibility explicitly, because a recycled row
                // would otherwise keep the tile or delete button of the item it showed before.
                photoLayout.setVisibility(View.GONE);
                photoIv.setVisibility(View.GONE);
                imageDown.setVisibility(View.GONE);
                addImage.setVisibility(View.VISIBLE);
                sheetAddPic.setVisibility(View.VISIBLE);
                //删除按钮的显示状态
                imageDown.setVisibility(View.GONE);
                sheetAddPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //拍照实现方法
                        onPhotoListenerl.onOPenCamera();
                    }
                });
            } else {
                //本地路径
                addImage.setVisibility(View.GONE);
                sheetAddPic.setVisibility(View.GONE);
                photoLayout.setVisibility(View.VISIBLE);
                photoIv.setVisibility(View.VISIBLE);
                imageDown.setVisibility(View.VISIBLE);
                //删除事件
                imageDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除实现方法
                        onPhotoDeleteListener.onPhotoDeleteListener(postion);
                    }
                });
                // Tapping the loaded image reports the row index only when a show listener has
                // been set.
                Glide.with(context).load(entity).into(photoIv);
                photoIv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onPhotoShowListenter != null && postion != null) {
                            onPhotoShowListenter.onPhotoshowListenter(postion);
                        }
                    }
                });
            }
        }
    }

    //拍照的监听器
    public interface OnPhotoListener {
        void onOPenCamera();
    }

    public interface OnPhotoDeleteListener {
        void onPhotoDeleteListener(int position);
    }

    //关于单张图片的监听器
    public interface OnPhotoShowListenter {
        void onPhotoshowListenter(int position);
    }
}
