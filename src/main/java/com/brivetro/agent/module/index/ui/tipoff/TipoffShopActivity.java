/*
 * Lets a signed-in agent report a shop. The shop id and name arrive as intent extras, and the user
 * picks one of four preset reasons, types a description and attaches up to five photos before
 * submitting. Photos come from a gallery or camera screen started for a result and are uploaded at
 * once. The returned remote paths are kept in the image grid adapter, which is where tipOff reads
 * them from. Account fields loaded in initData must be set before tipOff sends the report, and a
 * successful report shows a toast and closes the screen.
 */
package com.brivetro.agent.module.index.ui.tipoff;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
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

public class TipoffShopActivity extends BaseActivity {
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_shopname)
    TextView tvShopname;
    @BindView(R.id.rg_choose_reason)
    RadioGroup rgChooseReason;
    @BindView(R.id.rb_reason_1)
    RadioButton rbReason1;
    @BindView(R.id.rb_reason_2)
    RadioButton rbReason2;
    @BindView(R.id.rb_reason_3)
    RadioButton rbReason3;
    @BindView(R.id.rb_reason_4)
    RadioButton rbReason4;
    @BindView(R.id.et_input_reason)
    EditText etInputReason;
    @BindView(R.id.rcv_add_photos)
    RecyclerView rcvAddPhotos;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Agent id, area id and token are read once from the stored auth info in initData; agentid and
     * token are sent with every report.
     */
    private int agentid;
    private int channel;
    private UploadImgResponse.UploadImgBean uploadImgBean;
    private int areaid;
    private String token;
    //举报选中原因
    private String tipoffReason;
    //举报描述
    private String tipoffDesc;
    //举报图片
    private String tipoffPic;
    //门店id
    private int tipoffPeoid;
    private AccountUtil accountUtil;
    private ImageGridAdapter mImgAdapter;
    private List<String> imgList;
    private ArrayList<String> imgpaths;

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a gallery
     * selection, which holds a list of images, from a camera capture, which holds a single image.
     */
    public final int TUKU_CODE = 200;
    public final int CAMERA_CODE = 202;
    /**
     * Captured when the activity is created and compared with Marshmallow to decide whether a
     * runtime camera permission check must come before picking images.
     */
    public int currentapiVersion = Build.VERSION.SDK_INT;
    //门店id
    private int shopid;
    //门店名称
    private String shopname;
    /**
     * 举报范围. 1-门店
     */
    private int tipoffType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView because initData and initView touch bound
        // views. initData must also come before initView so that shopname is set before it is
        // shown.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tipoff_shop);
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

    private void initData() {
        Intent intent = this.getIntent();
        shopid = intent.getIntExtra("shop_id", 0);
        shopname = intent.getStringExtra("shop_name");
        // A provisional value only: the setChecked call at the end of this method fires the
        // listener and replaces it with reason 1's text.
        tipoffReason = rbReason4.getText().toString().trim();
        accountUtil = new AccountUtil(this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        areaid = accountUtil.getAuthInfo().getAgentarea();
        token = accountUtil.getAuthInfo().getToken();
        // Keeps tipoffReason equal to the trimmed label of the checked button, so the submitted
        // reason is display text rather than an id. Choosing the fourth option also prompts the
        // user to write the reason in the description box.
        rgChooseReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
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
        // The listener is registered first so that this call goes through it; after initData,
        // tipoffReason therefore holds rbReason1's label, not rbReason4's.
        rbReason1.setChecked(true);
    }

    private void initView() {
        initgrid();
        tvShopname.setText(shopname);
    }

    private void initgrid() {
        imgList = new ArrayList<>();
        imgpaths = new ArrayList<>();
        // The adapter gets a limit of 5, the same cap later sent to the gallery screen as
        // maxcount; the grid shows 4 cells per row.
        mImgAdapter = new ImageGridAdapter(this, imgList, 5);
        rcvAddPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        rcvAddPhotos.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                KLog.d("position >>" + position);
                switch (view.getId()) {
                    case R.id.iv_pic:
                        // Image picking starts only when the tapped cell is the last one and its
                        // data is exactly a single space; taps on the images of other cells do
                        // nothing.
                        if (position == mImgAdapter.getData().size() - 1) {
                            if (mImgAdapter.getData().get(position).equals(" ")) {
                                //调用相机事件
                                if (currentapiVersion >= Build.VERSION_CODES.M) {
                                    KLog.d("getPersimmions");
                                    getpermission();
                                } else {
                                    showPickImage();
                                }
                            }
                        }
                        break;
                    case R.id.iv_del:
                        // The delete icon removes the entry at that position from the adapter's
                        // data.
                        mImgAdapter.remove(position);
                        break;
                }
            }
        });
        rcvAddPhotos.setAdapter(mImgAdapter);
        mImgAdapter.setImgStr("");
    }

    /**
     * 权限请求方法
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void getpermission() {
        // If the permission is already granted, the picker opens right away; otherwise the request
        // uses code 890, which onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(TipoffShopActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showPickImage();
        } else {
            String[] perms = {Manifest.permission.CAMERA};
            int permsRequestCode = 890;
            requestPermissions(perms, permsRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions,
                                           int[] grantResults) {
        boolean cameraAccepted = false;
        switch (permsRequestCode) {
            case 890:
                // Only the first result is checked because only CAMERA is requested; an empty
                // array, as from an interrupted request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraAccepted = true;
                }
                if (cameraAccepted) {
                    showPickImage();
                } else {
                    showToast("应用未获得读取照片的权限");
                }
                break;
        }
    }

    /**
     * 打开选择图片 相册 相机
     */
    private void showPickImage() {
        new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The gallery screen receives the number of images already
                                // attached plus the cap. For example, with 3 attached it gets
                                // imgcount 3 and maxcount 5.
                                Intent choose = new Intent(TipoffShopActivity.this, ChoosePictureActivity.class);
                                choose.putExtra("single", false);
                                choose.putExtra("imgcount", mImgAdapter.getImgList().size());
                                choose.putExtra("maxcount", 5);
                                startActivityForResult(choose, TUKU_CODE);
                            }
                        })
                .addSheetItem("相机", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent came_intent = new Intent(TipoffShopActivity.this, TakePictureActivity.class);
                                came_intent.putExtra("single", false);
                                startActivityForResult(came_intent, CAMERA_CODE);
                            }
                        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker changes nothing. Both branches turn each TImage into its
        // compressed file path and hand the list to uploadImage.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TUKU_CODE:
                    List<TImage> images = (ArrayList<TImage>) data.getSerializableExtra("images");
                    List<String> listimg = new ArrayList<>();
                    for (TImage tImage : images) {
                        listimg.add(tImage.getCompressPath());
                    }
                    uploadImage(listimg);
                    break;
                case CAMERA_CODE:
                    TImage image = (TImage) data.getSerializableExtra("image");
                    List<String> listimg2 = new ArrayList<>();
                    listimg2.add(image.getCompressPath());
                    uploadImage(listimg2);
                    break;
            }
        }
    }

    @OnClick({R.id.ll_title_left, R.id.btn_confirm, R.id.ll_title_right})
    public void onViewClicked(View view) {
        // The right title area is made invisible in initWidget and its click does nothing; back
        // finishes the screen and confirm submits.
        switch (view.getId()) {
            case R.id.ll_title_left:
                this.finish();
                break;
            case R.id.ll_title_right:
                break;
            case R.id.btn_confirm:
                //提交举报信息
                tipOff();
                break;
        }
    }

    /**
     * A null list is ignored. Each file is keyed by a fresh random UUID, so two identical paths
     * still become two map entries.
     */
    private void uploadImage(List<String> filenames) {
        if (filenames != null) {
            showProgress();
            Map<String, File> files = new HashMap<>();
            for (String item : filenames) {
                files.put(UUID.randomUUID().toString(), new File(item));
            }
            Uploader uploader = Uploader.newInstance();
            uploader.upload(files, new BatchUploadCallback() {
                @Override
                public void onDone(boolean success, String msg, Map<String, String> remotePath) {
                    // The result is posted to the main thread before it touches the progress
                    // dialog, toasts or adapter. Progress is hidden in both outcomes.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            if (!success) {
                                showToast("图片上传失败，请重试");
                            } else {
                                // The remote paths of the batch are joined by commas and appended
                                // to the adapter's stored string; for example, two uploads give
                                // "p1,p2".
                                String imgs = TextUtils.join(",", remotePath.values());
                                mImgAdapter.addImgStr(imgs);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 提交举报
     */
    private void tipOff() {
        // The form is read at submit time. Checks run in the order reason, description, photos,
        // and the first empty one shows its prompt and stops submission.
        tipoffPeoid = shopid;
        tipoffDesc = etInputReason.getText().toString().trim();
        tipoffPic = mImgAdapter.getImgStr();
        if (StringUtil.isEmpty(tipoffReason)) {
            showToast("请选择举报原因");
            return;
        }
        if (StringUtil.isEmpty(tipoffDesc)) {
            showToast("请填写举报描述");
            return;
        }
        if (StringUtil.isEmpty(tipoffPic)) {
            showToast("请上传举报证据");
            return;
        }
        // tipoffType stays 1, the shop scope, on this screen.
        Call<TipoffResponse> responseCall = ApiService.api().tipOff(agentid, token, tipoffPeoid,
                tipoffReason, tipoffPic, tipoffType, tipoffDesc);
        showProgress();
        processCall(responseCall, new TaskCallback<TipoffResponse>() {
            @Override
            public void onSuccess(Response<TipoffResponse> response) {
                hideProgress();
                TipoffResponse tipoffResponse = response.body();
                // A null body is reported as a network error and a code other than 1 as a failed
                // report; only code 1 counts as success.
                if (tipoffResponse == null) {
                    showToast("网络错误,请稍后再试");
                } else if (tipoffResponse.getCode() != 1) {
                    showToast("举报失败,请稍后再试");
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The success toast and finish run only while the fragment manager is
                            // not destroyed.
                            if (!getSupportFragmentManager().isDestroyed()) {
                                showToast("举报成功");
                                finish();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                showToast("举报失败,请稍后再试");
            }
        });
    }
}
