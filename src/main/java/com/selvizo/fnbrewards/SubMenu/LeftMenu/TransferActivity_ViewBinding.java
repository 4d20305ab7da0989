/*
 * Finds each view that TransferActivity marks with @BindView, stores it in the activity's field,
 * and connects the confirm button, country label and back image to their click handlers. unbind
 * later clears those fields and listeners and may run only once.
 */
package com.selvizo.fnbrewards.SubMenu.LeftMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.fnbrewards.R;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  /**
   * These hold the clicked views so that unbind can remove their listeners.
   */
  private View view2131296334;

  private View view2131297015;

  private View view2131296692;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Searches the whole window, so onCreate's setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view is not of the given type; the message names the
    // field.
    target.etAmountToTransfer = Utils.findRequiredViewAsType(source, R.id.et_amount_to_transfer, "field 'etAmountToTransfer'", EditText.class);
    target.etRecipientMobile = Utils.findRequiredViewAsType(source, R.id.et_recipient_mobile, "field 'etRecipientMobile'", EditText.class);
    target.etEnterPinCode = Utils.findRequiredViewAsType(source, R.id.et_enter_pin_code, "field 'etEnterPinCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onConfirmBtnClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296334 = view;
    // ButterKnife's debouncing listener drops a click that comes before an earlier click on any
    // debounced view has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onCountryClick'");
    target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296692 = view;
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
    TransferActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmountToTransfer = null;
    target.etRecipientMobile = null;
    target.etEnterPinCode = null;
    target.btnConfirm = null;
    target.tvCountry = null;
    target.ivBack = null;

    // Clearing the listeners stops the views from calling back into the activity after unbind.
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
  }
}
