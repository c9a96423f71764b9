/*
 * Shows a grid of image slots from a list of strings. An empty string marks an add slot, and any
 * other string is an image path loaded with Glide and shown with a delete button. Add and delete
 * taps are reported through the optional BaseInterface.
 */
package com.cy.yyjia.zhe28.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.ui.DeviceHelper;
import com.cy.yyjia.zhe28.utils.Helper;
import com.cy.yyjia.zhe28.utils.ResourceHelper;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

import java.util.List;

public class CheckInAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private BaseInterface baseInterface;

    public CheckInAdapter(List<String> data, BaseInterface baseInterface) {
        super(R.layout.view_select_image, data);
        this.baseInterface = baseInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each cell's height is a third of the screen width minus 50dp, using integer division;
        // with a screen width of 1080 px and 150 px for 50dp, it is (1080 - 150) / 3 = 310.
        int width = (DeviceHelper.getScreenWidth() - ResourceHelper.Dp2Px(50)) / 3;
        helper.itemView.getLayoutParams().height = width;
        // An empty or missing item shows only the add button and skips image loading.
        if (Helper.isEmpty(item)) {
            helper.setVisible(R.id.iv_add, true);
            helper.setVisible(R.id.iv_image, false);
            helper.setVisible(R.id.iv_del, false);
        } else {
            helper.setVisible(R.id.iv_add, false);
            helper.setVisible(R.id.iv_image, true);
            helper.setVisible(R.id.iv_del, true);
            AppCompatImageView iv_image = helper.findView(R.id.iv_image);
            GlideTool.getInstance().loadImage(getContext(), item, iv_image);
        }
        // Both listeners are set on every bind, replacing those from the holder's previous item,
        // even when their view is hidden.
        helper.findView(R.id.iv_add).setOnClickListener(v -> {
            // The callback may be null, in which case taps do nothing.
            if (Helper.isNotNull(baseInterface)) {
                baseInterface.onAdd();
            }
        });
        helper.findView(R.id.iv_del).setOnClickListener(v -> {
            if (Helper.isNotNull(baseInterface)) {
                // The bound item string is passed back so that the caller can find and remove that
                // entry.
                baseInterface.onDel(item);
            }
        });
    }

    public interface BaseInterface {
        void onAdd();

        void onDel(String source);
    }
}
