/*
 * Maps the views of the activity_blocked_screen_app layout onto typed final fields, so callers
 * reach each view without repeated lookups. Callers get an instance from one of the inflate
 * overloads, which inflate the layout and pass the new tree to bind, or by calling bind directly
 * on a tree that already exists. bind looks up each required view by its resource ID and stops at
 * the first one that is absent, throwing with that ID's name. Otherwise it passes every found view
 * to the constructor. The instance keeps no state beyond those references, and getRoot hands back
 * the top-level RelativeLayout so the caller can attach it to a window or parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.evvirio.website.blocker.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

import app.view2.RootProvider;
import app.view2.ViewFinder;

/**
 * Every field is final and set once in the constructor, so a binding always points at the tree it
 * was built from. Inflating again yields a new instance with new views rather than updating this
 * one.
 */
public final class BlockedScreenAppBinding implements RootProvider {
  /**
   * Top-level view of the layout. bind gets it by casting the view it was given, not by an ID
   * lookup, so it never appears in the missing-view error.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Like every view field below, bind assigns this only after its lookup returned non-null, so a
   * binding built through bind holds no null here.
   */
  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adBody2;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * Typed as the Google Mobile Ads native-ad MediaView, so the layout element under ad_media must
   * be that class for this field to be filled.
   */
  @NonNull
  public final MediaView adMedia;

  /**
   * Lottie animation view. Loading, playing and stopping the animation are left to callers;
   * binding only stores the reference.
   */
  @NonNull
  public final LottieAnimationView animApp;

  @NonNull
  public final CardView bottom;

  /**
   * The back buttons with no suffix, 1 and 2 are separate views with separate IDs. The same suffix
   * pattern repeats in layoutButtons, layoutUpgrade, txtBlockedItem and txtTimer, and changing one
   * member of a group leaves the others untouched.
   */
  @NonNull
  public final AppCompatButton btnBackApp;

  @NonNull
  public final AppCompatButton btnBackApp1;

  @NonNull
  public final AppCompatButton btnBackApp2;

  /**
   * Each upgrade button, from btnUpgrade00 through the one-, two- and three-digit names, is an
   * independent lookup. Nothing here ties a button to an icon or a card, so any pairing exists
   * only in calling code.
   */
  @NonNull
  public final AppCompatButton btnUpgrade00;

  @NonNull
  public final AppCompatButton btnUpgrade1;

  @NonNull
  public final AppCompatButton btnUpgrade11;

  @NonNull
  public final AppCompatButton btnUpgrade111;

  @NonNull
  public final AppCompatButton btnUpgrade2;

  @NonNull
  public final AppCompatButton btnUpgrade22;

  @NonNull
  public final AppCompatButton btnUpgrade222;

  @NonNull
  public final AppCompatButton btnUpgrade3;

  @NonNull
  public final AppCompatButton btnUpgrade33;

  @NonNull
  public final AppCompatButton btnUpgrade333;

  @NonNull
  public final AppCompatButton btnUpgrade4;

  @NonNull
  public final AppCompatButton btnUpgrade44;

  /**
   * One of two image fields named for blocking, the other being imgAppBlock. Their XML IDs use
   * underscores (customImg_site_block, img_app_block), so renaming in the layout means editing the
   * matching lookup in bind.
   */
  @NonNull
  public final ImageView customImgSiteBlock;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * icon1 through icon444 follow the same digit-repeat naming as the upgrade buttons. Each is a
   * separate ImageView lookup, and their order in bind is the declaration order shown here.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon11;

  @NonNull
  public final ImageView icon111;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon22;

  @NonNull
  public final ImageView icon222;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon33;

  @NonNull
  public final ImageView icon333;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon44;

  @NonNull
  public final ImageView icon444;

  /**
   * iconTopMenu and iconTopMenu2 are LinearLayout containers, while iconTopMenu1 is an ImageView.
   * The three are not interchangeable despite sharing a prefix, and image calls apply only to
   * iconTopMenu1.
   */
  @NonNull
  public final LinearLayout iconTopMenu;

  @NonNull
  public final ImageView iconTopMenu1;

  @NonNull
  public final LinearLayout iconTopMenu2;

  @NonNull
  public final ImageView imageNotFound;

  @NonNull
  public final ImageView imgAppBlock;

  /**
   * Container layouts that callers can show or hide as whole sections. Each has its own ID and is
   * found independently of the views nested inside it.
   */
  @NonNull
  public final RelativeLayout layoutAnimApp;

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
  public final RelativeLayout layoutImageApp;

  /**
   * Typed as CardView, like bottom, so card properties are available on these without casting.
   */
  @NonNull
  public final CardView layoutUpgrade;

  @NonNull
  public final CardView layoutUpgrade1;

  @NonNull
  public final CardView layoutUpgrade2;

  /**
   * Facebook shimmer container. Starting or stopping its effect is up to callers, since binding
   * performs no setup on any view.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Three text views with suffixes none, 1 and 2, matching the suffixes of the back buttons and
   * button layouts. They are not kept in sync by this class.
   */
  @NonNull
  public final TextView txtBlockedItem;

  @NonNull
  public final TextView txtBlockedItem1;

  @NonNull
  public final TextView txtBlockedItem2;

  /**
   * Timer text views. This class only stores them; any countdown or formatting happens in calling
   * code.
   */
  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtTimer1;

  @NonNull
  public final TextView txtTimer2;

  public BlockedScreenAppBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull TextView adBody2, @NonNull TextView adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull LottieAnimationView animApp, @NonNull CardView bottom,
      @NonNull AppCompatButton btnBackApp, @NonNull AppCompatButton btnBackApp1,
      @NonNull AppCompatButton btnBackApp2, @NonNull AppCompatButton btnUpgrade00,
      @NonNull AppCompatButton btnUpgrade1, @NonNull AppCompatButton btnUpgrade11,
      @NonNull AppCompatButton btnUpgrade111, @NonNull AppCompatButton btnUpgrade2,
      @NonNull AppCompatButton btnUpgrade22, @NonNull AppCompatButton btnUpgrade222,
      @NonNull AppCompatButton btnUpgrade3, @NonNull AppCompatButton btnUpgrade33,
      @NonNull AppCompatButton btnUpgrade333, @NonNull AppCompatButton btnUpgrade4,
      @NonNull AppCompatButton btnUpgrade44, @NonNull ImageView customImgSiteBlock,
      @NonNull FrameLayout frameLayout, @NonNull ImageView icon1, @NonNull ImageView icon11,
      @NonNull ImageView icon111, @NonNull ImageView icon2, @NonNull ImageView icon22,
      @NonNull ImageView icon222, @NonNull ImageView icon3, @NonNull ImageView icon33,
      @NonNull ImageView icon333, @NonNull ImageView icon4, @NonNull ImageView icon44,
      @NonNull ImageView icon444, @NonNull LinearLayout iconTopMenu,
      @NonNull ImageView iconTopMenu1, @NonNull LinearLayout iconTopMenu2,
      @NonNull ImageView imageNotFound, @NonNull ImageView imgAppBlock,
      @NonNull RelativeLayout layoutAnimApp, @NonNull RelativeLayout layoutBottom,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutButtons1,
      @NonNull LinearLayout layoutButtons2, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutCustomImage, @NonNull RelativeLayout layoutImageApp,
      @NonNull CardView layoutUpgrade, @NonNull CardView layoutUpgrade1,
      @NonNull CardView layoutUpgrade2, @NonNull ShimmerFrameLayout shimmer,
      @NonNull TextView txtBlockedItem, @NonNull TextView txtBlockedItem1,
      @NonNull TextView txtBlockedItem2, @NonNull TextView txtTimer, @NonNull TextView txtTimer1,
      @NonNull TextView txtTimer2) {
    // Assignments follow parameter order. Adding a view means adding a field, a parameter, an
    // assignment here, and a lookup plus a constructor argument in bind, each in the matching
    // position.
    this.rootLayout = rootLayout;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adBody2 = adBody2;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.animApp = animApp;
    this.bottom = bottom;
    this.btnBackApp = btnBackApp;
    this.btnBackApp1 = btnBackApp1;
    this.btnBackApp2 = btnBackApp2;
    this.btnUpgrade00 = btnUpgrade00;
    this.btnUpgrade1 = btnUpgrade1;
    this.btnUpgrade11 = btnUpgrade11;
    this.btnUpgrade111 = btnUpgrade111;
    this.btnUpgrade2 = btnUpgrade2;
    this.btnUpgrade22 = btnUpgrade22;
    this.btnUpgrade222 = btnUpgrade222;
    this.btnUpgrade3 = btnUpgrade3;
    this.btnUpgrade33 = btnUpgrade33;
    this.btnUpgrade333 = btnUpgrade333;
    this.btnUpgrade4 = btnUpgrade4;
    this.btnUpgrade44 = btnUpgrade44;
    this.customImgSiteBlock = customImgSiteBlock;
    this.frameLayout = frameLayout;
    this.icon1 = icon1;
    this.icon11 = icon11;
    this.icon111 = icon111;
    this.icon2 = icon2;
    this.icon22 = icon22;
    this.icon222 = icon222;
    this.icon3 = icon3;
    this.icon33 = icon33;
    this.icon333 = icon333;
    this.icon4 = icon4;
    this.icon44 = icon44;
    this.icon444 = icon444;
    this.iconTopMenu = iconTopMenu;
    this.iconTopMenu1 = iconTopMenu1;
    this.iconTopMenu2 = iconTopMenu2;
    this.imageNotFound = imageNotFound;
    this.imgAppBlock = imgAppBlock;
    this.layoutAnimApp = layoutAnimApp;
    this.layoutBottom = layoutBottom;
    this.layoutButtons = layoutButtons;
    this.layoutButtons1 = layoutButtons1;
    this.layoutButtons2 = layoutButtons2;
    this.layoutContent = layoutContent;
    this.layoutCustomImage = layoutCustomImage;
    this.layoutImageApp = layoutImageApp;
    this.layoutUpgrade = layoutUpgrade;
    this.layoutUpgrade1 = layoutUpgrade1;
    this.layoutUpgrade2 = layoutUpgrade2;
    this.shimmer = shimmer;
    this.txtBlockedItem = txtBlockedItem;
    this.txtBlockedItem1 = txtBlockedItem1;
    this.txtBlockedItem2 = txtBlockedItem2;
    this.txtTimer = txtTimer;
    this.txtTimer1 = txtTimer1;
    this.txtTimer2 = txtTimer2;
  }

  /**
   * Satisfies RootProvider by returning the same RelativeLayout on every call, the view that bind
   * received and cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching. Layout parameters from the XML root are
   * therefore not resolved against any container until the caller adds the view somewhere.
   */
  @NonNull
  public static BlockedScreenAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and builds the binding in one step. The view tree is created fresh on each
   * call, so two calls never share views.
   */
  @NonNull
  public static BlockedScreenAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. With a non-null parent, LayoutInflater still
    // uses it to build layout params, and with false it returns the inflated root rather than the
    // parent, which is what bind needs to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_blocked_screen_app, parent, false);
    // Attaching by hand after inflation keeps root as the inflated layout. attachToParent set to
    // true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view failure surfaces from here, after the view has already been added to parent
    // when attachToParent was true.
    return bind(root);
  }

  /**
   * Either returns a fully populated binding or throws, never a partial result. The lookups run in
   * a fixed order, and that order decides which ID is reported when more than one is missing.
   */
  @NonNull
  public static BlockedScreenAppBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the failed
    // lookup, which the error message reads.
    int id;
    // The labeled block works as a forward jump: each null check breaks out to the throw, skipping
    // the remaining lookups and the constructor call. For example, if ad_app_icon and ad_body are
    // found but ad_body2 is not, the break leaves id equal to R.id.ad_body2, and no later ID is
    // looked up.
    missingId: {
      id = R.id.ad_app_icon;
      // A null result means no matching view was found, and every check below handles that case
      // the same way.
      ImageView adAppIcon = ViewFinder.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewFinder.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_body2;
      TextView adBody2 = ViewFinder.findChildViewById(rootView, id);
      if (adBody2 == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView adCallToAction = ViewFinder.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewFinder.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewFinder.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.animApp;
      LottieAnimationView animApp = ViewFinder.findChildViewById(rootView, id);
      if (animApp == null) {
        break missingId;
      }

      id = R.id.bottom;
      CardView bottom = ViewFinder.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnBackApp;
      AppCompatButton btnBackApp = ViewFinder.findChildViewById(rootView, id);
      if (btnBackApp == null) {
        break missingId;
      }

      id = R.id.btnBackApp1;
      AppCompatButton btnBackApp1 = ViewFinder.findChildViewById(rootView, id);
      if (btnBackApp1 == null) {
        break missingId;
      }

      id = R.id.btnBackApp2;
      AppCompatButton btnBackApp2 = ViewFinder.findChildViewById(rootView, id);
      if (btnBackApp2 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade00;
      AppCompatButton btnUpgrade00 = ViewFinder.findChildViewById(rootView, id);
      if (btnUpgrade00 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade1;
      AppCompatButton btnUpgrade1 = ViewFinder.findChildViewById(rootView, id);
      if (btnUpgrade1 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade11;
      AppCompatButton btnUpgrade11 = ViewFinder.findChildViewById(rootView, id);
      if (btnUpgrade11 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade111;
      AppCompatButton btnUpgrade111 = ViewFinder.findChildViewById(rootView, id);
      if (btnUpgrade111 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade2;
      AppCompatButton btnUpgrade2 = ViewFinder.findChildViewById(rootView, id);
      if (btnUpgrade2 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade22;
      AppCompatButton btnUpgrade22 = ViewFinder.findChildViewById(rootView, id);
      if (btnUpgrade22 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade222;
      AppCompatButton btnUpgrade222 = ViewFinder.findChildViewById(rootView, id);
      if (btnUpgrade222 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade3;
      AppCompatButton btnUpgrade3 = ViewFinder.findChildViewById(rootView, id);
      if (btnUpgrade3 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade33;
      AppCompatButton btnUpgrade33 = ViewFinder.findChildViewById(rootView, id);
      if (btnUpgrade33 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade333;
      AppCompatButton btnUpgrade333 = ViewFinder.findChildViewById(rootView, id);
      if (btnUpgrade333 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade4;
      AppCompatButton btnUpgrade4 = ViewFinder.findChildViewById(rootView, id);
      if (btnUpgrade4 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade44;
      AppCompatButton btnUpgrade44 = ViewFinder.findChildViewById(rootView, id);
      if (btnUpgrade44 == null) {
        break missingId;
      }

      // The XML ID mixes camel case and underscores while the field is customImgSiteBlock, so the
      // two names must be changed separately.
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

      id = R.id.icon1;
      ImageView icon1 = ViewFinder.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon11;
      ImageView icon11 = ViewFinder.findChildViewById(rootView, id);
      if (icon11 == null) {
        break missingId;
      }

      id = R.id.icon111;
      ImageView icon111 = ViewFinder.findChildViewById(rootView, id);
      if (icon111 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewFinder.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon22;
      ImageView icon22 = ViewFinder.findChildViewById(rootView, id);
      if (icon22 == null) {
        break missingId;
      }

      id = R.id.icon222;
      ImageView icon222 = ViewFinder.findChildViewById(rootView, id);
      if (icon222 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewFinder.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon33;
      ImageView icon33 = ViewFinder.findChildViewById(rootView, id);
      if (icon33 == null) {
        break missingId;
      }

      id = R.id.icon333;
      ImageView icon333 = ViewFinder.findChildViewById(rootView, id);
      if (icon333 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewFinder.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon44;
      ImageView icon44 = ViewFinder.findChildViewById(rootView, id);
      if (icon44 == null) {
        break missingId;
      }

      id = R.id.icon444;
      ImageView icon444 = ViewFinder.findChildViewById(rootView, id);
      if (icon444 == null) {
        break missingId;
      }

      id = R.id.iconTopMenu;
      LinearLayout iconTopMenu = ViewFinder.findChildViewById(rootView, id);
      if (iconTopMenu == null) {
        break missingId;
      }

      id = R.id.iconTopMenu1;
      ImageView iconTopMenu1 = ViewFinder.findChildViewById(rootView, id);
      if (iconTopMenu1 == null) {
        break missingId;
      }

      id = R.id.iconTopMenu2;
      LinearLayout iconTopMenu2 = ViewFinder.findChildViewById(rootView, id);
      if (iconTopMenu2 == null) {
        break missingId;
      }

      id = R.id.imageNotFound;
      ImageView imageNotFound = ViewFinder.findChildViewById(rootView, id);
      if (imageNotFound == null) {
        break missingId;
      }

      // Another underscore ID mapped to a camel-case field, imgAppBlock.
      id = R.id.img_app_block;
      ImageView imgAppBlock = ViewFinder.findChildViewById(rootView, id);
      if (imgAppBlock == null) {
        break missingId;
      }

      id = R.id.layoutAnimApp;
      RelativeLayout layoutAnimApp = ViewFinder.findChildViewById(rootView, id);
      if (layoutAnimApp == null) {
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

      id = R.id.layoutImageApp;
      RelativeLayout layoutImageApp = ViewFinder.findChildViewById(rootView, id);
      if (layoutImageApp == null) {
        break missingId;
      }

      id = R.id.layoutUpgrade;
      CardView layoutUpgrade = ViewFinder.findChildViewById(rootView, id);
      if (layoutUpgrade == null) {
        break missingId;
      }

      id = R.id.layoutUpgrade1;
      CardView layoutUpgrade1 = ViewFinder.findChildViewById(rootView, id);
      if (layoutUpgrade1 == null) {
        break missingId;
      }

      id = R.id.layoutUpgrade2;
      CardView layoutUpgrade2 = ViewFinder.findChildViewById(rootView, id);
      if (layoutUpgrade2 == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewFinder.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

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

      // Reached only when no lookup broke out, so every argument is non-null here. The cast
      // requires the view passed to bind to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new BlockedScreenAppBinding((RelativeLayout) rootView, adAppIcon, adBody, adBody2,
          adCallToAction, adHeadline, adMedia, animApp, bottom, btnBackApp, btnBackApp1, btnBackApp2,
          btnUpgrade00, btnUpgrade1, btnUpgrade11, btnUpgrade111, btnUpgrade2, btnUpgrade22,
          btnUpgrade222, btnUpgrade3, btnUpgrade33, btnUpgrade333, btnUpgrade4, btnUpgrade44,
          customImgSiteBlock, frameLayout, icon1, icon11, icon111, icon2, icon22, icon222, icon3,
          icon33, icon333, icon4, icon44, icon444, iconTopMenu, iconTopMenu1, iconTopMenu2,
          imageNotFound, imgAppBlock, layoutAnimApp, layoutBottom, layoutButtons, layoutButtons1,
          layoutButtons2, layoutContent, layoutCustomImage, layoutImageApp, layoutUpgrade,
          layoutUpgrade1, layoutUpgrade2, shimmer, txtBlockedItem, txtBlockedItem1, txtBlockedItem2,
          txtTimer, txtTimer1, txtTimer2);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full qualified
    // form, so the message names the XML ID, for example one ending in id/ad_body2, rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with absent views.
    // Only the first missing ID is reported, so restoring it can expose the next one on a later
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
