/*
 * The constructor builds one tappable ImageView per entry of TextFaceUtil.faces. A tap inserts
 * that face code into the EditText given to bindContentView, and show, hide and isShow only toggle
 * visibility.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.duohuo.magappx.common.util.TextFaceUtil;

/** Panel of faces: a tapped face goes into the bound text at its cursor, drawn as its picture. */
public class FaceLayout extends LinearLayout {
    /**
     * Must be set through bindContentView before any face is tapped.
     */
    EditText contentV;

    public FaceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < TextFaceUtil.faces.length; i++) {
            final String face = TextFaceUtil.faces[i];
            ImageView faceV = new ImageView(context);
            faceV.setImageResource(TextFaceUtil.faceRes[i]);
            faceV.setPadding(24, 24, 24, 24);
            // getSelectionStart gives -1 when the field has no cursor, which max turns into 0. The
            // inserted text already carries its image span, so the picture shows at once.
            faceV.setOnClickListener(v -> contentV.getText().insert(Math.max(0, contentV.getSelectionStart()), TextFaceUtil.parseFaceLink(face)));
            addView(faceV);
        }
    }

    public void bindContentView(EditText contentV) {
        this.contentV = contentV;
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
