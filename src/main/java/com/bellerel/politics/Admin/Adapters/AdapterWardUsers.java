/*
 * Lists ward users in a RecyclerView. Each row shows name, address, mobile, problem count and
 * photo, plus a blocked, active or pending look chosen from the enabled and verified flags. The
 * rows shown come from listItems, while filterList keeps the full set that CustomFilter searches
 * by name or mobile; publishResults swaps the displayed list for the matches. refresh resets both
 * lists to new data. Tapping the mobile opens the dialer, and tapping the row passes the user to
 * the ListenerUserList.
 */
package com.bellerel.politics.Admin.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Models.User;
import com.bellerel.politics.SuperAdmin.Models.UserExtra;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AdapterWardUsers extends RecyclerView.Adapter<AdapterWardUsers.ViewHolder> implements Filterable {

    private Context mContext;
    private List<User> listItems;
    /**
     * Read once from the login session when the adapter is created; rows keep this colour until a
     * new adapter is built.
     */
    int color = SessionLogin.getThemeColor();
    CustomFilter filter;
    /**
     * Full set searched by CustomFilter; only the constructor and refresh assign it.
     */
    List<User> filterList;
    private ListenerUserList callBack;

    public AdapterWardUsers(Context context, List<User> listItems, ListenerUserList callBack) {
        this.mContext = context;
        this.listItems = listItems;
        this.callBack = callBack;
        // filterList shares the constructor's list object, so filtering searches the list given
        // here or to refresh.
        this.filterList = listItems;
    }

    /**
     * Points both lists at the same new object and redraws, which also clears any active search.
     */
    public void refresh(ArrayList<User> listItems) {
        this.listItems = listItems;
        this.filterList = listItems;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ward_user, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final User listItem = listItems.get(position);
        UserExtra extra = listItem.getExtras();
        String enabled = listItem.getEnabled();
        String verified = listItem.getVerified();
        // The count is a public string field and is shown exactly as received.
        String problems = listItem.problems_count;

        holder.tv_name.setText(extra.getName());
        holder.tv_address.setText(extra.getAddress());
        holder.tv_mobile.setText(listItem.getMobile());
        holder.tv_problems_count.setText(problems);

        // The checks run in order. enabled "0" always wins: the row is grey, shows "blocked",
        // hides the pending button and still shows problems. enabled "1" with verified "1" gives a
        // normal card with problems shown. verified "0" (not blocked) hides problems and shows the
        // pending button.
        if (enabled.equals("0")){
            holder.btn_pending.setVisibility(View.GONE);
            holder.tv_blocked.setVisibility(View.VISIBLE);
            holder.ll_problems.setVisibility(View.VISIBLE);
            holder.ll_root.setBackgroundResource(R.drawable.card_bg_grey);
        }else if (verified.equals("1") && enabled.equals("1")){
            holder.ll_problems.setVisibility(View.VISIBLE);
            holder.btn_pending.setVisibility(View.GONE);
            holder.tv_blocked.setVisibility(View.GONE);
            holder.ll_root.setBackgroundResource(R.drawable.card_bg);
        }else if (verified.equals("0")){
            holder.ll_problems.setVisibility(View.GONE);
            holder.btn_pending.setVisibility(View.VISIBLE);
            holder.tv_blocked.setVisibility(View.GONE);
            holder.ll_root.setBackgroundResource(R.drawable.card_bg);
        }

        // The problem count is styled with the theme colour captured at construction.
        Utils.makeCircleBtn(holder.tv_problems_count, color);

        // Users without a picture get the placeholder loaded through Glide too, with the same 14
        // px rounded corners. Every row's image therefore goes through one request, which replaces
        // what a recycled view last showed.
        if (extra.getProfile_picture()!=null){
            String image = Constants_api.imageBaseURL +extra.getProfile_picture();
            Glide
                    .with(mContext)
                    .load(image)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_person_place_holder)
                            .error(R.drawable.ic_person_place_holder))
                    .into(holder.ivPerson);
        }else {
            Glide
                    .with(mContext)
                    .load(R.drawable.ic_person_place_holder)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_person_place_holder)
                            .error(R.drawable.ic_person_place_holder))
                    .into(holder.ivPerson);
        }

        holder.tv_mobile.setOnClickListener(view -> {
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does not
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", listItem.getMobile(), null));
            mContext.startActivity(intent);
        });

        // The user is looked up in listItems when clicked, so the currently displayed list decides
        // which user is reported.
        holder.itemView.setOnClickListener(view -> callBack.clickUser(listItems.get(position)));

    }


    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public interface ListenerUserList {
        void clickUser(User item);
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused on later calls.
        if (filter==null)
        {
            filter=new AdapterWardUsers.CustomFilter();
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
                ArrayList<User> filters=new ArrayList<>();

                //get specific items
                for(int i=0;i<filterList.size();i++)
                {
                    User item = filterList.get(i);
                    UserExtra extra = item.getExtras();
                    // Null names or mobiles become empty strings, so they never match a non-empty
                    // query. For example, the query "98" keeps every user whose mobile contains
                    // 98, even if the name does not.
                    String name = extra.getName()!=null ? extra.getName() : "";
                    String number = item.getMobile()!=null ? item.getMobile() : "";
                    if(name.toUpperCase().contains(constraint))
                    {
                        filters.add(filterList.get(i));
                    }else if (number.toUpperCase().contains(constraint)){
                        filters.add(filterList.get(i));
                    }

                }

                results.count=filters.size();
                results.values=filters;
            }
            else
            {
                // A null or empty query returns filterList itself, bringing back every user.
                results.count=filterList.size();
                results.values=filterList;

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and replaces only the displayed list, leaving filterList whole
            // for the next search.
            listItems=(ArrayList<User>) results.values;
            notifyDataSetChanged();
        }
    }



    /**
     * Finds each row view once and sets fonts; tv_problems_label only gets a font and is never
     * given text during binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {

        TextView tv_name, tv_mobile,tv_problems_count, tv_address,tv_problems_label, tv_blocked;
        LinearLayout ll_root,ll_problems;
        ImageView ivPerson;
        Button btn_pending;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_mobile = itemView.findViewById(R.id.tv_mobile);
            tv_blocked = itemView.findViewById(R.id.tv_blocked);
            tv_address = itemView.findViewById(R.id.tv_address);
            ivPerson = itemView.findViewById(R.id.iv_member);
            btn_pending = itemView.findViewById(R.id.btn_pending);
            ll_root = itemView.findViewById(R.id.ll_root);
            ll_problems = itemView.findViewById(R.id.ll_problems);
            tv_problems_count = itemView.findViewById(R.id.tv_problems_count);
            tv_problems_label = itemView.findViewById(R.id.tv_problems_label);

            tv_problems_count.setTypeface(Fonts.getRegular());
            tv_problems_label.setTypeface(Fonts.getRegular());
            tv_name.setTypeface(Fonts.getBold());
            tv_blocked.setTypeface(Fonts.getRegular());
            tv_mobile.setTypeface(Fonts.getRegular());
            btn_pending.setTypeface(Fonts.getRegular());
            tv_address.setTypeface(Fonts.getRegular());



        }

    }
}
