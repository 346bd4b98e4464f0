/*
 * Home tab fragment that wires the banner carousel and the three evaluation buttons once the tab
 * is lazily loaded, then fills the carousel from the home data cached in AppConfig. Which hook
 * reloads depends on hasNewHomeInfo: onLazyLoad reloads when it is false and onAfterLazyLoad when
 * it is true. So, while the flag keeps one value, exactly one of them calls reloadBanners.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.obnovan.zaojiao.Custom.adapter.BannerPagerAdapter;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.feed.LinkBannerItem;
import com.obnovan.zaojiao.Datas.model.net.HomeDataResponse;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.LazyFragment;

import java.util.List;

public class HomeFragment extends LazyFragment {

	private RollPagerView bannerView;

	private ScrollView scrollView;

	private BannerPagerAdapter bannerAdapter;

	/**
	 * Package-visible so HomeBannerAdapter can read it on every page request. Null means there are
	 * no banners.
	 */
	List<LinkBannerItem> bannerItems = null;

	public HomeFragment() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.frag_home;
	}

	@Override
	protected void onLazyLoad(Bundle savedInstanceState) {

		scrollView = (ScrollView) findView(R.id.home_scroll_view_container);

		bannerView = (RollPagerView) findView(R.id.home_round_images);

		bannerView.setVisibility(View.VISIBLE);

		bannerView.setHintView(new ColorPointHintView(this.getActivity(), Color
				.parseColor("#2aa8db"), Color.WHITE));

		// The adapter must exist before reloadBanners runs, because reloadBanners notifies it.
		bannerAdapter = new HomeBannerAdapter(this, bannerView);

		bannerView.setAdapter(bannerAdapter);

		findView(R.id.home_evaluate_btn)
				.setOnClickListener(new EvaluateButtonClickListener(this));

		findView(R.id.home_physical_report_btn)
				.setOnClickListener(new PhysicalReportClickListener(this));

		findView(R.id.home_evaluate_report_btn)
				.setOnClickListener(new EvaluateReportClickListener(this));

		if (!AppConfig.getInstance().hasNewHomeInfo()) {
			reloadBanners();
		}

	}

	@Override
	protected void onAfterLazyLoad(Bundle savedInstanceState) {

		if (AppConfig.getInstance().hasNewHomeInfo()) {
			reloadBanners();
		}

	}

	/**
	 * Must run after onLazyLoad, which creates bannerAdapter and bannerView. The same steps run in
	 * both branches; only the list and the carousel's visibility differ.
	 */
	public void reloadBanners() {
		HomeDataResponse homeData = AppConfig.getInstance().getHomeInfo();
		if (homeData != null) {
			bannerItems = homeData.getCarousels();
			bannerAdapter.notifyDataSetChanged();
			bannerView.setVisibility(View.VISIBLE);
		} else {
			// With no cached home data, the list is cleared before notifying, so the adapter
			// reports zero pages; then the carousel is hidden.
			bannerItems = null;
			bannerAdapter.notifyDataSetChanged();
			bannerView.setVisibility(View.GONE);
		}
	}

}
