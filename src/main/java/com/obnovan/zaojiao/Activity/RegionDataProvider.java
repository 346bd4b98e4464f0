/*
 * Supplies the rows of the province and city picker from activity.areaResponse, read again on each
 * call of the first two methods. The first column lists province names, and the second lists the
 * children of the province at the given first index. Each column falls back to a single
 * placeholder row when there is nothing to show, so neither is empty. Only two columns are used,
 * so no third column data is given.
 */
package com.obnovan.zaojiao.Activity;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.obnovan.zaojiao.Datas.model.proxy.AreaNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区数据提供类
 */
class RegionDataProvider extends LinkagePicker.DataProvider {
    /**
     * 外部类
     */
    final RegionClickListener listener;

    
    /** 
     * 构造函数
     * @param l 外部类
     */
    RegionDataProvider(final RegionClickListener l) {
        listener = l;
    }


    @Override
    public boolean isOnlyTwo() {
        return true;
    }

    @Override
    public List<String> provideFirstData() {
        List<String> data = new ArrayList<>();
        List<AreaNode> areas = null;
        if (listener.activity.areaResponse == null) {
            areas = null;
        } else  {
            areas = listener.activity.areaResponse.getAreaList();
        }
        if (areas == null || areas.size() <= 0) {
            data.add("无数据");

        } else {
            for (AreaNode node : areas) {
                data.add(node.getText());
            }
        }

        return data;
    }

    @Override
    public List<String> provideSecondData(int firstIndex) {
        List<String> data = new ArrayList<>();
        List<AreaNode> areas = null;
        if (listener.activity.areaResponse == null) {
            areas = null;
        } else  {
            areas = listener.activity.areaResponse.getAreaList();
        }
        // The placeholder sits at index 0, where RegionPickListener's bounds checks find no node,
        // so picking it yields a null province or city.
        if (areas == null || areas.size() <= firstIndex) {
            data.add("无数据");
        } else {
            AreaNode province = areas.get(firstIndex);
            if (province == null || province.getChildren() == null || province.getChildren().size() <= 0) {
                data.add("无数据");
            } else {
                for (AreaNode area : province.getChildren()) {
                    data.add(area.getText());
                }
            }
        }

        return data;
    }

    @Override
    public List<String> provideThirdData(int firstIndex, int secondIndex) {
        return null;
    }
}
