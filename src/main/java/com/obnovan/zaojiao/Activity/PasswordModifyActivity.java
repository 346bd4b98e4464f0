/*
 * Sets up the password-change form: an old password field, a new password field and its
 * confirmation, with back and submit buttons. The three EditText fields are package-private, are
 * set once in initViews and are not read in this class. Each visibility toggle gets its own
 * listener, built with this activity and the toggle's ImageView.
 */
package com.obnovan.zaojiao.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseActivity;

public class PasswordModifyActivity extends BaseActivity {

    EditText oldPasswordEdit;
    EditText passwordEdit;
    EditText passwordAgainEdit;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.password_modify_content);
        {
            final View backBtn = findViewById(R.id.app_back_btn);
            backBtn .setOnClickListener(new PasswordBackClickListener(this));
            final View submitBtn = findViewById(R.id.app_save_btn);
            submitBtn.setOnClickListener(new PasswordSubmitClickListener(this));
        }

        oldPasswordEdit = findViewById(R.id.login_password_old);
        passwordEdit = findViewById(R.id.login_password);
        {
            final View togglePwdBtn = findViewById(R.id.login_pwd_show_btn);
            // The cast requires the toggle in the layout to be an ImageView; any other widget type
            // throws a ClassCastException here.
            togglePwdBtn.setOnClickListener(new NewPasswordVisibilityListener(this, (ImageView) togglePwdBtn));
        }

        passwordAgainEdit = findViewById(R.id.login_password_again);
        {
            final View togglePwdAgainBtn = findViewById(R.id.login_pwd_again_show_btn);
            togglePwdAgainBtn.setOnClickListener(new PasswordAgainVisibilityListener(this, (ImageView) togglePwdAgainBtn));
        }
    }
}
