/*
 * Shows the admin's announcements in a RecyclerView and lets them be added, edited or removed.
 * initUI tints the add button, attaches swipe handling and starts the fetch. API_Get_Announcement
 * answers through getAnnounceList or getAnnounceFailure, which either installs a new
 * AdapterAnnouncement or shows the empty text. A swipe opens a confirmation, and confirming sends
 * the swiped row's id to API_Delete_Announcement, whose success callback reloads the list. The add
 * button and a tapped row both start an activity with request code 123, and a RESULT_OK return for
 * that code triggers a reload.
 */
package com.bellerel.politics.Admin.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellerel.politics.Admin.Activities.Announcement.ActivityEditAnnouncement;
import com.bellerel.politics.Admin.Activities.Announcement.ActivityNewAnnouncement;
import com.bellerel.politics.Admin.Adapters.AdapterAnnouncement;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Fragments.BaseFragment;
import com.bellerel.politics.SuperAdmin.Models.Announcement;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.WebServices.API_Delete_Announcement;
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_Announcement;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class FragmentAnnouncementList extends BaseFragment implements AdapterAnnouncement.ListenerAnnouncementList,
        API_Delete_Announcement.ListenerDelete_Announcement, API_Get_Announcement.ListenerGet_Announcement {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.fb_add)
    FloatingActionButton fb_add;
    /**
     * Holds the last non-empty list from the server; swipe positions index into it, so it must
     * match the adapter's data.
     */
    ArrayList<Announcement> announcementArrayList = new ArrayList<>();
    /**
     * Holds the open confirmation dialog so its button listeners, created before the dialog
     * exists, can dismiss it.
     */
    AlertDialog dialog;

    public FragmentAnnouncementList() {
    }

    public static FragmentAnnouncementList newInstance(String param1, String param2) {
        FragmentAnnouncementList fragment = new FragmentAnnouncementList();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_announcement_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    private void initUI() {
        setCustomTheme();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        setSwipe();
        setFont();
        // The fetch goes last; its callback fills the RecyclerView configured above.
        getList();
    }

    private void setSwipe() {
        // No drag directions and horizontal swipes only; onMove returning false keeps rows from
        // being reordered.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The row stays swiped away until the dialog's outcome, so every path other than a
                // successful delete must redraw the adapter.
                confirmDelete(viewHolder.getAdapterPosition());
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    void confirmDelete(final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

        View dialogView = getLayoutInflater().inflate(R.layout.item_confirm, null);

        TextView tv_txt1 = dialogView.findViewById(R.id.tv_txt1);
        Button btn_continue = dialogView.findViewById(R.id.btn_continue);
        Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);

        tv_txt1.setTypeface(Fonts.getRegular());
        btn_continue.setTypeface(Fonts.getRegular());
        btn_cancel.setTypeface(Fonts.getRegular());

        tv_txt1.setText(getString(R.string.to_delete));
        // Continue closes the dialog and deletes the item at the position captured at swipe time.
        btn_continue.setOnClickListener(v -> {
            dialog.dismiss();
            delete(position);
        });
        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            // Cancel rebinds every row, which brings the swiped row back into place.
            recyclerView.getAdapter().notifyDataSetChanged();
        });

        //setting the view of the builder to our custom view that contains the TextView
        builder.setView(dialogView);
        // Dismissing the dialog by back press or an outside tap restores the row the same way
        // Cancel does.
        builder.setOnCancelListener(d -> recyclerView.getAdapter().notifyDataSetChanged());

        //finally creating the alert dialog and displaying it
        dialog = builder.create();
        // Wrap-content size and centre gravity are applied to the window before show() makes it
        // visible.
        Window window = dialog.getWindow();
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void delete(int position) {
        utils.showProgress();
        // The id is read from announcementArrayList at the swiped position; for example, swiping
        // the third row sends the id of element 2.
        String announcement_id = announcementArrayList.get(position).getId();
        API_Delete_Announcement delete_announcement = new API_Delete_Announcement(mActivity, this);
        delete_announcement.delete(announcement_id);
    }

    private void setCustomTheme() {
        // Checked and unchecked states map to the same colour, so the button tint is
        // SessionLogin's theme colour whatever its state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked},
        };
        int color = SessionLogin.getThemeColor();
        int[] colors = new int[]{
                color,
                color
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        fb_add.setBackgroundTintList(colorStateList);
    }

    public void getList() {
        // Each call shows progress and starts a fresh request; getAnnounceList or
        // getAnnounceFailure hides it again.
        utils.showProgress();
        API_Get_Announcement get_announcement = new API_Get_Announcement(mActivity, this);
        get_announcement.get();
    }

    private void setFont() {
        tv_empty.setTypeface(Fonts.getRegular());
    }

    @Override
    public void getAnnounceList(ArrayList<Announcement> announcementArrayList1) {
        utils.hideProgress();
        // Only a non-empty answer replaces the stored list and adapter; an empty one hides the
        // RecyclerView and leaves the earlier list in memory.
        if (announcementArrayList1.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            announcementArrayList = announcementArrayList1;
            AdapterAnnouncement adapter = new AdapterAnnouncement(mActivity, announcementArrayList1, this);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getAnnounceFailure(String msg) {
        utils.hideProgress();
        // A failed load is shown like an empty list; the message is not displayed.
        recyclerView.setVisibility(View.GONE);
        tv_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void clickAnnouncement(Announcement announcement) {
        Bundle bundle = new Bundle();
        // The edit screen receives the tapped announcement under the key "Announcement", and 123
        // ties its result back to onActivityResult.
        bundle.putParcelable("Announcement", announcement);
        changeActivity(ActivityEditAnnouncement.class, bundle, 123);
    }

    @OnClick(R.id.fb_add)
    void add() {
        changeActivity(ActivityNewAnnouncement.class, 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123 together with RESULT_OK reloads; a cancelled add or edit keeps the
        // current list.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            getList();
        }
    }

    @Override
    public void deleteAnnouncement() {
        utils.hideProgress();
        // The deleted row disappears through the reload from the server, not by removing it
        // locally.
        showToast(getString(R.string.update_success));
        getList();
    }

    @Override
    public void deleteAnnouncementFailure(String msg) {
        utils.hideProgress();
        showToast(msg);
        // Redrawing brings back the swiped row, since the server still has it.
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
