/*
 * Fetches announcements from the server and lists them, or shows an empty-state message when none
 * come back or the request fails. Tapping an item opens ActivityAnnouncementDetails with that
 * item. Control runs from onViewCreated to initUI to getList, which shows a progress indicator and
 * starts API_Get_Announcement. The fragment itself receives the outcome through getAnnounceList or
 * getAnnounceFailure, and both of these hide the progress indicator again.
 */
package com.bellerel.politics.User.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bellerel.politics.Admin.Adapters.AdapterAnnouncement;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Fragments.BaseFragment;
import com.bellerel.politics.SuperAdmin.Models.Announcement;
import com.bellerel.politics.SuperAdmin.Utils.Fonts;
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_Announcement;
import com.bellerel.politics.User.Activities.ActivityAnnouncementDetails;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class FragmentAnnouncementList extends BaseFragment implements AdapterAnnouncement.ListenerAnnouncementList, API_Get_Announcement.ListenerGet_Announcement {

    ArrayList<Announcement> announcementArrayList = new ArrayList<>();

    /**
     * Filled from the layout ids by FragmentAnnouncementList_ViewBinding.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.fb_add)
    FloatingActionButton fb_add;

    public FragmentAnnouncementList() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored, because the fragment takes no arguments.
     */
    public static FragmentAnnouncementList newInstance(String param1, String param2) {
        return new FragmentAnnouncementList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_announcement_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    private void initUI() {
        // The add button is hidden, so this screen only lists announcements.
        fb_add.hide();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        setFont();
        getList();
    }

    public void getList() {
        utils.showProgress();
        new API_Get_Announcement(mActivity, this).get();
    }

    private void setFont() {
        tv_empty.setTypeface(Fonts.getRegular());
    }

    @Override
    public void getAnnounceList(ArrayList<Announcement> list) {
        utils.hideProgress();
        // Each non-empty response gets a new adapter instead of refreshing an existing one. An
        // empty list hides the list and shows tv_empty instead.
        if (list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            announcementArrayList = list;
            AdapterAnnouncement adapterAnnouncement = new AdapterAnnouncement(mActivity, list, this);
            recyclerView.setAdapter(adapterAnnouncement);
        } else {
            recyclerView.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getAnnounceFailure(String msg) {
        // The failure message is not displayed, so a failed request looks the same as an empty
        // result.
        utils.hideProgress();
        recyclerView.setVisibility(View.GONE);
        tv_empty.setVisibility(View.VISIBLE);
    }

    //ANNOUNCEMENT ADAPTER LISTENER

    @Override
    public void clickAnnouncement(Announcement item) {
        Bundle bundle = new Bundle();
        // The details screen receives the item as a Parcelable under the key "Announcement".
        bundle.putParcelable("Announcement", item);
        changeActivity(ActivityAnnouncementDetails.class, bundle);
    }
}
