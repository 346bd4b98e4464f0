/*
 * Handles the area list response for MyBabyAddOrUpdateActivity. It stores the response in
 * AppConfig when its version differs from the cached one, then loads activity.areaResponse from
 * AppConfig. For an existing baby it finds the province, city and district nodes whose ids equal
 * the baby's stored ids. Each level is searched only inside the node found for the level above,
 * and the found names are shown in regionView and districtView.
 */
package com.obnovan.zaojiao.Activity;

import android.view.View;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.callback.SuccessCallback;
import com.obnovan.zaojiao.Datas.model.net.AreaVersionResponse;
import com.obnovan.zaojiao.Datas.model.proxy.AreaNode;

import java.util.List;

/**
 * 请求地区列表回调.
 */
class RegionListCallback implements SuccessCallback<AreaVersionResponse> {
    /**
     * 缓存的版本
     */
    final String cachedAreaVersion;

    /**
     * 外部类
     */
    final MyBabyAddOrUpdateActivity activity;

    /**
     * 构造函数
     * @param cached 缓存
     * @param act 外部类
     */
    RegionListCallback(final MyBabyAddOrUpdateActivity act, final String cached) {
        activity = act;
        cachedAreaVersion = cached;
    }


    @Override
    public void onSuccess(AreaVersionResponse response) {
        // A null cached version always saves; otherwise the save happens only when the strings
        // differ. Example: cached "3" with response "4" saves, while cached "4" with response "4"
        // does not.
        if (cachedAreaVersion == null || !cachedAreaVersion.equals(response.getVersions())) {
            AppConfig.getInstance().saveArea(response);
        }

        // areaResponse is always read back from AppConfig, so it comes from the same store whether
        // or not the save ran.
        activity.areaResponse = AppConfig.getInstance().getArea();

        if (activity.areaResponse != null && activity.baby != null) {
            List<AreaNode> provinces = activity.areaResponse.getAreaList();
            if (provinces != null && provinces.size() > 0) {
                for (AreaNode province : provinces) {
                    if (province != null) {
                        try {
                            // Ids are strings parsed as long and compared with the baby's numeric
                            // id. Example: id "11" matches provinceId 11. A non-numeric id throws,
                            // and that node is skipped rather than matched.
                            long objectId = Long.parseLong(province.getId());
                            if (activity.baby.getProvinceId() != null && activity.baby.getProvinceId().longValue() == objectId) {
                                // Matching only assigns, so if no province matches, any
                                // provinceNode already held on the activity is kept.
                                activity.provinceNode = province;
                                // Found
                                break;
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }

            if (activity.provinceNode != null) {
                List<AreaNode> areas = activity.provinceNode.getChildren();
                if (areas != null && areas.size( ) > 0) {
                    for (AreaNode area : areas) {
                        if (area != null) {
                            try {
                                long objectId = Long.parseLong(area.getId());
                                if (activity.baby.getCityId() != null && activity.baby.getCityId().longValue() == objectId) {
                                    activity.cityNode = area;
                                    // Found
                                    break;
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }

            // info stays null when no province matched, so regionView keeps its current text.
            String info = null;
            // The text is the province name followed directly by the city name, with no separator,
            // the same form RegionPickListener writes.
            if (activity.provinceNode != null) {
                info = activity.provinceNode.getText();
            }

            if (activity.cityNode != null) {
                info += activity.cityNode.getText();
            }

            if (info != null) {
                activity.regionView.setText(info);
            }


            if (activity.cityNode != null) {
                List<AreaNode> districts = activity.cityNode.getChildren();
                if (districts != null && districts.size() > 0) {
                    for (AreaNode district : districts) {
                        if (district != null) {
                            try {
                                long objectId = Long.parseLong(district.getId());
                                if (activity.baby.getAreaId() != null && activity.baby.getAreaId().longValue() == objectId) {

                                    // districtView is made visible only when a district matches;
                                    // otherwise its visibility is left as it was.
                                    activity.districtNode = district;
                                    activity.districtView.setText(activity.districtNode.getText());
                                    activity.districtView.setVisibility(View.VISIBLE);
                                    // Found
                                    break;
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }
        }
    }
}
