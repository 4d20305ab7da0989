/*
 * Entry screen that offers login and sign-up, and sends the user on based on the stored credential
 * and the draft flag of the matching users row. On creation, a stored credential whose row is a
 * draft ("true" or "1"), or that has no row at all, opens LoginActivity at once. Both buttons
 * start their screens with request code FROM_WELCOME. onActivityResult then acts on the result
 * code the child set: FROM_REGISTER sends a draft user to MyProfileActivity, FROM_HOME_MENU closes
 * this screen, and FROM_UPDATE_PROFILE opens MainActivity once the user is no longer a draft.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selvizo.fnbrewards.Database.users;
import com.selvizo.fnbrewards.Database.usersDao;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.MyProfileActivity;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;

import fontam.manager.FontManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignActivity extends Activity {

    /**
     * These codes serve as both request and result codes. Only FROM_WELCOME is ever used as a
     * request code here; the others are matched against resultCode, so a child must pass one of
     * them to setResult, as SignUpActivity does with FROM_REGISTER.
     */
    public static final int FROM_WELCOME = 0;
    public static final int FROM_REGISTER = 1;
    public static final int FROM_HOME_MENU = 2;
    public static final int FROM_UPDATE_PROFILE = 3;

    private final static String TAG = "MainFragment";

    /**
     * Both views are found by the ids iv_signup and iv_login in onCreate and get their click
     * listeners there; nothing else touches them.
     */
    private TextView txt_register, txt_login;

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Every view this activity inflates goes through a newly created Font_Sync, one per call.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return (new Font_Sync()).onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the framework throws if
        // window features are requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //Removing the Title Actionbar
        // FontManager is set up from R.xml.fonts before the layout is inflated on the next line.
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_sign);

        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.biho.welderio", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }



        /********************************************************************************************
         * ************************** Retrieve TextView in the layout ***************************** *
         * ****************************************************************************************
         */
        txt_register = (TextView) findViewById(R.id.iv_signup);
        txt_login = (TextView) findViewById(R.id.iv_login);


        /********************************************************************************************
         * **************************** Calling Login or Sign up Buttons ****************************
         * ****************************************************************************************
         */

        if (Sign_Sync.getCurrentCredential(SignActivity.this) != null) {
            // unique() yields the single users row whose Id equals the credential, or null when no
            // row matches.
            users user = Sign_Sync.getInstance(this).getDaoSession().getUsersDao().queryBuilder()
                    .where(usersDao.Properties.Id.eq(Sign_Sync.getCurrentCredential(SignActivity.this)))
                    .unique();

            if (user != null) {

                // The draft flag is a string, and both "true" and "1" count as draft. For example,
                // a row saved by SignUpActivity.saveUserData has draft "1" and is sent to
                // LoginActivity here, while a non-draft user stays on this screen.
                if (user.getDraft().equals("true") || user.getDraft().equals("1")) {
                    final Intent lgIntent = new Intent(SignActivity.this,
                            LoginActivity.class);
                    startActivityForResult(lgIntent, FROM_WELCOME);
                }
            } else {

                // A stored credential with no matching row also forces the login screen.
                final Intent lgIntent = new Intent(SignActivity.this,
                        LoginActivity.class);
                startActivityForResult(lgIntent, FROM_WELCOME);

            }
        }


        // Login and sign-up both use request code FROM_WELCOME, so the result of either child
        // reaches the same case in onActivityResult.
        txt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent lgIntent = new Intent(SignActivity.this,
                        LoginActivity.class);
                startActivityForResult(lgIntent, FROM_WELCOME);
            }
        });

        txt_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent lgIntent = new Intent(SignActivity.this,
                        SignUpActivity.class);
                startActivityForResult(lgIntent, FROM_WELCOME);
            }
        });
    }

    /**
     * Results are handled only while a credential is stored; otherwise every result is ignored.
     * Here the credential is parsed with Long.valueOf before the query, so a non-numeric
     * credential throws NumberFormatException.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        users user = null;
        if (Sign_Sync.getCurrentCredential(SignActivity.this) != null) {
            user = Sign_Sync.getInstance(SignActivity.this).getDaoSession().getUsersDao().queryBuilder()
                .where(usersDao.Properties.Id.eq(Long.valueOf(Sign_Sync.getCurrentCredential(SignActivity.this))))
                .unique();

            // Only FROM_WELCOME is handled; any other request code does nothing.
            switch (requestCode) {
                case FROM_WELCOME:

                    switch (resultCode) {
                        case FROM_REGISTER:
                            // This re-reads the row for the current credential. SignUpActivity
                            // sets FROM_REGISTER only after inserting the draft user, so that row
                            // has just been written.
                            final users user_reg = Sign_Sync.getInstance(this).getDaoSession().getUsersDao().queryBuilder()
                                    .where(usersDao.Properties.Id.eq(Sign_Sync.getCurrentCredential(SignActivity.this)))
                                    .unique();


                            // A draft registrant goes to MyProfileActivity with FROM_REG set to
                            // true. The request code is again FROM_WELCOME, so the profile
                            // screen's result comes back through this same switch.
                            if (user_reg.getDraft().equals("true") || user_reg.getDraft().equals("1")) {
                                final Intent i = new Intent(SignActivity.this, MyProfileActivity.class);
                                i.putExtra(MyProfileActivity.FROM_REG, true);
                                startActivityForResult(i, FROM_WELCOME);

                            }
                            break;

                        // When a child reports FROM_HOME_MENU, this screen closes too, so back
                        // navigation does not return here.
                        case FROM_HOME_MENU:
                            finish();
                            break;
                        case FROM_UPDATE_PROFILE:

                            // Only after the profile update has cleared the draft flag ("false" or
                            // "0") is the main screen opened; a user still in draft stays here.
                            if (user.getDraft().equals("false") || user.getDraft().equals("0")) {
                                final Intent i3 = new Intent(SignActivity.this, MainActivity.class);
                                i3.putExtra(MyProfileActivity.FROM_REG, true);
                                startActivityForResult(i3, FROM_WELCOME);
                            }

                            break;

                        default:
                            break;
                    }
                    break;


            }
        }

    }
}
