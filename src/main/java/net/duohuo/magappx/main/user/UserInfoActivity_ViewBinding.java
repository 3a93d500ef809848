/*
 * Binds UserInfoActivity to its layout. The constructor looks up each view by id under source,
 * stores it in the activity's field and, for clickable ones, attaches a DebouncingOnClickListener
 * that calls the matching activity method. Every view that gets a listener is also kept in a
 * private field here, so unbind can detach it even when the activity has no field for it. unbind
 * nulls the activity's fields, removes every listener and clears target, and a second call throws.
 */
package net.duohuo.magappx.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * The bound activity; set to null at the end of unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each view that gets a listener has its own field so unbind can call setOnClickListener(null)
   * on it. Four of them (wallet, dynamic, collect, card package) exist only here.
   */
  private View userLayoutView;

  private View levelLayoutView;

  private View taskLayoutView;

  private View shopLayoutView;

  private View inviteLayoutView;

  private View settingLayoutView;

  private View topicLayoutView;

  private View scoreLayoutView;

  private View signLayoutView;

  private View coinLayoutView;

  private View merchantServiceLayoutView;

  private View walletView;

  private View dynamicView;

  private View collectView;

  private View cardPackageView;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The local view variable is reused for each clickable lookup, then copied into both the
    // activity field and the private field.
    view = Utils.findRequiredView(source, R.id.userlayout, "field 'userLayoutV' and method 'avatarLayoutClick'");
    target.userLayoutV = view;
    userLayoutView = view;
    // Debouncing keeps a fast double tap from running the handler twice; the anonymous listener
    // captures target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarLayoutClick(p0);
      }
    });
    // findRequiredViewAsType also casts, so the layout's view must be of the given class or
    // binding fails.
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.levelNameV = Utils.findRequiredViewAsType(source, R.id.level_name, "field 'levelNameV'", TextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nameV'", TextView.class);
    target.levelV = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelV'", SimpleDraweeView.class);
    // sexV is bound as a SimpleDraweeView, so in this layout sex is shown as an image rather than
    // text.
    target.sexV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexV'", SimpleDraweeView.class);
    target.signatureV = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signatureV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.level_layout, "field 'levelLayoutV' and method 'levelLayoutClick'");
    target.levelLayoutV = view;
    levelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // levelLayoutClick takes no argument, so the clicked view is dropped; handlers with a View
        // parameter receive p0.
        target.levelLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_layout, "field 'taskLayoutV' and method 'taskLayoutClick'");
    target.taskLayoutV = view;
    taskLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taskLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_layout, "field 'shopLayoutV' and method 'shopLayoutClick'");
    target.shopLayoutV = view;
    shopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_layout, "field 'inviteLayoutV' and method 'inviteLayoutClick'");
    target.inviteLayoutV = view;
    inviteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteLayoutClick();
      }
    });
    target.topicNumberV = Utils.findRequiredViewAsType(source, R.id.topic_number, "field 'topicNumberV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settinglayout, "field 'settingLayoutV' and method 'settingLayoutClick'");
    target.settingLayoutV = view;
    settingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_layout, "field 'topicLayoutV' and method 'topicLayoutClick'");
    target.topicLayoutV = view;
    topicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topicLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_layout, "field 'scoreLayoutV' and method 'scoreLayoutClick'");
    target.scoreLayoutV = view;
    scoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scoreLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_layout, "field 'signLayoutV' and method 'signLayoutClick'");
    target.signLayoutV = view;
    signLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signLayoutClick();
      }
    });
    target.coinNumberV = Utils.findRequiredViewAsType(source, R.id.coin_number, "field 'coinNumberV'", TextView.class);
    // The coin layout calls the same scoreLayoutClick as the score layout, so both rows run one
    // handler while keeping separate listener fields.
    view = Utils.findRequiredView(source, R.id.coin_layout, "field 'coinLayoutV' and method 'scoreLayoutClick'");
    target.coinLayoutV = view;
    coinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scoreLayoutClick(p0);
      }
    });
    target.coinNameV = Utils.findRequiredViewAsType(source, R.id.coin_name, "field 'coinNameV'", TextView.class);
    target.scoreV = Utils.findRequiredViewAsType(source, R.id.score, "field 'scoreV'", TextView.class);
    // detailArrowV and merchantListLineV are plain Views with no cast and no listener, so unbind
    // only nulls them.
    target.detailArrowV = Utils.findRequiredView(source, R.id.detail_arrow, "field 'detailArrowV'");
    view = Utils.findRequiredView(source, R.id.merchantServiceLayout, "field 'merchantServiceLayoutV' and method 'merchantServiceLayoutClick'");
    target.merchantServiceLayoutV = view;
    merchantServiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.merchantServiceLayoutClick();
      }
    });
    target.merchantListLineV = Utils.findRequiredView(source, R.id.merchantListLine, "field 'merchantListLineV'");
    // Bound only to a method: the activity gets no field, and walletView is the sole reference
    // used to clear its listener.
    view = Utils.findRequiredView(source, R.id.mag_wallet, "method 'wallet'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wallet(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic, "method 'dynamicClick'");
    dynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dynamicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "method 'collectClick'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardpackage, "method 'toMycardPackage'");
    cardPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMycardPackage();
      }
    });
  }

  /**
   * Subclasses that override this must call super so these fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields keeps it from holding views after unbinding.
    target.userLayoutV = null;
    target.headV = null;
    target.levelNameV = null;
    target.nameV = null;
    target.levelV = null;
    target.sexV = null;
    target.signatureV = null;
    target.levelLayoutV = null;
    target.taskLayoutV = null;
    target.shopLayoutV = null;
    target.inviteLayoutV = null;
    target.topicNumberV = null;
    target.settingLayoutV = null;
    target.topicLayoutV = null;
    target.scoreLayoutV = null;
    target.signLayoutV = null;
    target.coinNumberV = null;
    target.coinLayoutV = null;
    target.coinNameV = null;
    target.scoreV = null;
    target.detailArrowV = null;
    target.merchantServiceLayoutV = null;
    target.merchantListLineV = null;

    // Removing each listener drops its capture of target, so the views stop calling into the
    // activity.
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    levelLayoutView.setOnClickListener(null);
    levelLayoutView = null;
    taskLayoutView.setOnClickListener(null);
    taskLayoutView = null;
    shopLayoutView.setOnClickListener(null);
    shopLayoutView = null;
    inviteLayoutView.setOnClickListener(null);
    inviteLayoutView = null;
    settingLayoutView.setOnClickListener(null);
    settingLayoutView = null;
    topicLayoutView.setOnClickListener(null);
    topicLayoutView = null;
    scoreLayoutView.setOnClickListener(null);
    scoreLayoutView = null;
    signLayoutView.setOnClickListener(null);
    signLayoutView = null;
    coinLayoutView.setOnClickListener(null);
    coinLayoutView = null;
    merchantServiceLayoutView.setOnClickListener(null);
    merchantServiceLayoutView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    dynamicView.setOnClickListener(null);
    dynamicView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    cardPackageView.setOnClickListener(null);
    cardPackageView = null;

    // Cleared last; from here on the binding counts as unbound.
    this.target = null;
  }
}
