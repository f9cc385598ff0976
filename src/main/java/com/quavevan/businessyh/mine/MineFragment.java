/*
 * Shows the signed-in user's profile tab (name, avatar and several money figures) and routes taps
 * on its rows to other screens. Each time the tab becomes visible, onSupportVisible fetches the
 * profile for the stored userId and keeps it in userInfoBean, and initInfo copies it into the
 * views. The same visit hides rows according to the stored merchantType. Taps that hand profile
 * data to another screen read userInfoBean, so they show an error toast until a fetch has
 * succeeded. Tapping the avatar opens a crop-enabled image picker; onActivityResult compresses the
 * chosen image, shows it and uploads it through putAvatarInfo, and both share the picked image
 * through the imageMedia field.
 */
package com.quavevan.businessyh.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseFragment;
import com.quavevan.businessyh.base.event.JsonbackNoToken;
import com.quavevan.businessyh.mine.balance.MyBalanceActivity;
import com.quavevan.businessyh.mine.consume.ConsumePocketActivity;
import com.quavevan.businessyh.mine.entry.MerchantEntryActivity;
import com.quavevan.businessyh.mine.goods.GoodsManageActivity;
import com.quavevan.businessyh.mine.income.MyInComeByDateActivity;
import com.quavevan.businessyh.mine.myorder.MyOrderActivity;
import com.quavevan.businessyh.mine.personalinformation.PersonalInfoActivity;
import com.quavevan.businessyh.mine.personalinformation.UserInfoBean;
import com.quavevan.businessyh.net.callback.JsonDialogCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.util.ArithUtil;
import com.quavevan.businessyh.util.ImageLoaderUtil;
import com.quavevan.businessyh.util.LogUtil;
import com.quavevan.businessyh.util.Utils;
import com.quavevan.businessyh.widget.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MineFragment extends BaseFragment
{

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_mine_info)
    TextView tvMineInfo;
    @BindView(R.id.tv_mine_businessget)
    TextView tvBusinessGet;

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_money_ketixian)
    TextView tvMoneyKetixian;
    @BindView(R.id.tv_money_xiaofei)
    TextView tvMoneyXiaofei;
    @BindView(R.id.tv_baozhengjin)
    TextView tvBaozhengjin;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_money_shouyi)
    TextView tvMoneyShouyi;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.tv_goods_manage)
    TextView tvGoodsManage;
    @BindView(R.id.tv_pwd_setting)
    TextView tvPwdSetting;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_tousu)
    TextView tvTousu;
    @BindView(R.id.tv_switch_account)
    TextView tvSwitchAccount;


    /**
     * Last profile returned by the server. It stays null until getUserInfo succeeds with non-null
     * data, and each later success replaces it.
     */
    private UserInfoBean userInfoBean;


    @BindView(R.id.rl_balance)
    AutoRelativeLayout rlBalance;
    @BindView(R.id.rl_ketixian)
    AutoRelativeLayout rlKetixian;
    @BindView(R.id.rl_shouyi)
    AutoRelativeLayout rlShouyi;
    @BindView(R.id.ll_business)
    AutoLinearLayout llBusiness;
    @BindView(R.id.tv_lianxi)
    TextView tvLianxi;

    @BindView(R.id.rootview)
    AutoLinearLayout rootview;
    @BindView(R.id.rl_xiaofei)
    AutoRelativeLayout rlXiaofei;
    @BindView(R.id.rl_baozhengjin)
    AutoRelativeLayout rlBaozhengjin;
    @BindView(R.id.rl_youhui)
    AutoRelativeLayout rlYouhui;


    /**
     * Image picked and compressed in onActivityResult. putAvatarInfo and its success callback both
     * read its compressed path, so it must be set before the upload starts.
     */
    private ImageMedia imageMedia;
    /**
     * Uncompressed path of the most recently picked avatar image, set after each successful
     * compression.
     */
    private String avatarPath;





    @Override
    public int getContentLayout() {
        return R.layout.fragment_tab_mine;
    }

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Sets the tab title with no back button and marks the content as shown. Profile data is
        // not loaded here but in onSupportVisible, each time the tab appears.
        setDefaultTopbar(topbar, "我的", false);
        showSuccess();


    }

    @Override
    public void initData() {

    }


    /**
     * One handler serves every listed id; tv_version is bound here without a field. The info,
     * balance, withdrawable, consumption and deposit rows need userInfoBean. The other rows just
     * open a screen or place a call.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_mine_info, R.id.tv_mine_businessget, R.id.rl_balance, R.id.rl_ketixian, R.id.rl_xiaofei, R.id.tv_shoucang, R.id.tv_order, R.id.rl_shouyi, R.id.tv_goods_manage, R.id.rl_baozhengjin, R.id.rl_youhui, R.id.tv_lianxi, R.id.tv_kefu, R.id.tv_tousu, R.id.tv_pwd_setting, R.id.tv_switch_account,R.id.tv_version})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_avatar:
                // Boxing's cache directory receives the cropped output. An empty path means
                // storage is unavailable, so the picker is not opened at all.
                String cachePath = BoxingFileHelper.getCacheDir(getActivity());
                if (TextUtils.isEmpty(cachePath)) {
                    Toast.makeText(getActivity(), R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Crop target is a file URI in that cache directory, named after the current time
                // in milliseconds with a .png suffix. Picks therefore get distinct names unless
                // two fall in the same millisecond.
                Uri destUri = new Uri.Builder()
                        .scheme("file")
                        .appendPath(cachePath)
                        .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                        .build();

                // Single-image mode with a camera entry, and the crop option writing to destUri.
                BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_boxing_camera_white).withCropOption(new BoxingCropOption(destUri)).withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
                // The result comes back to this fragment's onActivityResult tagged with
                // COMPRESS_REQUEST_CODE, where compression and upload happen.
                Boxing.of(singleCropImgConfig).withIntent(getActivity(), BoxingActivity.class).start(this, MineFragment.COMPRESS_REQUEST_CODE);
                break;
            case R.id.tv_mine_info:
                if(userInfoBean==null)
                {
                    ToastUtils.showShort("数据有误,请重试");
                }
                else
                {
                    // The whole profile is serialized to JSON and passed as the "jsondata" extra,
                    // so the receiving screen gets a snapshot taken at tap time.
                    Gson gson = new Gson();
                    String jsonData = gson.toJson(userInfoBean);
                    Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                    intent.putExtra("jsondata",jsonData);
                    startActivity(intent);
                }

                break;
            case R.id.tv_mine_businessget:
                ActivityUtils.startActivity(MerchantEntryActivity.class);
                break;
            case R.id.rl_balance:
                if(userInfoBean==null)
                {
                    ToastUtils.showShort("数据有误,请重试");
                }
                else
                {
                    // MyBalanceActivity serves two rows. The "flag" extra ("balance" here,
                    // "redpocket" below) tells it which amount the "data" extra carries.
                    Intent balanceIntent = new Intent(getActivity(), MyBalanceActivity.class);
                    balanceIntent.putExtra("data",userInfoBean.getAssetPrice());
                    balanceIntent.putExtra("flag","balance");
                    startActivity(balanceIntent);
                }

                break;
            case R.id.rl_ketixian:
                if(userInfoBean==null)
                {
                    ToastUtils.showShort("数据有误,请重试");
                }
                else
                {
                    Intent redPocketIntent = new Intent(getActivity(), MyBalanceActivity.class);
                    redPocketIntent.putExtra("data",userInfoBean.getSpBalance());
                    redPocketIntent.putExtra("flag","redpocket");
                    startActivity(redPocketIntent);
                }
                break;
            case R.id.rl_xiaofei:
                if(userInfoBean==null)
                {
                    ToastUtils.showShort("数据有误,请重试");
                    // Leaving the switch here after the toast matches the if/else form of the
                    // neighbouring cases.
                    break;
                }
                Intent consumeIntent = new Intent(getActivity(), ConsumePocketActivity.class);
                consumeIntent.putExtra("data",userInfoBean.getBalance());
                startActivity(consumeIntent);
                break;
            case R.id.tv_shoucang:
                ActivityUtils.startActivity(CollectActivity.class);
                break;
            case R.id.tv_order:
                ActivityUtils.startActivity(MyOrderActivity.class);
                break;
            case R.id.rl_shouyi:
                ActivityUtils.startActivity(MyInComeByDateActivity.class);
                break;
            case R.id.tv_goods_manage:
                ActivityUtils.startActivity(GoodsManageActivity.class);
                break;
            case R.id.rl_baozhengjin:
                if(userInfoBean==null)
                {
                    ToastUtils.showShort("数据有误,请重试");
                }
                else
                {
                    // RecognizanceActivity treats a "data" value of "0" as a deposit still to be
                    // paid and offers payment; any other value, including a missing one, is
                    // treated as already paid.
                    Intent pledgeIntent = new Intent(getActivity(), RecognizanceActivity.class);
                    pledgeIntent.putExtra("data",userInfoBean.getIsPledge());
                    startActivity(pledgeIntent);
                }
                break;
            case R.id.rl_youhui:
                ActivityUtils.startActivity(SetOfferActivity.class);
                break;
            case R.id.tv_lianxi:
                // The contact, customer-service and complaint rows all dial the same number
                // through Utils.call.
                Utils.call("4000000000");
                break;
            case R.id.tv_kefu:
                Utils.call("4000000000");
                break;
            case R.id.tv_tousu:
                Utils.call("4000000000");
                break;
            case R.id.tv_pwd_setting:
                ActivityUtils.startActivity(PwdResetActivity.class);
                break;
            case R.id.tv_switch_account:
                ActivityUtils.startActivity(SwitchAccountActivity.class);
                break;
            case R.id.tv_version:
                showVersion();
                break;
        }

    }


    /**
     * Shows the installed version name in a one-button dialog whose only action closes it.
     */
    private void showVersion() {

        new QMUIDialog.MessageDialogBuilder(getActivity()).setMessage("版本号:"+AppUtils.getAppVersionName()).addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Called from onSupportVisible, so the profile refreshes every time the tab is shown. Only a
     * success with non-null data updates userInfoBean and the views; a null data body leaves the
     * previous profile and figures in place.
     */
    public void getUserInfo()
    {


        String userId = SPUtils.getInstance().getString("userId");
        PostRequest<BaseResponse<UserInfoBean>> request = OkGo.<BaseResponse<UserInfoBean>>post("https://api.shop.example:8081/user/personal").params("userId", userId);

        request.execute(new JsonDialogCallback<BaseResponse<UserInfoBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<UserInfoBean>> response) {
                userInfoBean = response.body().data;
                if (userInfoBean != null) {
                    initInfo();
                }
            }
        });
    }

    /**
     * Copies userInfoBean strings into the views. Callers must make sure userInfoBean is non-null,
     * as getUserInfo does.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void initInfo() {
        tvBalance.setText(userInfoBean.getAssetPrice());
        tvMoneyKetixian.setText(userInfoBean.getSpBalance());
        tvMoneyXiaofei.setText(userInfoBean.getTotalBie());

        // Only the exact string "0" is rewritten as "0.00"; any other value, such as "0.0" or
        // "150", is shown as received.
        if("0".equals(userInfoBean.getPledge()))
        {
            tvBaozhengjin.setText("0.00");
        }
        else
        {
            tvBaozhengjin.setText(userInfoBean.getPledge());
        }
        // Example: a return ratio of "5" is displayed as "5%".
        tvYouhui.setText(userInfoBean.getReturnRatio()+"%");

        // The income figure is spBalance plus assetPriceGross, combined with ArithUtil.add; for
        // example "12.5" and "7.25" give 19.75. When the gross is exactly "0", the sum is skipped
        // and "0.00" is shown, even if spBalance is non-zero. A value that Double.valueOf cannot
        // parse falls back to "0.00".
        if ("0".equals(userInfoBean.getAssetPriceGross()))
        {
            tvMoneyShouyi.setText("0.00");
        } else {
            try {
                double redPocket = Double.valueOf(userInfoBean.getSpBalance());
                double inCome = Double.valueOf(userInfoBean.getAssetPriceGross());

                tvMoneyShouyi.setText(String.valueOf(ArithUtil.add(redPocket, inCome)) );
            } catch (NumberFormatException e) {
                e.printStackTrace();
                tvMoneyShouyi.setText("0.00");
            }
        }
        tvName.setText(userInfoBean.getName());
        // An empty avatar gets the bundled default image, and an absolute http(s) URL is loaded
        // as-is. Anything else is treated as a server-relative path and prefixed with the API
        // host, so "/img/a.png" becomes the host followed by "/img/a.png".
        if (TextUtils.isEmpty(userInfoBean.getAvatar()))
        {
            ImageLoaderUtil.LoadImage(getActivity(), R.drawable.image_mine_defaultlogo, ivAvatar);
        } else {
            if (userInfoBean.getAvatar().startsWith("https") || userInfoBean.getAvatar().startsWith("http")) {
                ImageLoaderUtil.LoadImage(getActivity(), userInfoBean.getAvatar(), ivAvatar);
            } else {
                ImageLoaderUtil.LoadImage(getActivity(), "https://api.shop.example:8081" + userInfoBean.getAvatar(), ivAvatar);
            }
        }
    }


    private static final int REQUEST_CODE = 1024;
    /**
     * Request code passed to Boxing when the avatar is tapped. onActivityResult matches it to run
     * compression and upload.
     */
    private static final int COMPRESS_REQUEST_CODE = 2048;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; a cancelled pick leaves the avatar and the upload state
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<BaseMedia> medias = Boxing.getResult(data);
            switch (requestCode) {
                case COMPRESS_REQUEST_CODE: {
                    // Only the first item is used, because the picker runs in single-image mode.
                    BaseMedia baseMedia = medias.get(0);
                    if (baseMedia instanceof ImageMedia) {
                        imageMedia = (ImageMedia) baseMedia;
                        // Preview and upload happen only when compression succeeds; otherwise the
                        // pick is silently dropped.
                        if (imageMedia.compress(new ImageCompressor(getActivity()))) {

                            // Strips EXIF metadata from the picked image before it is shown and
                            // uploaded.
                            imageMedia.removeExif();

                            // The compressed image is shown at once, before the server answers. A
                            // successful upload loads the same file again.
                            ImageLoaderUtil.LoadImage(this,imageMedia.getCompressPath(),ivAvatar);
                            avatarPath = imageMedia.getPath();
                            putAvatarInfo();

                            LogUtil.e("avatarPath"+imageMedia.getPath());
                        }
                    }
                }
                break;
                case REQUEST_CODE:
                    break;
            }
        }
    }

    /**
     * Uploads the compressed file as the "file" part, with name "userImg" and the stored user id.
     * The reply is parsed as JSON: a "code" of "200" counts as success, and any other code shows
     * the server's "message" as a toast. A reply that fails to parse is only printed, with no
     * toast.
     */
    private void putAvatarInfo() {
        String userId = SPUtils.getInstance().getString("userId", "");

        File avatar = new File(imageMedia.getCompressPath());
        // Logs the size of the compressed file in bytes.
        LogUtil.e("图片大小"+avatar.length());

        PostRequest<String> request = OkGo.<String>post("https://api.shop.example:8081/index/uploadFile").params("file", avatar).params("name", "userImg").params("id", userId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String jsonData = response.body().toString();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(jsonData);
                    String code = jsonObject.optString("code");

                    if ("200".equals(code)) {
                        ImageLoaderUtil.LoadImage(getActivity(),imageMedia.getCompressPath(),ivAvatar);
                        ToastUtils.showShort( "头像上传成功" );
                    } else {
                        ToastUtils.showShort(jsonObject.optString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Runs each time the tab becomes visible. It refreshes the profile and then adjusts the rows
     * for the stored merchantType.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        getUserInfo();
        String merchantType = SPUtils.getInstance().getString("merchantType", "");
        // "0" hides the balance, withdrawable and income rows and the business block. "1" hides
        // only the merchant-entry link. Any other value, including the empty default when nothing
        // is stored, posts JsonbackNoToken("notoken") on the default EventBus. getUserInfo has
        // already been called by then in every case.
        if("0".equals(merchantType))
        {
            rlBalance.setVisibility(View.GONE);
            rlKetixian.setVisibility(View.GONE);
            rlShouyi.setVisibility(View.GONE);
            llBusiness.setVisibility(View.GONE);
        }
        else if("1".equals(merchantType))
        {
            tvBusinessGet.setVisibility(View.GONE);
        }
        else
        {
            EventBus.getDefault().post(new JsonbackNoToken("notoken"));
        }
    }
}
