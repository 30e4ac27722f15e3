package com.bellerel.politics.Admin.Fragments;

import com.bellerel.politics.Admin.Activities.Announcement.ActivityEditAnnouncement;
import com.bellerel.politics.SuperAdmin.Models.Announcement;
import com.bellerel.politics.SuperAdmin.Models.Image;
import com.bellerel.politics.SuperAdmin.WebServices.API_Create_Annoucement;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows the edit screen's images. New picks are added to the host's imageArrayList locally; saved
 * images are deleted on the server through API_Create_Annoucement with a delete flag. The list,
 * the picking and the confirm dialog are FragmentImagesAA's.
 */
public class FragmentImagesEA extends FragmentImagesAA implements API_Create_Annoucement.ListenerCreateAnnouncement {

    /**
     * The server image being deleted, kept for getParams() and announcementCreated().
     */
    Image deleteImage = null;
    public boolean isDeleted = false;

    public FragmentImagesEA() {
        // Required empty public constructor
    }

    /**
     * The arguments are ignored. The fragment takes no parameters.
     */
    public static FragmentImagesEA newInstance(String param1, String param2) {
        return new FragmentImagesEA();
    }

    @Override
    ArrayList<Image> imageList() {
        return ((ActivityEditAnnouncement) mActivity).imageArrayList;
    }

    /**
     * A picked file is only removed from the list; an image already on the server needs a server
     * call first.
     */
    @Override
    void delete(String id) {
        try {
            for (Image image : imageList()) {
                if (image.getId().equals(id)) {
                    if (image.getFile() != null) {
                        super.delete(id);
                    } else {
                        deleteImage = image;
                        deleteAPI();
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteAPI() {
        utils.showProgress();
        new API_Create_Annoucement(mActivity, this).add(new ArrayList<>(), getParams());
    }

    /**
     * For announcement 12 and image 7: {"id":"12","is_delete":"yes","image_id":"7"}.
     */
    private String getParams() {
        String params = "";
        try {
            Announcement announcement = ((ActivityEditAnnouncement) mActivity).announcement;
            JSONObject object = new JSONObject();
            object.put("id", announcement.getId());
            object.put("is_delete", "yes");
            object.put("image_id", deleteImage.getId());
            params = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void announcementCreated(ArrayList<Announcement> announcementList) {
        utils.hideProgress();
        isDeleted = true;
        super.delete(deleteImage.getId());
    }

    @Override
    public void announcementCreationFailure(String message) {
        utils.hideProgress();
        showToast(message);
    }
}
