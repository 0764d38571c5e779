/*
 * Gives typed access to the thirty children of the layout_blockedscreen_blockedapp layout,
 * including several views that come in groups of three with numbered ids. inflate builds the view
 * tree and hands its root to bind. bind looks up each child by id in a fixed order and builds the
 * binding only when all are present. One child, shimmer_layout, is not kept as a raw view: it is
 * wrapped in a NativeAdShimmerBinding, so its inner views are reached through that nested object.
 * The first missing id stops bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.evvirio.website.blocker.app.R;

//noinspection ALL
public final class BlockedScreenBinding2 implements RootProvider {
  /**
   * The view passed to bind, cast to RelativeLayout; returned by both getRoot and getRootLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animSite;

  @NonNull
  public final CardView bottom;

  /**
   * btnBack, btnBack1 and btnBack2 are separate Button instances under distinct ids, and bind
   * requires all three to exist.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnBack1;

  @NonNull
  public final Button btnBack2;

  /**
   * Like the other numbered groups, each of the three has its own id and its own lookup in bind;
   * none is optional.
   */
  @NonNull
  public final LinearLayout btnUnAppBlock;

  @NonNull
  public final LinearLayout btnUnAppBlock1;

  @NonNull
  public final LinearLayout btnUnAppBlock2;

  @NonNull
  public final ImageView customImgSiteBlock;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageNotFound;

  @NonNull
  public final ImageView imgSiteBlock;

  @NonNull
  public final RelativeLayout layoutAnim;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutButtons1;

  @NonNull
  public final LinearLayout layoutButtons2;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutCustomImage;

  @NonNull
  public final RelativeLayout layoutImage;

  /**
   * A nested binding built from the shimmer_layout child rather than the view itself, so code
   * reaches that child's own views through this field.
   */
  @NonNull
  public final NativeAdShimmerBinding shimmerLayout;

  /**
   * The nine TextView fields come in three numbered groups of three; bind fills them in the order
   * txtBlockedItem, txtSetupPasswordSite, then txtTimer, each group from plain name to the one
   * ending in 2.
   */
  @NonNull
  public final TextView txtBlockedItem;

  @NonNull
  public final TextView txtBlockedItem1;

  @NonNull
  public final TextView txtBlockedItem2;

  @NonNull
  public final TextView txtSetupPasswordSite;

  @NonNull
  public final TextView txtSetupPasswordSite1;

  @NonNull
  public final TextView txtSetupPasswordSite2;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtTimer1;

  @NonNull
  public final TextView txtTimer2;

  /**
   * Thirty-one parameters, nine of them TextView and six each of LinearLayout and RelativeLayout,
   * so the order must match the call in bind exactly; a swap between two same-typed arguments
   * compiles without warning and binds the wrong view to a field.
   */
  public BlockedScreenBinding2(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animSite, @NonNull CardView bottom, @NonNull Button btnBack,
      @NonNull Button btnBack1, @NonNull Button btnBack2, @NonNull LinearLayout btnUnAppBlock,
      @NonNull LinearLayout btnUnAppBlock1, @NonNull LinearLayout btnUnAppBlock2,
      @NonNull ImageView customImgSiteBlock, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageNotFound, @NonNull ImageView imgSiteBlock,
      @NonNull RelativeLayout layoutAnim, @NonNull RelativeLayout layoutBottom,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutButtons1,
      @NonNull LinearLayout layoutButtons2, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutCustomImage, @NonNull RelativeLayout layoutImage,
      @NonNull NativeAdShimmerBinding shimmerLayout, @NonNull TextView txtBlockedItem,
      @NonNull TextView txtBlockedItem1, @NonNull TextView txtBlockedItem2,
      @NonNull TextView txtSetupPasswordSite, @NonNull TextView txtSetupPasswordSite1,
      @NonNull TextView txtSetupPasswordSite2, @NonNull TextView txtTimer,
      @NonNull TextView txtTimer1, @NonNull TextView txtTimer2) {
    // Only reference assignments: no view is looked up, changed or re-parented here.
    this.rootView = rootView;
    this.animSite = animSite;
    this.bottom = bottom;
    this.btnBack = btnBack;
    this.btnBack1 = btnBack1;
    this.btnBack2 = btnBack2;
    this.btnUnAppBlock = btnUnAppBlock;
    this.btnUnAppBlock1 = btnUnAppBlock1;
    this.btnUnAppBlock2 = btnUnAppBlock2;
    this.customImgSiteBlock = customImgSiteBlock;
    this.frameLayout = frameLayout;
    this.imageNotFound = imageNotFound;
    this.imgSiteBlock = imgSiteBlock;
    this.layoutAnim = layoutAnim;
    this.layoutBottom = layoutBottom;
    this.layoutButtons = layoutButtons;
    this.layoutButtons1 = layoutButtons1;
    this.layoutButtons2 = layoutButtons2;
    this.layoutContent = layoutContent;
    this.layoutCustomImage = layoutCustomImage;
    this.layoutImage = layoutImage;
    this.shimmerLayout = shimmerLayout;
    this.txtBlockedItem = txtBlockedItem;
    this.txtBlockedItem1 = txtBlockedItem1;
    this.txtBlockedItem2 = txtBlockedItem2;
    this.txtSetupPasswordSite = txtSetupPasswordSite;
    this.txtSetupPasswordSite1 = txtSetupPasswordSite1;
    this.txtSetupPasswordSite2 = txtSetupPasswordSite2;
    this.txtTimer = txtTimer;
    this.txtTimer1 = txtTimer1;
    this.txtTimer2 = txtTimer2;
  }

  /**
   * Same object as getRoot, typed as RelativeLayout for callers that need its layout-specific
   * methods.
   */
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
  public static BlockedScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is always the layout's own root, which bind
    // needs; a non-null parent here only provides layout params.
    View root = inflater.inflate(R.layout.layout_blockedscreen_blockedapp, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null; otherwise
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedScreenBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every break exits this block past the return and lands on the throw below, with id still
    // holding the lookup that failed. Because lookups run in a fixed sequence, when several ids
    // are absent only the earliest one in that sequence is reported, and fixing it may reveal the
    // next.
    missingId: {
      id = R.id.animSite;
      LottieAnimationView animSite = ViewFinder.findChildViewById(rootView, id);
      if (animSite == null) {
        break missingId;
      }

      id = R.id.bottom;
      CardView bottom = ViewFinder.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewFinder.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBack1;
      Button btnBack1 = ViewFinder.findChildViewById(rootView, id);
      if (btnBack1 == null) {
        break missingId;
      }

      id = R.id.btnBack2;
      Button btnBack2 = ViewFinder.findChildViewById(rootView, id);
      if (btnBack2 == null) {
        break missingId;
      }

      id = R.id.btnUnAppBlock;
      LinearLayout btnUnAppBlock = ViewFinder.findChildViewById(rootView, id);
      if (btnUnAppBlock == null) {
        break missingId;
      }

      id = R.id.btnUnAppBlock1;
      LinearLayout btnUnAppBlock1 = ViewFinder.findChildViewById(rootView, id);
      if (btnUnAppBlock1 == null) {
        break missingId;
      }

      id = R.id.btnUnAppBlock2;
      LinearLayout btnUnAppBlock2 = ViewFinder.findChildViewById(rootView, id);
      if (btnUnAppBlock2 == null) {
        break missingId;
      }

      id = R.id.customImg_site_block;
      ImageView customImgSiteBlock = ViewFinder.findChildViewById(rootView, id);
      if (customImgSiteBlock == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewFinder.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageNotFound;
      ImageView imageNotFound = ViewFinder.findChildViewById(rootView, id);
      if (imageNotFound == null) {
        break missingId;
      }

      id = R.id.img_site_block;
      ImageView imgSiteBlock = ViewFinder.findChildViewById(rootView, id);
      if (imgSiteBlock == null) {
        break missingId;
      }

      id = R.id.layoutAnim;
      RelativeLayout layoutAnim = ViewFinder.findChildViewById(rootView, id);
      if (layoutAnim == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      RelativeLayout layoutBottom = ViewFinder.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewFinder.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutButtons1;
      LinearLayout layoutButtons1 = ViewFinder.findChildViewById(rootView, id);
      if (layoutButtons1 == null) {
        break missingId;
      }

      id = R.id.layoutButtons2;
      LinearLayout layoutButtons2 = ViewFinder.findChildViewById(rootView, id);
      if (layoutButtons2 == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewFinder.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutCustomImage;
      RelativeLayout layoutCustomImage = ViewFinder.findChildViewById(rootView, id);
      if (layoutCustomImage == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      RelativeLayout layoutImage = ViewFinder.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      // Held as a plain View, since its typed form comes from wrapping it below rather than from
      // the lookup.
      View shimmerLayout = ViewFinder.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so NativeAdShimmerBinding.bind never receives null; the
      // constructor gets this nested binding, not the view.
      NativeAdShimmerBinding binding_shimmerLayout = NativeAdShimmerBinding.bind(shimmerLayout);

      // Lookups resume after the nested bind, so anything that call throws ends this method before
      // the remaining TextView ids are checked.
      id = R.id.txtBlockedItem;
      TextView txtBlockedItem = ViewFinder.findChildViewById(rootView, id);
      if (txtBlockedItem == null) {
        break missingId;
      }

      id = R.id.txtBlockedItem1;
      TextView txtBlockedItem1 = ViewFinder.findChildViewById(rootView, id);
      if (txtBlockedItem1 == null) {
        break missingId;
      }

      id = R.id.txtBlockedItem2;
      TextView txtBlockedItem2 = ViewFinder.findChildViewById(rootView, id);
      if (txtBlockedItem2 == null) {
        break missingId;
      }

      id = R.id.txtSetupPasswordSite;
      TextView txtSetupPasswordSite = ViewFinder.findChildViewById(rootView, id);
      if (txtSetupPasswordSite == null) {
        break missingId;
      }

      id = R.id.txtSetupPasswordSite1;
      TextView txtSetupPasswordSite1 = ViewFinder.findChildViewById(rootView, id);
      if (txtSetupPasswordSite1 == null) {
        break missingId;
      }

      id = R.id.txtSetupPasswordSite2;
      TextView txtSetupPasswordSite2 = ViewFinder.findChildViewById(rootView, id);
      if (txtSetupPasswordSite2 == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      TextView txtTimer = ViewFinder.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.txtTimer1;
      TextView txtTimer1 = ViewFinder.findChildViewById(rootView, id);
      if (txtTimer1 == null) {
        break missingId;
      }

      id = R.id.txtTimer2;
      TextView txtTimer2 = ViewFinder.findChildViewById(rootView, id);
      if (txtTimer2 == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The cast requires the layout's root to be
      // a RelativeLayout, or it throws ClassCastException.
      return new BlockedScreenBinding2((RelativeLayout) rootView, animSite, bottom, btnBack,
          btnBack1, btnBack2, btnUnAppBlock, btnUnAppBlock1, btnUnAppBlock2, customImgSiteBlock,
          frameLayout, imageNotFound, imgSiteBlock, layoutAnim, layoutBottom, layoutButtons,
          layoutButtons1, layoutButtons2, layoutContent, layoutCustomImage, layoutImage,
          binding_shimmerLayout, txtBlockedItem, txtBlockedItem1, txtBlockedItem2,
          txtSetupPasswordSite, txtSetupPasswordSite1, txtSetupPasswordSite2, txtTimer, txtTimer1,
          txtTimer2);
    }
    // Example: if txtTimer2 alone is absent, the twenty-nine earlier lookups succeed, id ends as
    // R.id.txtTimer2, and the message ends with id/txtTimer2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
