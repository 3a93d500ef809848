/*
 * Turns plain text into a SpannableString in which known face codes are drawn as 20dp pictures;
 * parseTopicLink then colours each #...# stretch on top of that. No characters are removed, so the
 * codes stay in the string.
 */
package net.duohuo.magappx.common.util;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

/** Draws face codes such as [微笑] as their pictures, and marks #topics#. */
public class TextFaceUtil {
    /**
     * faces and faceRes are parallel arrays: the code at index i is drawn with the drawable at the
     * same index, so both must grow together.
     */
    public static final String[] faces = {"[微笑]", "[大笑]", "[流泪]", "[生气]"};
    public static final int[] faceRes = {R.drawable.face_smile, R.drawable.face_laugh, R.drawable.face_cry, R.drawable.face_angry};

    public static SpannableString parseFaceLink(String text) {
        SpannableString s = new SpannableString(text);
        Matcher m = Pattern.compile("\\[[^\\[\\]]+\\]").matcher(text);
        while (m.find()) {
            // A bracketed word not in faces, such as [abc], is left as plain text.
            int i = Arrays.asList(faces).indexOf(m.group());
            if (i >= 0) {
                Drawable face = Ioc.context.getResources().getDrawable(faceRes[i], null);
                int size = IUtil.dip2px(Ioc.context, 20);
                face.setBounds(0, 0, size, size);
                s.setSpan(new ImageSpan(face), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }

    public static CharSequence parseTopicLink(String text) {
        SpannableString s = parseFaceLink(text);
        // Matches run on the raw text, and spans change no characters, so the offsets fit s. In
        // "#a#b#c#" the matches are "#a#" and "#c#", leaving b plain.
        Matcher m = Pattern.compile("#[^#]+#").matcher(text);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(0xff3a7bd5), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
