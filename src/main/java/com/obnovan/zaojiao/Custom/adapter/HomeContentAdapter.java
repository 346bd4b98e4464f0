/*
 * Feeds the home screen's RecyclerView from a list of WrapItem, where each item's getType value is
 * also its view type: 0 is a banner image, 1 a horizontal strip of special teams, 2 an article row
 * and 3 a section header with a button. createHolder builds the row view for a type, and
 * HomeViewHolder caches its children and wires the click listeners. bindHolder then fills the
 * holder from the wrapped data. The holder also stores what its listeners need at tap time:
 * article for ArticleClickListener and kind for SectionClickListener.
 */
package com.obnovan.zaojiao.Custom.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.feed.ArticleItem;
import com.obnovan.zaojiao.Datas.feed.TitledSection;
import com.obnovan.zaojiao.Datas.feed.TopBannerItem;
import com.obnovan.zaojiao.Datas.feed.WrapItem;
import com.obnovan.zaojiao.R;
import com.squareup.picasso.Picasso;
import com.cyralor.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeContentAdapter extends RecyclerView.Adapter<HomeContentAdapter.HomeViewHolder> {
   private List<WrapItem> items = new ArrayList<WrapItem>();

    @Override
    public void onBindViewHolder(HomeViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * Only the fields for its own view type are set and the rest stay null, so bindHolder branches
     * on viewType before touching them.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        private final int viewType;

        private SpecialTeamAdapter adapter = null;
        private LinearLayoutManager layoutManager;
        /**
         * Set by bindHolder for type 2 rows and read by ArticleClickListener when the row is
         * tapped.
         */
        ArticleItem article;
        /**
         * Section data type copied from TitledSection for type 3 rows; SectionClickListener opens
         * a list screen for 1 or 2.
         */
        int kind = 0;

        private ImageView imageView;    // viewType = 0
        private RecyclerView recyclerView;  // viewType = 1;

        private ImageView coverImage;
        TextView titleView;
        private TextView descView;
        private TextView dateView;
        private TextView countView;

        private TextView sectionTitle;

        public HomeViewHolder(int viewType, View itemView) {
            super(itemView);

            this.viewType = viewType;
            if (viewType == 0) {
                imageView = (ImageView) itemView;
            } else if (viewType == 1) {
                recyclerView = itemView.findViewById(R.id.home_special_team);
                // The strip lays out horizontally and refuses vertical scrolling, so it never
                // scrolls vertically by itself.
                layoutManager = new NoScrollLayoutManager(this, context, LinearLayoutManager.HORIZONTAL, false, HomeContentAdapter.this);
                recyclerView.setLayoutManager(layoutManager);
            } else if (viewType == 2) {
                coverImage = itemView.findViewById(R.id.country_course_item_image);
                titleView = itemView.findViewById(R.id.country_course_title);
                descView = itemView.findViewById(R.id.country_course_desc);
                dateView = itemView.findViewById(R.id.country_course_date);
                countView = itemView.findViewById(R.id.country_course_scancount);

                itemView.setOnClickListener(new ArticleClickListener(this, HomeContentAdapter.this));
            }else if(viewType == 3) {
                sectionTitle = itemView.findViewById(R.id.subject_container_title);

                itemView.findViewById(R.id.subject_container_btn).setOnClickListener(new SectionClickListener(this, HomeContentAdapter.this));
            }
        }
    }

    Context context;

    public HomeContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list becomes an empty one, so getItemCount returns 0 rather than failing. A non-null
     * list is kept as given, not copied.
     */
    public void setItems(List<WrapItem> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<WrapItem>();
        }

        notifyDataSetChanged();
    }


    /**
     * The argument i is the view type from getItemViewType, not a position; only types 0 to 3 are
     * built.
     */
    public HomeViewHolder createHolder(ViewGroup viewGroup, int i) {

        HomeViewHolder viewHolder = null;
        if (i == 0) {
            ImageView imageView = new ImageView(context);
            // The banner is a bare ImageView, full width and 120 dp tall, so no layout is inflated
            // for it.
            imageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(120.0F)));

            viewHolder = new HomeViewHolder(i, imageView);
        } else if (i == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_home_special_team_cont, viewGroup, false);
            viewHolder = new HomeViewHolder(i, view);
        } else if (i == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_country_course_item, viewGroup, false);
            viewHolder = new HomeViewHolder(i, view);
        }else if (i == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_subject_content_bar, viewGroup, false);
            viewHolder = new HomeViewHolder(i, view);
        }

        return viewHolder;
    }

    public void bindHolder(HomeViewHolder holder, int i) {
        if (holder.viewType == 0) {
            WrapItem item = items.get(i);
            // This check repeats the view type, since both come from getType. A banner item whose
            // data is not a TopBannerItem shows the default header drawable instead of a loaded
            // URL.
            if (item.getType() == 0) {
                if (item.getWrapData() instanceof TopBannerItem) {
                    Picasso.with(context).load(AppConfig.getInstance().resolveUrl(((TopBannerItem) item.getWrapData()).getNewsTopImgurl())).placeholder(R.drawable.informationhead).fit().centerCrop().into(holder.imageView);
                } else {
                    Picasso.with(context).load(R.drawable.informationhead).fit().centerCrop().into(holder.imageView);
                }
            }
        } else if (holder.viewType == 1) {
            WrapItem item = items.get(i);
            if (item.getType() == 1) {
                List datas = (List) item.getWrapData();

                // The inner adapter and its spacing decoration are created once per holder, and
                // rebinding only swaps the team list. Adding the decoration again on each bind
                // would stack the 5 dp gaps.
                if (holder.adapter == null) {
                    holder.adapter = new SpecialTeamAdapter(context, datas);
                    holder.recyclerView.setAdapter(holder.adapter);
                    holder.recyclerView.addItemDecoration(new SpacingItemDecoration(this));
                } else {
                    holder.adapter.setTeams(datas);
                }

            }
        } else if (holder.viewType == 2) {
            // Type 2 data must be an ArticleItem; the page-view count is shown as its decimal
            // text.
            ArticleItem item = (ArticleItem) items.get(i).getWrapData();
            holder.titleView.setText(item.getTitle());
            holder.descView.setText(item.getIntroduction());
            holder.dateView.setText(item.getCreateTime());
            holder.countView.setText(String.valueOf(item.getPageViews()));

            holder.article = item;

            // A null image URL hides the cover entirely instead of showing the placeholder.
            if (item.getImgUrl() != null) {
                holder.coverImage.setVisibility(View.VISIBLE);
                Picasso.with(context).load(AppConfig.getInstance().resolveUrl(item.getImgUrl())).placeholder(R.drawable.default_image).fit().centerCrop().into(holder.coverImage);
            } else {
                holder.coverImage.setVisibility(View.GONE);
            }
        }else if (holder.viewType == 3) {
            WrapItem wrap = items.get(i);
            TitledSection section = (TitledSection)wrap.getWrapData();
            holder.sectionTitle.setText(section.getTitle());
            holder.kind = section.getDataType();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's type must be 0 to 3, the only types createHolder and bindHolder handle.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
