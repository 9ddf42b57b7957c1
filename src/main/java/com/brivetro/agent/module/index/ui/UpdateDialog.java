/*
 * Builds the update prompt from an UpdateBean passed through fragment arguments. The title carries
 * the version number, the notes go in the message, and a download button appears only when a URL
 * is present. The download hands an apk request to the system DownloadManager and passes the
 * returned id to Download.saveLastId.
 */
package com.brivetro.agent.module.index.ui;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.brivetro.agent.module.index.bean.UpdateResponse;
import com.brivetro.agent.utils.Download;

/**
 * Shows the server's newer version (number and notes). "下载" hands the apk to the system
 * DownloadManager and keeps its id in Download; "关闭" closes the dialog.
 */
public class UpdateDialog extends DialogFragment {

    private static final String ARG_UPDATE = "update";

    /**
     * Storing the bean in the arguments Bundle, not in a field, lets it survive the fragment being
     * recreated. The bean must therefore be Serializable.
     */
    public static UpdateDialog newInstance(UpdateResponse.UpdateBean update) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_UPDATE, update);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Assumes the fragment came from newInstance; otherwise getArguments gives no bean to
        // read.
        final UpdateResponse.UpdateBean update =
                (UpdateResponse.UpdateBean) getArguments().getSerializable(ARG_UPDATE);
        // A null or empty content becomes "". The close button has no listener, since AlertDialog
        // already dismisses on any button.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本 " + update.getVersionCode())
                .setMessage(TextUtils.isEmpty(update.getContent()) ? "" : update.getContent())
                .setNegativeButton("关闭", null);
        // Without a URL there is nothing to download, so only the close button is offered.
        if (!TextUtils.isEmpty(update.getUrl())) {
            builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    download(update);
                }
            });
        }
        return builder.create();
    }

    private void download(UpdateResponse.UpdateBean update) {
        // Uses getActivity, so it relies on the dialog still being attached when the button is
        // pressed.
        DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(update.getUrl()));
        request.setTitle("新版本 " + update.getVersionCode());
        // Keeps the system notification visible while downloading and after it finishes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // enqueue returns the id DownloadManager uses for this download; later lookups of the
        // download need that stored id.
        Download.saveLastId(dm.enqueue(request));
    }
}
