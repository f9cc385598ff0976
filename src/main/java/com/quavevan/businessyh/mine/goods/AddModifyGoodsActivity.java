/*
 * Screen for creating a new goods item or editing an existing one: the "flag" extra "add" selects
 * create mode, and any other value selects edit mode, which reads a GoodsManageBean from the
 * "jsondata" JSON extra and fills the fields. Tapping the image opens the Boxing picker with
 * cropping, and onActivityResult compresses the result and shows it. Both save buttons check input
 * and post a multipart form to addOrUpdateGoods; on success the screen finishes and a
 * GoodsManageEvent is posted. In edit mode initData downloads the current image on a worker thread
 * into cachePath, and mHandler hides the loading dialog when that ends; isModify, set only after a
 * new pick, tells modifyGoods which image to upload.
 */
package com.quavevan.businessyh.mine.goods;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing.utils.ImageCompressor;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.base.event.GoodsManageEvent;
import com.quavevan.businessyh.login.EmptyBean;
import com.quavevan.businessyh.net.callback.JsonDialogCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.util.ImageLoaderUtil;
import com.quavevan.businessyh.util.LogUtil;
import com.quavevan.businessyh.util.Utils;
import com.quavevan.businessyh.widget.ClearableEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;


public class AddModifyGoodsActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.et_name)
    ClearableEditText etName;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.et_price)
    ClearableEditText etPrice;
    @BindView(R.id.tv_savecontinue)
    TextView tvSavecontinue;
    @BindView(R.id.tv_saveback)
    TextView tvSaveback;

    private static final int REQUEST_CODE = 1024;
    /**
     * Passed to the Boxing picker and matched again in onActivityResult; both places must use the
     * same value or the picked image is ignored.
     */
    private static final int COMPRESS_REQUEST_CODE = 2048;
    /**
     * Matched in onRequestPermissionsResult to tell the storage request apart from other
     * permission results.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 1;


    /**
     * Glide download handle created in initData; the worker thread blocks on it to get the local
     * file.
     */
    private FutureTarget<File> future;
    /**
     * Destination file for fileDownload's FileCallback.
     */
    private String path = "/storage/emulated/0/Android/data/com.quavevan.businessyh/goodsImg.png";
    /**
     * Trimmed field text captured at the start of every click, then read by addGoods and
     * modifyGoods.
     */
    private String name, price;

    /**
     * Only the exact string "add" means create mode; a missing extra leaves this null, which every
     * check treats as edit mode.
     */
    private String flag;

    /**
     * Parsed only in edit mode; supplies the prefilled name, price and image path plus the ids
     * sent with an edit.
     */
    private GoodsManageBean bean;
    /**
     * The last image taken from the picker; create mode refuses to save while it or its path is
     * null.
     */
    private ImageMedia imageMedia;
    /**
     * Becomes true only when an edit-mode pick passes compression, and makes modifyGoods upload
     * that pick instead of cachePath.
     */
    private boolean isModify = false;

    /**
     * Local file of the existing image, filled by the background download in initData. Edit mode
     * uploads it when no new image was picked; while it is null, saving asks for a new image. Written by
     * the download thread, so volatile.
     */
    private volatile String cachePath;

    @Override
    public int getContentLayout() {
        return R.layout.activity_addmodifygoods;
    }


    @Override
    public void onRetry() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "新增商品", true);

    }

    /**
     * The edit-mode image is loaded twice: once into ivGoods for display and once through
     * downloadOnly into a file that can be uploaded again.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getStringExtra("flag");
            if (!"add".equals(flag)) {
                Gson gson = new Gson();
                bean = gson.fromJson(intent.getStringExtra("jsondata"),GoodsManageBean.class);

                etName.setText(bean.getGoodsName());
                etPrice.setText(bean.getGoodsPrice());

                ImageLoaderUtil.LoadImage(this, "https://api.shop.example:8081" + bean.getGoodsImg(), ivGoods);


                // downloadOnly(500, 500) yields a FutureTarget whose get() blocks, so it is only
                // waited on from the worker thread below.
                future = Glide.with(this)
                        .load("https://api.shop.example:8081" + bean.getGoodsImg())
                        .downloadOnly(500, 500);

                // Fetch the existing image into a local cache file so it can be re-uploaded when editing
                Thread thread = new Thread() {
                    public void run() {
                        super.run();
                        try {
                            showLoadingDialog();
                            // Blocks until Glide finishes; if it throws, cachePath stays null and
                            // a later edit save asks for a new picture.
                            File cacheFile = future.get();
                            cachePath = cacheFile.getAbsolutePath();
                        } catch (InterruptedException | ExecutionException e) {
                            e.printStackTrace();
                        }

                        // Sent after success or failure alike, so the loading dialog is hidden in
                        // both cases; the handler runs it on the main thread.
                        Message message = mHandler.obtainMessage();
                        message.what = 1000;
                        mHandler.sendMessage(message);
                    }
                };
                thread.start();
            }
        }
    }

    /**
     * Created during field initialisation on the main thread, so its messages run there; what 1000
     * is the worker's "download finished" signal.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    hideLoadingDialog();
                    break;
            }
        }

    };

    /**
     * Only asks when WRITE_EXTERNAL_STORAGE is missing; the answer arrives in
     * onRequestPermissionsResult, which alone starts fileDownload.
     */
    protected void checkSDCardPermission() {
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            // An empty grantResults (request cancelled) falls into the denial branch together with
            // a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fileDownload();
            } else {
                ToastUtils.showShort("权限被禁止，无法下载文件！");
            }
        }
    }

    public void fileDownload() {
        // GET of the same image URL as initData; tag(this) ties the request to this activity so
        // OkGo can cancel it by tag.
        GetRequest<File> request = OkGo.<File>get("https://api.shop.example:8081" + bean.getGoodsImg())
                .tag(this);
        request.execute(new FileCallback(path) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {

            }

            @Override
            public void downloadProgress(Progress progress) {

            }

            @Override
            public void onSuccess(Response<File> response) {

            }

            @Override
            public void onError(Response<File> response) {

            }
        });
    }

    @OnClick({R.id.iv_goods, R.id.tv_savecontinue, R.id.tv_saveback})
    public void onViewClicked(View view) {

        // Read before the switch, so an image tap also refreshes name and price.
        name = etName.getText().toString().trim();
        price = etPrice.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_goods:
                String directory = BoxingFileHelper.getCacheDir(this);
                // An empty cache directory means Boxing has no storage to write the crop into, so
                // picking stops here with a toast.
                if (TextUtils.isEmpty(directory)) {
                    Toast.makeText(getApplicationContext(), R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Crop output file in the cache directory, named by the current time in
                // milliseconds plus ".png", so each pick gets its own file.
                Uri uri = new Uri.Builder()
                        .scheme("file")
                        .appendPath(directory)
                        .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                        .build();
                BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_boxing_camera_white)
                        .withCropOption(new BoxingCropOption(uri))
                        .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
                // The cropped result comes back through onActivityResult under
                // COMPRESS_REQUEST_CODE.
                Boxing.of(singleCropImgConfig).withIntent(this, BoxingActivity.class).start(this, COMPRESS_REQUEST_CODE);

                break;
            case R.id.tv_savecontinue:
                // Save-and-continue and save-and-back run the same checks and calls, and both
                // finish the screen after a successful save.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(price)) {
                    ToastUtils.showShort("请选择商品名称或价格");
                    return;
                }
                // Only create mode needs a picked image here; edit mode leaves that check to
                // modifyGoods because the original image can be reused.
                if ("add".equals(flag)) {
                    if (imageMedia == null || imageMedia.getPath() == null) {
                        ToastUtils.showShort("请选择商品图片");
                        return;
                    }
                    addGoods();
                } else {
                    modifyGoods();
                }
                break;
            case R.id.tv_saveback:
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(price)) {
                    ToastUtils.showShort("请选择商品名称或价格");
                    return;
                }
                if ("add".equals(flag)) {
                    if (imageMedia == null || imageMedia.getPath() == null) {
                        ToastUtils.showShort("请选择商品图片");
                        return;
                    }
                    addGoods();
                } else {
                    modifyGoods();
                }
                break;
        }
    }

    private void addGoods() {
        // The picked file is shrunk by Utils.compressBitmapBaseSize and written out by
        // saveBitmapFile before it is attached as goodsImg.
        File file = Utils.saveBitmapFile(Utils.compressBitmapBaseSize(imageMedia.getPath()), imageMedia.getPath());
        // Carries no goodsId or sptpId, unlike both edit requests; shopId comes from the "shopid"
        // SPUtils preference.
        PostRequest<BaseResponse<EmptyBean>> post = OkGo.<BaseResponse<EmptyBean>>post("https://api.shop.example:8081/shop/addOrUpdateGoods")
                .params("goodsImg", file)
                .params("shopId", SPUtils.getInstance().getString("shopid"))
                .params("goodsPrice", price)
                .params("goodsName", name);
        post.execute(new JsonDialogCallback<BaseResponse<EmptyBean>>(this) {

            @Override
            public void onSuccess(Response<BaseResponse<EmptyBean>> response) {
                finish();
                ToastUtils.showShort("添加成功");
                // Posted after finish() so subscribers to GoodsManageEvent can react to the
                // changed goods data.
                EventBus.getDefault().post(new GoodsManageEvent());
            }
        });
    }

    private void modifyGoods() {

        // Chooses the image source: the newly picked image, or the downloaded original in
        // cachePath (without either, a new image is asked for).
        if (isModify) {
            File file = Utils.saveBitmapFile(Utils.compressBitmapBaseSize(imageMedia.getPath()), imageMedia.getPath());
            // Same form as addGoods plus goodsId and sptpId, the latter filled from getSotpId.
            PostRequest<BaseResponse<EmptyBean>> post = OkGo.<BaseResponse<EmptyBean>>post("https://api.shop.example:8081/shop/addOrUpdateGoods")
                    .params("goodsImg", file)
                    .params("shopId", SPUtils.getInstance().getString("shopid"))
                    .params("goodsPrice", price)
                    .params("goodsName", name)
                    .params("goodsId", bean.getId())
                    .params("sptpId", bean.getSotpId());
            post.execute(new JsonDialogCallback<BaseResponse<EmptyBean>>(this) {

                @Override
                public void onSuccess(Response<BaseResponse<EmptyBean>> response) {
                    finish();
                    ToastUtils.showShort("编辑成功");
                    EventBus.getDefault().post(new GoodsManageEvent());
                }
            });
        } else if (cachePath == null) {
            ToastUtils.showShort("请选择商品图片");
        } else {

            // The downloaded original goes through the same compress-and-save steps as a fresh
            // pick.
            File file = Utils.saveBitmapFile(Utils.compressBitmapBaseSize(cachePath), cachePath);

            PostRequest<BaseResponse<EmptyBean>> post = OkGo.<BaseResponse<EmptyBean>>post("https://api.shop.example:8081/shop/addOrUpdateGoods")
                    .params("goodsImg", file)
                    .params("shopId", SPUtils.getInstance().getString("shopid"))
                    .params("goodsPrice", price)
                    .params("goodsName", name)
                    .params("goodsId", bean.getId())
                    .params("sptpId", bean.getSotpId());
            post.execute(new JsonDialogCallback<BaseResponse<EmptyBean>>(this) {

                @Override
                public void onSuccess(Response<BaseResponse<EmptyBean>> response) {
                    finish();
                    ToastUtils.showShort("编辑成功");
                    EventBus.getDefault().post(new GoodsManageEvent());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker leaves imageMedia and isModify unchanged.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<BaseMedia> medias = Boxing.getResult(data);
            switch (requestCode) {
                case COMPRESS_REQUEST_CODE:
                    // The picker runs in SINGLE_IMG mode, so the first entry is the chosen image.
                    BaseMedia baseMedia = medias.get(0);
                    if (baseMedia instanceof ImageMedia) {
                        imageMedia = (ImageMedia) baseMedia;
                        // imageMedia is replaced before this test, but removing EXIF, setting
                        // isModify and refreshing the preview happen only when compress reports
                        // success.
                        if (imageMedia.compress(new ImageCompressor(this))) {
                            imageMedia.removeExif();
                            if ("add".equals(flag)) {
                                isModify = false;
                            } else {
                                isModify = true;
                            }
                            ImageLoaderUtil.LoadImage(this, imageMedia.getPath(), ivGoods);
                            LogUtil.e("getPath" + imageMedia.getPath());
                        }
                    }
                    break;
            }
        }
    }

}
