/*
 * Adapter for an editable image strip. Each Image is drawn either as a thumbnail with a delete
 * control or, when its type is "NEW", as an add-image tile. Taps go to the ListenerAddImages
 * callback, and a new list arrives through refreshList. A thumbnail loads from its local file when
 * one is set, otherwise from imageBaseURL joined with its path.
 */
package com.bellerel.politics.Admin.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Models.Image;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;

import java.util.ArrayList;
import java.util.List;

public class AdapterAddImages extends RecyclerView.Adapter<AdapterAddImages.ViewHolder> {
    private Context mContext;
    private List<Image> imageArrayList;
    private ListenerAddImages callBack;

    /**
     * Stores the given list itself and redraws every row.
     */
    public void refreshList(ArrayList<Image> imageArrayList) {
        this.imageArrayList = imageArrayList;
        notifyDataSetChanged();
    }

    public AdapterAddImages(Context mContext, ArrayList<Image> imageArrayList, ListenerAddImages callBack) {
        this.mContext = mContext;
        this.imageArrayList = imageArrayList;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addproduct_image, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(AdapterAddImages.ViewHolder holder, int position) {
        Image image = imageArrayList.get(position);
        // An item of type "NEW" is the placeholder for adding another image
        if (image.getType() != null && image.getType().equals("NEW")) {
            // Both layouts live in one item view, so each bind sets both visibilities; otherwise a
            // recycled holder could keep the other state.
            holder.rl_image.setVisibility(View.GONE);
            holder.ll_new_image.setVisibility(View.VISIBLE);
            holder.ll_new_image.setOnClickListener(view -> callBack.newImage());
        } else {
            holder.rl_image.setVisibility(View.VISIBLE);
            holder.ll_new_image.setVisibility(View.GONE);
            // With no local file, the image loads by URL; for example a path "a.jpg" loads
            // imageBaseURL followed by "a.jpg".
            if (image.getFile() == null) {
                String path = Constants_api.imageBaseURL + image.getPath();
                // The launcher icon is shown while loading and when the load fails.
                Glide.with(mContext).load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                        .into(holder.ivProduct);
            } else {
                Glide.with(mContext).load(image.getFile())
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                        .into(holder.ivProduct);
            }
            // Reports the image's id, not its position, to the callback.
            holder.rlDelete.setOnClickListener(view -> callBack.deleteImage(image.getId()));
        }
    }

    @Override
    public int getItemCount() {
        return imageArrayList.size();
    }

    /**
     * Caches the views of item_addproduct_image and sets the add-tile label's font once for each
     * holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_image, rlDelete;
        LinearLayout ll_new_image;
        ImageView ivProduct;
        TextView tv_click_here;

        public ViewHolder(View view) {
            super(view);
            rl_image = view.findViewById(R.id.rl_image);
            ll_new_image = view.findViewById(R.id.ll_new_image);
            rlDelete = view.findViewById(R.id.rl_delete);
            ivProduct = view.findViewById(R.id.iv_product);

            tv_click_here = view.findViewById(R.id.tv_click_here);
            tv_click_here.setTypeface(Fonts.getSemiBold());
        }
    }

    /**
     * Callbacks for the delete control on a thumbnail and for a tap on the add-image tile.
     */
    public interface ListenerAddImages {
        void deleteImage(String id);

        void newImage();
    }
}
