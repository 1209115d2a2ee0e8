/*
 * An input filter that drops code points in emoji ranges from inserted text and shows a toast
 * whenever something was dropped.
 */
package com.example.appshell.widget.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.example.appshell.R;

/**
 * 过滤输入中的表情符号，过滤掉时提示不支持表情
 */
public class EmojiInputFilter implements InputFilter {

    private Context mContext;

    public EmojiInputFilter(Context context) {
        mContext = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean removed = false;
        // Steps one code point at a time, so a surrogate pair is tested and kept or dropped as a
        // whole.
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                removed = true;
            } else {
                kept.append(source, i, i + count);
            }
            i += count;
        }
        if (!removed) {
            // Null tells the framework to accept the source unchanged, spans included.
            return null;
        }
        Toast.makeText(mContext, R.string.widget_emoji_unsupported, Toast.LENGTH_SHORT).show();
        // The returned StringBuilder carries no spans. Example: "1" followed by U+FE0F and U+20E3
        // leaves just "1".
        return kept;
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FFFF)        // 表情、符号、国旗等补充平面字符
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)      // 杂项符号、装饰符号
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)      // 箭头、星形等
                || codePoint == 0x200D || codePoint == 0xFE0F || codePoint == 0x20E3; // 表情连接/变体符
    }
}
