/*
 * Builds the settings screen. It shows the message-push state read from AppConfig and wires each
 * settings row to its own listener class, which gets this activity.
 */
package com.obnovan.zaojiao.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseActivity;

public class ConfigAppActivity extends BaseActivity {
    TextView pushTip;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.setContentView(R.layout.config_app_content);
        this.findViewById(R.id.app_back_btn).setOnClickListener(new ConfigCloseListener(this));
        this.pushTip = this.findViewById(R.id.app_config_msg_push_tip);
        // The label reflects the push setting only at the moment the screen is created. Nothing
        // here refreshes it later.
        if(AppConfig.getInstance().isMsgPush()) {
            this.pushTip.setText(this.getResources().getText(R.string.app_config_msg_push_on));
        } else {
            this.pushTip.setText(this.getResources().getText(R.string.app_config_msg_push_off));
        }

        this.findViewById(R.id.app_config_msg_push_btn).setOnClickListener(new ConfigMenuClickListener(this));
        this.findViewById(R.id.app_config_modify_pwd_btn).setOnClickListener(new OpenPasswordModifyClickListener(this));
        this.findViewById(R.id.app_config_clean_cache_btn).setOnClickListener(new ClearCacheClickListener(this));
        // The check-version row is wired to LoginRedirectClickListener.
        this.findViewById(R.id.app_config_check_version_btn).setOnClickListener(new LoginRedirectClickListener(this));
        this.findViewById(R.id.app_config_private_protocol_btn).setOnClickListener(new PrivacyProtocolClickListener(this));
        this.findViewById(R.id.app_config_logout_btn).setOnClickListener(new LogoutClickListener(this));
        // The exit row is hidden, but its listener is still attached, so making the view visible
        // again is enough to make it work.
        this.findViewById(R.id.app_config_exit_btn).setVisibility(View.GONE);
        this.findViewById(R.id.app_config_exit_btn).setOnClickListener(new ExitAppClickListener(this));
    }
}
