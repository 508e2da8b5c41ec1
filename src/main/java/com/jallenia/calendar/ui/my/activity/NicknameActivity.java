/*
 * Lets the user change a nickname. The save button checks that the field is not empty, asks for
 * confirmation in a QMUI dialog and, on confirm, hands the activity to the view model's
 * doCommitContent. The result comes back later through the view model's nickname LiveData, whose
 * observer shows a success toast and leaves the screen. The static helpers receive the activity as
 * this$0 and are reached only through the lambdas registered in initView and initDataObserver.
 */
package com.jallenia.calendar.ui.my.activity;

import android.text.Editable;
import android.view.View;

import com.jallenia.base.util.ToastUtil;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.my.viewmodel.NicknameViewModel;

import com.jallenia.calendar.databinding.ActivityNicknameBinding;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import kotlin.jvm.internal.Intrinsics;

/**
 * 修改昵称Activity
 */

public final class NicknameActivity extends AdBaseActivity<NicknameViewModel,ActivityNicknameBinding> {

    // 关闭昵称页面
    public static final void closeNicknameScreen(NicknameActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Leaves through the normal back handling rather than calling finish() directly.
        this$0.onBackPressed();
    }

    // 确认保存昵称
    public static final void confirmNicknameSave(ActivityNicknameBinding this_apply, NicknameActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Editable inputText = this_apply.etName.getText();
        // A null Editable becomes an empty string, so the length check below treats it as no
        // input.
        CharSequence nicknameInput = inputText == null ? null : inputText.toString();
        if (nicknameInput == null) {
            nicknameInput = "";
        }
        // Only zero length is rejected; input made of spaces passes on to the dialog.
        boolean isBlankNickname = nicknameInput.length() == 0;
        if (isBlankNickname) {
            ToastUtil.INSTANCE.showShort("请输入昵称");
            return;
        }

        // Back and outside taps cannot close this dialog, so it ends only through one of its two
        // actions.
        new QMUIDialog.MessageDialogBuilder(this$0)
                .setMessage("是否确定修改?")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addAction(new QMUIDialogAction("取消", (dialog, which) -> dismissNicknameDialog(dialog, which)))
                .addAction(new QMUIDialogAction("确认", (dialog, which) -> saveNickname(this$0, dialog, which)))
                .show();
    }

    // 取消对话框
    public static final void dismissNicknameDialog(QMUIDialog dialog, int which) {
        dialog.dismiss();
    }

    // 保存昵称
    public static final void saveNickname(NicknameActivity this$0, QMUIDialog dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // This only starts the commit; the toast and exit wait for the nickname LiveData.
        this$0.getMViewModel().doCommitContent(this$0);
        dialog.dismiss();
    }

    // 昵称保存成功回调
    public static final void onNicknameSaved(NicknameActivity this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ToastUtil.INSTANCE.showShort("修改成功");
        this$0.onBackPressed();
    }

    @Override
    public void initDataObserver() {
        // Any emitted value counts as success and the string is not read; a value the LiveData
        // already holds is delivered as soon as the activity becomes active.
        getMViewModel().getNickname().observe(this, (value) -> onNicknameSaved(NicknameActivity.this, value));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    public void initView() {
        final ActivityNicknameBinding binding = getMDataBinding();
        binding.btnBack.setOnClickListener((view) -> closeNicknameScreen(NicknameActivity.this, view));
        binding.btnSave.setOnClickListener((view) -> confirmNicknameSave(binding, NicknameActivity.this, view));
    }

    @Override
    public View getStatusBarView() {
        View view = getMDataBinding().vStatusBar;
        Intrinsics.checkNotNullExpressionValue(view, "mDataBinding.vStatusBar");
        return view;
    }
}
