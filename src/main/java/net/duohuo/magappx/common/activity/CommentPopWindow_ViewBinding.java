/*
 * ButterKnife binding for CommentPopWindow. The constructor looks up the required views in source
 * and assigns contentV, faceV, faceLayout and send. It wires debounced click listeners: face to
 * onFace, send to onSend, at to onAt, and both blank and cancel to onClick. unbind reverses all of
 * this and clears target, so a second call throws.
 */
package net.duohuo.magappx.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.FaceLayout;

public class CommentPopWindow_ViewBinding<T extends CommentPopWindow> implements Unbinder {
  protected T target;

  /**
   * These view references exist only so unbind can detach their listeners.
   */
  private View faceView;

  private View sendView;

  private View atView;

  private View blankView;

  private View cancelView;

  @UiThread
  public CommentPopWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view throws, using the description string in the message.
    target.contentV = Utils.findRequiredViewAsType(source, R.id.contentV, "field 'contentV'", EditText.class);
    view = Utils.findRequiredView(source, R.id.faceV, "field 'faceV' and method 'onFace'");
    target.faceV = Utils.castView(view, R.id.faceV, "field 'faceV'", ImageView.class);
    faceView = view;
    // Debounced, so a rapid second tap is dropped instead of calling onFace twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFace();
      }
    });
    target.faceLayout = Utils.findRequiredViewAsType(source, R.id.faceLayout, "field 'faceLayout'", FaceLayout.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onSend'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    // at has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.at, "method 'onAt'");
    atView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAt();
      }
    });
    view = Utils.findRequiredView(source, R.id.blank, "method 'onClick'");
    blankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Shares onClick with blank, so cancel and a tap outside the panel behave the same.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentV = null;
    target.faceV = null;
    target.faceLayout = null;
    target.send = null;

    faceView.setOnClickListener(null);
    faceView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    atView.setOnClickListener(null);
    atView = null;
    blankView.setOnClickListener(null);
    blankView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // Clearing target is what makes a later unbind throw.
    this.target = null;
  }
}
