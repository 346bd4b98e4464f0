/*
 * RecyclerView adapter for the expert team list. Each row shows an item's avatar, title and
 * introduction, and tapping a row opens its detail page. The framework's onCreateViewHolder and
 * onBindViewHolder only forward to the public createHolder and bindHolder, where the work is done.
 * Each holder keeps the DetailItem last bound to it, and its click listener reads that at tap
 * time, so a recycled row opens the item it currently shows. setItems replaces the list and
 * addItems appends a page; both refresh the whole list.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.feed.DetailItem;
import com.obnovan.zaojiao.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

//专家团队列表
public class SpecialTeamListAdapter extends RecyclerView.Adapter<SpecialTeamListAdapter.SpecialTeamViewHolder> {
    /**
     * Items for the expert team list; never null.
     */
    private List<DetailItem> items = new ArrayList<DetailItem>();

    @Override
    public void onBindViewHolder(SpecialTeamViewHolder viewHolder, int i) {
        // i is the adapter position and indexes items directly, so it must be below getItemCount.
        bindHolder(viewHolder, i);
    }

    @Override
    public SpecialTeamViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public class SpecialTeamViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the i passed to createHolder, which is the view type. This adapter has one type,
         * so it is always 0.
         */
        private int viewType;
        private ImageView imageView;
        private TextView titleView;
        private TextView descView;

        /**
         * Package-visible so SpecialTeamListClickListener can read it; null until the holder is
         * first bound.
         */
        DetailItem item;

        public SpecialTeamViewHolder(View itemView, int viewType) {
            super(itemView);

            this.viewType = viewType;
            imageView = itemView.findViewById(R.id.special_team_avatar);
            titleView = itemView.findViewById(R.id.special_team_name);
            descView = itemView.findViewById(R.id.special_team_desc);

            // The listener is attached once per holder and reads holder.item at click time.
            itemView.setOnClickListener(new SpecialTeamListClickListener(this, SpecialTeamListAdapter.this));
        }
    }

    /**
     * Shared with SpecialTeamListClickListener, which starts WebDetailActivity from it.
     */
    Context context;

    public SpecialTeamListAdapter(Context context) {
        this.context = context;
    }

    public SpecialTeamViewHolder createHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the RecyclerView's layout params
        // without adding the view, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_special_team_list_item, viewGroup, false);

        return new SpecialTeamViewHolder(view, i);
    }

    public void bindHolder(SpecialTeamViewHolder holder, int i) {
        DetailItem item = items.get(i);
        // Stored for the click listener before the views are filled.
        holder.item = item;

        holder.titleView.setText(item.getTitle());
        // The image URL goes through AppConfig.resolveUrl first; fit() waits until the ImageView
        // has a size, and centerCrop then fills it and crops the overflow.
        Picasso.with(context).load(AppConfig.getInstance().resolveUrl(item.getImgUrl())).placeholder(R.drawable.default_image).fit().centerCrop().into(holder.imageView);
        holder.descView.setText(item.getIntroduction());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the given list, so later changes by the caller do not reach the adapter and addItems
     * can append to it. Null gives an empty list.
     */
    public void setItems(List<DetailItem> datas) {
        if (datas != null) {
            this.items = new ArrayList<DetailItem>(datas);
        } else {
            this.items = new ArrayList<DetailItem>();
        }

        notifyDataSetChanged();
    }

    /**
     * Appends a page of items. Null or empty input changes nothing and sends no notification.
     */
    public void addItems(List<DetailItem> datas) {
        if (datas != null && datas.size() > 0) {
            items.addAll(datas);

            notifyDataSetChanged();
        }
    }
}
