/*
 * Shows the order confirmation screen, then closes itself with a result code that tells the caller
 * what to do next. Code 1 means continue shopping and 2 means go back to the home screen. Both the
 * on-screen back icon and the system back key yield 1, because onBackBtnClick routes through the
 * overridden onBackPressed.
 */
package com.selvizo.fnbrewards.SubMenu.LeftMenu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.Sync.Font_Sync;

import fontam.manager.FontManager;

public class OrderConfirmActivity extends Activity {
    @BindView(R.id.btn_continue_shopping)
    Button btnContinueShopping;
    @BindView(R.id.btn_back_to_home_screen)
    Button btnBackToHomeScreen;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // View creation for every inflated tag is handed to Font_Sync.
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_orderconfirm);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onBackBtnClick() {
        this.onBackPressed();
    }

    @OnClick(R.id.btn_continue_shopping)
    public void onContinueShoppingClick() {
        setResult(1);
        this.finish();
    }

    @OnClick(R.id.btn_back_to_home_screen)
    public void onBackToHomeScreenClick() {
        setResult(2);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // The result is set before finish so the caller receives 1 rather than a cancelled result.
        setResult(1);
        this.finish();
    }
}
