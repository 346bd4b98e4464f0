/*
 * Information tab fragment that shows the cached home data as a vertical RecyclerView list with
 * pull-to-refresh. The list and its adapter are set up in onViewInflated; the refresh header and
 * InformationRefreshHandler are attached in onLazyLoad. reloadItems flattens the home data into
 * WrapItem rows for HomeContentAdapter and ends any refresh in progress. As in HomeFragment,
 * onLazyLoad reloads only when hasNewHomeInfo is false, and onAfterLazyLoad only when it is true.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.obnovan.zaojiao.Custom.adapter.HomeContentAdapter;
import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.feed.ArticleItem;
import com.obnovan.zaojiao.Datas.feed.ImageTitleItem;
import com.obnovan.zaojiao.Datas.feed.TitledSection;
import com.obnovan.zaojiao.Datas.feed.TopBannerItem;
import com.obnovan.zaojiao.Datas.feed.WrapItem;
import com.obnovan.zaojiao.Datas.model.net.HomeDataResponse;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.LazyFragment;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends LazyFragment {

	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private HomeContentAdapter listAdapter;
	private PtrFrameLayout refreshLayout;

	public InformationFragment() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.frag_information;
	}

	@Override
	protected void onViewInflated(Bundle savedInstanceState, View rootView) {

		recyclerView = (RecyclerView) rootView
				.findViewById(R.id.information_main_content);

		layoutManager = new LinearLayoutManager(getActivity(),
				LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		// The adapter is created here, before onLazyLoad, because reloadItems passes its rows to
		// it.
		recyclerView.setAdapter(listAdapter = new HomeContentAdapter(
				getActivity()));
	}

	@Override
	protected void onLazyLoad(Bundle savedInstanceState) {

		refreshLayout = (PtrFrameLayout) findView(R.id.ptr);

		final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(
				getActivity());

		// Adds 10 dp of top padding to the header, converted to pixels for the current display.
		header.setPadding(0, PtrLocalDisplay.dp2px(10), 0, 0);

		refreshLayout.setHeaderView(header);
		// The header is both the shown view and a UI handler, so it receives pull and refresh
		// state changes and updates itself.
		refreshLayout.addPtrUIHandler(header);

		refreshLayout
				.setPtrHandler(new InformationRefreshHandler(this, header));
		Log.i("11", "information....");

		if (!AppConfig.getInstance().hasNewHomeInfo()) {
			reloadItems();
		}

	}

	@Override
	protected void onAfterLazyLoad(Bundle savedInstanceState) {

		if (AppConfig.getInstance().hasNewHomeInfo()) {
			reloadItems();
		}

	}

	/**
	 * Rows come out in a fixed order: the top banner row, the first section title, an experts row
	 * if there are experts, the second section title, then one row per topic. For example, a
	 * banner URL, 3 experts and 2 topics give 6 rows; no URL, no experts and no topics give 3.
	 */
	public void reloadItems() {
		HomeDataResponse homeData = AppConfig.getInstance().getHomeInfo();
		if (homeData != null) {
			List<WrapItem> items = new ArrayList<>();

			// Item kinds: 0 top banner, 1 image/title list, 2 single article, 3 section title
			String newsTopImgurl = homeData.getNewsTopImgurl();
			if (newsTopImgurl != null && !newsTopImgurl.trim().isEmpty()) {
				items.add(new WrapItem(0,
						new TopBannerItem(newsTopImgurl)));
			} else {
				// A placeholder row of kind 0 is still added when there is no usable URL, so the
				// first section title always sits at index 1.
				items.add(new WrapItem(0, new Object()));
			}

			items.add(new WrapItem(3,
					new TitledSection(getResources().getString(
							R.string.home_subject_special_team), 1)));

			List<ImageTitleItem> imageTitleItems = homeData.getExperts();
			if (imageTitleItems != null && imageTitleItems.size() > 0) {
				// All experts go into one row as a single list, while each topic gets a row of its
				// own.
				items.add(new WrapItem(1,
						imageTitleItems));
			}

			items.add(new WrapItem(3,
					new TitledSection(getResources().getString(
							R.string.home_subject_country_course), 2)));

			List<ArticleItem> articleItems = homeData.getTopics();
			if (articleItems != null && articleItems.size() > 0) {
				for (ArticleItem articleItem : articleItems) {
					items.add(new WrapItem(2,
							articleItem));
				}
			}
			listAdapter.setItems(items);

		} else {
			// With no home data the adapter gets null, not an empty list.
			listAdapter.setItems(null);
		}
		// This runs after both branches, so a pull-to-refresh ends even when no home data is
		// cached. refreshLayout stays null until onLazyLoad runs.
		if (refreshLayout != null && refreshLayout.isRefreshing()) {
			refreshLayout.refreshComplete();
		}

	}
}
