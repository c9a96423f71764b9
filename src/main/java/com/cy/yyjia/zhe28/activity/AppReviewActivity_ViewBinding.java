/*
 * Connects AppReviewActivity to its layout by looking up the title, text input and image grid and
 * storing them in the activity's fields. Each of ten views gets a click listener that calls the
 * activity's click method: the back button, five stars, three recommendation labels and the submit
 * button. Those views are kept in fields so unbind can detach them. Lookups need the layout in
 * place, since a missing view throws. unbind may run once, after which the activity's view fields
 * are null.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.ui.LinesEditView;

public class AppReviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; set to null by unbind so a second unbind can be detected.
   */
  private AppReviewActivity target;

  /**
   * Kept only so unbind can remove its listener; the same holds for the other view fields below.
   */
  private View ivLeftView;

  private View ivStar1View;

  private View ivStar2View;

  private View ivStar3View;

  private View ivStar4View;

  private View ivStar5View;

  private View tvRecommendT1View;

  private View tvRecommendT2View;

  private View tvRecommendT3View;

  private View btnSubmitView;

  /**
   * Searches the whole window, starting from its decor view.
   */
  public AppReviewActivity_ViewBinding(AppReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppReviewActivity_ViewBinding(final AppReviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mEditInput = Utils.findRequiredViewAsType(source, R.id.editInput, "field 'mEditInput'", LinesEditView.class);
    target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcv_image, "field 'rcvImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'click'");
    ivLeftView = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one,
    // so a quick double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'click'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStar1, "method 'click'");
    ivStar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStar2, "method 'click'");
    ivStar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStar3, "method 'click'");
    ivStar3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStar4, "method 'click'");
    ivStar4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStar5, "method 'click'");
    ivStar5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecommendT1, "method 'click'");
    tvRecommendT1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecommendT2, "method 'click'");
    tvRecommendT2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecommendT3, "method 'click'");
    tvRecommendT3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppReviewActivity target = this.target;
    // A second unbind throws instead of failing on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mEditInput = null;
    target.rcvImage = null;

    // Removing listeners stops the views from holding callbacks into the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivStar1View.setOnClickListener(null);
    ivStar1View = null;
    ivStar2View.setOnClickListener(null);
    ivStar2View = null;
    ivStar3View.setOnClickListener(null);
    ivStar3View = null;
    ivStar4View.setOnClickListener(null);
    ivStar4View = null;
    ivStar5View.setOnClickListener(null);
    ivStar5View = null;
    tvRecommendT1View.setOnClickListener(null);
    tvRecommendT1View = null;
    tvRecommendT2View.setOnClickListener(null);
    tvRecommendT2View = null;
    tvRecommendT3View.setOnClickListener(null);
    tvRecommendT3View = null;
  }
}
