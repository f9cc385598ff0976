package com.qmuiteam.qmui.widget.dialog;

/**
 * Replacement for QMUI's QMUIDialogAction (the library isn't served): one labelled button of a
 * QMUIDialog and what its tap does.
 */
public class QMUIDialogAction {
    final CharSequence label;
    final ActionListener listener;

    QMUIDialogAction(CharSequence label, ActionListener listener) {
        this.label = label;
        this.listener = listener;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
