/*
 * Connects SpendPointsActivity to its layout. It looks up the grid and back image, stores them in
 * the activity's fields, and wires the back button and five bottom-bar buttons to the activity's
 * click methods. Each clickable view is kept in a field so unbind can detach its listener later,
 * and unbind may run only once.
 */
package com.selvizo.fnbrewards.SubMenu.SpendPoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.R;

public class SpendPointsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a second unbind call is detected.
     */
    private SpendPointsActivity target;

    /**
     * These six fields exist only so unbind can remove the listener from each clickable view.
     */
    private View view2131296692;
    private View view2131296742;
    private View view2131296751;
    private View view2131296739;
    private View view2131296741;
    private View view2131296745;

    @UiThread
    public SpendPointsActivity_ViewBinding(SpendPointsActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view, so
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpendPointsActivity_ViewBinding(final SpendPointsActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an exception naming the field or method if the id is absent or
        // the view has the wrong type.
        target.gvCategories = Utils.findRequiredViewAsType(source, R.id.gv_categories, "field 'gvCategories'", GridView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackBtnClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296692 = view;
        // The debouncing listener ignores a click that arrives before the previous click has been
        // processed, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home, "method 'onHomeClick'");
        view2131296742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pin, "method 'onPinClick'");
        view2131296751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPinClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_card, "method 'onCardClick'");
        view2131296739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_game, "method 'onGameClick'");
        view2131296741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGameClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_messages, "method 'onMessageClick'");
        view2131296745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpendPointsActivity target = this.target;
        // A second call fails here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and listeners drops the views' references to the activity, so it can
        // be garbage collected.
        target.gvCategories = null;
        target.ivBack = null;

        view2131296692.setOnClickListener(null);
        view2131296692 = null;
        view2131296742.setOnClickListener(null);
        view2131296742 = null;
        view2131296751.setOnClickListener(null);
        view2131296751 = null;
        view2131296739.setOnClickListener(null);
        view2131296739 = null;
        view2131296741.setOnClickListener(null);
        view2131296741 = null;
        view2131296745.setOnClickListener(null);
        view2131296745 = null;
    }
}
