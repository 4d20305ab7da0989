/*
 * Connects MyStatementActivity to its layout. The constructor looks up each statement view by
 * resource id and stores it in the activity's fields. It attaches debounced click listeners that
 * forward taps on the period selector and the back icon to the activity's handlers. The two
 * clickable views are also kept in fields here, so unbind can detach their listeners after
 * clearing the activity's references. Construction must happen after the content view exists, and
 * unbind may be called only once.
 */
package com.selvizo.fnbrewards.SubMenu.LeftMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.R;

public class MyStatementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MyStatementActivity target;

  private View view2131296692;

  private View view2131297062;

  @UiThread
  public MyStatementActivity_ViewBinding(MyStatementActivity target) {
    // Uses the window's decor view as the search root, so every required id must already be in the
    // layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStatementActivity_ViewBinding(final MyStatementActivity target, View source) {
    this.target = target;

    View view;
    target.tvPointsEarnedValue = Utils.findRequiredViewAsType(source, R.id.tv_points_earned_value, "field 'tvPointsEarnedValue'", TextView.class);
    target.tvPointsRedeemedValue = Utils.findRequiredViewAsType(source, R.id.tv_points_redeemed_value, "field 'tvPointsRedeemedValue'", TextView.class);
    target.tvNetBalance = Utils.findRequiredViewAsType(source, R.id.tv_net_balance, "field 'tvNetBalance'", TextView.class);
    // The period view is both a field and a click target. It is found untyped first, then cast for
    // the field, then reused for the listener; a missing id or a view that is not a TextView
    // throws here.
    view = Utils.findRequiredView(source, R.id.tv_period_selection_value, "field 'tvPeriodSelectionValue' and method 'onPeriodSelectionClick'");
    target.tvPeriodSelectionValue = Utils.castView(view, R.id.tv_period_selection_value, "field 'tvPeriodSelectionValue'", TextView.class);
    view2131297062 = view;
    // The debouncing listener ignores clicks until a posted task re-enables it, so a fast double
    // tap runs onPeriodSelectionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeriodSelectionClick();
      }
    });
    target.lvTransactions = Utils.findRequiredViewAsType(source, R.id.lv_transactions, "field 'lvTransactions'", ListView.class);
    target.tvExpiredPoints = Utils.findRequiredViewAsType(source, R.id.tv_expired_points, "field 'tvExpiredPoints'", TextView.class);
    target.tvExpiringPoints = Utils.findRequiredViewAsType(source, R.id.tv_expiring_points, "field 'tvExpiringPoints'", TextView.class);
    target.tvNextExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_next_expiry_date, "field 'tvNextExpiryDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackBtnClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStatementActivity target = this.target;
    // A second call throws instead of repeating the cleanup on already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPointsEarnedValue = null;
    target.tvPointsRedeemedValue = null;
    target.tvNetBalance = null;
    target.tvPeriodSelectionValue = null;
    target.lvTransactions = null;
    target.tvExpiredPoints = null;
    target.tvExpiringPoints = null;
    target.tvNextExpiryDate = null;
    target.ivBack = null;

    // Removing the listeners drops each view's hold on the anonymous class and on the activity it
    // captured.
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
  }
}
