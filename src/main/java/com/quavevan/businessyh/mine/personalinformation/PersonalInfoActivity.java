/*
 * The base activity drives this screen through its hooks: getContentLayout supplies the layout,
 * bindView sets the top bar, initData fills the form from the JSON extra, and the save button
 * posts the trimmed name with the userId stored in preferences. A reply with data closes the
 * screen. onRetry does nothing.
 */
package com.quavevan.businessyh.mine.personalinformation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.login.EmptyBean;
import com.quavevan.businessyh.net.callback.JsonDialogCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.util.ImageLoaderUtil;
import com.quavevan.businessyh.widget.CircleImageView;
import com.quavevan.businessyh.widget.button.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Shows the user's avatar, name and phone from the "jsondata" extra (UserInfoBean JSON) and saves
 * a new name through user/updInfo.
 */
public class PersonalInfoActivity extends BaseActivity {

    /**
     * Assigned by the generated binding before bindView runs.
     */
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_save)
    StateButton btnSave;

    @Override
    public int getContentLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar, "个人信息", true);
    }

    @Override
    public void initData() {
        String jsonData = getIntent().getStringExtra("jsondata");
        // A missing extra gives a null string, for which Gson returns null, so the form stays
        // blank.
        UserInfoBean userInfoBean = new Gson().fromJson(jsonData, UserInfoBean.class);
        if (userInfoBean == null) {
            return;
        }
        String avatar = userInfoBean.getAvatar();
        // The avatar can be empty, an absolute URL, or a server-relative path. Empty shows the
        // bundled default image, and any value not starting with http is prefixed with the API
        // host; for example, /upload/a.png becomes the host followed by /upload/a.png. An https
        // URL also matches the http check.
        if (TextUtils.isEmpty(avatar)) {
            ImageLoaderUtil.LoadImage(this, R.drawable.image_mine_defaultlogo, ivAvatar);
        } else if (avatar.startsWith("http")) {
            ImageLoaderUtil.LoadImage(this, avatar, ivAvatar);
        } else {
            ImageLoaderUtil.LoadImage(this, "https://api.shop.example:8081" + avatar, ivAvatar);
        }
        // Only the name is editable and sent on save; the phone number is display-only.
        etName.setText(userInfoBean.getName());
        tvPhone.setText(userInfoBean.getPhone());
    }

    @Override
    public void onRetry() {

    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        // The name is trimmed, so a name of only spaces is rejected like an empty one.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入昵称");
            return;
        }
        // When no userId was stored, an empty string is sent and the request still goes out.
        String userId = SPUtils.getInstance().getString("userId", "");
        OkGo.<BaseResponse<EmptyBean>>post("https://api.shop.example:8081/user/updInfo")
                .params("userId", userId)
                .params("name", name)
                .execute(new JsonDialogCallback<BaseResponse<EmptyBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<EmptyBean>> response) {
                        // Only a reply with non-null data shows the toast and closes the screen;
                        // any other outcome leaves it open.
                        if (response.body().data != null) {
                            ToastUtils.showShort("保存成功");
                            finish();
                        }
                    }
                });
    }
}
