/*
 * Shows a privacy-consent dialog whose body is spannable text with two tappable policy titles.
 * Each title opens WebActivity with a heading and a document address from ConsUtils. onCreate
 * inflates the layout, wires both buttons, and only then sets it as content. Agreeing calls the
 * optional PriorityListener and dismisses the dialog, while declining ends the process. Clickable
 * turns a plain View.OnClickListener into a ClickableSpan drawn in the link color without an
 * underline.
 */
package com.Calnotro.miao.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.WebActivity;
import com.Calnotro.miao.utils.ConsUtils;
import com.Calnotro.miao.utils.Utils;

import java.util.Arrays;

public class ReminderDialog extends AlertDialog {

    /**
     * Kept as an Activity because the link taps start WebActivity from it and the highlight color
     * is resolved against it.
     */
    private Activity mContext;

    private PriorityListener listener;

    public ReminderDialog(Activity context, int themeResId, PriorityListener priorityListener) {
        super(context, themeResId);
        mContext = context;
        listener = priorityListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the view becomes the dialog's content only when setContentView
        // runs below.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reminder, null);
        TextView tv_to_private_policy = inflate.findViewById(R.id.tv_to_private_policy);
        initText(tv_to_private_policy);

        inflate.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // 同意
                // The listener may be null, which only skips the callback; the dialog still
                // closes.
                if (listener != null) listener.refreshPriorityUI();
                dismiss();
            }
        });
        inflate.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // 不同意并退出应用
                // Ends the whole process with status 0 instead of just closing the dialog.
                System.exit(0);
            }
        });
        setContentView(inflate);
    }

    /**
     * Appends the pieces in reading order: intro, privacy link, connector, agreement link, closing
     * clause. Each span is set on its own SpannableString, so its offsets count from that title's
     * first character.
     */
    private void initText(TextView tv) {

        SpannableStringBuilder s = new SpannableStringBuilder();
        s.append("      快喵爽剧非常重视用户的隐私和个人信息保护，也感谢您对我们的信任。我们将按法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全可控。鉴于此，我们制定本《快喵爽剧隐私条款》（下称“本条款 / 本隐私条款”），向您说明我们会如何收集、使用、存储、保护及对外提供您的信息，并说明您享有的权利。\n" +
                "\n" +
                "在使用我们的产品或服务前，请您务必仔细阅读并充分理解");

        // The range 0 to 6 covers all six characters of the bracketed title; an end past the text
        // length makes setSpan throw.
        SpannableString privateSpan = new SpannableString("《隐私政策》");
        privateSpan.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extra keys and their values go in as two lists in the same order, title first
                // and address second.
                Utils.startActivity(mContext, WebActivity.class, Arrays.asList(ConsUtils.WEB_TITLE, ConsUtils.WEB_URL), Arrays.asList("隐私政策", ConsUtils.USER_PRIVACY_URL));
            }
        }), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privateSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#1E90FF")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.append(privateSpan);

        s.append("和");

        SpannableString registerRrotocol = new SpannableString("《用户协议》");
        registerRrotocol.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.startActivity(mContext, WebActivity.class, Arrays.asList(ConsUtils.WEB_TITLE, ConsUtils.WEB_URL), Arrays.asList("用户协议", ConsUtils.USER_AGREEMENT_URL));
            }
        }), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        registerRrotocol.setSpan(new ForegroundColorSpan(Color.parseColor("#1E90FF")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.append(registerRrotocol);
        s.append(",方便您了解自己的权利。");
        tv.setText(s);
        // Without this movement method the TextView never delivers taps to the ClickableSpans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a tapped title from flashing a background color.
        tv.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent));
    }

    /**
     * One onClick satisfies both ClickableSpan and View.OnClickListener, since the signature is
     * the same. It forwards the tapped view to the wrapped listener, which must not be null.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override   //重写父类点击事件
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override   //重写父类updateDrawState 使用链接颜色并去掉下划线
        public void updateDrawState(TextPaint ds) {
            // Draws in the TextView's link color rather than its normal text color.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Called only from the agree button, just before the dialog is dismissed.
     */
    public interface PriorityListener {
        void refreshPriorityUI();
    }
}
