/*
 * Gives typed access to the eight required children of the dialog_permission_consent layout.
 * inflate creates the view tree and passes its root to bind. bind looks up each child by id in a
 * fixed order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

//noinspection ALL
public final class PermissionConsentBinding2 implements RootProvider {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot and getRootLayout both return it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnEnable;

  @NonNull
  public final TextView btnNotNow;

  @NonNull
  public final CheckBox cbAccept;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout scrollEnd;

  @NonNull
  public final ImageView topImage;

  /**
   * Order must match the call in bind: btnEnable, btnNotNow and header are all TextView, and exit
   * and topImage are both ImageView, so a swap between them compiles and misassigns fields.
   */
  public PermissionConsentBinding2(@NonNull RelativeLayout rootView, @NonNull TextView btnEnable,
      @NonNull TextView btnNotNow, @NonNull CheckBox cbAccept, @NonNull ImageView exit,
      @NonNull TextView header, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout scrollEnd, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.btnNotNow = btnNotNow;
    this.cbAccept = cbAccept;
    this.exit = exit;
    this.header = header;
    this.layoutBottom = layoutBottom;
    this.scrollEnd = scrollEnd;
    this.topImage = topImage;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionConsentBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionConsentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; a non-null parent only
    // shapes its layout params. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_permission_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionConsentBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break skips the return and reaches the throw with id set to the failed lookup. Example: if
    // cb_accept is absent, btnEnable and btnNotNow are found, id becomes R.id.cb_accept, and the
    // message names it.
    missingId: {
      id = R.id.btnEnable;
      TextView btnEnable = ViewFinder.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.btnNotNow;
      TextView btnNotNow = ViewFinder.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.cb_accept;
      CheckBox cbAccept = ViewFinder.findChildViewById(rootView, id);
      if (cbAccept == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageView exit = ViewFinder.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewFinder.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.scrollEnd;
      LinearLayout scrollEnd = ViewFinder.findChildViewById(rootView, id);
      if (scrollEnd == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewFinder.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or ClassCastException is thrown after every child
      // was found.
      return new PermissionConsentBinding2((RelativeLayout) rootView, btnEnable, btnNotNow, cbAccept, exit, header, layoutBottom, scrollEnd, topImage);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // id/cb_accept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
