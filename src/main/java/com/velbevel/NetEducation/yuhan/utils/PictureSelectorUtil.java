/*
 * Wraps the picture library's builder to launch either the camera or the image gallery, both with
 * the same theme, compression and request code. selectList passes images already chosen so the
 * picker starts with them selected.
 */
package com.velbevel.NetEducation.yuhan.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.velbevel.NetEducation.yuhan.R;

import java.util.List;

/**
 * Starts the camera or the album for up to maxNum images; the result comes back to the activity's
 * onActivityResult under PictureConfig.CHOOSE_REQUEST, compressed.
 */
public class PictureSelectorUtil {

    public void TakePhoto(Activity activity, int maxNum, List<LocalMedia> selectList) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxNum)
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .selectionMedia(selectList)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void PhotoAlbum(Activity activity, int maxNum, List<LocalMedia> selectList) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxNum)
                .minSelectNum(1)
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isCamera(false)
                .selectionMedia(selectList)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
