/*
 * Watches edits to a text field and, when the inserted text is exactly one "@", starts the fans
 * picker for userId under request code code_select_name. The edit itself goes through unchanged
 * either way.
 */
package net.duohuo.magappx.common.filter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.magappx.common.util.IntentUtils;

/** Opens the at-fans picker when "@" alone is typed. */
public class EditInputFilter implements InputFilter {
    final Context context;
    final String userId;

    public EditInputFilter(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the inserted range is tested, so pasting "a@" or deleting text (an empty range)
        // never opens the picker.
        if ("@".equals(source.subSequence(start, end).toString())) {
            UrlSchemeProxy.atFans(context).user_id(userId).goForResult(IntentUtils.code_select_name);
        }
        return null;
    }
}
