/*
 * Connects SpendPointsDetailActivity to its layout. It assigns the filter panel, category filter
 * button, search box, points seek bar and its value label, product list and title to the
 * activity's fields. It routes the back, cart and five bottom-bar buttons to the activity's click
 * methods. The search box, seek bar and list are only assigned here and get no listeners. unbind
 * reverses all of this and may run once.
 */
package com.selvizo.fnbrewards.SubMenu.SpendPoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.R;

public class SpendPointsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private SpendPointsDetailActivity target;

    /**
     * One field per clickable view so unbind can detach its listener; these are the same ids as in
     * SpendPointsActivity_ViewBinding plus the cart button.
     */
    private View view2131296692;
    private View view2131296702;
    private View view2131296742;
    private View view2131296751;
    private View view2131296739;
    private View view2131296741;
    private View view2131296745;

    @UiThread
    public SpendPointsDetailActivity_ViewBinding(SpendPointsDetailActivity target) {
        // Without an explicit root, lookups start from the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpendPointsDetailActivity_ViewBinding(final SpendPointsDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing or the
        // view has a different type.
        target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
        target.buttonFilterBycategory = Utils.findRequiredViewAsType(source, R.id.button_filter_by_category, "field 'buttonFilterBycategory'", Button.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.seekBarFilterByPoints = Utils.findRequiredViewAsType(source, R.id.seek_bar_filter_by_points, "field 'seekBarFilterByPoints'", SeekBar.class);
        target.tvFilterByPointsValue = Utils.findRequiredViewAsType(source, R.id.tv_filter_by_points_value, "field 'tvFilterByPointsValue'", TextView.class);
        // The back image is both stored in iv_back and clicked through to onBackClick, so it is
        // looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBackClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131296692 = view;
        // The debouncing listener ignores clicks that arrive before the previous click has been
        // processed, so a double tap fires onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        // The cart image follows the same pattern: stored in ivGoToCart and wired to onCartClick.
        view = Utils.findRequiredView(source, R.id.iv_go_to_cart, "field 'ivGoToCart' and method 'onCartClick'");
        target.ivGoToCart = Utils.castView(view, R.id.iv_go_to_cart, "field 'ivGoToCart'", ImageView.class);
        view2131296702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCartClick();
            }
        });
        // The product list and title are only assigned; no listener is attached to them here.
        target.lvProducts = Utils.findRequiredViewAsType(source, R.id.lv_products_list, "field 'lvProducts'", ListView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
        // Unlike the category screen, this messages button calls onMessagesClick.
        view = Utils.findRequiredView(source, R.id.ll_messages, "method 'onMessagesClick'");
        view2131296745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessagesClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpendPointsDetailActivity target = this.target;
        // A second call fails here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All nine view fields are nulled and all seven listeners removed, so neither the
        // activity's fields nor these views keep references that would hold the other in memory.
        target.filter = null;
        target.buttonFilterBycategory = null;
        target.etSearch = null;
        target.seekBarFilterByPoints = null;
        target.tvFilterByPointsValue = null;
        target.iv_back = null;
        target.ivGoToCart = null;
        target.lvProducts = null;
        target.tvTitle = null;

        view2131296692.setOnClickListener(null);
        view2131296692 = null;
        view2131296702.setOnClickListener(null);
        view2131296702 = null;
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
