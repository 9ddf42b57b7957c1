package com.brivetro.agent.utils;

import com.jph.takephoto.app.TakePhoto;

/**
 * How the tip-off screens take a picture: compressed to at most 1280 pixels on the longer side at
 * JPEG quality 80, cropped to a square only when asked.
 */
public class TakePhotoConfig {

    private static final int MAX_PIXEL = 1280;
    private static final int QUALITY = 80;

    private boolean crop = false;

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /**
     * Opens the camera; the picture comes back compressed through the activity's takeSuccess.
     */
    public void onCapture(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(MAX_PIXEL, QUALITY);
        takePhoto.onPickFromCapture(crop);
    }
}
