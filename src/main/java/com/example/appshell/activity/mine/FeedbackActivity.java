/*
 * Collects feedback text and shows a live character count. On submit it hands the trimmed text to
 * a system chooser as an ACTION_SEND message instead of calling a server. initView needs the
 * layout that super.onCreate sets. It calls afterTextChanged once by hand so the counter is filled
 * before any typing.
 */
package com.example.appshell.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;

/**
 * 意见反馈：输入反馈内容后提交。后台没有反馈接口，提交时把内容交给用户选择的应用（邮件、短信等）发送。
 */
public class FeedbackActivity extends BaseTbActivity implements View.OnClickListener, TextWatcher {

    private static final int MAX_LENGTH = 200;

    private EditText mEtFeedback = null;
    private TextView mTvFeedbackNumber = null;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("意见反馈");
        initView();
    }

    @Override
    public void initView() {
        mEtFeedback = findViewById(R.id.et_feedbackContent);
        mTvFeedbackNumber = findViewById(R.id.tv_feedbackNumber);
        // MAX_LENGTH goes to the base filter helper and is also the denominator of the counter, so
        // both change together.
        setEmojiInputFilter(new int[]{MAX_LENGTH}, mEtFeedback);
        mEtFeedback.addTextChangedListener(this);
        findViewById(R.id.tv_feedbackSubmit).setOnClickListener(this);
        afterTextChanged(mEtFeedback.getText());
    }

    @Override
    public void onClick(View v) {
        String content = mEtFeedback.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and is rejected
        // with a toast.
        if (checkObject(content)) {
            showToast("请输入反馈内容");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " 意见反馈");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // resolveActivity returns null when no installed app handles plain-text ACTION_SEND. The
        // chooser is then skipped and a toast is shown instead of an exception.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, "发送反馈"));
        } else {
            showToast("未找到可发送反馈的应用");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit. For example, 37 characters typed make the label read 37/200.
        mTvFeedbackNumber.setText(s.length() + "/" + MAX_LENGTH);
    }
}
