/*
 * Supplies the home carousel's pages from the fragment's bannerItems list, building one
 * center-cropped ImageView per page and loading its picture with Picasso. The list is read from
 * HomeFragment on every call, so reloadBanners only has to swap the list and notify. Each page
 * carries its LinkBannerItem as the view tag, which BannerClickListener reads on tap.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.obnovan.zaojiao.Custom.adapter.BannerPagerAdapter;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.feed.LinkBannerItem;
import com.obnovan.zaojiao.R;
import com.squareup.picasso.Picasso;

class HomeBannerAdapter extends BannerPagerAdapter {

	final HomeFragment homeFragment;

	HomeBannerAdapter(final HomeFragment homeFragment,
			final RollPagerView rollPagerView) {

		super(rollPagerView);
		this.homeFragment = homeFragment;

	}

	@Override
	public View getItemView(ViewGroup container, View view, int position) {

		// When bannerItems is null or the item at this position is null, the given view is
		// returned unchanged, possibly null, and no tag is set.
		if (homeFragment.bannerItems != null) {
			LinkBannerItem item = homeFragment.bannerItems.get(position);
			if (item != null) {

				// A new view gets default_image as its fallback and a click listener once. A
				// reused view keeps its listener and uses spbg as its fallback instead.
				if (view == null) {
					ImageView v = new ImageView(container.getContext());
					view = v;
					v.setScaleType(ImageView.ScaleType.CENTER_CROP);
					v.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));

					if (item.getImgUrl() == null) {
						Picasso.with(homeFragment.getActivity())
								.load(R.drawable.default_image).fit().centerCrop().into(v);
					} else {
						Picasso.with(homeFragment.getActivity())
								.load(AppConfig.getInstance().resolveUrl(
										item.getImgUrl()))
								.placeholder(R.drawable.default_image).fit().centerCrop().into(v);
					}

					v.setOnClickListener(new BannerClickListener(this, v));

				} else {
					if (item.getImgUrl() == null) {
						Picasso.with(homeFragment.getActivity()).load(R.drawable.spbg)
								.fit().centerCrop().into((ImageView) view);
					} else {
						Picasso.with(homeFragment.getActivity())
								.load(AppConfig.getInstance().resolveUrl(
										item.getImgUrl()))
								.placeholder(R.drawable.spbg).fit().centerCrop()
								.into((ImageView) view);
					}

				}

				// The tag is set on both branches, so it always matches the item just loaded.
				view.setTag(item);

			}

		}

		return view;
	}

	@Override
	public int getRealCount() {
		// A null list counts as zero pages, which matches reloadBanners hiding the carousel when
		// there is no data.
		return homeFragment.bannerItems == null ? 0
				: homeFragment.bannerItems.size();
	}

}
