/*
 * Collects a real name and submits it after the user confirms. The save button rejects an empty
 * field with a toast, then opens a QMUI dialog whose confirm action calls the view model's
 * doCommitContent with the activity. The view model's result LiveData reports completion, and its
 * observer shows a toast and goes back. The click and observer lambdas set up in initView and
 * initDataObserver are the only callers of the static helpers, which take the activity as this$0.
 */
package com.jallenia.calendar.ui.my.activity;

import android.text.Editable;
import android.view.View;

import com.jallenia.base.util.ToastUtil;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.my.viewmodel.RealNameViewModel;

import com.jallenia.calendar.databinding.ActivityRealnameBinding;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import kotlin.jvm.internal.Intrinsics;

/**
 * 实名认证Activity
 */

public final class RealNameActivity extends AdBaseActivity<RealNameViewModel,ActivityRealnameBinding> {

    // 关闭实名认证页面
    public static final void closeRealNameScreen(RealNameActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Goes back through onBackPressed, so the activity's normal back handling applies.
        this$0.onBackPressed();
    }

    // 确认保存实名认证
    public static final void confirmRealNameSave(ActivityRealnameBinding this_apply, RealNameActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CharSequence nameInput;
        Editable inputText = this_apply.etName.getText();
        // If the field has no Editable, the value falls back to an empty string just below.
        nameInput = inputText == null ? null : inputText.toString();
        if (nameInput == null) {
            nameInput = "";
        }
        // The check is on length only, so whitespace-only names are accepted.
        boolean isBlankName = nameInput.length() == 0;
        if (isBlankName) {
            ToastUtil.INSTANCE.showShort("请输入真实姓名");
            return;
        }

        // Cancelling is disabled for both the back key and outside touches; the user must pick 取消
        // or 确认.
        new QMUIDialog.MessageDialogBuilder(this$0)
                .setMessage("是否确定保存?")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addAction(new QMUIDialogAction("取消", (dialog, which) -> dismissRealNameDialog(dialog, which)))
                .addAction(new QMUIDialogAction("确认", (dialog, which) -> saveRealName(this$0, dialog, which)))
                .show();
    }

    // 取消对话框
    public static final void dismissRealNameDialog(QMUIDialog dialog, int which) {
        dialog.dismiss();
    }

    // 保存实名认证
    public static final void saveRealName(RealNameActivity this$0, QMUIDialog dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Submission runs through the view model; the screen closes only when getResult emits.
        this$0.getMViewModel().doCommitContent(this$0);
        dialog.dismiss();
    }

    // 实名认证保存成功回调
    public static final void onRealNameSaved(RealNameActivity this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ToastUtil.INSTANCE.showShort("保存成功");
        this$0.onBackPressed();
    }

    @Override
    public void initDataObserver() {
        // Every emission is handled as a successful save, whatever the string holds.
        getMViewModel().getResult().observe(this, (value) -> onRealNameSaved(RealNameActivity.this, value));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_realname;
    }

    @Override
    public void initView() {
        final ActivityRealnameBinding binding = getMDataBinding();
        binding.btnBack.setOnClickListener((view) -> closeRealNameScreen(RealNameActivity.this, view));
        binding.btnSave.setOnClickListener((view) -> confirmRealNameSave(binding, RealNameActivity.this, view));
    }

    @Override
    public View getStatusBarView() {
        View view = getMDataBinding().vStatusBar;
        Intrinsics.checkNotNullExpressionValue(view, "mDataBinding.vStatusBar");
        return view;
    }
}
