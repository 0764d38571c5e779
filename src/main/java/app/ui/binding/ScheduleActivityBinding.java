/*
 * Gathers the views of the activity_schedule_apex layout into one binding, with a final field per
 * required view. inflate and inflateWithGroup create the layout and call bind. bind fetches
 * twenty-five children by id in a fixed order, wraps the layoutShimmer child in its own nested
 * binding, and passes everything with the root to the constructor. If a lookup comes back null,
 * bind jumps past the constructor and throws a NullPointerException whose message carries the
 * resource name of that id. The constructor only stores what it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class ScheduleActivityBinding implements RootProvider {
  /**
   * btnCustom, btnNone, btnOfficeTime and btnSunset are LinearLayouts despite their prefix. The
   * seven day fields and btnSave are AppCompatButtons, and the two blocking fields are TextViews.
   * The view type each id has in the layout must match its field type.
   */
  @NonNull 
  public final LinearLayout btnCustom;

  @NonNull 
  public final AppCompatButton btnFriday;

  @NonNull 
  public final AppCompatButton btnMonday;

  @NonNull 
  public final LinearLayout btnNone;

  @NonNull 
  public final LinearLayout btnOfficeTime;

  @NonNull 
  public final AppCompatButton btnSaturday;

  @NonNull 
  public final AppCompatButton btnSave;

  @NonNull 
  public final TextView btnStartBlocking;

  @NonNull 
  public final TextView btnStopBlocking;

  @NonNull 
  public final AppCompatButton btnSunday;

  @NonNull 
  public final LinearLayout btnSunset;

  @NonNull 
  public final AppCompatButton btnThursday;

  @NonNull 
  public final AppCompatButton btnTuesday;

  @NonNull 
  public final AppCompatButton btnWednesday;

  /**
   * image1 to image4 are bound from R.id.img1 through R.id.img4, and imgBack from R.id.img_back.
   */
  @NonNull 
  public final ImageView image1;

  @NonNull 
  public final ImageView image2;

  @NonNull 
  public final ImageView image3;

  @NonNull 
  public final ImageView image4;

  @NonNull 
  public final ImageView imgBack;

  @NonNull 
  public final LinearLayout layoutAd;

  @NonNull 
  public final RelativeLayout layoutBottomAd;

  @NonNull 
  public final LinearLayout layoutCustom;

  /**
   * Holds a nested binding, not a view. bind wraps the layoutShimmer child with
   * AdLoadingAnimationBinding.bind, so that child's views are reached through this object.
   */
  @NonNull 
  public final AdLoadingAnimationBinding layoutShimmer;

  @NonNull 
  public final RelativeLayout layoutTitle;

  @NonNull 
  public final TextView txtDays;

  /**
   * The layout's root, returned by both getRootLayout and getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The 26 arguments are positional and many share a type, so callers must keep this exact order.
   * Swapping two AppCompatButtons such as btnFriday and btnMonday still compiles but binds the
   * wrong views.
   */
  public ScheduleActivityBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout btnCustom,
      @NonNull AppCompatButton btnFriday, @NonNull AppCompatButton btnMonday,
      @NonNull LinearLayout btnNone, @NonNull LinearLayout btnOfficeTime,
      @NonNull AppCompatButton btnSaturday, @NonNull AppCompatButton btnSave,
      @NonNull TextView btnStartBlocking, @NonNull TextView btnStopBlocking,
      @NonNull AppCompatButton btnSunday, @NonNull LinearLayout btnSunset,
      @NonNull AppCompatButton btnThursday, @NonNull AppCompatButton btnTuesday,
      @NonNull AppCompatButton btnWednesday, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutAd, @NonNull RelativeLayout layoutBottomAd,
      @NonNull LinearLayout layoutCustom, @NonNull AdLoadingAnimationBinding layoutShimmer,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView txtDays) {
    this.rootLayout = rootLayout;
    this.btnCustom = btnCustom;
    this.btnFriday = btnFriday;
    this.btnMonday = btnMonday;
    this.btnNone = btnNone;
    this.btnOfficeTime = btnOfficeTime;
    this.btnSaturday = btnSaturday;
    this.btnSave = btnSave;
    this.btnStartBlocking = btnStartBlocking;
    this.btnStopBlocking = btnStopBlocking;
    this.btnSunday = btnSunday;
    this.btnSunset = btnSunset;
    this.btnThursday = btnThursday;
    this.btnTuesday = btnTuesday;
    this.btnWednesday = btnWednesday;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.imgBack = imgBack;
    this.layoutAd = layoutAd;
    this.layoutBottomAd = layoutBottomAd;
    this.layoutCustom = layoutCustom;
    this.layoutShimmer = layoutShimmer;
    this.layoutTitle = layoutTitle;
    this.txtDays = txtDays;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ScheduleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithGroup(inflater, null, false);
  }

  @NonNull
  public static ScheduleActivityBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is asked not to attach, so it returns the layout's root rather than parent, while
    // parent still provides layout params. Attaching happens below only on request, and then
    // parent must be non-null.
    final View root = inflater.inflate(R.layout.activity_schedule_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned ahead of every lookup, so after a break it names the view that failed. For
    // example, with btnMonday missing, btnCustom and btnFriday succeed. id is R.id.btnMonday when
    // the break fires, and later views are never looked up.
    missingId: {
      id = R.id.btnCustom;
      LinearLayout btnCustom = ViewFinder.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btnFriday;
      AppCompatButton btnFriday = ViewFinder.findChildViewById(rootView, id);
      if (btnFriday == null) {
        break missingId;
      }

      id = R.id.btnMonday;
      AppCompatButton btnMonday = ViewFinder.findChildViewById(rootView, id);
      if (btnMonday == null) {
        break missingId;
      }

      id = R.id.btnNone;
      LinearLayout btnNone = ViewFinder.findChildViewById(rootView, id);
      if (btnNone == null) {
        break missingId;
      }

      id = R.id.btnOfficeTime;
      LinearLayout btnOfficeTime = ViewFinder.findChildViewById(rootView, id);
      if (btnOfficeTime == null) {
        break missingId;
      }

      id = R.id.btnSaturday;
      AppCompatButton btnSaturday = ViewFinder.findChildViewById(rootView, id);
      if (btnSaturday == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewFinder.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnStartBlocking;
      TextView btnStartBlocking = ViewFinder.findChildViewById(rootView, id);
      if (btnStartBlocking == null) {
        break missingId;
      }

      id = R.id.btnStopBlocking;
      TextView btnStopBlocking = ViewFinder.findChildViewById(rootView, id);
      if (btnStopBlocking == null) {
        break missingId;
      }

      id = R.id.btnSunday;
      AppCompatButton btnSunday = ViewFinder.findChildViewById(rootView, id);
      if (btnSunday == null) {
        break missingId;
      }

      id = R.id.btnSunset;
      LinearLayout btnSunset = ViewFinder.findChildViewById(rootView, id);
      if (btnSunset == null) {
        break missingId;
      }

      id = R.id.btnThursday;
      AppCompatButton btnThursday = ViewFinder.findChildViewById(rootView, id);
      if (btnThursday == null) {
        break missingId;
      }

      id = R.id.btnTuesday;
      AppCompatButton btnTuesday = ViewFinder.findChildViewById(rootView, id);
      if (btnTuesday == null) {
        break missingId;
      }

      id = R.id.btnWednesday;
      AppCompatButton btnWednesday = ViewFinder.findChildViewById(rootView, id);
      if (btnWednesday == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView image1 = ViewFinder.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView image2 = ViewFinder.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView image3 = ViewFinder.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView image4 = ViewFinder.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewFinder.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutAd;
      LinearLayout layoutAd = ViewFinder.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layoutBottomAd;
      RelativeLayout layoutBottomAd = ViewFinder.findChildViewById(rootView, id);
      if (layoutBottomAd == null) {
        break missingId;
      }

      id = R.id.layoutCustom;
      LinearLayout layoutCustom = ViewFinder.findChildViewById(rootView, id);
      if (layoutCustom == null) {
        break missingId;
      }

      id = R.id.layoutShimmer;
      // Fetched as a plain View because it only feeds the nested binding below.
      View layoutShimmer = ViewFinder.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever AdLoadingAnimationBinding.bind does with
      // the child happens even if layoutTitle or txtDays turn out to be missing afterwards.
      AdLoadingAnimationBinding binding_layoutShimmer = AdLoadingAnimationBinding.bind(layoutShimmer);

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewFinder.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.txtDays;
      TextView txtDays = ViewFinder.findChildViewById(rootView, id);
      if (txtDays == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check. The arguments follow the constructor's
      // order, with the nested binding in place of the raw shimmer view.
      return new ScheduleActivityBinding((RelativeLayout) rootView, btnCustom, btnFriday, btnMonday,
          btnNone, btnOfficeTime, btnSaturday, btnSave, btnStartBlocking, btnStopBlocking,
          btnSunday, btnSunset, btnThursday, btnTuesday, btnWednesday, image1, image2, image3,
          image4, imgBack, layoutAd, layoutBottomAd, layoutCustom, binding_layoutShimmer, layoutTitle,
          txtDays);
    }
    // Resources.getResourceName turns the numeric id into its full name of the form
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
