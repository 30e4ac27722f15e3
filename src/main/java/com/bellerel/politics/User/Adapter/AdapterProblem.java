/*
 * Shows problems in a RecyclerView, each row with its description, a reformatted creation date, a
 * pending or completed status and up to three circular thumbnails, and reports row taps through
 * ListenerProblemList. Two list references are kept: filterList is what CustomFilter searches, and
 * listItems is what counting and binding read. The filter builds a new list from filterList, and
 * publishResults swaps it into listItems, so filterList stays whole for later searches. The
 * constructor and refresh point both fields at the same list, which shows everything until a
 * filter runs.
 */
package com.bellerel.politics.User.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Models.Image;
import com.bellerel.politics.SuperAdmin.Models.Problem;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the problem list. Filtering searches filterList, the list given to the constructor
 * or to refresh, while listItems holds what is shown.
 */
public class AdapterProblem extends RecyclerView.Adapter<AdapterProblem.ViewHolder> implements Filterable {

    /**
     * What getItemCount and onBindViewHolder read; each filter result replaces it.
     */
    private List<Problem> listItems;
    private Context mContext;
    private ListenerProblemList callBack;
    /**
     * Full source for searches; filtering never changes it, so clearing the query can restore
     * every item.
     */
    List<Problem> filterList;
    /**
     * Created on the first getFilter call and reused after that, so one filter object serves every
     * search.
     */
    CustomFilter filter;

    /**
     * Replaces the shown list and the list that filtering searches.
     */
    public void refresh(ArrayList<Problem> list) {
        this.listItems = list;
        this.filterList = list;
        // A full redraw is used because the whole list reference changed, not single items.
        notifyDataSetChanged();
    }

    public AdapterProblem(Context context, List<Problem> listItems, ListenerProblemList callBack) {
        this.mContext = context;
        this.listItems = listItems;
        this.callBack = callBack;
        this.filterList = listItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_problem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Problem problem = listItems.get(position);
        // Turns the server timestamp from a numeric 24-hour form into day, abbreviated month and
        // year with 12-hour time and AM/PM.
        String onlyDate = Utils.convertDateTime("yyyy-MM-dd HH:mm:ss", "dd/MMM/yyyy hh:mm a", problem.getCreated_at());
        String status = problem.getStatus();

        holder.tv_desc.setText(problem.getDescription());
        holder.tv_date.setText(onlyDate);

        // Only the exact string "0" counts as pending and is shown in red; any other status value
        // shows as completed in green.
        if (status.equals("0")) {
            holder.tv_status.setText(mContext.getString(R.string.pending));
            holder.tv_status.setTextColor(ContextCompat.getColor(mContext,R.color.red));
        } else {
            holder.tv_status.setText(mContext.getString(R.string.completed));
            holder.tv_status.setTextColor(ContextCompat.getColor(mContext,R.color.green));
        }
        ArrayList<Image> imageList = new ArrayList<>();

        // A missing image list is handled as an empty one, so all three thumbnail slots end up
        // hidden below.
        if(problem.getImages()!=null){
            imageList = problem.getImages();
        }else {
            imageList.clear();
        }
        /*
        bind images
         */
        if (imageList.size() >= 1) {
            holder.iv_1.setVisibility(View.VISIBLE);
            // Slot k is filled only when the list has at least k images; with two images, slots 1
            // and 2 load and slot 3 is set to GONE. Stored paths are relative and get the API
            // image base URL in front.
            String imagePath = Constants_api.imageBaseURL + imageList.get(0).getPath();
            Glide.with(mContext)
                    .load(imagePath)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher))
                    .into(holder.iv_1);
        } else {
            // The slot is hidden explicitly because a recycled holder may still show it from an
            // earlier row that had more images.
            holder.iv_1.setVisibility(View.GONE);
        }
        if (imageList.size() >= 2) {
            holder.iv_2.setVisibility(View.VISIBLE);
            String imagePath = Constants_api.imageBaseURL + imageList.get(1).getPath();
            Glide.with(mContext)
                    .load(imagePath)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher))
                    .into(holder.iv_2);
        } else {
            holder.iv_2.setVisibility(View.GONE);
        }
        if (imageList.size() >= 3) {
            holder.iv_3.setVisibility(View.VISIBLE);
            String imagePath = Constants_api.imageBaseURL + imageList.get(2).getPath();
            Glide.with(mContext)
                    .load(imagePath)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher))
                    .into(holder.iv_3);
        } else {
            holder.iv_3.setVisibility(View.GONE);
        }

        // The item is looked up in listItems when the tap happens, so after a search it comes from
        // the filtered list.
        holder.itemView.setOnClickListener(v ->
                callBack.clickProblem(listItems.get(position)));
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    //INNER CLASS
    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query gives back the full filterList.
            if (constraint != null && constraint.length() > 0) {
                // Both the query and each description are upper-cased, so matching ignores case;
                // for example "road" becomes "ROAD" and finds "Broken Road".
                constraint = constraint.toString().toUpperCase();
                ArrayList<Problem> filters = new ArrayList<>();

                for (int i = 0; i < filterList.size(); i++) {
                    // A null description is searched as an empty string, so it never matches a
                    // non-empty query.
                    String searchKey = filterList.get(i).getDescription() != null ? filterList.get(i).getDescription() : "";
                    if (searchKey.toUpperCase().contains(constraint)) {
                        filters.add(filterList.get(i));
                    }
                }
                results.count = filters.size();
                results.values = filters;
            } else {
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the shown list is replaced; filterList keeps the full set for the next search.
            listItems = (ArrayList<Problem>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the screen that hosts the list, so it can react to the tapped problem.
     */
    public interface ListenerProblemList {
        void clickProblem(Problem problem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_desc, tv_date, tv_read_more, tv_status;
        ImageView iv_1, iv_2, iv_3;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_read_more = itemView.findViewById(R.id.tv_read_more);
            tv_status = itemView.findViewById(R.id.tv_status);

            iv_1 = itemView.findViewById(R.id.iv_1);
            iv_2 = itemView.findViewById(R.id.iv_2);
            iv_3 = itemView.findViewById(R.id.iv_3);

            // The status label is made visible once, when the holder is created; onBindViewHolder
            // only changes its text and colour.
            tv_status.setVisibility(View.VISIBLE);

            tv_desc.setTypeface(Fonts.getRegular());
            tv_date.setTypeface(Fonts.getRegular());
            tv_status.setTypeface(Fonts.getBold());
            tv_read_more.setTypeface(Fonts.getBold());

        }
    }
}
