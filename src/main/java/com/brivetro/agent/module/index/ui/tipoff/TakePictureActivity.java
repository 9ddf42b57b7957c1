/*
 * Takes a photo with the TakePhoto library as soon as it opens and returns the result to the
 * caller. With cropping turned off, a successful capture is sent back as a TImage under the
 * "image" extra with RESULT_OK. Failure and cancel both finish with RESULT_CANCELED and no data.
 */
package com.brivetro.agent.module.index.ui.tipoff;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.brivetro.agent.utils.TakePhotoConfig;

public class TakePictureActivity extends TakePhotoActivity {

    private TakePhotoConfig photoConfig = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoConfig = new TakePhotoConfig();
        photoConfig.setCrop(false);
        // The camera is launched straight from onCreate, so this screen only delivers the capture
        // result.
        photoConfig.onCapture(getTakePhoto());
    }

    /**
     * 图片获取成功回调
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        returnImage(result.getImage());
    }

    /**
     * 图片获取失败回调
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // A failure is reported to the caller in the same way as a cancel; the message is not
        // passed back.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * 获取图片操作取消回调
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
        setResult(RESULT_CANCELED);
        finish();
    }


    /**
     * 获取图片成功后，将图片返回给调用方。
     */
    private void returnImage(TImage image) {
        Intent intent = new Intent();
        // Callers read the captured image from this extra key.
        intent.putExtra("image", image);
        setResult(RESULT_OK, intent);
        finish();
    }
}
