/*
 * Shows one announcement passed in through the launching Intent: its description, its creation
 * time reformatted for display, and a three-column grid of attached images. Tapping a grid image
 * calls back into clickImage, which loads the full picture into a pinch-to-zoom overlay on the
 * same screen. The close button and the back action both hide that overlay first. Only when the
 * overlay is hidden does back leave the screen. View fields are assigned by the companion binding
 * class.
 */
package com.bellerel.politics.User.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bellerel.politics.Admin.Adapters.AdapterImages;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack;
import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Models.Announcement;
import com.bellerel.politics.SuperAdmin.Models.Image;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.Utils.Utils;

import java.util.ArrayList;

public class ActivityAnnouncementDetails extends BaseActivityBack implements AdapterImages.ListenerImages {
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_announcement_label)
    TextView tv_Announcement_label;
    @BindView(R.id.tv_announcement)
    TextView tv_Announcement;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.rl_image_slide)
    RelativeLayout rl_image_slide;
    @BindView(R.id.iv_slide)
    ImageView iv_slide;

    /**
     * Parcelable read from the Intent in initUI; setValues reads every displayed value from it, so
     * it must be set before setValues runs.
     */
    Announcement announcement;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_details);
        initUI();
    }
    private void initUI() {
        setMyTitle(getString(R.string.announcement_detail));
        showBack();
        // Three images per row in the attachment grid.
        recycler_view.setLayoutManager(new GridLayoutManager(ActivityAnnouncementDetails.this, 3));
        setFont();

        // The extra key "Announcement" must match the key the caller puts in the Intent.
        announcement = getIntent().getParcelableExtra("Announcement");
        setValues();
    }

    private void setValues() {
        // Makes the date view focusable and gives it the initial focus.
        tv_date.setFocusableInTouchMode(true);
        tv_date.setFocusable(true);
        tv_date.requestFocus();
        tv_Announcement.setText(announcement.getDescription());
        // Reparses created_at from the server pattern into day/abbreviated-month/year with a
        // 12-hour time and an AM/PM marker, following the standard date-pattern letters.
        String date = Utils.convertDateTime("yyyy-MM-dd HH:mm:ss", "dd/MMM/yyyy hh:mm a",
                announcement.getCreated_at());
        tv_date.setText(date);


        ArrayList<Image> images = announcement.getImages();

        // With no images the adapter is never set, so the grid stays empty.
        if(images.size() > 0) {
            AdapterImages adapter = new AdapterImages(mActivity, images,this);
            recycler_view.setAdapter(adapter);
        }
        // Pinch-zoom and pan handler, attached once here and reused for every image later loaded
        // into iv_slide.
        iv_slide.setOnTouchListener(new ImageMatrixTouchHandler(iv_slide.getContext()));
    }

    private void setFont() {
        tv_date.setTypeface(Fonts.getRegular());
        tv_Announcement_label.setTypeface(Fonts.getRegular());
        tv_Announcement.setTypeface(Fonts.getRegular());
    }

    /**
     * Called by AdapterImages when a grid item is tapped. The full URL is the base URL followed by
     * the image's relative path. The launcher icon shows while loading and also if the load fails.
     */
    @Override
    public void clickImage(Image image) {
        rl_image_slide.setVisibility(View.VISIBLE);
        String image_url = Constants_api.imageBaseURL + image.getPath();
        Glide.with(mActivity).load(image_url)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)).into(iv_slide);

    }

    /**
     * Hides the overlay without leaving the screen.
     */
    @OnClick(R.id.iv_close_slide) void close() {
        rl_image_slide.setVisibility(View.GONE);
    }

    /**
     * Back while the overlay is visible only closes the overlay. The next back press falls through
     * to the base class behaviour.
     */
    @Override
    public void clickBack() {
        if(rl_image_slide.getVisibility() == View.VISIBLE){
            rl_image_slide.setVisibility(View.GONE);
        }
        else {
            super.clickBack();
        }
    }
}
