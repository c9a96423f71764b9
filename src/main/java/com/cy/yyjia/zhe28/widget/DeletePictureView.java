/*
 * Builds a picture tile from the view_delete_image layout, which is inflated into this
 * RelativeLayout. It exposes the image view for callers to fill and attaches a listener the caller
 * supplies to the delete icon. The one- and two-argument constructors both pass through to the
 * three-argument one, so the layout is inflated exactly once per instance.
 */
package com.cy.yyjia.zhe28.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cy.yyjia.zhe28.R;

public class DeletePictureView extends RelativeLayout{
    private ImageView mImg;
    private ImageView mIv_delete;


    public DeletePictureView(Context context) {
        this(context, null);
    }

    public DeletePictureView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public DeletePictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.view_delete_image, this);
        mImg = root.findViewById(R.id.iv_img);
        mIv_delete = root.findViewById(R.id.iv_delete);
    }

    public ImageView getImg() {
        return mImg;
    }

    public void setDeleteListener(OnClickListener listener) {
        mIv_delete.setOnClickListener(listener);
    }
}
