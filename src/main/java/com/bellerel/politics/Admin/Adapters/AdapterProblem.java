/*
 * Shows reported problems in a RecyclerView for admin screens. Each row has the reporter's name
 * and mobile, the description, a reformatted date, a pending or completed status and up to three
 * circular thumbnails. The rows shown come from listItems, while filterList holds the full set
 * that CustomFilter searches by description; publishResults swaps listItems for the matches and
 * redraws. refresh replaces both lists together, so new data also clears any active search. Row
 * taps and the edit button are passed to the ListenerProblemList given to the constructor.
 */
package com.bellerel.politics.Admin.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class AdapterProblem extends RecyclerView.Adapter<AdapterProblem.ViewHolder>  implements Filterable {

    private Context mContext;
    /**
     * Rows currently displayed; getItemCount, onBindViewHolder and both click listeners read from
     * it, and publishResults replaces it with the filter's result.
     */
    private List<Problem> listItems;
    CustomFilter filter;
     /**
      * Full set that CustomFilter searches; only the constructor and refresh assign it, so
      * filtering never shrinks it.
      */
     List<Problem> filterList;
    private ListenerProblemList callBack;

    /**
     * Points both the displayed and the searchable list at the same new object, then redraws every
     * row.
     */
    public void refresh(ArrayList<Problem> listItems) {
        this.listItems = listItems;
        this.filterList = listItems;
        notifyDataSetChanged();
    }

    public AdapterProblem(Context context, List<Problem> listItems, ListenerProblemList callBack) {
        this.mContext = context;
        this.listItems = listItems;
        this.callBack = callBack;
        // filterList points to the same list object passed in, not a copy, so filtering always
        // searches the list given to the constructor or to refresh.
        this.filterList = listItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_problem_admin, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Problem listItem = listItems.get(position);
        // Reformats the server timestamp from a 24-hour numeric pattern to
        // day/abbreviated-month/year with a 12-hour clock and AM/PM marker.
        String created_at = Utils.convertDateTime("yyyy-MM-dd HH:mm:ss", "dd/MMM/yyyy hh:mm a",listItem.getCreated_at());
        String status = listItem.getStatus();
        String user_name = listItem.getUser().getExtras().getName();
        String user_mobile = listItem.getUser().getMobile();
        holder.tv_mobile.setText(user_mobile);
        holder.tv_name.setText(user_name);

        holder.tv_desc.setText(listItem.getDescription());
        holder.tv_date.setText(created_at);

        // Only the exact string "0" counts as pending, shown in red; any other value, such as "1"
        // or "2", is shown as completed in green.
        if (status.equals("0")){
            holder.tv_status.setText(mContext.getString(R.string.pending));
            holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.red));

        }else {
            holder.tv_status.setText(mContext.getString(R.string.completed));
            holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.green));

        }

        // Starting from an empty list makes a null images field behave like a problem with no
        // images; the clear in the else branch acts on that same empty list.
        ArrayList<Image> images = new ArrayList<>();
        if (listItem.getImages()!=null){
            images = listItem.getImages();
        }else {
            images.clear();
        }

        // Each of the three slots is shown only when an image exists at that index and is hidden
        // otherwise, so a recycled row never keeps an earlier row's picture visible. For example,
        // two images show iv_1 and iv_2 and hide iv_3; images after the third are never shown.
        if (images.size()>=1){
            holder.iv_1.setVisibility(View.VISIBLE);
            // The stored path is appended to the shared image base URL; the launcher icon appears
            // while loading and if the load fails.
            String image1 = Constants_api.imageBaseURL +images.get(0).getPath();
            Glide
                    .with(mContext)
                    .load(image1)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher))
                    .into(holder.iv_1);
        }else {
            holder.iv_1.setVisibility(View.GONE);
        }
        if (images.size()>=2){
            holder.iv_2.setVisibility(View.VISIBLE);
            String image2 = Constants_api.imageBaseURL +images.get(1).getPath();
            Glide
                    .with(mContext)
                    .load(image2)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher))
                    .into(holder.iv_2);
        }else {
            holder.iv_2.setVisibility(View.GONE);
        }
        if (images.size()>=3){
            holder.iv_3.setVisibility(View.VISIBLE);
            String image3 = Constants_api.imageBaseURL +images.get(2).getPath();
            Glide
                    .with(mContext)
                    .load(image3)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher))
                    .into(holder.iv_3);
        }else {
            holder.iv_3.setVisibility(View.GONE);
        }

        // Both listeners look the item up in listItems when clicked, so they read whatever list is
        // displayed at that moment.
        holder.itemView.setOnClickListener(view -> callBack.clickProblem(listItems.get(position)));

        holder.btn_edit.setOnClickListener(view -> callBack.editAdminProblem(listItems.get(position))
        );

    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public interface ListenerProblemList {
        void clickProblem(Problem item);
        void editAdminProblem(Problem item);
    }

    @Override
    public Filter getFilter() {
        // Built on first request; the same instance is returned on every later call.
        if (filter==null)
        {
            filter=new AdapterProblem.CustomFilter();
        }

        return filter;
    }




    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            if(constraint != null && constraint.length() > 0)
            {
                constraint=constraint.toString().toUpperCase();
                ArrayList<Problem> filters=new ArrayList<Problem>();

                //get specific items
                for(int i=0;i<filterList.size();i++)
                {
                    Problem item = filterList.get(i);
                    // A null description becomes empty, so it never matches a non-empty query. For
                    // example, the query "road" becomes "ROAD" and matches the description "Broken
                    // road lamp".
                    String title = item.getDescription()!=null ? item.getDescription() : "";
                    if(title.toUpperCase().contains(constraint))
                    {
                        filters.add(filterList.get(i));
                    }

                }

                results.count=filters.size();
                results.values=filters;
            }
            else
            {
                // A null or empty query returns filterList itself, which restores every row.
                results.count=filterList.size();
                results.values=filterList;

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; only the displayed list is replaced, so later searches still
            // cover the full filterList.
            listItems=(ArrayList<Problem>) results.values;
            notifyDataSetChanged();
        }
    }



    /**
     * Looks up each row view once and applies the app fonts here, so binding only has to set
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {

        TextView tv_desc, tv_date, tv_mobile, tv_name, tv_read_more, tv_status;
        ImageView iv_1, iv_2, iv_3;
        Button btn_edit;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_mobile = itemView.findViewById(R.id.tv_mobile);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_read_more = itemView.findViewById(R.id.tv_read_more);
            tv_status = itemView.findViewById(R.id.tv_status);

            iv_1 = itemView.findViewById(R.id.iv_1);
            iv_2 = itemView.findViewById(R.id.iv_2);
            iv_3 = itemView.findViewById(R.id.iv_3);

            btn_edit = itemView.findViewById(R.id.btn_edit);

            // The status label is forced visible regardless of its layout default.
            tv_status.setVisibility(View.VISIBLE);

            tv_desc.setTypeface(Fonts.getRegular());
            tv_date.setTypeface(Fonts.getRegular());
            tv_status.setTypeface(Fonts.getBold());
            tv_name.setTypeface(Fonts.getBold());
            tv_mobile.setTypeface(Fonts.getBold());
            tv_read_more.setTypeface(Fonts.getBold());
            btn_edit.setTypeface(Fonts.getBold());

        }

    }
}
