/*
 * Connects a FlightSearchResultsAdapter.ViewHolder to its row layout. The constructor looks up
 * each view id in the row and assigns the view to the matching holder field. unbind clears those
 * fields again. ButterKnife.bind, called in the holder's constructor, reaches this class through
 * its name, so the field names here must match the holder's annotated fields.
 */
package com.welderio.travel_module_new.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.bluepontsmodule.R;

public class FlightSearchResultsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private FlightSearchResultsAdapter.ViewHolder target;

  @UiThread
  public FlightSearchResultsAdapter$ViewHolder_ViewBinding(FlightSearchResultsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not the given class, and its message names the quoted field. The ids
    // fsr_tv_price1 and fsr_name1 differ from their field names, matching the @BindView
    // annotations.
    target.fsr_tv_price = Utils.findRequiredViewAsType(source, R.id.fsr_tv_price1, "field 'fsr_tv_price'", TextView.class);
    target.fsr_dep_image = Utils.findRequiredViewAsType(source, R.id.fsr_dep_image, "field 'fsr_dep_image'", ImageView.class);
    target.fsr_name = Utils.findRequiredViewAsType(source, R.id.fsr_name1, "field 'fsr_name'", TextView.class);
    target.fsr_origin = Utils.findRequiredViewAsType(source, R.id.fsr_origin, "field 'fsr_origin'", TextView.class);
    target.fsr_destination = Utils.findRequiredViewAsType(source, R.id.fsr_destination, "field 'fsr_destination'", TextView.class);
    target.fsr_dep_date = Utils.findRequiredViewAsType(source, R.id.fsr_dep_date, "field 'fsr_dep_date'", TextView.class);
    target.fsr_arr_date = Utils.findRequiredViewAsType(source, R.id.fsr_arr_date, "field 'fsr_arr_date'", TextView.class);
    target.fsr_stops = Utils.findRequiredViewAsType(source, R.id.fsr_stops, "field 'fsr_stops'", TextView.class);
    target.fsr_duration = Utils.findRequiredViewAsType(source, R.id.fsr_duration, "field 'fsr_duration'", TextView.class);
    target.tv_outbound_cancellation_penalty = Utils.findRequiredViewAsType(source, R.id.tv_outbound_cancellation_penalty, "field 'tv_outbound_cancellation_penalty'", TextView.class);
    target.fsr_arr_image = Utils.findRequiredViewAsType(source, R.id.fsr_arr_image, "field 'fsr_arr_image'", ImageView.class);
    target.fsr_name2 = Utils.findRequiredViewAsType(source, R.id.fsr_name2, "field 'fsr_name2'", TextView.class);
    target.fsr_origin2 = Utils.findRequiredViewAsType(source, R.id.fsr_origin2, "field 'fsr_origin2'", TextView.class);
    target.fsr_destination2 = Utils.findRequiredViewAsType(source, R.id.fsr_destination2, "field 'fsr_destination2'", TextView.class);
    target.fsr_dep_date2 = Utils.findRequiredViewAsType(source, R.id.fsr_dep_date2, "field 'fsr_dep_date2'", TextView.class);
    target.fsr_arr_date2 = Utils.findRequiredViewAsType(source, R.id.fsr_arr_date2, "field 'fsr_arr_date2'", TextView.class);
    target.fsr_stops2 = Utils.findRequiredViewAsType(source, R.id.fsr_stops2, "field 'fsr_stops2'", TextView.class);
    target.fsr_duration2 = Utils.findRequiredViewAsType(source, R.id.fsr_duration2, "field 'fsr_duration2'", TextView.class);
    target.tv_inbound_cancellation_penalty = Utils.findRequiredViewAsType(source, R.id.tv_inbound_cancellation_penalty, "field 'tv_inbound_cancellation_penalty'", TextView.class);
    // The inbound block and its divider must be LinearLayouts in the row layout, because the
    // adapter toggles their visibility.
    target.inboundLayout = Utils.findRequiredViewAsType(source, R.id.inbound_layout, "field 'inboundLayout'", LinearLayout.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightSearchResultsAdapter.ViewHolder target = this.target;
    // unbind works only once: a second call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be garbage-collected even if the holder
    // object outlives them.
    target.fsr_tv_price = null;
    target.fsr_dep_image = null;
    target.fsr_name = null;
    target.fsr_origin = null;
    target.fsr_destination = null;
    target.fsr_dep_date = null;
    target.fsr_arr_date = null;
    target.fsr_stops = null;
    target.fsr_duration = null;
    target.tv_outbound_cancellation_penalty = null;
    target.fsr_arr_image = null;
    target.fsr_name2 = null;
    target.fsr_origin2 = null;
    target.fsr_destination2 = null;
    target.fsr_dep_date2 = null;
    target.fsr_arr_date2 = null;
    target.fsr_stops2 = null;
    target.fsr_duration2 = null;
    target.tv_inbound_cancellation_penalty = null;
    target.inboundLayout = null;
    target.divider = null;
  }
}
