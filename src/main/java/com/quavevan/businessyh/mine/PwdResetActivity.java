/*
 * Changes the user's password. The confirm button reads three fields and validates them locally,
 * then modifyPwd posts the stored userId with the old and new passwords. The screen closes only
 * when the server's reply carries non-null data.
 */
package com.quavevan.businessyh.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavevan.businessyh.R;
import com.quavevan.businessyh.base.BaseActivity;
import com.quavevan.businessyh.login.EmptyBean;
import com.quavevan.businessyh.net.callback.JsonDialogCallback;
import com.quavevan.businessyh.net.response.BaseResponse;
import com.quavevan.businessyh.widget.button.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PwdResetActivity extends BaseActivity
{
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;



    @BindView(R.id.btn_sure)
    StateButton btnSure;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwdagain)
    EditText etNewPwdAgain;


    /**
     * Filled by onViewClicked just before modifyPwd reads them, so modifyPwd relies on being
     * called after that validation.
     */
    private String oldPwd;
    private String newPwd;
    private String newPwdAgain;


    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_resetpwd;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setDefaultTopbar(topbar,"重置密码",true);

    }

    @Override
    public void initData() {

    }


    @OnClick(R.id.btn_sure)
    public void onViewClicked()
    {
        // Inputs are trimmed, so surrounding spaces are never part of the password sent, and a
        // field holding only spaces counts as empty.
        oldPwd = etOldPwd.getText().toString().trim();
        newPwd = etNewPwd.getText().toString().trim();
        newPwdAgain = etNewPwdAgain.getText().toString().trim();

        if(TextUtils.isEmpty(oldPwd)||TextUtils.isEmpty(newPwd)||TextUtils.isEmpty(newPwdAgain))
        {
            ToastUtils.showShort("请填写全部输入项");
        }
        else if(!newPwd.equals(newPwdAgain))
        {
            ToastUtils.showShort("两次新密码输入不一致");
        }
        else
        {
            modifyPwd();
        }
    }

    public void modifyPwd()
    {
        String userId = SPUtils.getInstance().getString("userId");
        // newPwdAgain is not sent; the confirmation is checked only on the device.
        PostRequest<BaseResponse<EmptyBean>> request = OkGo.<BaseResponse<EmptyBean>>post("https://api.shop.example:8081/user/updPwd")
                .params("userId",userId)
                .params("oldPwd",oldPwd)
                .params("newPwd",newPwd);
        request.execute(new JsonDialogCallback<BaseResponse<EmptyBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<EmptyBean>> response) {
                EmptyBean bean = response.body().data;
                // The success toast and finish happen only for non-null data. A null data body
                // leaves the screen open and this code shows no message.
                if(bean!=null)
                {
                    ToastUtils.showShort("密码修改成功");
                    finish();
                }
            }
        });
    }
}
