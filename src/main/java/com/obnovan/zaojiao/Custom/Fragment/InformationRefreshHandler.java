/*
 * Pull-to-refresh handler for InformationFragment. The library's default check decides whether the
 * content can be pulled down. On refresh, the handler stamps the header with the current time and
 * asks the host MainActivity to reload home info. The refresh is ended by
 * InformationFragment.reloadItems, which calls refreshComplete.
 */
package com.obnovan.zaojiao.Custom.Fragment;

import android.util.Log;
import android.view.View;

import com.obnovan.zaojiao.Activity.MainActivity;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

class InformationRefreshHandler implements PtrHandler {
	
	final InformationFragment fragment;
	final PtrClassicDefaultHeader header;
	
	InformationRefreshHandler(final InformationFragment fragment, final PtrClassicDefaultHeader header) {
		this.fragment=fragment;
		this.header=header;
	}

	@Override
	public boolean checkCanDoRefresh(final PtrFrameLayout frame,
			final View content, final View headerView) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content,
				headerView);
	}

	@Override
	public void onRefreshBegin(final PtrFrameLayout frame) {
		Log.i("bbbb", "aaaaaa");
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String dateStr = sdf.format(new Date());
		// A new key is built from the current time, to the second, on each refresh before the
		// reload is requested.
		header.setLastUpdateTimeKey(dateStr);
		((MainActivity) fragment.getActivity()).loadHomeInfo();
	}

}
