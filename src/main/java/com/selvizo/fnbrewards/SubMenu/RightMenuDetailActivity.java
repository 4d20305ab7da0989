/*
 * Shows one static information page chosen by an integer intent extra under TYPE, setting a title,
 * HTML-rendered body text and a header image. Bodies come from string resources, except page 1,
 * which reads an HTML file from assets. The back icon just triggers onBackPressed.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvizo.fnbrewards.Helpers.StringResource_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.Sync.Font_Sync;

import fontam.manager.FontManager;

import java.io.InputStream;

public class RightMenuDetailActivity extends Activity {

    /**
     * Values 0 to 4 select about us, member terms, privacy policy, FAQ and contact us.
     */
    public static final String TYPE = RightMenuDetailActivity.class.getName() + ".TYPE";
    @BindView(R.id.tv_screen_title)
    TextView tvScreenTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs before setContentView, so font setup precedes layout inflation.
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_rightmenu);
        ButterKnife.bind(this);

        // A missing extra yields -1.
        int type = getIntent().getIntExtra(TYPE, -1);
        switch (type) {
            // No page asked for: close; any other unknown value leaves the views empty.
            case -1:
                finish();
                return;
            case 0:
                tvScreenTitle.setText(StringResource_Help.getInstance(this).getString(this, R.string.sub_menu_about_us_title));
                tvContent.setText(Html.fromHtml(getString(R.string.mob_aboutUs_AboutUs)));
                ivImage.setBackgroundResource(R.drawable.img_aboutus);
                break;
            case 1:
                tvScreenTitle.setText(StringResource_Help.getInstance(this).getString(this, R.string.sub_menu_member_terms_title));
                try {
                    // Page 1's body comes from an HTML asset instead of a string resource.
                    InputStream is = getResources().getAssets().open("pages/terms_and_conditions.html");
                    // available() is taken as the full length, and one read fills the buffer.
                    int size = is.available();
                    // Read the entire asset into a local byte buffer.
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    // Convert the buffer into a string.
                    String text = new String(buffer);
                    // The bytes are decoded with the platform default charset before HTML
                    // rendering.
                    tvContent.setText(Html.fromHtml(text));
                } catch (Exception e) {
                    // A read error leaves the body blank, but the title and image are still set.
                    e.printStackTrace();
                }
                ivImage.setBackgroundResource(R.drawable.img_memberterms);
                break;
            case 2:
                tvScreenTitle.setText(StringResource_Help.getInstance(this).getString(this, R.string.sub_menu_privacy_policy_title));
                tvContent.setText(Html.fromHtml(getString(R.string.mob_privacyPolicy_PrivacyPolicy)));
                ivImage.setBackgroundResource(R.drawable.img_privacy);
                break;
            case 3:
                tvScreenTitle.setText(StringResource_Help.getInstance(this).getString(this, R.string.sub_menu_faq_title));
                tvContent.setText(Html.fromHtml(getString(R.string.mob_faq_FAQ)));
                ivImage.setBackgroundResource(R.drawable.img_faq);
                break;
            case 4:
                tvScreenTitle.setText(StringResource_Help.getInstance(this).getString(this, R.string.sub_menu_contact_us_title));
                tvContent.setText(Html.fromHtml(getString(R.string.mob_contactUs_Info)));
                // The contact page reuses the about-us image.
                ivImage.setBackgroundResource(R.drawable.img_aboutus);
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        // The back icon behaves like the system back key.
        onBackPressed();
    }
}
