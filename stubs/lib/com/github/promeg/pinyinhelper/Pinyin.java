// Stand-in for com.github.promeg.pinyinhelper.Pinyin: for a Chinese character gives the initial
// letter of its pinyin (upper case, e.g. '劳' -> "L"), which is what the app indexes brands by; any
// other character is returned as it is. The letter comes from the platform's Chinese collation:
// ICU's pinyin alphabetic index (Android 7+), else java.text.Collator against the first character
// of each initial.
package com.github.promeg.pinyinhelper;

import android.icu.text.AlphabeticIndex;
import android.icu.util.ULocale;
import android.os.Build;

import java.text.Collator;
import java.util.Locale;

public final class Pinyin {

    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final String FIRST_CHARS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static AlphabeticIndex.ImmutableIndex<String> sIndex;

    private Pinyin() {
    }

    public static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    public static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        String initial = initial(String.valueOf(c));
        return initial == null ? String.valueOf(c) : initial;
    }

    private static synchronized String initial(String s) {
        if (Build.VERSION.SDK_INT >= 24) {
            if (sIndex == null) {
                sIndex = new AlphabeticIndex<String>(ULocale.CHINESE).buildImmutableIndex();
            }
            String label = sIndex.getBucket(sIndex.getBucketIndex(s)).getLabel();
            return label.length() == 1 && label.charAt(0) >= 'A' && label.charAt(0) <= 'Z' ? label : null;
        }
        Collator collator = Collator.getInstance(Locale.CHINA);
        String initial = null;
        for (int i = 0; i < FIRST_CHARS.length(); i++) {
            if (collator.compare(s, String.valueOf(FIRST_CHARS.charAt(i))) >= 0) {
                initial = String.valueOf(INITIALS.charAt(i));
            }
        }
        return initial;
    }
}
