/*
 * Connects a FlightSearchResultsActivity_n to its layout. The constructor finds the required views
 * by id under the given root and stores them in the activity's fields. The airline, stop and back
 * controls get debounced click listeners that call the activity's handlers. unbind reverses this
 * by nulling the activity fields and detaching the three listeners, and it may run only once.
 */
package com.welderio.travel_module.flights_ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderio.bluepontsmodule.R;

public class FlightSearchResultsActivity_n_ViewBinding implements Unbinder {
  private FlightSearchResultsActivity_n target;

  private View airlinesView;
  private View stopsView;
  private View backView;

  @UiThread
  public FlightSearchResultsActivity_n_ViewBinding(FlightSearchResultsActivity_n target) {
    // Searches the whole window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightSearchResultsActivity_n_ViewBinding(final FlightSearchResultsActivity_n target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException naming the quoted field or
    // method, so layout changes surface at bind time.
    view = Utils.findRequiredView(source, R.id.tv_airlines, "field 'tvAirlines' and method 'onAirlinesBtnClick'");
    target.tvAirlines = Utils.castView(view, R.id.tv_airlines, "field 'tvAirlines'", TextView.class);
    airlinesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAirlinesBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stops, "field 'tvStops' and method 'onStopsBtnClick'");
    target.tvStops = Utils.castView(view, R.id.tv_stops, "field 'tvStops'", TextView.class);
    stopsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopsBtnClick();
      }
    });
    target.tvNoResults1 = Utils.findRequiredViewAsType(source, R.id.fsr_no_results_1, "field 'tvNoResults1'", TextView.class);
    target.tvNoResults2 = Utils.findRequiredViewAsType(source, R.id.fsr_no_results_2, "field 'tvNoResults2'", TextView.class);
    target.flightSearchResultsList = Utils.findRequiredViewAsType(source, R.id.flight_search_results_list, "field 'flightSearchResultsList'", RecyclerView.class);
    // The back control is only a click target: no activity field is set, so its view is held
    // solely in backView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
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
    // A repeated unbind fails here rather than on the listener views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAirlines = null;
    target.tvStops = null;
    target.tvNoResults1 = null;
    target.tvNoResults2 = null;
    target.flightSearchResultsList = null;

    // Detaching each listener drops its reference to the activity, so these views no longer call
    // into it.
    airlinesView.setOnClickListener(null);
    airlinesView = null;
    stopsView.setOnClickListener(null);
    stopsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
