package com.brivetro.agent.module.index.ui.tipoff;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;

/**
 * Opens the gallery as soon as it is created, for up to maxcount - imgcount images (one when
 * "single"). It hands back the compressed images under "images" with RESULT_OK, or RESULT_CANCELED
 * with no data.
 */
public class ChoosePictureActivity extends TakePhotoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TakePhoto takePhoto = getTakePhoto();
        takePhoto.onEnableCompress(1280, 80);
        if (savedInstanceState != null) {
            // Recreated while the gallery is open: its result still arrives here.
            return;
        }
        Intent intent = getIntent();
        int limit = intent.getBooleanExtra("single", false) ? 1
                : intent.getIntExtra("maxcount", 1) - intent.getIntExtra("imgcount", 0);
        if (limit < 1) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        takePhoto.onPickMultiple(limit);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Intent intent = new Intent();
        intent.putExtra("images", result.getImages());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        setResult(RESULT_CANCELED);
        finish();
    }
}
