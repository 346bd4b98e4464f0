/*
 * Opens a banner's link in WebDetailActivity when a banner image is tapped. It reads the banner
 * data from the image's tag, which HomeBannerAdapter sets, and reaches the host activity through
 * the adapter's fragment.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.obnovan.zaojiao.Activity.WebDetailActivity;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.feed.LinkBannerItem;

class BannerClickListener implements View.OnClickListener {

	final HomeBannerAdapter adapter;
	final ImageView imageView;

	BannerClickListener(final HomeBannerAdapter adapter,
			final ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;

	}

	@Override
	public void onClick(View v) {

		// The tag is replaced on every bind, so a reused image view opens the banner it currently
		// shows, not the one it was first built for.
		LinkBannerItem item = (LinkBannerItem) imageView.getTag();

		// A link that is empty or only whitespace makes the tap do nothing.
		if (item.getLinkUrl() != null && !item.getLinkUrl().trim().isEmpty()) {

			String url = AppConfig.getInstance().resolveUrl(item.getLinkUrl());
			Intent intent = new Intent();
			intent.setClass(adapter.homeFragment.getActivity(),
					WebDetailActivity.class);
			intent.putExtra("url", url);
			if (item.getImgUrl() != null) {
				intent.putExtra("imageUrl", item.getImgUrl());
			}
			// A banner page is always opened with sharing turned on, and the image URL is added
			// only when the banner has one.
			intent.putExtra("share", true);
			adapter.homeFragment.getActivity().startActivity(intent);
		}

	}

}
