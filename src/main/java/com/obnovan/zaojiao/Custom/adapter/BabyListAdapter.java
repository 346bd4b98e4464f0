/*
 * Backs a list of the user's babies, where each row can expand to show details. setBabies converts
 * the given records into BabyData and refreshes the list. getView inflates each row once, wires
 * its header, delete and update buttons to listeners that share the row's BabyViewHolder, and
 * rebinds that holder to the current baby on every call. The expanded flag lives on BabyData, so
 * ExpandClickListener and CollapseAnimationListener change it, and getView restores it when a row
 * view is recycled.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnovan.zaojiao.Datas.model.proxy.BabyData;
import com.obnovan.zaojiao.Datas.model.proxy.MyBabyData;
import com.obnovan.zaojiao.R;
import com.cyralor.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BabyListAdapter extends BaseAdapter {
    Context context;
    private List<BabyData> babies = new ArrayList<BabyData>();

    public BabyListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Builds a new list instead of clearing the old one. Null input and null entries are left out,
     * so setBabies(null) empties the list.
     */
    public void setBabies(List<MyBabyData> items) {
        this.babies = new ArrayList<BabyData>();

        if (items != null) {
            for (MyBabyData data : items) {
                if (data != null) {
                    BabyData babyData = new BabyData(data);
                    babies.add(babyData);
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return babies.size();
    }

    @Override
    public Object getItem(int position) {
        return babies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id names a slot, not a baby.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BabyViewHolder viewHolder = null;

        // Listeners are attached only when a row is inflated. They hold the holder rather than a
        // baby, so they act on whichever baby the holder was last bound to below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_my_baby_content_list_item, parent, false);
            viewHolder = new BabyViewHolder();

            convertView.setTag(viewHolder);

            viewHolder.itemView = convertView;
            viewHolder.titleView = convertView.findViewById(R.id.profile_my_baby_head_title);
            viewHolder.infoContainer = convertView.findViewById(R.id.profile_my_baby_info_container);
            viewHolder.nicknameView = convertView.findViewById(R.id.profile_my_baby_nickname);
            viewHolder.sexView = convertView.findViewById(R.id.profile_my_baby_sex);
            viewHolder.birthdayView = convertView.findViewById(R.id.profile_my_baby_birthday);
            viewHolder.nurseryView = convertView.findViewById(R.id.profile_my_baby_nursery);
            viewHolder.classView = convertView.findViewById(R.id.profile_my_baby_class);

            convertView.findViewById(R.id.profile_my_baby_head_container).setOnClickListener(new ExpandClickListener(this, viewHolder));
            convertView.findViewById(R.id.profile_my_baby_delete).setOnClickListener(new DeleteClickListener(this));
            convertView.findViewById(R.id.profile_my_baby_update).setOnClickListener(new EditClickListener(this, viewHolder));
        } else {
            viewHolder = (BabyViewHolder) convertView.getTag();
        }

        BabyData data = babies.get(position);
        // Must be set on every bind, recycled or not, because the edit, expand and collapse
        // listeners read holder.baby.
        viewHolder.baby = data;

        viewHolder.titleView.setText(data.getNickName());
        viewHolder.nicknameView.setText(data.getDisplayName());
        // Only "女" shows female, and any other non-null value shows male. A null sex shows
        // nothing, like the other empty fields.
        if (data.getSex() != null) {
            if ("女".equals(data.getSex())) {
                viewHolder.sexView.setText(ToastUtil.getText(R.string.app_global_baby_female));
            } else {
                viewHolder.sexView.setText(ToastUtil.getText(R.string.app_global_baby_male));
            }
        } else {
            viewHolder.sexView.setText(null);
        }
        viewHolder.birthdayView.setText(data.getBirthday());
        viewHolder.nurseryView.setText(data.getNurseryName());
        viewHolder.classView.setText(data.getClassGrade());

        // Restores the stored expanded state, because a recycled view may still show the previous
        // baby's state. #EEEEEE marks an expanded row and #FFFFFF a collapsed one, the same
        // colours the expand and collapse listeners use.
        if (data.isShow()) {
            viewHolder.infoContainer.setVisibility(View.VISIBLE);
            convertView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        } else {
            viewHolder.infoContainer.setVisibility(View.GONE);
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        return convertView;
    }

    /**
     * Cached child views of one row, plus the baby it currently shows; built only by getView.
     */
    class BabyViewHolder {
        BabyData baby;
        View itemView;

        private TextView titleView;

        View infoContainer;

        private TextView nicknameView;
        private TextView sexView;
        private TextView birthdayView;
        private TextView nurseryView;
        private TextView classView;

        private BabyViewHolder() {}
    }
}
