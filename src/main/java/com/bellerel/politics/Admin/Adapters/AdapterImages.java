/*
 * Adapter that shows each Image as a center-cropped thumbnail with rounded corners, loaded by
 * Glide from imageBaseURL joined with the image's path. Taps go to ListenerImages.clickImage, and
 * refreshList swaps in a new list and redraws every row.
 */
package com.bellerel.politics.Admin.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Models.Image;

import java.util.ArrayList;
import java.util.List;

public class AdapterImages extends RecyclerView.Adapter<AdapterImages.ViewHolder> {
    private Context mContext;
    private List<Image> imageArrayList;
    private ListenerImages callBack;

    /**
     * Receives the Image object of the tapped thumbnail.
     */
    public interface ListenerImages {
        void clickImage(Image image);
    }

    public void refreshList(ArrayList<Image> imageArrayList) {
        this.imageArrayList = imageArrayList;
        notifyDataSetChanged();
    }

    public AdapterImages(Context mContext, ArrayList<Image> imageArrayList, ListenerImages callBack) {
        this.mContext = mContext;
        this.imageArrayList = imageArrayList;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(AdapterImages.ViewHolder holder, int position) {
        Image image = imageArrayList.get(position);
        String path = Constants_api.imageBaseURL + image.getPath();
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image
        // that fills the view; 16 is the corner radius in pixels.
        RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
        // The launcher icon stands in while loading and when the load fails.
        Glide.with(mContext).load(path).apply(requestOptions)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                .into(holder.iv_item);
        // Captures the bound Image object itself rather than its position.
        holder.iv_item.setOnClickListener(v -> callBack.clickImage(image));

    }

    @Override
    public int getItemCount() {
        return imageArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item;
        public ViewHolder(View view) {
            super(view);
            iv_item = view.findViewById(R.id.iv_item);
        }
    }
}
