/*
 * Serves both registration (mode 0) and password recovery (mode 1) from one activity, choosing the
 * layout and listeners from the "type" intent extra, or from saved state when the activity is
 * recreated. onSaveInstanceState writes mode back under "type" so a recreated activity shows the
 * same screen. startCountdown disables the get-code button and hands CountdownRunnable to
 * AppContext's executor. The destroyed flag becomes true in onDestroy and is package-visible
 * alongside the field widgets.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseActivity;
import com.cyralor.common.core.AppContext;

public class RegistryAndPwdGetActivity extends BaseActivity {

    EditText usernameEdit;
    EditText validateCodeEdit;
    EditText passwordEdit;
    EditText passwordAgainEdit;
    EditText nicknameEdit;
    Button getCodeButton;

    /**
     * 0 selects registration and 1 selects recovery; any other value sets no layout in initViews.
     */
    private int mode = 0;
    boolean destroyed = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Saved state takes priority over the intent, so a recreated activity keeps the mode it
        // was saved with.
        if (savedInstanceState == null) {
            Intent intent = this.getIntent();
            mode = intent.getIntExtra("type", 0);
        } else {
            mode = savedInstanceState.getInt("type", 0);
        }
        if (mode == 0) {
            setContentView(R.layout.registry_content);

            usernameEdit = findViewById(R.id.login_username);
            validateCodeEdit = findViewById(R.id.login_validate_code);
            passwordEdit = findViewById(R.id.login_password);

            getCodeButton = findViewById(R.id.login_validate_code_get);
            getCodeButton.setOnClickListener(new GetCodeClickListener(this));

            {
                final View togglePwdBtn = findViewById(R.id.login_pwd_show_btn);
                togglePwdBtn.setOnClickListener(new PasswordToggleClickListener(this, (ImageView) togglePwdBtn));
            }

            passwordAgainEdit = findViewById(R.id.login_password_again);
            {
                final View togglePwdAgainBtn = findViewById(R.id.login_pwd_again_show_btn);
                togglePwdAgainBtn.setOnClickListener(new ConfirmPasswordToggleClickListener(this, (ImageView) togglePwdAgainBtn));
            }

            // The nickname field exists only in the registration layout, so nicknameEdit stays
            // null in mode 1.
            nicknameEdit = findViewById(R.id.login_nickname);

            {
                final View registryBtn = findViewById(R.id.login_registry_btn);
                registryBtn.setOnClickListener(new RegisterClickListener(this));
            }

            {
                final View privacyBtn = findViewById(R.id.login_registry_agreement);
                privacyBtn.setOnClickListener(new PrivacyPolicyClickListener(this));
            }

        } else if (mode == 1) {
            setContentView(R.layout.forgot_password_content);
            usernameEdit = findViewById(R.id.login_username);
            validateCodeEdit = findViewById(R.id.login_validate_code);

            getCodeButton = findViewById(R.id.login_validate_code_get);
            getCodeButton.setOnClickListener(new ForgotPasswordGetCodeClickListener(this));

            passwordEdit = findViewById(R.id.login_password);
            {
                final View togglePwdBtn = findViewById(R.id.login_pwd_show_btn);
                togglePwdBtn.setOnClickListener(new ForgotPasswordVisibilityClickListener(this, (ImageView) togglePwdBtn));
            }

            passwordAgainEdit = findViewById(R.id.login_password_again);
            {
                final View togglePwdAgainBtn = findViewById(R.id.login_pwd_again_show_btn);
                togglePwdAgainBtn.setOnClickListener(new ConfirmPasswordVisibilityClickListener(this, (ImageView) togglePwdAgainBtn));
            }

            {
                final View doModifyBtn = findViewById(R.id.login_forgot_password_btn);
                doModifyBtn.setOnClickListener(new ForgotPasswordClickListener(this));
            }
        }
        {
            // The back button is bound after either branch, so both layouts must contain
            // app_back_btn.
            final View backBtn = findViewById(R.id.app_back_btn);
            backBtn.setOnClickListener(new RegistryBackClickListener(this));
        }
    }

    final void startCountdown() {
        // The button is disabled before the runnable is queued, so it cannot send a second code
        // request while the countdown starts.
        getCodeButton.setEnabled(false);
        AppContext.getInstance().execute(new CountdownRunnable(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving mode under the same "type" key that initViews reads lets recreation restore the
        // screen without the original intent extra.
        outState.putInt("type", mode);
    }


}
