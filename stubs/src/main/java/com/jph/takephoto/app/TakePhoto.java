/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no registry serves. The camera and
 * the gallery are the device's: this asks the system's camera and gallery apps by intent and makes
 * the compressed copies itself.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Capture: ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT a file:// URI of a new file under
 * cacheDir/takephoto. Multiple pick: ACTION_GET_CONTENT for image/* with EXTRA_ALLOW_MULTIPLE,
 * answered by the picked URIs (ClipData, or getData for one; at most the limit). On RESULT_OK each
 * image is decoded and written again as a JPEG under cacheDir/takephoto (longer side at most
 * maxPixel and the quality given to onEnableCompress, else full size at quality 90; a square centre
 * crop when the capture asked for one), then reported to takeSuccess; an image that can't be read goes to takeFail; any other result code to
 * takeCancel. The activity forwards its onActivityResult here.
 */
public class TakePhoto {

    public interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    private static final int REQUEST_CAPTURE = 0x3101;
    private static final int REQUEST_PICK_MULTIPLE = 0x3102;

    private static final String STATE_CAPTURE = "takephoto.capture";
    private static final String STATE_CROP = "takephoto.crop";
    private static final String STATE_LIMIT = "takephoto.limit";

    private final Activity activity;
    private final TakeResultListener listener;
    private int maxPixel = 0;
    private int quality = 90;
    private boolean crop;
    private int pickLimit;
    private File captureFile;

    public TakePhoto(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Writes a compressed copy of each image: longer side at most maxPixel, JPEG quality 0-100. */
    public void onEnableCompress(int maxPixel, int quality) {
        this.maxPixel = maxPixel;
        this.quality = quality;
    }

    /** Opens the camera; crop asks for a square centre crop in the copy. */
    public void onPickFromCapture(boolean crop) {
        this.crop = crop;
        captureFile = newFile("capture");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        start(intent, REQUEST_CAPTURE, "没有可用的相机");
    }

    /** Opens the gallery for up to limit images. */
    public void onPickMultiple(int limit) {
        this.crop = false;
        this.pickLimit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        start(intent, REQUEST_PICK_MULTIPLE, "没有可用的相册");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK_MULTIPLE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (requestCode == REQUEST_CAPTURE) {
            if (captureFile != null) {
                uris.add(Uri.fromFile(captureFile));
            }
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && uris.size() < pickLimit; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            listener.takeFail(new TResult(new ArrayList<TImage>()), "没有得到图片");
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        for (Uri uri : uris) {
            Bitmap bitmap = decode(uri);
            if (bitmap == null) {
                listener.takeFail(new TResult(images), "图片读取失败");
                return;
            }
            String compressed = writeCompressed(bitmap);
            if (compressed == null) {
                listener.takeFail(new TResult(images), "图片压缩失败");
                return;
            }
            images.add(new TImage(compressed));
        }
        listener.takeSuccess(new TResult(images));
    }

    public void onSaveInstanceState(Bundle outState) {
        if (captureFile != null) {
            outState.putString(STATE_CAPTURE, captureFile.getPath());
        }
        outState.putBoolean(STATE_CROP, crop);
        outState.putInt(STATE_LIMIT, pickLimit);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String capture = savedInstanceState.getString(STATE_CAPTURE);
            captureFile = capture == null ? null : new File(capture);
            crop = savedInstanceState.getBoolean(STATE_CROP);
            pickLimit = savedInstanceState.getInt(STATE_LIMIT);
        }
    }

    private void start(Intent intent, int requestCode, String noAppMessage) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(new TResult(new ArrayList<TImage>()), noAppMessage);
        }
    }

    private File newFile(String prefix) {
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".jpg");
    }

    private Bitmap decode(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return BitmapFactory.decodeFile(uri.getPath());
        }
        ContentResolver resolver = activity.getContentResolver();
        try (InputStream in = resolver.openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private String writeCompressed(Bitmap bitmap) {
        Bitmap out = bitmap;
        if (crop) {
            int side = Math.min(out.getWidth(), out.getHeight());
            out = Bitmap.createBitmap(out, (out.getWidth() - side) / 2, (out.getHeight() - side) / 2, side, side);
        }
        int longer = Math.max(out.getWidth(), out.getHeight());
        if (maxPixel > 0 && longer > maxPixel) {
            float scale = (float) maxPixel / longer;
            out = Bitmap.createScaledBitmap(out, Math.max(1, Math.round(out.getWidth() * scale)),
                    Math.max(1, Math.round(out.getHeight() * scale)), true);
        }
        File file = newFile("compress");
        try (OutputStream os = new FileOutputStream(file)) {
            if (!out.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.getPath();
    }
}
