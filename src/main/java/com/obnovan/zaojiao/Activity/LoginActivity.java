/*
 * Login form that prefills the username from the stored session when one is present. It wires
 * listeners for toggling password visibility, registration, password recovery and login, each of
 * which receives this activity to reach the input fields.
 */
package com.obnovan.zaojiao.Activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseActivity;
import com.cyralor.common.util.UserSession;

public class LoginActivity extends BaseActivity {
    EditText usernameInput;
    EditText passwordInput;
    ImageView pwdShowButton;
    /**
     * Whether the password is currently shown; it starts false.
     */
    private boolean pwdVisible = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.login_content);

        usernameInput = findViewById(R.id.login_username);
        passwordInput = findViewById(R.id.login_password);
        // Assumes UserSession already holds a user-info object; the username is copied into the
        // field only when it is non-null.
        String username = UserSession.getInstance().getUserInfo().getUsername();
        if (username != null) {
            usernameInput.setText(username);
        }
        pwdShowButton = findViewById(R.id.login_pwd_show_btn);

        pwdShowButton.setOnClickListener(new PasswordVisibilityClickListener(this));
        findViewById(R.id.login_registry_btn).setOnClickListener(new LoginRegisterClickListener(this));
        findViewById(R.id.login_forgot_password_btn).setOnClickListener(new LoginForgotPasswordClickListener(this));
        findViewById(R.id.login_login_btn).setOnClickListener(new LoginClickListener(this));
    }

}
