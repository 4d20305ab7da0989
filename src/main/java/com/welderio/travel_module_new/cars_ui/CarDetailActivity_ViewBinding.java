/*
 * Wires CarDetailActivity's views and click handlers. The two-argument constructor looks up each
 * view under source and writes it into the activity's package-private fields. The one-argument
 * form uses the window's decor view as source, so it must run after setContentView. The book and
 * back views also get debounced listeners that call onBtnBookClick and onBackBtnClick. unbind
 * nulls every field, detaches both listeners and may run only once.
 */
package com.welderio.travel_module_new.cars_ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderio.bluepontsmodule.R;

public class CarDetailActivity_ViewBinding implements Unbinder {
    private CarDetailActivity target;

    /**
     * Held only so unbind can detach the click listener later.
     */
    private View btnBookView;
    private View backPicView;

    @UiThread
    public CarDetailActivity_ViewBinding(CarDetailActivity target) {
        // The decor view is the root of the whole window, so every lookup searches everything
        // setContentView installed.
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public CarDetailActivity_ViewBinding(CarDetailActivity target, View source) {
        this.target = target;

        // The quoted description goes into the exception ButterKnife throws when the view is
        // missing or has the wrong type, so a layout change fails here at bind time rather than
        // later.
        target.title = Utils.findRequiredViewAsType(source, R.id.title_car_d,
                "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_car_d,
                "field 'subtitle'", TextView.class);
        target.car_image = Utils.findRequiredViewAsType(source, R.id.cd_iv_car_image,
                "field 'car_image'", ImageView.class);
        target.doors = Utils.findRequiredViewAsType(source, R.id.cd_tv_doors,
                "field 'doors'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.cd_price,
                "field 'price'", TextView.class);
        target.seats = Utils.findRequiredViewAsType(source, R.id.cd_tv_seats,
                "field 'seats'", TextView.class);
        target.auto = Utils.findRequiredViewAsType(source, R.id.cd_tv_auto,
                "field 'auto'", TextView.class);
        target.ac = Utils.findRequiredViewAsType(source, R.id.cd_tv_ac,
                "field 'ac'", TextView.class);
        target.iv_ac = Utils.findRequiredViewAsType(source, R.id.cd_ac,
                "field 'iv_ac'", ImageView.class);
        target.tv_pick_up_date = Utils.findRequiredViewAsType(source, R.id.pu_date,
                "field 'tv_pick_up_date'", TextView.class);
        target.tv_pick_up_time = Utils.findRequiredViewAsType(source, R.id.pu_time,
                "field 'tv_pick_up_time'", TextView.class);
        target.tv_drop_off_date = Utils.findRequiredViewAsType(source, R.id.do_date,
                "field 'tv_drop_off_date'", TextView.class);
        target.tv_drop_off_time = Utils.findRequiredViewAsType(source, R.id.do_time,
                "field 'tv_drop_off_time'", TextView.class);
        // Looked up as a plain View first because the same instance serves both the field and the
        // click listener.
        View view = Utils.findRequiredView(source, R.id.cd_book,
                "field 'btn_book' and method 'onBtnBookClick'");
        target.btn_book = Utils.castView(view, R.id.cd_book,
                "field 'btn_book'", Button.class);
        btnBookView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap starts DetailActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBtnBookClick();
            }
        });
        target.tot_days = Utils.findRequiredViewAsType(source, R.id.tot_days,
                "field 'tot_days'", TextView.class);
        target.cd_address = Utils.findRequiredViewAsType(source, R.id.cd_address,
                "field 'cd_address'", TextView.class);
        // Same pattern as the book button: one lookup feeds both the cd_back_pic field and the
        // listener that calls onBackBtnClick.
        View view2 = Utils.findRequiredView(source, R.id.cd_back_pic,
                "field 'cd_back_pic' and method 'onBackBtnClick'");
        target.cd_back_pic = Utils.castView(view2, R.id.cd_back_pic,
                "field 'cd_back_pic'", ImageView.class);
        backPicView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBackBtnClick();
            }
        });
    }

    @CallSuper
    public void unbind() {
        CarDetailActivity target = this.target;
        // target is cleared before the fields are, so a second unbind call throws instead of
        // touching the activity again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        else this.target = null;

        target.title = null;
        target.subtitle = null;
        target.car_image = null;
        target.doors = null;
        target.price = null;
        target.seats = null;
        target.auto = null;
        target.ac = null;
        target.iv_ac = null;
        target.tv_pick_up_date = null;
        target.tv_pick_up_time = null;
        target.tv_drop_off_date = null;
        target.tv_drop_off_time = null;
        target.btn_book = null;
        target.tot_days = null;
        target.cd_address = null;
        target.cd_back_pic = null;

        // Detaching the listeners drops their references to the activity held through target.
        btnBookView.setOnClickListener(null);
        btnBookView = null;
        backPicView.setOnClickListener(null);
        backPicView = null;
    }
}
