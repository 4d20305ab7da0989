/*
 * Binds four LinearLayout rows and a CustomViewPager from a HomeActivity's view tree into the
 * activity's fields. It routes a click on each row to the matching handler on the activity through
 * a debouncing listener. The one-argument constructor searches the window's decor view, while the
 * two-argument one takes any root view. Each clickable view is also kept in a private field so
 * unbind can detach its listener. unbind may run once; a second call throws IllegalStateException.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.Helpers.CustomViewPager;
import com.selvizo.fnbrewards.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    /**
     * Held only so unbind can remove the partners row's click listener; the next three view fields
     * do the same for the spend points, travel and hot deals rows.
     */
    private View view2131296747;

    private View view2131296753;

    private View view2131296755;

    private View view2131296743;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Uses the whole window's decor view as the search root, so the ids must be in the
        // activity's content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_partners, "field 'llPartners' and method 'onPartnersClick'");
        target.llPartners = Utils.castView(view, R.id.ll_partners, "field 'llPartners'", LinearLayout.class);
        view2131296747 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has
        // finished posting, so a quick double tap calls onPartnersClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPartnersClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_spend_points, "field 'llSpendPoints' and method 'onSpendPointsClick'");
        target.llSpendPoints = Utils.castView(view, R.id.ll_spend_points, "field 'llSpendPoints'", LinearLayout.class);
        view2131296753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSpendPointsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_travel, "field 'llTravel' and method 'onTravelClick'");
        target.llTravel = Utils.castView(view, R.id.ll_travel, "field 'llTravel'", LinearLayout.class);
        view2131296755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTravelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hot_deals, "field 'llHotDeals' and method 'onHotDealsClick'");
        target.llHotDeals = Utils.castView(view, R.id.ll_hot_deals, "field 'llHotDeals'", LinearLayout.class);
        view2131296743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHotDealsClick();
            }
        });
        // The pager gets no click handler, so no view field keeps it and unbind only nulls the
        // activity's reference.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // Clearing target first makes the next unbind call fail here instead of touching views
        // that are already detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llPartners = null;
        target.llSpendPoints = null;
        target.llTravel = null;
        target.llHotDeals = null;
        target.viewPager = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, which they
        // captured as target.
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
        view2131296753.setOnClickListener(null);
        view2131296753 = null;
        view2131296755.setOnClickListener(null);
        view2131296755 = null;
        view2131296743.setOnClickListener(null);
        view2131296743 = null;
    }
}
