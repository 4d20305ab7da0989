/*
 * Screen where the user enters a confirmation PIN. Tapping proceed sends the current user's
 * credential and the PIN to the activation endpoint and opens MainActivity on success. The
 * progress dialog, shown by the inherited helpers, wraps the single request, and failures show an
 * alert.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Keyboard_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PinConfirmActivity extends ControlActivity {

    @BindView(R.id.et_confirmation_pin)
    EditText etConfirmationPin;
    @BindView(R.id.btn_proceed)
    Button btnProceed;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Every view in the layout is inflated through Font_Sync.
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pinconfirm);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        // Attaches Keyboard_Help's handling to the root view of this screen.
        Keyboard_Help.setupUI(findViewById(R.id.confirm_pin_main),this);
    }

    @OnClick(R.id.btn_proceed)
    public void onBtnProceedClick() {
        // An empty PIN does nothing at all: no request and no message.
        if(etConfirmationPin.getText().toString().equals(""))return;

        showProgressDialog();
        HashMap<String, Object> header = new HashMap<>();
        header.put("user_id", Sign_Sync.getCurrentCredential(this));
        header.put("passcode", etConfirmationPin.getText().toString());
        MainRetrofitHelper.getInstance().getApi().activateUser("YOUR_API_KEY", header)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        hideProgressDialog();
                        // Any non-null body counts as success, whatever it holds; Retrofit returns
                        // a null body for non-2xx codes, which then shows "Account Not Activated".
                        // This activity is not finished, so back returns to it.
                        if(response.body()!=null){
                            startActivity(new Intent(PinConfirmActivity.this,MainActivity.class));
                        }else{
                            showErrorDialog("Account Not Activated");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideProgressDialog();
                        t.printStackTrace();
                        showErrorDialog("Error");
                    }
                });
    }

    private void showErrorDialog(String message) {

        // A null or empty message falls back to "Error".
        message = message == null || message.equals("") ? "Error" : message;
        final Dialog dialog = new Dialog(this);
        Dialog_Help.displayCustomAlert(this, dialog, message, v -> dialog.dismiss(), null);

    }

}
