package com.selvizo.fnbrewards.SubMenu;

import android.Manifest;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;

import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.SubMenu.Game.GameActivity;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.ChangePinActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.MyCartActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.MyCountryActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.MyFavoritesActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.MyProfileActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.MyStatementActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.TransferActivity;
import com.selvizo.fnbrewards.Sync.Font_Sync;

import fontam.manager.FontManager;

/**
 * The main screen of a signed-in member: five tabs (0 home, 1 nearby pins, 2 card, 3 game,
 * 4 messages) switched from the bottom bar, a left menu of the member's screens and a right menu
 * of the information pages. Other screens switch tabs through the static tabHost.
 */
public class MainActivity extends TabActivity {

    public static TabHost tabHost;

    /** The card tab was chosen from a catalogue screen; CardActivity clears it on back. */
    public static boolean card;
    /** ...from the spend points categories (SpendPointsActivity). */
    public static boolean SpendPoints;
    /** ...from a product list (SpendPointsDetailActivity). */
    public static boolean products;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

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
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_main);
        // The nearby tab and the car details place pins only with the location permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }

        // The country-dependent calls (banners, catalogue) use the member's current country.
        MyCountryActivity.setCurrentCountry(this, MyCountryActivity.getCurrentCountryId(this));

        tabHost = getTabHost();
        addTab("home", new Intent(this, HomeActivity.class));
        addTab("pin", new Intent(this, NearbyActivity.class));
        addTab("card", new Intent(this, CardActivity.class));
        addTab("game", new Intent(this, GameActivity.class));
        addTab("messages", new Intent(this, MessagesActivity.class));
        tabHost.setCurrentTab(0);

        findViewById(R.id.ll_home).setOnClickListener(v -> tabHost.setCurrentTab(0));
        findViewById(R.id.ll_pin).setOnClickListener(v -> tabHost.setCurrentTab(1));
        findViewById(R.id.ll_card).setOnClickListener(v -> tabHost.setCurrentTab(2));
        findViewById(R.id.ll_game).setOnClickListener(v -> tabHost.setCurrentTab(3));
        findViewById(R.id.ll_messages).setOnClickListener(v -> tabHost.setCurrentTab(4));
        findViewById(R.id.btn_left_menu).setOnClickListener(v -> showLeftMenu());
        findViewById(R.id.btn_right_menu).setOnClickListener(v -> showRightMenu());
    }

    private void addTab(String tag, Intent content) {
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag).setContent(content));
    }

    /** The member's screens. */
    private void showLeftMenu() {
        final Class<?>[] screens = {MyProfileActivity.class, MyFavoritesActivity.class, MyCartActivity.class,
                MyStatementActivity.class, TransferActivity.class, ChangePinActivity.class, MyCountryActivity.class};
        String[] names = {getString(R.string.main_menu_profile), getString(R.string.main_menu_favorites),
                getString(R.string.main_menu_cart), getString(R.string.main_menu_statement),
                getString(R.string.main_menu_transfer), getString(R.string.main_menu_change_pin),
                getString(R.string.main_menu_country)};
        Dialog_Help.getInstance().displayList(this, getString(R.string.main_menu_title), names,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                (dialog, which) -> startActivity(new Intent(this, screens[which])), null);
    }

    /** The information pages, RightMenuDetailActivity TYPE 0 about .. 4 contact. */
    private void showRightMenu() {
        String[] names = {getString(R.string.sub_menu_about_us_title), getString(R.string.sub_menu_member_terms_title),
                getString(R.string.sub_menu_privacy_policy_title), getString(R.string.sub_menu_faq_title),
                getString(R.string.sub_menu_contact_us_title)};
        Dialog_Help.getInstance().displayList(this, getString(R.string.main_info_title), names,
                Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                (dialog, which) -> startActivity(new Intent(this, RightMenuDetailActivity.class)
                        .putExtra(RightMenuDetailActivity.TYPE, which)), null);
    }
}
