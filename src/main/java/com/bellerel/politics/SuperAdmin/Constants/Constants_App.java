package com.bellerel.politics.SuperAdmin.Constants;

import android.os.Environment;

public interface Constants_App {
    //  Date Formats
    String displayDateFormat = "dd/MMM/yyyy";   //  05/Jan/2018 - for display only
    String displayTimeFormat = "hh:mm a";   //  12 Hour Format
    String displayTimeFormat1 = "HH:mm";   //  24 Hour Format
    String serverDateFormat = "yyyy-MM-dd"; //  2018-01-05 - used in server transaction
    String serverTimeFormat = "HH:mm:ss";   //  14:00:00 - used in server transaction


    String displayDateTimeFormat = displayDateFormat+" "+displayTimeFormat; //  05/Jan/2018 02:00 PM - for display only
    String serverDateTimeFormat = serverDateFormat +" "+serverTimeFormat;     //  2018-01-05 14:00:00 - used in server transaction

    String[]userTypes = {"Super Admin","Admin","Customer"};
    String[]userTypesId = {"1","2","3"};

    String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Carpetta/product";


    String[] wardTypes = {"Corporation","Municipality","Town Panchayat","Village panchayat"};
    String[] wardTypesId = {"1","2","3","4"};


}
