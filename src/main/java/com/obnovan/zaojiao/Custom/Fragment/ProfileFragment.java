/*
 * Profile tab fragment. onViewInflated binds each entry on the profile screen to its own click
 * listener and keeps the views that show the user. onLazyLoad fills those views from AppConfig's
 * UserInfo through showUserInfo, and onAfterLazyLoad requests fresh client info through
 * RefreshCallback. showUserInfo switches between a VIP and a non-VIP layout. onActivityResult
 * either repaints everything or reloads only the avatar when the user info reports a change.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;
import cn.bingoogolapple.badgeview.BGABadgeViewHelper;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.UserInfo;
import com.obnovan.zaojiao.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.cyralor.common.base.LazyFragment;
import com.cyralor.common.util.DateUtil;

public class ProfileFragment extends LazyFragment {

	private ImageView avatarView;

	private TextView nameView;

	/**
	 * Badge holders around the orders and cart entries, both set to place their badge at the top
	 * right.
	 */
	private BGABadgeRelativeLayout ordersBadgeLayout;

	private BGABadgeRelativeLayout cartBadgeLayout;
	
	private ImageView vipIconView;
	
	private View buyVipButton;
	
	private View myVipButton;
	
	private TextView vipValidView;

	public ProfileFragment() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.frag_profile;
	}

	@Override
	protected void onViewInflated(final Bundle savedInstanceState,
			final View rootView) {

		rootView.findViewById(R.id.profile_setup).setOnClickListener(
				new ConfigAppClickListener(this));

		avatarView = rootView.findViewById(R.id.profile_avatar);
		nameView = rootView.findViewById(R.id.profile_name);
		// One listener instance is shared, so tapping the avatar or the name does the same thing.
		OpenMyInfoListener openMyInfoListener = new OpenMyInfoListener(this);

		avatarView.setOnClickListener(openMyInfoListener);
		nameView.setOnClickListener(openMyInfoListener);

		ordersBadgeLayout = (BGABadgeRelativeLayout) rootView
				.findViewById(R.id.profile_orders_tip);

		ordersBadgeLayout.getBadgeViewHelper().setBadgeGravity(
				BGABadgeViewHelper.BadgeGravity.RightTop);

		rootView.findViewById(R.id.profile_orders_btn).setOnClickListener(
				new OpenOrdersListener(this));

		cartBadgeLayout = (BGABadgeRelativeLayout) rootView
				.findViewById(R.id.profile_cart_tip);

		cartBadgeLayout.getBadgeViewHelper().setBadgeGravity(
				BGABadgeViewHelper.BadgeGravity.RightTop);

		rootView.findViewById(R.id.profile_cart_btn).setOnClickListener(
				new OpenCartListener(this));

		rootView.findViewById(R.id.profile_customer_service_btn)
				.setOnClickListener(new OpenCustomerServiceListener(this));

		rootView.findViewById(R.id.profile_evaluate_btn).setOnClickListener(
				new OpenEvaluateListener(this));

		rootView.findViewById(R.id.profile_appointment_btn)
				.setOnClickListener(new OpenAppointmentListener(this));

		// The buy-VIP and my-VIP buttons share a spot; showUserInfo shows exactly one of them.
		rootView.findViewById(R.id.profile_buy_vip_btn).setOnClickListener(
				new OpenBuyVipListener(this));

		rootView.findViewById(R.id.profile_my_vip_btn).setOnClickListener(
				new OpenMyVipListener(this));

		rootView.findViewById(R.id.profile_my_baby_btn).setOnClickListener(
				new MyBabyClickListener(this));

		rootView.findViewById(R.id.profile_my_history_btn).setOnClickListener(
				new OpenHistoryListener(this));

		rootView.findViewById(R.id.profile_my_favourite_btn)
				.setOnClickListener(new OpenFavouriteListener(this));

		rootView.findViewById(R.id.profile_about_us_btn).setOnClickListener(
				new OpenAboutUsListener(this));

		rootView.findViewById(R.id.profile_service_tel_btn).setOnClickListener(
				new OpenServiceTelListener(this));

		rootView.findViewById(R.id.profile_physic_evaluate_report_btn)
				.setOnClickListener(new OpenPhysicalReportListener(this));

		// showUserInfo toggles these views, so they must be bound here before onLazyLoad calls
		// it.
		vipIconView = rootView.findViewById(R.id.profile_is_vip_icon);
		
		buyVipButton = rootView.findViewById(R.id.profile_buy_vip_btn);
		
		myVipButton = rootView.findViewById(R.id.profile_my_vip_btn);
		
		vipValidView = rootView.findViewById(R.id.profile_my_vip_valid);
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			final Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// 1001 and 1002 refresh the whole profile; other results only reload a changed avatar
		if (requestCode == 1001
				&& resultCode == 1001) {
			showUserInfo();
		} else if (requestCode == 1002
				&& resultCode == 1002) {
			showUserInfo();
		} else {

			// Only a change reported by consumeChanged triggers a reload. With no avatar URL, the
			// current image stays.
			UserInfo userInfo = AppConfig.getInstance().getUserInfo();
			if (userInfo.consumeChanged()) {
				if (userInfo.getAvatarUrl() != null) {
					// Both cache policies are off, so the image is fetched again even when the
					// avatar URL has not changed.
					Picasso.with(getActivity())
							.load(AppConfig.getInstance().resolveUrl(
									userInfo.getAvatarUrl()))
							.memoryPolicy(MemoryPolicy.NO_CACHE)
							.networkPolicy(NetworkPolicy.NO_CACHE)
							.placeholder(R.drawable.defaultavatar).fit().centerCrop()
							.into(avatarView);
				}

			}
		}
	}

	@Override
	protected void onLazyLoad(Bundle savedInstanceState) {

		showUserInfo();
		Log.i("11", "profile....");

	}

	/**
	 * Uses the views bound in onViewInflated. The nickname is always set; the avatar loads only
	 * when a URL exists, and otherwise the current image stays.
	 */
	final void showUserInfo() {
		UserInfo userInfo = AppConfig.getInstance().getUserInfo();
		nameView.setText(userInfo.getNickName());
		if (userInfo.getAvatarUrl() != null) {
			Picasso.with(getActivity())
					.load(AppConfig.getInstance().resolveUrl(
							userInfo.getAvatarUrl()))
					.placeholder(R.drawable.defaultavatar).fit().centerCrop().into(avatarView);
		}
		
		// VIP users see the icon and the my-VIP button; everyone else sees only the buy-VIP
		// button.
		if(userInfo.isVip()) {
			vipIconView.setVisibility(View.VISIBLE);
			buyVipButton.setVisibility(View.GONE);
			myVipButton.setVisibility(View.VISIBLE);
			String validString=userInfo.getVipValidDate();
			if(validString != null) {
				// The expiry text is set only when DateUtil can parse it with the yyyy-MM-dd
				// pattern. Otherwise, or when it is null, vipValidView keeps its previous text.
				if(DateUtil.parseDate(validString, "yyyy-MM-dd") != null) {
					vipValidView.setText(validString);
				}
				
			}
		} else {
			// vipValidView's text and visibility are left as they are on this branch.
			vipIconView.setVisibility(View.GONE);
			buyVipButton.setVisibility(View.VISIBLE);
			myVipButton.setVisibility(View.GONE);			
		}

	}

	@Override
	protected void onAfterLazyLoad(Bundle savedInstanceState) {

		// Runs after the lazy load, so the screen first shows the cached user info, and the
		// request's reply reaches RefreshCallback, which is given this fragment.
		NetApi.getClientInfo(new RefreshCallback(this));

	}
}
