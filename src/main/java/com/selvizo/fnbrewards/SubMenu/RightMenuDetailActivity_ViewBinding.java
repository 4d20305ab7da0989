/*
 * Connects RightMenuDetailActivity's four view fields to its layout and routes back-icon taps to
 * onBackClick. unbind clears the fields and the listener and may run only once per binding.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.R;

public class RightMenuDetailActivity_ViewBinding implements Unbinder {
  private RightMenuDetailActivity target;

  private View ivBackView;

  @UiThread
  public RightMenuDetailActivity_ViewBinding(RightMenuDetailActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RightMenuDetailActivity_ViewBinding(final RightMenuDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is absent from the layout or the view has the wrong type.
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tv_screen_title, "field 'tvScreenTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so fast repeated taps on the back icon fire onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RightMenuDetailActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScreenTitle = null;
    target.tvContent = null;
    target.ivImage = null;
    target.ivBack = null;

    // Clearing the listener drops the icon's reference back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
