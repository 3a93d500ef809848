/*
 * Reads the URI host, or falls back to "allSubjectList", and compares it with each listed class's
 * FragmentSchemeName value. A match is instantiated over the whole content area with the intent
 * extras as arguments.
 */
package net.duohuo.magappx.main;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.info.AllSubjectListFragment;
import net.duohuo.magappx.info.DiyListFragment;

/** Hosts the fragment named by the host of magapp://NAME (the subject list when started plainly), the extras as its arguments. */
public class FragmentDisplayActivity extends MagBaseActivity {
    /**
     * Each class here must carry FragmentSchemeName, since its value is read without a null check.
     */
    static final Class<?>[] fragments = {AllSubjectListFragment.class, DiyListFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        String name = uri == null ? "allSubjectList" : uri.getHost();
        Bundle args = getIntent().getExtras();
        for (Class<?> fragment : fragments) {
            // With a saved state the fragment manager restores the fragment itself, so adding it
            // again would stack a second copy.
            if (savedInstanceState == null && fragment.getAnnotation(FragmentSchemeName.class).value().equals(name)) {
                getFragmentManager().beginTransaction().add(android.R.id.content,
                        Fragment.instantiate(this, fragment.getName(), args == null ? new Bundle() : args)).commit();
            }
        }
    }
}
