package com.selvizo.fnbrewards.SubMenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.MyProfileActivity;

/**
 * The main screen of a signed-in member.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A member who has just completed the registration profile activates the account with
        // the SMS PIN first; PinConfirmActivity opens the main screen once it is accepted.
        if (getIntent().getBooleanExtra(MyProfileActivity.FROM_REG, false)) {
            startActivity(new Intent(this, PinConfirmActivity.class));
            finish();
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
    }
}
