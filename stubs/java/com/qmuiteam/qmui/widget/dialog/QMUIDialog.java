/*
 * Lays out the title, the builder's content and an end-aligned row of plain buttons in a bare
 * vertical layout, without QMUI's themed background, spacing or button styles.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for QMUI's QMUIDialog (the library isn't served): a plain Dialog with a title, a
 * content part and a row of action buttons in the order added. An action does not dismiss the
 * dialog; its listener does.
 */
public class QMUIDialog extends Dialog {

    /**
     * Uses the platform's default dialog theme, whereas QMUI's constructor applies its own dialog
     * style.
     */
    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Shared part of the builders; each setter returns the concrete builder. */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {
        protected final Context mContext;
        private String title;
        private final List<QMUIDialogAction> actions = new ArrayList<>();

        protected Builder(Context context) {
            mContext = context;
        }

        public T setTitle(String title) {
            this.title = title;
            return (T) this;
        }

        public T addAction(CharSequence label, QMUIDialogAction.ActionListener listener) {
            actions.add(new QMUIDialogAction(label, listener));
            return (T) this;
        }

        /** Adds the builder's own views between the title and the buttons. */
        protected abstract void onCreateContent(LinearLayout parent);

        public QMUIDialog show() {
            final QMUIDialog dialog = new QMUIDialog(mContext);
            int pad = dp(20);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, dp(8));
            if (title != null) {
                TextView titleView = new TextView(mContext);
                titleView.setText(title);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setPadding(0, 0, 0, dp(12));
                root.addView(titleView);
            }
            onCreateContent(root);
            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setGravity(Gravity.END);
            for (int i = 0; i < actions.size(); i++) {
                final QMUIDialogAction action = actions.get(i);
                final int index = i;
                Button button = new Button(mContext);
                button.setText(action.label);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action.listener != null) {
                            action.listener.onClick(dialog, index);
                        }
                    }
                });
                buttons.addView(button);
            }
            root.addView(buttons);
            dialog.setContentView(root);
            dialog.show();
            return dialog;
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    mContext.getResources().getDisplayMetrics());
        }
    }

    public static class MessageDialogBuilder extends Builder<MessageDialogBuilder> {
        private CharSequence message;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * The message is added as a bare TextView, whereas QMUI wraps it in a scroll view, so a
         * long message here does not scroll.
         */
        @Override
        protected void onCreateContent(LinearLayout parent) {
            if (message != null) {
                TextView messageView = new TextView(mContext);
                messageView.setText(message);
                parent.addView(messageView);
            }
        }
    }

    public static class EditTextDialogBuilder extends Builder<EditTextDialogBuilder> {
        private final EditText editText;

        public EditTextDialogBuilder(Context context) {
            super(context);
            editText = new EditText(context);
            editText.setSingleLine(true);
        }

        /** The dialog's input field; it exists from construction, so filters may be set early. */
        public EditText getEditText() {
            return editText;
        }

        public EditTextDialogBuilder setPlaceholder(String placeholder) {
            editText.setHint(placeholder);
            return this;
        }

        public EditTextDialogBuilder setInputType(int inputType) {
            editText.setInputType(inputType);
            return this;
        }

        @Override
        protected void onCreateContent(LinearLayout parent) {
            parent.addView(editText, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
