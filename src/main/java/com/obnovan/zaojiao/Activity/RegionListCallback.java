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
    final String cachedRegionId;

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
        cachedRegionId = cached;
    }


    @Override
    public void onSuccess(AreaVersionResponse response) {
        // The response is saved only when nothing is cached or its version differs from the cached
        // one.
        if (cachedRegionId == null || !cachedRegionId.equals(response.getVersions())) {
            AppConfig.getInstance().saveArea(response);
        }

        // netRequest is always read back from AppConfig, so it comes from the same store whether
        // or not the save ran.
        activity.netRequest = AppConfig.getInstance().getArea();

        // Preselection runs only when editing an existing baby.
        if (activity.netRequest != null && activity.baby != null) {
            List<AreaNode> classes = activity.netRequest.getAreaList();
            if (classes != null && classes.size() > 0) {
                for (AreaNode cls : classes) {
                    if (cls != null) {
                        try {
                            // Ids are strings. A non-numeric id throws, the catch skips that node,
                            // and the first numeric match wins.
                            long objectId = Long.parseLong(cls.getId());
                            if (activity.baby.getProvinceId() != null && activity.baby.getProvinceId().longValue() == objectId) {
                                activity.classInfo = cls;
                                // Found
                                break;
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }

            if (activity.classInfo != null) {
                // The city is searched only among the matched province's children.
                List<AreaNode> areas = activity.classInfo.getChildren();
                if (areas != null && areas.size( ) > 0) {
                    for (AreaNode area : areas) {
                        if (area != null) {
                            try {
                                long objectId = Long.parseLong(area.getId());
                                if (activity.baby.getCityId() != null && activity.baby.getCityId().longValue() == objectId) {
                                    activity.areaInfo = area;
                                    // Found
                                    break;
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }

            // info stays null when no province matched, so areaView keeps its current text.
            String info = null;
            if (activity.classInfo != null) {
                info = activity.classInfo.getText();
            }

            // Province text then city text, with no separator, the same as RegionPickListener.
            if (activity.areaInfo != null) {
                info += activity.areaInfo.getText();
            }

            if (info != null) {
                activity.areaView.setText(info);
            }


            // The district is matched against the baby's areaId. When found, its text is shown and
            // the district field is made visible.
            if (activity.areaInfo != null) {
                List<AreaNode> nurserys = activity.areaInfo.getChildren();
                if (nurserys != null && nurserys.size() > 0) {
                    for (AreaNode nursery : nurserys) {
                        if (nursery != null) {
                            try {
                                long objectId = Long.parseLong(nursery.getId());
                                if (activity.baby.getAreaId() != null && activity.baby.getAreaId().longValue() == objectId) {

                                    activity.nurseryInfo = nursery;
                                    activity.areaView1.setText(activity.nurseryInfo.getText());
                                    activity.areaView1.setVisibility(View.VISIBLE);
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
