package com.brivetro.agent.tipoff;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivetro.agent.AppTest;
import com.brivetro.agent.R;
import com.brivetro.agent.module.index.ui.level4.AgentShopDetailActivity;
import com.brivetro.agent.module.index.ui.level4.CommunityUsersActivity;
import com.brivetro.agent.module.index.ui.tipoff.ChoosePictureActivity;
import com.brivetro.agent.module.index.ui.tipoff.TakePictureActivity;
import com.brivetro.agent.module.index.ui.tipoff.TipoffShopActivity;
import com.brivetro.agent.module.index.ui.tipoff.TipoffUserActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TipoffTest extends AppTest {

    /**
     * Counts picked gallery images across every `addFromGallery` call in one test, so every
     * content URI is new. JUnit makes a fresh instance per test, so the first URI ends in 1.
     */
    private int mediaId;

    private static void idle() {
        // Runs the tasks queued on the main looper, so click handlers posted by a tap have run
        // before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small real PNG, as a camera or gallery holds it. */
    private static byte[] png(int color) {
        // An 8 by 6 bitmap filled with one colour, encoded as real PNG bytes so the app can decode
        // it. The quality argument has no effect on PNG.
        Bitmap b = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A finger tap (DOWN, UP) on the given child view of the row at position. */
    private static void tap(Activity a, int rvId, int position, int childId) {
        RecyclerView rv = laidOutList(a, rvId);
        View row = rv.getLayoutManager().findViewByPosition(position);
        View child = row.findViewById(childId);
        // The centre point in the list's coordinates: the row's offset inside the list plus the
        // child's offset inside the row plus half its size. For a row at top 100 with a child at
        // top 10 and height 40, y is 130.
        float x = row.getLeft() + child.getLeft() + child.getWidth() / 2f;
        float y = row.getTop() + child.getTop() + child.getHeight() / 2f;
        tapAt(rv, x, y);
        idle();
    }

    private static int cells(Activity a) {
        // The count includes the trailing add cell while the grid is not full.
        return laidOutList(a, R.id.rcv_add_photos).getAdapter().getItemCount();
    }

    @SuppressWarnings("unchecked")
    private static List<String> grid(Activity a) {
        // The adapter's data: the picture paths the grid shows.
        return ((BaseQuickAdapter<String, ?>) laidOutList(a, R.id.rcv_add_photos).getAdapter()).getData();
    }

    /** Taps the grid's add cell and picks the sheet item; returns the picker screen's intent. */
    private static Intent pick(Activity tipoff, String item) {
        // The last cell is the add cell; tapping its picture opens a sheet, and the item is chosen
        // by its text.
        tap(tipoff, R.id.rcv_add_photos, cells(tipoff) - 1, R.id.iv_pic);
        click(viewInLatestDialog(item));
        return shadowOf(tipoff).getNextStartedActivity();
    }

    /** Gallery: the device's picker answers with the given number of picked content URIs. */
    private void addFromGallery(Activity tipoff, int picked) throws Exception {
        Intent toChoose = pick(tipoff, "相册");
        assertEquals(ChoosePictureActivity.class.getName(), toChoose.getComponent().getClassName());
        ChoosePictureActivity choose = open(ChoosePictureActivity.class, toChoose);
        Intent gallery = shadowOf(choose).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        ClipData clip = null;
        // With `picked` at 0 the clip stays null and the answer carries no clip data.
        for (int i = 0; i < picked; i++) {
            Uri uri = Uri.parse("content://media/external/images/media/" + (++mediaId));
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStream(uri, new ByteArrayInputStream(png(Color.rgb(40 * i, 0, 200))));
            if (clip == null) {
                clip = ClipData.newRawUri("", uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        Intent answer = new Intent();
        answer.setClipData(clip);
        // Delivers the gallery's answer to the chooser as a finished activity result; the chooser
        // must then finish, and its own result goes back to the report screen.
        shadowOf(choose).receiveResult(gallery, Activity.RESULT_OK, answer);
        assertTrue(choose.isFinishing());
        returnResult(tipoff, toChoose, choose);
    }

    /** Camera: the device's camera writes the picture to the EXTRA_OUTPUT file. */
    private void addFromCamera(Activity tipoff) throws Exception {
        Intent toTake = pick(tipoff, "相机");
        assertEquals(TakePictureActivity.class.getName(), toTake.getComponent().getClassName());
        TakePictureActivity take = open(TakePictureActivity.class, toTake);
        Intent camera = shadowOf(take).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera's role is played here by writing the PNG to the file named by the output
        // URI's path.
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write(png(Color.GREEN));
        }
        // No data intent is returned, as a camera given `EXTRA_OUTPUT` does not return one; the
        // screen has to read the file it named.
        shadowOf(take).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(take.isFinishing());
        returnResult(tipoff, toTake, take);
    }

    private List<String> uploadedPaths() {
        synchronized (state) {
            // Copies the keys while the lock is held, so later server changes don't touch the
            // returned list.
            return new ArrayList<>(state.uploads.keySet());
        }
    }

    private State.TipOff lastTipOff() {
        synchronized (state) {
            // Null when nothing has been reported yet; otherwise the most recently added record.
            return state.tipoffs.isEmpty() ? null : state.tipoffs.get(state.tipoffs.size() - 1);
        }
    }

    @Test
    public void tipsOffShopWithGalleryAndCameraPhotos() throws Exception {
        login("13800000002");
        // Granting the camera permission lets the camera path start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), AgentShopDetailActivity.class);
        toDetail.putExtra(AgentShopDetailActivity.SHOP_ID, 1);
        // 举报 tapped before the shop has loaded (the stand-in waits on its lock) opens the tip-off too.
        synchronized (state) {
            AgentShopDetailActivity early = open(AgentShopDetailActivity.class, toDetail);
            click(early.findViewById(R.id.ll_title_right));
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.tv_tip_off));
            assertEquals(TipoffShopActivity.class.getName(), next(early).getComponent().getClassName());
        }
        // A second detail screen, opened after the lock is released, so this one sees the loaded
        // shop.
        final AgentShopDetailActivity detail = open(AgentShopDetailActivity.class, toDetail);
        final String shopName;
        synchronized (state) {
            shopName = state.shops.get(1).name;
        }
        waitFor("shop", () -> shopName.equals(text(detail, R.id.tv_shop_name)));
        click(detail.findViewById(R.id.ll_title_right));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.tv_tip_off));
        Intent toTipoff = next(detail);
        assertEquals(TipoffShopActivity.class.getName(), toTipoff.getComponent().getClassName());

        final TipoffShopActivity tipoff = open(TipoffShopActivity.class, toTipoff);
        assertEquals(shopName, text(tipoff, R.id.tv_shopname));
        click(tipoff.findViewById(R.id.rb_reason_3));
        click(tipoff.findViewById(R.id.btn_confirm));
        // The checks come in order: an empty description is refused first, and then missing
        // photos.
        waitForToast("请填写举报描述");
        type(tipoff, R.id.et_input_reason, "店内出售过期食品");
        click(tipoff.findViewById(R.id.btn_confirm));
        waitForToast("请上传举报证据");

        addFromGallery(tipoff, 2);
        // Two gallery photos plus the add cell make three cells; the camera photo makes four. Each
        // photo is uploaded once, giving three uploads.
        waitFor("gallery photos in grid", () -> cells(tipoff) == 3);
        addFromCamera(tipoff);
        waitFor("camera photo in grid", () -> cells(tipoff) == 4);
        assertEquals(3, uploadedPaths().size());

        // Removing the first picture takes it out of the grid; the gallery then gives at most the
        // three still free of five, and the full grid has no add cell.
        String removed = grid(tipoff).get(0);
        tap(tipoff, R.id.rcv_add_photos, 0, R.id.iv_del);
        // Deleting the first picture leaves two photos plus the add cell.
        assertEquals(3, cells(tipoff));
        addFromGallery(tipoff, 4);
        // Four images are offered, but only three of the five places are free: two photos plus
        // three make five cells with no add cell. The uploads count is 3 + 3 = 6, so the removed
        // picture's upload stays on the server.
        waitFor("grid full", () -> uploadedPaths().size() == 6 && cells(tipoff) == 5);
        List<String> shown = grid(tipoff);
        // No single-space entry is among the data, so the joined string lists only picture paths.
        assertTrue(!shown.contains(" "));
        String pics = TextUtils.join(",", shown);

        click(tipoff.findViewById(R.id.btn_confirm));
        waitForToast("举报成功");
        assertTrue(tipoff.isFinishing());
        State.TipOff t = lastTipOff();
        // Type 1 marks a shop report, and `peoid` is the shop id passed in `SHOP_ID`.
        assertEquals(1, t.type);
        assertEquals(1, t.peoid);
        // The saved reason is the chosen radio button's own text.
        assertEquals(text(tipoff, R.id.rb_reason_3), t.reason);
        assertEquals("店内出售过期食品", t.desc);
        assertEquals(pics, t.pic);
        assertTrue(!t.pic.contains(removed));
        // Every path sent in `pic` is one that was uploaded.
        assertTrue(uploadedPaths().containsAll(Arrays.asList(t.pic.split(","))));
    }

    @Test
    public void tipsOffUserAndListShowsReported() throws Exception {
        login("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final CommunityUsersActivity users = open(CommunityUsersActivity.class);
        // The user list loads asynchronously; the test waits until it has at least one row.
        waitFor("users", () -> laidOutList(users, R.id.rcv_users).getAdapter().getItemCount() > 0);
        tap(users, R.id.rcv_users, 0, R.id.tv_tip_off);
        Intent toTipoff = next(users);
        assertEquals(TipoffUserActivity.class.getName(), toTipoff.getComponent().getClassName());
        // The user to report travels as the `USER_ID` extra; 0 would mean the extra was missing.
        final int userId = toTipoff.getIntExtra(TipoffUserActivity.USER_ID, 0);
        final String userName;
        synchronized (state) {
            userName = state.users.get(userId).name;
        }

        final TipoffUserActivity tipoff = open(TipoffUserActivity.class, toTipoff);
        assertEquals(userName, text(tipoff, R.id.tv_username));
        type(tipoff, R.id.et_input_reason, "冒用他人身份");
        addFromCamera(tipoff);
        // One camera photo plus the add cell make two cells.
        waitFor("camera photo in grid", () -> cells(tipoff) == 2);
        click(tipoff.findViewById(R.id.btn_confirm));
        waitForToast("举报成功");
        // Type 0 marks a user report, and `peoid` is that user's id.
        assertEquals(0, lastTipOff().type);
        assertEquals(userId, lastTipOff().peoid);

        returnResult(users, toTipoff, tipoff);
        // After the result comes back the list's first row must read "已举报". The row can be null
        // while the list is laid out again, so null counts as not yet.
        waitFor("row shows reported", () -> {
            RecyclerView rv = laidOutList(users, R.id.rcv_users);
            View row = rv.getLayoutManager().findViewByPosition(0);
            return row != null && "已举报".equals(((TextView) row.findViewById(R.id.tv_tip_off)).getText().toString());
        });
    }
}
