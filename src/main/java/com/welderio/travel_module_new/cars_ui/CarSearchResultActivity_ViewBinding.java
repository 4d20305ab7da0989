/*
 * Binds CarSearchResultActivity's list, back button and two no-results labels, looking each one up
 * under the given source view. The back button gets a debounced listener that calls
 * onBackBtnClick. unbind clears the fields and that single listener, and throws if called a second
 * time.
 */
package com.welderio.travel_module_new.cars_ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderio.bluepontsmodule.R;

public class CarSearchResultActivity_ViewBinding implements Unbinder {
    private CarSearchResultActivity target;

    /**
     * Kept only so unbind can detach the back button's listener.
     */
    private View backPicView;

    @UiThread
    public CarSearchResultActivity_ViewBinding(CarSearchResultActivity target) {
        // Uses the window's decor view, so it must run after setContentView has installed the
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarSearchResultActivity_ViewBinding(CarSearchResultActivity target, View source) {
        this.target = target;

        target.csr_list = Utils.findRequiredViewAsType(source, R.id.csr_list,
                "field 'csr_list'", ListView.class);
        // One lookup feeds both the csr_back_pic field and its click listener.
        View view = Utils.findRequiredView(source, R.id.csr_back_pic,
                "field 'csr_back_pic' and method 'onBackBtnClick'");
        target.csr_back_pic = Utils.castView(view, R.id.csr_back_pic,
                "field 'csr_back_pic'", ImageView.class);
        backPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBackBtnClick();
            }
        });
        target.no_results_1 = Utils.findRequiredViewAsType(source, R.id.csr_no_results_1,
                "field 'no_results_1'", TextView.class);
        target.no_results_2 = Utils.findRequiredViewAsType(source, R.id.csr_no_results_2,
                "field 'no_results_2'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        CarSearchResultActivity target = this.target;
        // target is cleared first, so a repeated unbind throws instead of nulling fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        else this.target = null;

        target.csr_list = null;
        target.csr_back_pic = null;
        target.no_results_1 = null;
        target.no_results_2 = null;

        backPicView.setOnClickListener(null);
        backPicView = null;
    }
}
