/*
 * Shows the finished-transfer screen. Its button and the back key both set result code 1 before
 * closing, and TransferActivity treats that code as a signal to finish as well, so the user leaves
 * the transfer form behind.
 */
package com.selvizo.fnbrewards.SubMenu.LeftMenu;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.ControlActivity;
import com.selvizo.fnbrewards.Sync.Font_Sync;

import fontam.manager.FontManager;

public class TransferConfirmActivity extends ControlActivity {

    private Button btn_back_to_home_screen;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_transferconfirm);

        btn_back_to_home_screen = (Button) findViewById(R.id.btn_back_to_home_screen);

        btn_back_to_home_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                setResult(1);
                finish();
            }
        });
    }

    /**
     * Without this override, back would leave the default RESULT_CANCELED (0), and the transfer
     * form would stay open underneath.
     */
    @Override
    public void onBackPressed() {
        setResult(1);
        finish();
    }
}
