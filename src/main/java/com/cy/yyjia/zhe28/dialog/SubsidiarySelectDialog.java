/*
 * A full-screen DialogFragment that shows SortInfo options in a four-column grid below a top gap
 * and reports the tapped option to the hosting activity. The option list and the current option
 * are stored in the fragment arguments. onCreate therefore reads them back the same way whether
 * the dialog was built with the two-argument constructor or recreated by the system through the
 * empty one. The hosting activity must implement ItemClickListener, because each click casts
 * getActivity() to it.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.SelectWindowAdapter;
import com.cy.yyjia.zhe28.bean.SortInfo;
import com.cy.yyjia.zhe28.widget.decoration.GridSpacingItemDecoration;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SubsidiarySelectDialog extends DialogFragment {

    private LinearLayout llContentList;
    private RecyclerView recyclerView;
    private SelectWindowAdapter mAdapter;
    private List<SortInfo> mOptions;
    private String option;
    private ItemClickListener mItemClickListener;
    private Activity mActivity;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_dialog);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.clearFlags(6);
        // The window covers the whole screen, and this 300-pixel top padding on the decor view
        // moves the content down.
        window.getDecorView().setPadding(0, 300, 0, 0);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.TOP;
        window.setAttributes(layoutParams);
    }

    /**
     * The framework uses this constructor when it recreates the fragment. The data then comes only
     * from the saved arguments.
     */
    public SubsidiarySelectDialog() {
    }

    public SubsidiarySelectDialog(List<SortInfo> list, String option) {
        this.mOptions = list;
        this.option = option;
        // Kept in the arguments, so a dialog the system recreates shows the same options.
        Bundle arguments = new Bundle();
        // The list is copied into an ArrayList so it can be stored with putSerializable. The
        // SortInfo items must also be serializable when the bundle is saved.
        arguments.putSerializable("options", new ArrayList<>(list));
        arguments.putString("option", option);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An unchecked cast. getArguments() must be non-null, which holds when the two-argument
        // constructor was used at first creation.
        mOptions = (List<SortInfo>) getArguments().getSerializable("options");
        option = getArguments().getString("option");
        mActivity = getActivity();
    }

    public interface ItemClickListener {
        void onItemClick(SortInfo info);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.popupwindow_select, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        init(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void init(View view) {
        llContentList = view.findViewById(R.id.sp_content);
        recyclerView = view.findViewById(R.id.options);

        // The adapter is built with the current option and then filled with the list read from the
        // arguments.
        mAdapter = new SelectWindowAdapter(option);
        mAdapter.refreshItem(mOptions);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, 1, 15, R.color.white));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(mOptions.size(), 1, false, false));
        recyclerView.setAdapter(mAdapter);

        // The listener is cast on every tap. A host activity that does not implement
        // ItemClickListener therefore fails with a ClassCastException at the first tap, not when
        // the dialog opens. The dialog stays open after the callback.
        mAdapter.setOnItemClickListener((view1, i) -> {
            mItemClickListener = (ItemClickListener) getActivity();
            mItemClickListener.onItemClick(mAdapter.getItem(i));
        });
    }
}
