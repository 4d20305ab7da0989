/*
 * Wires the views and click handlers of FlightSearchResultsActivity_n from its layout and later
 * tears them down. The constructor looks up each required view in the source view and stores it in
 * the activity's fields. It also attaches debouncing click listeners that forward to the
 * activity's handler methods. The three clicked views are kept here only so unbind can detach
 * their listeners. unbind may be called once, after construction, and clears both the activity's
 * fields and this object's references.
 */
package com.welderio.travel_module_new.flights_ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderio.bluepontsmodule.R;

public class FlightSearchResultsActivity_n_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker that bindings are already cleared.
   */
  private FlightSearchResultsActivity_n target;

  private View airlinesClickView;

  private View stopsClickView;

  private View backClickView;

  @UiThread
  public FlightSearchResultsActivity_n_ViewBinding(FlightSearchResultsActivity_n target) {
    // Convenience form for an activity: the window's decor view is the root that all ids are
    // searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightSearchResultsActivity_n_ViewBinding(final FlightSearchResultsActivity_n target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when the id is absent from the layout, so
    // a missing view fails here rather than later.
    view = Utils.findRequiredView(source, R.id.tv_airlines, "field 'tvAirlines' and method 'onAirlinesBtnClick'");
    target.tvAirlines = Utils.castView(view, R.id.tv_airlines, "field 'tvAirlines'", TextView.class);
    airlinesClickView = view;
    // The debouncing listener drops a click that arrives while one is already being handled, so
    // rapid taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAirlinesBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stops, "field 'tvStops' and method 'onStopsBtnClick'");
    target.tvStops = Utils.castView(view, R.id.tv_stops, "field 'tvStops'", TextView.class);
    stopsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopsBtnClick();
      }
    });
    target.flightSearchResultsList = Utils.findRequiredViewAsType(source, R.id.flight_search_results_list, "field 'flightSearchResultsList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.layoutNoResults = Utils.findRequiredViewAsType(source, R.id.layout_no_results, "field 'layoutNoResults'", LinearLayout.class);
    target.layoutSortButtons = Utils.findRequiredViewAsType(source, R.id.layout_sort_buttons, "field 'layoutSortButtons'", LinearLayout.class);
    // The back button has a click binding but no field, so it is only reachable through
    // backClickView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backClickView = view;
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
    FlightSearchResultsActivity_n target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the rest of the teardown, so any later call hits the check above.
    this.target = null;

    target.tvAirlines = null;
    target.tvStops = null;
    target.flightSearchResultsList = null;
    target.progressBar = null;
    target.layoutNoResults = null;
    target.layoutSortButtons = null;

    // Removing the listeners drops the anonymous classes' hold on the activity along with the
    // stored views.
    airlinesClickView.setOnClickListener(null);
    airlinesClickView = null;
    stopsClickView.setOnClickListener(null);
    stopsClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
