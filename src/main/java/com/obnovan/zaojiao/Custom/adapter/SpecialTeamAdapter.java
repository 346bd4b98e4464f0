/*
 * Shows image-and-title items in a RecyclerView that never runs out of rows: the reported count is
 * huge and each position wraps onto the real list. Each holder keeps the item it last bound, which
 * its click listener uses to open the detail page; setTeams swaps the list and refreshes.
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
import com.obnovan.zaojiao.Datas.feed.ImageTitleItem;
import com.obnovan.zaojiao.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SpecialTeamAdapter extends RecyclerView.Adapter<SpecialTeamAdapter.SpecialTeamViewHolder> {

    private List<ImageTitleItem> teams = new ArrayList<ImageTitleItem>();

    Context context;

    /**
     * Stores the given list as is; null is allowed, since getItemCount then reports zero rows.
     */
    public SpecialTeamAdapter(Context context, List<ImageTitleItem> teams) {
        this.context = context;
        this.teams = teams;
    }

    @Override
    public SpecialTeamViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_home_special_team_item, parent, false);
        return new SpecialTeamViewHolder(v);
    }

    /**
     * Example of the wrap: with three teams, position 7 binds 7 % 3 = 1, the second team;
     * getItemCount reports no rows for an empty list, so the modulo never runs on zero.
     */
    @Override
    public void onBindViewHolder(SpecialTeamViewHolder viewHolder, int index) {
        // the list loops endlessly, so positions wrap around the data
        ImageTitleItem item = teams.get(index % teams.size());
        viewHolder.nameView.setText(item.getTitle());
        String imgUrl = item.getImgUrl();
        // Resolved through AppConfig before loading; the default image shows meanwhile and the
        // picture is scaled to fill the view.
        imgUrl = AppConfig.getInstance().resolveUrl(imgUrl);
        Picasso.with(context).load(imgUrl).placeholder(R.drawable.default_image).fit().centerCrop().into(viewHolder.avatar);
        // Stored so the holder's click listener opens the item shown now.
        viewHolder.team = item;

    }

    public void setTeams(List<ImageTitleItem> teams) {
        if (teams == null) {
            // Null becomes an empty list, which getItemCount reports as zero rows.
            this.teams = new ArrayList<ImageTitleItem>();
        } else {
            this.teams = teams;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports MAX_VALUE so scrolling never reaches the end; the real size matters only in the
        // modulo. Without teams there is nothing to wrap around, so nothing is shown.
        return teams == null || teams.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public class SpecialTeamViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;

        private TextView nameView;

        ImageTitleItem team;

        public SpecialTeamViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.home_special_team_avatar);
            nameView = itemView.findViewById(R.id.home_special_team_name);
            // Attached once; it reads the holder's current team at click time.
            itemView.setOnClickListener(new SpecialTeamClickListener(this, SpecialTeamAdapter.this));
        }
    }
}
