/*
 * Binds the views of a PersonalInformationActivity layout into the activity's fields and connects
 * the back button and six row layouts to the activity's click handlers. The constructor finds each
 * view by id under a root view, stores it on the target, and keeps each clickable view in a
 * private field. unbind() later uses those fields to detach the listeners. The same instance can
 * be unbound only once, because the first call clears target and any second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.widget.SubTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, which is how a repeated unbind() is
   * detected.
   */
  private PersonalInformationActivity target;

  /**
   * Kept only so unbind() can remove its click listener; the other *View fields below exist for
   * the same reason.
   */
  private View btnBackView;

  private View lyNameView;

  private View lyEmailView;

  private View lyPhoneView;

  private View lyPasswordView;

  private View lyUserNameView;

  private View lyAvatarView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is absent, using the description to name
    // the field and method in the message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap leads to one onBack() call
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The title id comes from the rxwidget module's R class, not from this app's R, so the layout
    // must include that widget's view.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    // Each row below follows the same steps: find the view, cast it into the field, remember it,
    // and route its clicks to one handler.
    view = Utils.findRequiredView(source, R.id.lyName, "field 'lyName' and method 'toModifyName'");
    target.lyName = Utils.castView(view, R.id.lyName, "field 'lyName'", LinearLayout.class);
    lyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyName();
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyEmail, "field 'lyEmail' and method 'toModifyEmail'");
    target.lyEmail = Utils.castView(view, R.id.lyEmail, "field 'lyEmail'", LinearLayout.class);
    lyEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyEmail();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyPhone, "field 'lyPhone' and method 'toModifyPhone'");
    target.lyPhone = Utils.castView(view, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
    lyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyPhone();
      }
    });
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyPassword, "field 'lyPassword' and method 'toModifyPassword'");
    target.lyPassword = Utils.castView(view, R.id.lyPassword, "field 'lyPassword'", LinearLayout.class);
    lyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyPassword();
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyUserName, "field 'lyUserName' and method 'toModifyUserName'");
    target.lyUserName = Utils.castView(view, R.id.lyUserName, "field 'lyUserName'", LinearLayout.class);
    lyUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyUserName();
      }
    });
    // The avatar image is bound for display only; taps on the surrounding lyAvatar row open the
    // avatar change.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.lyAvatar, "field 'lyAvatar' and method 'toModifyAvatar'");
    target.lyAvatar = Utils.castView(view, R.id.lyAvatar, "field 'lyAvatar'", LinearLayout.class);
    lyAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyAvatar();
      }
    });
    // lyRoot gets a field but no listener, so unbind() only nulls it.
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // A second unbind() fails fast here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.lyName = null;
    target.tvEmail = null;
    target.lyEmail = null;
    target.tvPhone = null;
    target.lyPhone = null;
    target.tvPassword = null;
    target.lyPassword = null;
    target.tvUserName = null;
    target.lyUserName = null;
    target.ivAvatar = null;
    target.lyAvatar = null;
    target.lyRoot = null;

    // Removing each listener drops the anonymous class, which holds the activity, from the view;
    // the view reference is then cleared.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    lyNameView.setOnClickListener(null);
    lyNameView = null;
    lyEmailView.setOnClickListener(null);
    lyEmailView = null;
    lyPhoneView.setOnClickListener(null);
    lyPhoneView = null;
    lyPasswordView.setOnClickListener(null);
    lyPasswordView = null;
    lyUserNameView.setOnClickListener(null);
    lyUserNameView = null;
    lyAvatarView.setOnClickListener(null);
    lyAvatarView = null;
  }
}
