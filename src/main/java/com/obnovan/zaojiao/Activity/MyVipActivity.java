/*
 * Shows the user's VIP page from the UserInfo cached in AppConfig: nickname, avatar and, for VIP
 * users, a renew label and an expiry line. BuyVipClickListener gets this activity and the UserInfo
 * read at startup. A result with request and result code both 1002 triggers a client-info refresh
 * through VipDataLoadListener, and refreshVipStatus rereads AppConfig to rewrite the expiry line.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.UserInfo;
import com.obnovan.zaojiao.R;
import com.squareup.picasso.Picasso;
import com.cyralor.common.base.BaseActivity;
import com.cyralor.common.component.material.widget.Button;
import com.cyralor.common.util.DateUtil;

public class MyVipActivity extends BaseActivity {

    private ImageView avatarView;
    private TextView usernameView;
    private TextView statusTipView;
    private Button buyVipButton;
    /**
     * Starts false and is set to true only in refreshVipStatus; initViews never changes it.
     */
    boolean vip = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.my_vip_content);

        final AppConfig config = AppConfig.getInstance();
        final UserInfo userInfo = config.getUserInfo();

        {
            final View closeBtn = findViewById(R.id.app_back_btn);
            closeBtn.setOnClickListener(new VipCloseClickListener(this));
        }

        buyVipButton = findViewById(R.id.profile_buy_vip_btn);
        buyVipButton.setOnClickListener(new BuyVipClickListener(this, userInfo));

        avatarView = findViewById(R.id.profile_my_vip_avatar);
        usernameView = findViewById(R.id.profile_my_vip_username);
        statusTipView = findViewById(R.id.profile_my_vip_status_tip);

        usernameView.setText(userInfo.getNickName());

        if (userInfo.getAvatarUrl() != null) {
            Picasso.with(this).load(AppConfig.getInstance().resolveUrl(userInfo.getAvatarUrl())).placeholder(R.drawable.defaultavatar).fit().centerCrop().into(avatarView);
        }

        if (userInfo.isVip()) {
            buyVipButton.setText(getResources().getString(R.string.profile_buy_vip_continue));
            final String dateStr = userInfo.getVipValidDate();
            {
                // The tip is written only when the stored string parses as yyyy-MM-dd; the raw
                // string is shown as is, followed by a space and "到期", and an unparsable or null
                // value leaves the tip as laid out.
                if (dateStr != null && DateUtil.parseDate(dateStr, "yyyy-MM-dd") != null) {
                    final String msg = new StringBuilder(dateStr).append(" ").append("到期").toString();
                    statusTipView.setText(msg);
                }
            }
        }
    }

    /**
     * Rereads UserInfo from AppConfig, so it sees data refreshed after startup; it updates only
     * the expiry line, and for a non-VIP user nothing on screen changes.
     */
    final void refreshVipStatus() {
        final AppConfig config = AppConfig.getInstance();
        final UserInfo userInfo = config.getUserInfo();
        if (userInfo.isVip()) {
            vip = true;
            final String dateStr = userInfo.getVipValidDate();
            {
                if (dateStr != null && DateUtil.parseDate(dateStr, "yyyy-MM-dd") != null) {
                    final String msg = new StringBuilder(dateStr).append(" ").append("到期").toString();
                    statusTipView.setText(msg);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh runs only when both the request code and the result code are 1002; any other
        // result is ignored.
        if (requestCode == 1002) {
            if (resultCode == 1002) {
                NetApi.getClientInfo(new VipDataLoadListener(this));
            }
        }
    }
}
