package com.velbevel.NetEducation.yuhan.download;

import com.velbevel.NetEducation.yuhan.myretrofit.AppClient;

import okhttp3.ResponseBody;
import retrofit2.Callback;

/**
 * Downloads a file (a course document) by its full address through LoadFileApi.
 */
public class LoadFileModel {

    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        AppClient.retrofit().create(LoadFileApi.class).loadPdfFile(url).enqueue(callback);
    }
}
