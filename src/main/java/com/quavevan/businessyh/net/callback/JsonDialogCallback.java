/*
 * Wraps JsonCallback requests in a loading tip dialog. The dialog is built from the context at
 * construction, shown in onStart after the parent has signed the request, and dismissed in onError
 * and onFinish. Each show and dismiss is guarded by isShowing, so repeated calls do nothing.
 */
package com.quavevan.businessyh.net.callback;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class JsonDialogCallback<T> extends JsonCallback<T> {
    private ProgressDialog dialog;
    private Context mContext;
    private QMUITipDialog tipDialog;

    /**
     * The dialog is created here, so the context passed in must be one able to display dialogs,
     * such as an Activity.
     */
    public JsonDialogCallback(Context context) {
        super(context);
        this.mContext = context;
        initTipDialog(context);
    }

    private void initTipDialog(Context context) {
        tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
    }

    private void initDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("加载中...");
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (tipDialog != null && !tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * Skips the parent's empty onFinish; when onError has already dismissed the dialog, the
     * isShowing guard turns this second dismissal into a no-op.
     */
    @Override
    public void onFinish() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }
}
