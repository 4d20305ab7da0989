/*
 * Shows the signed-in user's card. Once the layout is bound, it asks the user API for the account,
 * reads the "ucid" value from the reply and renders it three ways: as a barcode image, as a QR
 * code image and as plain text. The request runs asynchronously through Retrofit, and its callback
 * writes to the bound views, so ButterKnife.bind must run before getUserData is called. Going back
 * clears the static MainActivity.card flag before the activity closes.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welderio.common.api.RetrofitHelper;
import com.selvizo.fnbrewards.Helpers.BarCode_Help;
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;

import fontam.manager.FontManager;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardActivity extends Activity {

    /**
     * Filled by CardActivity_ViewBinding during ButterKnife.bind in onCreate; it is null before
     * that and after unbind.
     */
    @BindView(R.id.qr_code)
    ImageView iv_qrCode;

    @BindView(R.id.bar_code)
    ImageView iv_barCode;

    @BindView(R.id.bar_code_value)
    TextView bar_code_value;

    // shift all the dynamic texts attached to textView for the includes fonts
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        Font_Sync font = new Font_Sync();
        return font.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_card);
        // Binding comes after setContentView so the looked-up ids exist in the inflated layout,
        // and before getUserData so the callback finds non-null views.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.push_up, R.anim.push_down);
        getUserData();
    }

    private void getUserData() {
        // The stored credential is sent as the sign parameter of the user request.
        String sign = Sign_Sync.getCurrentCredential(this);
        String apiKey = "YOUR_API_KEY";
        // The language code sent to the server is "en" when Language_Help reports the default
        // language, otherwise "ar".
        String lang = Language_Help.isDefault(this) ? "en" : "ar";
        RetrofitHelper.getInstance()
                .getApi()
                .fetchUser(sign, apiKey, lang)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // body() is null for non-2xx replies, so nothing is drawn in that case and
                        // the views keep their layout content.
                        ResponseBody data = response.body();
                        if (data != null) {
                            // Starts as the stored credential, so if the body cannot be parsed or
                            // lacks user.ucid, the codes are still generated from the credential
                            // rather than from null.
                            String ucid = Sign_Sync.getCurrentCredential(CardActivity.this);
                            try {
                                // data.string() consumes the response stream, so the body can be
                                // read only once.
                                JSONObject jsonObject = new JSONObject(data.string());
                                JSONObject jsonUser = jsonObject.getJSONObject("user");
                                ucid = jsonUser.getString("ucid");
                                bar_code_value.setText(ucid);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // 1 = barcode, 2 = QR code
                            iv_barCode.setImageBitmap(BarCode_Help.Generate(iv_barCode, ucid, BarCode_Help.BARCODE));
                            iv_qrCode.setImageBitmap(BarCode_Help.Generate(iv_qrCode, ucid, BarCode_Help.QRCODE));
                            // Set again outside the try so the text matches the generated codes
                            // even when parsing failed and ucid is still the credential.
                            bar_code_value.setText(ucid);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failures are only logged; the card stays blank and no message is
                        // shown.
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The static flag on MainActivity is reset here, so it is false once this screen is left
        // with back.
        if (MainActivity.card)
            MainActivity.card = false;

        super.onBackPressed();
    }
}
