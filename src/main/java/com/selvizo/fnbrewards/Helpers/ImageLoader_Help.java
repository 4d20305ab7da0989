/*
 * On process start it registers crash reporting, initializes the WeldeRio module and stores itself
 * as the static instance. If RootUtil reports a rooted device, it then sends the user to the home
 * screen and ends the process. Every getter answers synchronously through the callback it is
 * handed. getCredential and getLoginToken read straight from Sign_Sync, while getUser also uses
 * the credential as the key into the users table and converts the matching row into a module User.
 */
package com.selvizo.fnbrewards.Helpers;

import android.content.Intent;

import com.welderio.WeldeRioApplication;
import com.welderio.WeldeRioModule;
import com.welderio.common.database.User;
import com.welderio.common.interfaces.CallBackDB;
import com.crashlytics.android.Crashlytics;
import com.selvizo.fnbrewards.Database.users;
import com.selvizo.fnbrewards.Database.usersDao;
import com.selvizo.fnbrewards.SubMenu.LoginActivity;
import com.selvizo.fnbrewards.SubMenu.MainActivity;
import com.selvizo.fnbrewards.Sync.Sign_Sync;

import io.fabric.sdk.android.Fabric;

/**
 * Application subclass that supplies the WeldeRio module with navigation targets, the stored
 * credential, the user record and fixed pricing values.
 */
public class ImageLoader_Help extends WeldeRioApplication {
    public static final String TAG = ImageLoader_Help.class.getSimpleName();
    private static ImageLoader_Help mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        WeldeRioModule.init(this);
        // This is assigned before the root check, so getInstance returns null only until onCreate
        // reaches this line.
        mInstance = this;

        // The home intent is started before System.exit so the launcher comes to the front when
        // the process ends. FLAG_ACTIVITY_NEW_TASK is needed because an Application context has no
        // task of its own.
        if (RootUtil.isDeviceRooted()) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            System.exit(0);
        }

    }

    public static synchronized ImageLoader_Help getInstance() {
        return mInstance;
    }

    @Override
    public void onUserTouch() {
        // Empty
    }

    @Override
    public void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is required here too, because the activity is started from the Application
        // context rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void goToLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void getCredential(final CallBackDB.CredentialGetter getter) {
        final String id = Sign_Sync.getCurrentCredential(this);
        getter.onGetCredential(id);
    }

    @Override
    public void getUser(final CallBackDB.UserGetter getter) {
        final String id = Sign_Sync.getCurrentCredential(this);
        // The stored credential is matched against the users id column. unique() yields null when
        // no row matches, which the next check reports as no user.
        users user = Sign_Sync.getInstance(this).getDaoSession().getUsersDao().queryBuilder().where(
                usersDao.Properties.Id.eq(id)
        ).unique();

        if (user == null) {
            getter.onGetUser(null);
            return;
        }

        User.Builder builder = null;
        // City and area ids are stored as text. A value such as "12" parses to 12L, but a null,
        // empty or non-numeric value throws NumberFormatException. The whole user is then reported
        // as null instead of being partly built.
        try {
            builder = new User.Builder();
            builder.id(user.getId().toString())
                    .firstName(user.getFirst_name())
                    .lastName(user.getLast_name())
                    .status(user.getStatus())
                    .cityId(Long.parseLong(user.getCity_id()))
                    .areaId(Long.parseLong(user.getArea_id()))
                    .mobile(user.getMobile())
                    .gender(user.getGender())
                    .email(user.getEmail());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            getter.onGetUser(null);
            return;
        }

        getter.onGetUser(builder.build());
    }

    @Override
    public void getLoginToken(final CallBackDB.TokenGetter getter) {
        getter.onGetLoginToken(Sign_Sync.getLoginToken(this));
    }

    @Override
    public void getFlightPriceRate(final CallBackDB.FlightPriceRateGetter getter) {
        // This is a constant: every call reports 0.01, whatever the user or stored data.
        getter.onGetFlightPriceRate(0.01);
    }

    @Override
    public void getHotelPriceRate(final CallBackDB.HotelPriceRateGetter getter) {
        // This is a constant: every call reports 100.0.
        getter.onGetHotelPriceRate(100.0);
    }

    @Override
    public void getSkipMode(final CallBackDB.SkipModeGetter getter) {
        // Skip mode is always reported as off.
        getter.onGetSkipMode(false);
    }
}
