/*
 * Collects a report against another user and sends it to the server. The reported user's id and
 * name arrive as intent extras, a radio group sets the reason, an edit text holds the description,
 * and a photo grid gathers evidence images. Adding images runs through a camera-permission check
 * on Android 6.0 and later, then an action sheet, then a picker or camera activity;
 * onActivityResult uploads the returned files and appends their remote paths to the adapter's
 * image string. On confirm, tipOff checks the reason, description and image string, then sends
 * them with the agent id and token read from AccountUtil.
 */
package com.brivetro.agent.module.index.ui.tipoff;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sjz.libraty.module.view.BaseActivity;
import cn.sjz.libraty.task.TaskCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jph.takephoto.model.TImage;
import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.index.bean.TipoffResponse;
import com.brivetro.agent.module.index.bean.UploadImgResponse;
import com.brivetro.agent.module.index.ui.adapter.ImageGridAdapter;
import com.brivetro.agent.upload.BatchUploadCallback;
import com.brivetro.agent.upload.Uploader;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.utils.StringUtil;
import com.brivetro.agent.widgets.dialog.ActionSheetDialog;
import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

public class TipoffUserActivity extends BaseActivity {

    /**
     * Intent extra key for the reported user's id; initData reads it with a default of 0.
     */
    public static final String USER_ID = "user_id";

    public static final String USER_NAME = "user_name";

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;

    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;

    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;

    @BindView(R.id.tv_username)
    TextView tvUsername;

    @BindView(R.id.rb_reason_1)
    RadioButton rbReason1;

    @BindView(R.id.rb_reason_2)
    RadioButton rbReason2;

    @BindView(R.id.rb_reason_3)
    RadioButton rbReason3;

    @BindView(R.id.rb_reason_4)
    RadioButton rbReason4;

    @BindView(R.id.rcv_add_photos)
    RecyclerView rcvAddPhotos;

    @BindView(R.id.rg_choose_reason)
    RadioGroup rgChooseReason;

    @BindView(R.id.et_input_reason)
    EditText etInputReason;

    /**
     * List handed to ImageGridAdapter at construction; the grid's entries are later read through
     * mImgAdapter.getData().
     */
    private List<String> imgList;

    private ArrayList<String> imgpaths;

    private ImageGridAdapter mImgAdapter;

    private UploadImgResponse.UploadImgBean uploadImgBean;

    /**
     * Request code for the picker activity; onActivityResult matches on it.
     */
    public final int TUKU_CODE = 200;

    public final int CAMERA_CODE = 202;

    /**
     * Read once when the activity is built; initgrid uses it to decide whether the runtime
     * camera-permission step is needed.
     */
    public int currentapiVersion = Build.VERSION.SDK_INT;


    private int userid;

    private String username;

    /**
     * Stays 0 in this class and is sent as the type argument of the tip-off request.
     */
    private int tipoffType=0;

    /**
     * Set only by the radio group listener and checked for emptiness before submitting.
     */
    private String tipoffReason;

    private int tipoffPeoid;

    private String tipoffDesc;

    private String tipoffPic;

    private int channel;

    private int agentid;

    private int areaid;

    private String token;

    private AccountUtil accountUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tipoff_user);
        ButterKnife.bind(this);
        initWidget();

        initData();
        initView();
    }

    private void initWidget() {
        llTitleLeft.setVisibility(View.VISIBLE);
        llTitleRight.setVisibility(View.INVISIBLE);
        tvTitleText.setText("举报");
    }

    /**
     * Reads the target user and the account's channel, agent id and token, then wires the reason
     * picker.
     */
    private void initData() {
        Intent intent = getIntent();
        userid = intent.getIntExtra(USER_ID, 0);
        username = intent.getStringExtra(USER_NAME);
        accountUtil = new AccountUtil(this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();

        rgChooseReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each case stores the trimmed label of the checked button as the reason. The
                // fourth option also shows a toast that prompts for a written reason.
                switch (checkedId) {
                    case R.id.rb_reason_1:
                        tipoffReason = rbReason1.getText().toString().trim();
                        break;
                    case R.id.rb_reason_2:
                        tipoffReason = rbReason2.getText().toString().trim();
                        break;
                    case R.id.rb_reason_3:
                        tipoffReason = rbReason3.getText().toString().trim();
                        break;
                    case R.id.rb_reason_4:
                        tipoffReason = rbReason4.getText().toString().trim();
                        showToast("请填写举报原因");
                        break;
                }
            }
        });
        // Runs after the listener is set, so checking the first button fires it and tipoffReason
        // starts as rbReason1's label rather than null.
        rbReason1.setChecked(true);
    }

    private void initView() {
        initgrid();

        tvUsername.setText(username);
    }

    /**
     * Builds the evidence grid with four columns; item taps are handled by child view id.
     */
    private void initgrid() {
        imgList = new ArrayList<String>();
        imgpaths = new ArrayList<>();
        mImgAdapter = new ImageGridAdapter(this, imgList, 5);
        rcvAddPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        rcvAddPhotos.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                KLog.d("position >>" + position);
                switch (view.getId()) {
                    case R.id.iv_pic:
                        //点击加号时
                        if (position == mImgAdapter.getData().size() - 1 && mImgAdapter.getData().get(position).equals(" ")) {
                            //如果大于版本23的话需要判断是否有该权限
                            if (currentapiVersion >= Build.VERSION_CODES.M) {
                                KLog.d("getPersimmions");
                                // On API 23 and later, the camera permission is checked before the
                                // action sheet opens.
                                getpermission();
                            } else {
                                showPickImage();
                            }
                        }
                        break;
                    case R.id.iv_del:
                        // Removes the tapped entry from the adapter.
                        mImgAdapter.remove(position);
                        break;
                }
            }
        });
        rcvAddPhotos.setAdapter(mImgAdapter);
        // Sets the adapter's image string to empty; tipOff later reads it back with getImgStr as
        // the evidence value.
        mImgAdapter.setImgStr("");
    }

    @OnClick({R.id.ll_title_left, R.id.btn_confirm, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;

            case R.id.btn_confirm:
                tipOff();
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void getpermission() {
        // This code must match the case in onRequestPermissionsResult, or the granted result is
        // ignored.
        int permsRequestCode = 890;

        // If the permission is already granted, the action sheet opens at once. Otherwise the
        // system dialog is shown and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showPickImage();
        } else {
            String perms[] = {android.Manifest.permission.CAMERA};
            requestPermissions(perms, permsRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        switch (permsRequestCode) {
            case 890:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial.
                boolean cameraAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (cameraAccepted) {
                    showPickImage();
                } else {
                    showToast("应用未获得读取照片的权限");
                }
                break;
        }
    }

    private void showPickImage() {
        // The sheet cannot be dismissed by back or an outside touch, so the user must pick an item
        // or use the sheet's own cancel.
        new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent choose = new Intent(TipoffUserActivity.this, ChoosePictureActivity.class);
                                choose.putExtra("single", false);
                                // Sends the count of images already in the grid together with the
                                // cap of 5, so the picker knows how many are held.
                                choose.putExtra("imgcount", mImgAdapter.getImgList().size());
                                choose.putExtra("maxcount", 5);
                                startActivityForResult(choose, TUKU_CODE);
                            }
                        })
                .addSheetItem("相机", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent came_intent = new Intent(TipoffUserActivity.this, TakePictureActivity.class);
                        came_intent.putExtra("single", false);
                        startActivityForResult(came_intent, CAMERA_CODE);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is read only after RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TUKU_CODE:
                    List<TImage> images = (ArrayList<TImage>) data.getSerializableExtra("images");
                    List<String> listimg = new ArrayList<String>();
                    for (TImage tImage : images) {
                        // The compressed path of each chosen image is uploaded, not the path of
                        // the original file.
                        listimg.add(tImage.getCompressPath());
                    }
                    uploadImage(listimg);
                    break;
                case CAMERA_CODE:
                    TImage image = (TImage) data.getSerializableExtra("image");
                    List<String> listimg2 = new ArrayList<String>();
                    // The camera screen returns one TImage under the "image" key, so it is wrapped
                    // in a one-item list and uploaded the same way as picker results.
                    listimg2.add(image.getCompressPath());
                    uploadImage(listimg2);
                    break;
                default:
                    break;
            }
        }
    }

    private void uploadImage(List<String> filenames) {
        // A null list is ignored before the progress indicator is shown, so the indicator is not
        // left on screen.
        if (filenames == null) return;
        showProgress();

        Map<String, File> files = new HashMap<>();
        for (String item : filenames)
            files.put(UUID.randomUUID().toString(), new File(item));
        Uploader uploader = Uploader.newInstance();
        uploader.upload(files, new BatchUploadCallback() {
            @Override
            public void onDone(final boolean success, String msg, final Map<String, String> remotePath) {
                // The upload result is applied through runOnUiThread because it hides the progress
                // indicator and changes the adapter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        if (!success) {
                            showToast("图片上传失败，请重试");
                            return;
                        }
                        // Remote paths are joined with commas, so uploads "a" and "b" become
                        // "a,b"; the order follows the HashMap's values, not the order the images
                        // were chosen.
                        String imgs = TextUtils.join(",", remotePath.values());
                        mImgAdapter.addImgStr(imgs);
                    }
                });
            }
        });
    }

    private void tipOff() {
        // The checks run in order (reason, then description, then images) and only the first
        // missing field is reported.
        tipoffPeoid = userid;
        tipoffDesc = etInputReason.getText().toString().trim();
        tipoffPic = mImgAdapter.getImgStr();
        if (StringUtil.isEmpty(tipoffReason)) {
            showToast("请选择举报原因");
        } else if (StringUtil.isEmpty(tipoffDesc)) {
            showToast("请填写举报描述");
        } else if (StringUtil.isEmpty(tipoffPic)) {
            showToast("请上传举报证据");
        } else {
            showProgress();
            // The agent id and token from initData authenticate the request; the reported user's
            // id comes from the launching intent.
            Call<TipoffResponse> responseCall = ApiService.api().tipOff(agentid, token, tipoffPeoid, tipoffReason,
                    tipoffPic, tipoffType, tipoffDesc);
            processCall(responseCall, new TaskCallback<TipoffResponse>() {
                @Override
                public void onSuccess(Response<TipoffResponse> response) {
                    hideProgress();
                    TipoffResponse tipoffResponse = response.body();
                    // A response without a parsed body counts as a network error.
                    if (tipoffResponse == null) {
                        showToast("网络错误,请稍后再试");
                    } else if (tipoffResponse.getCode() != 1) {
                        showToast("举报失败,请稍后再试");
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the toast, result and finish if the activity's fragment
                                // manager has already been destroyed.
                                if (!getSupportFragmentManager().isDestroyed()) {
                                    showToast("举报成功");
                                    // RESULT_OK tells the launching screen that the report went
                                    // through.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        });

                    }
                }

                @Override
                public void onError(String msg) {
                    // Transport failures hide the progress indicator and leave the form filled in,
                    // so the user can retry.
                    hideProgress();
                    showToast("举报失败,请稍后再试");
                }
            });
        }

    }

}
