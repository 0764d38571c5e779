/*
 * View binding for the site-blocking screen layout: it holds one final reference to each view that
 * callers work with, so they never call findViewById themselves. The usual path is inflate, then
 * inflateAndAttach, then bind: the layout is inflated, optionally added to a parent, and then bind
 * looks up every view by resource ID. bind checks each lookup for null and throws on the first
 * absent view, so it never returns a half-filled binding. All fields are set once in the
 * constructor and never change; rootLayout is the inflated root that getRoot and getRootLayout
 * return.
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
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.evvirio.website.blocker.app.R;

import app.view2.RootProvider;
import app.view2.ViewFinder;

public final class BlockedScreenSiteBinding implements RootProvider {
  /**
   * Holds the inflated root itself rather than a child found by ID. bind gets it by casting the
   * view it was handed to RelativeLayout, so a layout whose root is another type fails there with
   * a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LottieAnimationView animSite;

  /**
   * Bound from R.id.bottom, not from an ID named after the field, so finding this view in the
   * layout XML means searching for "bottom".
   */
  @NonNull
  public final CardView bottomCard;

  /**
   * Bound from R.id.btnBack. The numbered fields that follow, backButton1 and backButton2, come
   * from btnBack1 and btnBack2 in the same way.
   */
  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final AppCompatButton backButton1;

  @NonNull
  public final AppCompatButton backButton2;

  /**
   * Declared as a LinearLayout rather than a button although the field name says button, because
   * bind reads R.id.btnUnblockSite with that type. Click listeners therefore go on the layout
   * container.
   */
  @NonNull
  public final LinearLayout unblockSiteButton;

  @NonNull
  public final LinearLayout unblockSiteButton1;

  @NonNull
  public final LinearLayout unblockSiteButton2;

  @NonNull
  public final AppCompatButton upgradeButton00;

  @NonNull
  public final AppCompatButton upgradeButton1;

  @NonNull
  public final AppCompatButton upgradeButton11;

  @NonNull
  public final AppCompatButton upgradeButton111;

  @NonNull
  public final AppCompatButton upgradeButton2;

  @NonNull
  public final AppCompatButton upgradeButton22;

  @NonNull
  public final AppCompatButton upgradeButton222;

  @NonNull
  public final AppCompatButton upgradeButton3;

  @NonNull
  public final AppCompatButton upgradeButton33;

  @NonNull
  public final AppCompatButton upgradeButton333;

  @NonNull
  public final AppCompatButton upgradeButton4;

  @NonNull
  public final AppCompatButton upgradeButton44;

  /**
   * Bound from R.id.customImg_site_block. The mixed underscore and camel-case ID is turned into a
   * camel-case field name, so the name differs from the ID as written.
   */
  @NonNull
  public final ImageView customImgSiteBlock;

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
   * Both iconTopMenu and iconTopMenu2 are LinearLayouts, while iconTopMenu1 between them is an
   * ImageView. Check the type before reusing code across these three.
   */
  @NonNull
  public final LinearLayout iconTopMenu;

  @NonNull
  public final ImageView iconTopMenu1;

  @NonNull
  public final LinearLayout iconTopMenu2;

  @NonNull
  public final ImageView imageNotFound;

  /**
   * Bound from R.id.img_site_block. This is a separate view from customImgSiteBlock; the two come
   * from different IDs.
   */
  @NonNull
  public final ImageView imgSiteBlock;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final RelativeLayout layoutAnim;

  @NonNull
  public final RelativeLayout layoutBottomAd;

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
   * Not a plain view but a nested binding. bind finds the view with ID layoutShimmer and wraps it
   * with AdLoadingAnimationBinding.bind, so its child views are reached through this object.
   */
  @NonNull
  public final AdLoadingAnimationBinding layoutShimmer;

  @NonNull
  public final CardView layoutUpgrade;

  @NonNull
  public final CardView layoutUpgrade1;

  @NonNull
  public final CardView layoutUpgrade2;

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

  public BlockedScreenSiteBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LottieAnimationView animSite, @NonNull CardView bottomCard,
      @NonNull AppCompatButton backButton, @NonNull AppCompatButton backButton1,
      @NonNull AppCompatButton backButton2, @NonNull LinearLayout unblockSiteButton,
      @NonNull LinearLayout unblockSiteButton1, @NonNull LinearLayout unblockSiteButton2,
      @NonNull AppCompatButton upgradeButton00, @NonNull AppCompatButton upgradeButton1,
      @NonNull AppCompatButton upgradeButton11, @NonNull AppCompatButton upgradeButton111,
      @NonNull AppCompatButton upgradeButton2, @NonNull AppCompatButton upgradeButton22,
      @NonNull AppCompatButton upgradeButton222, @NonNull AppCompatButton upgradeButton3,
      @NonNull AppCompatButton upgradeButton33, @NonNull AppCompatButton upgradeButton333,
      @NonNull AppCompatButton upgradeButton4, @NonNull AppCompatButton upgradeButton44,
      @NonNull ImageView customImgSiteBlock, @NonNull ImageView icon1,
      @NonNull ImageView icon11, @NonNull ImageView icon111, @NonNull ImageView icon2,
      @NonNull ImageView icon22, @NonNull ImageView icon222, @NonNull ImageView icon3,
      @NonNull ImageView icon33, @NonNull ImageView icon333, @NonNull ImageView icon4,
      @NonNull ImageView icon44, @NonNull ImageView icon444,
      @NonNull LinearLayout iconTopMenu, @NonNull ImageView iconTopMenu1,
      @NonNull LinearLayout iconTopMenu2, @NonNull ImageView imageNotFound,
      @NonNull ImageView imgSiteBlock, @NonNull LinearLayout layoutAd,
      @NonNull RelativeLayout layoutAnim, @NonNull RelativeLayout layoutBottomAd,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutButtons1,
      @NonNull LinearLayout layoutButtons2, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutCustomImage, @NonNull RelativeLayout layoutImage,
      @NonNull AdLoadingAnimationBinding layoutShimmer, @NonNull CardView layoutUpgrade,
      @NonNull CardView layoutUpgrade1, @NonNull CardView layoutUpgrade2,
      @NonNull TextView txtBlockedItem, @NonNull TextView txtBlockedItem1,
      @NonNull TextView txtBlockedItem2, @NonNull TextView txtSetupPasswordSite,
      @NonNull TextView txtSetupPasswordSite1, @NonNull TextView txtSetupPasswordSite2,
      @NonNull TextView txtTimer, @NonNull TextView txtTimer1, @NonNull TextView txtTimer2) {
    // The assignments follow the parameter order, which is also the order bind passes its values
    // in. Adding a view means updating the field list, the parameter list, these assignments and
    // the call in bind together.
    this.rootLayout = rootLayout;
    this.animSite = animSite;
    this.bottomCard = bottomCard;
    this.backButton = backButton;
    this.backButton1 = backButton1;
    this.backButton2 = backButton2;
    this.unblockSiteButton = unblockSiteButton;
    this.unblockSiteButton1 = unblockSiteButton1;
    this.unblockSiteButton2 = unblockSiteButton2;
    this.upgradeButton00 = upgradeButton00;
    this.upgradeButton1 = upgradeButton1;
    this.upgradeButton11 = upgradeButton11;
    this.upgradeButton111 = upgradeButton111;
    this.upgradeButton2 = upgradeButton2;
    this.upgradeButton22 = upgradeButton22;
    this.upgradeButton222 = upgradeButton222;
    this.upgradeButton3 = upgradeButton3;
    this.upgradeButton33 = upgradeButton33;
    this.upgradeButton333 = upgradeButton333;
    this.upgradeButton4 = upgradeButton4;
    this.upgradeButton44 = upgradeButton44;
    this.customImgSiteBlock = customImgSiteBlock;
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
    this.imgSiteBlock = imgSiteBlock;
    this.layoutAd = layoutAd;
    this.layoutAnim = layoutAnim;
    this.layoutBottomAd = layoutBottomAd;
    this.layoutButtons = layoutButtons;
    this.layoutButtons1 = layoutButtons1;
    this.layoutButtons2 = layoutButtons2;
    this.layoutContent = layoutContent;
    this.layoutCustomImage = layoutCustomImage;
    this.layoutImage = layoutImage;
    this.layoutShimmer = layoutShimmer;
    this.layoutUpgrade = layoutUpgrade;
    this.layoutUpgrade1 = layoutUpgrade1;
    this.layoutUpgrade2 = layoutUpgrade2;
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
   * Returns the same object as getRoot, typed as RelativeLayout so callers can use layout-specific
   * methods without a cast.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Meets the RootProvider contract by returning the inflated root as a plain View, for example to
   * hand to setContentView or to add to a container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Standalone inflation: with a null parent and no attach, the root gets no layout params from a
   * parent. The caller decides where to place the view afterwards.
   */
  @NonNull
  public static BlockedScreenSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates so that there is a single inflation path. The false flag skips the addView step in
    // inflateAndAttach, so the null parent is never dereferenced here.
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * Inflates the layout and, if asked, adds the root to parent. parent is only dereferenced when
   * attachToParent is true, and it is used during inflation to build layout params for the root.
   */
  @NonNull
  public static BlockedScreenSiteBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attachment is wanted. With true, inflate would
    // return the parent instead of the layout root, and bind would then cast and search the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_blocked_screen_site_apex, parent, false);
    // Attachment is done by hand after inflation, so the returned binding always wraps the
    // layout's own root whatever the flag.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so by the time views are looked up the root already sits in
    // its final parent if one was given.
    return bind(root);
  }

  /**
   * Looks up each view inside rootView, in a fixed order, and builds the binding only if every
   * lookup succeeds. On the first null it breaks out of the labeled block and throws, naming the
   * ID that failed. The lookups are in the same order as the constructor parameters, and that
   * order decides which ID gets reported when several are missing.
   */
  @NonNull
  public static BlockedScreenSiteBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup being tried at that moment. After a break it still names
    // the view that was not found, and the error message after the block is built from it.
    int id;
    // The labeled block works as a single jump target: every failed check uses break missingId to
    // skip the return at the end and land on the exception code, instead of repeating the throw
    // once per view.
    missingId: {
      // The first lookup. Example: if R.id.btnBack1 were absent, the lookups for animSite, bottom
      // and btnBack succeed, id is then set to btnBack1, the lookup returns null, and the message
      // ends in that ID's resource name.
      id = R.id.animSite;
      LottieAnimationView animSite = ViewFinder.findChildViewById(rootView, id);
      if (animSite == null) {
        break missingId;
      }

      // The ID and the field name differ here, so a missing view is reported as "bottom", not as
      // bottomCard.
      id = R.id.bottom;
      CardView bottomCard = ViewFinder.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatButton backButton = ViewFinder.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnBack1;
      AppCompatButton backButton1 = ViewFinder.findChildViewById(rootView, id);
      if (backButton1 == null) {
        break missingId;
      }

      id = R.id.btnBack2;
      AppCompatButton backButton2 = ViewFinder.findChildViewById(rootView, id);
      if (backButton2 == null) {
        break missingId;
      }

      // The lookups are generic, so the declared local type sets the target type. If the view in
      // the layout is of another class, that mismatch shows up as a ClassCastException, not as
      // this null check.
      id = R.id.btnUnblockSite;
      LinearLayout unblockSiteButton = ViewFinder.findChildViewById(rootView, id);
      if (unblockSiteButton == null) {
        break missingId;
      }

      id = R.id.btnUnblockSite1;
      LinearLayout unblockSiteButton1 = ViewFinder.findChildViewById(rootView, id);
      if (unblockSiteButton1 == null) {
        break missingId;
      }

      id = R.id.btnUnblockSite2;
      LinearLayout unblockSiteButton2 = ViewFinder.findChildViewById(rootView, id);
      if (unblockSiteButton2 == null) {
        break missingId;
      }

      // The upgrade-button IDs are read one by one in the same order as the constructor
      // parameters. Reordering them here alone would not change which views are bound, but it
      // would change which missing ID is reported first.
      id = R.id.btnUpgrade00;
      AppCompatButton upgradeButton00 = ViewFinder.findChildViewById(rootView, id);
      if (upgradeButton00 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade1;
      AppCompatButton upgradeButton1 = ViewFinder.findChildViewById(rootView, id);
      if (upgradeButton1 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade11;
      AppCompatButton upgradeButton11 = ViewFinder.findChildViewById(rootView, id);
      if (upgradeButton11 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade111;
      AppCompatButton upgradeButton111 = ViewFinder.findChildViewById(rootView, id);
      if (upgradeButton111 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade2;
      AppCompatButton upgradeButton2 = ViewFinder.findChildViewById(rootView, id);
      if (upgradeButton2 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade22;
      AppCompatButton upgradeButton22 = ViewFinder.findChildViewById(rootView, id);
      if (upgradeButton22 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade222;
      AppCompatButton upgradeButton222 = ViewFinder.findChildViewById(rootView, id);
      if (upgradeButton222 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade3;
      AppCompatButton upgradeButton3 = ViewFinder.findChildViewById(rootView, id);
      if (upgradeButton3 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade33;
      AppCompatButton upgradeButton33 = ViewFinder.findChildViewById(rootView, id);
      if (upgradeButton33 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade333;
      AppCompatButton upgradeButton333 = ViewFinder.findChildViewById(rootView, id);
      if (upgradeButton333 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade4;
      AppCompatButton upgradeButton4 = ViewFinder.findChildViewById(rootView, id);
      if (upgradeButton4 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade44;
      AppCompatButton upgradeButton44 = ViewFinder.findChildViewById(rootView, id);
      if (upgradeButton44 == null) {
        break missingId;
      }

      // The ID uses underscores, so an error for this view reports customImg_site_block, which
      // does not match the field name.
      id = R.id.customImg_site_block;
      ImageView customImgSiteBlock = ViewFinder.findChildViewById(rootView, id);
      if (customImgSiteBlock == null) {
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

      // This ID is looked up as a LinearLayout, while iconTopMenu1 just below is an ImageView. The
      // layout has to keep those view classes for the casts to hold.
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

      // Also reports an underscore ID, img_site_block, if absent. It is checked separately from
      // customImg_site_block above.
      id = R.id.img_site_block;
      ImageView imgSiteBlock = ViewFinder.findChildViewById(rootView, id);
      if (imgSiteBlock == null) {
        break missingId;
      }

      id = R.id.layoutAd;
      LinearLayout layoutAd = ViewFinder.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layoutAnim;
      RelativeLayout layoutAnim = ViewFinder.findChildViewById(rootView, id);
      if (layoutAnim == null) {
        break missingId;
      }

      id = R.id.layoutBottomAd;
      RelativeLayout layoutBottomAd = ViewFinder.findChildViewById(rootView, id);
      if (layoutBottomAd == null) {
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

      // Fetched as a plain View because it is only a container for a nested binding. Only its
      // presence is checked here before it is wrapped.
      id = R.id.layoutShimmer;
      View layoutShimmer = ViewFinder.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }
      // The nested binding is created in the middle of the sequence, so every lookup above it must
      // already have succeeded. Any failure inside the nested bind surfaces from that call, not
      // through this block's missingId break.
      AdLoadingAnimationBinding binding_layoutShimmer = AdLoadingAnimationBinding.bind(layoutShimmer);

      // The lookups resume after the nested binding and use the same null-check pattern.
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

      // The last lookup. Once it passes, every reference is non-null and the code reaches the
      // return instead of the exception.
      id = R.id.txtTimer2;
      TextView txtTimer2 = ViewFinder.findChildViewById(rootView, id);
      if (txtTimer2 == null) {
        break missingId;
      }

      // rootView is cast, not looked up, because it is the root itself. The argument order must
      // match the constructor exactly: many parameters share a type, so a swap would still compile
      // but bind the wrong views.
      return new BlockedScreenSiteBinding((RelativeLayout) rootView, animSite, bottomCard,
          backButton, backButton1, backButton2, unblockSiteButton, unblockSiteButton1,
          unblockSiteButton2, upgradeButton00, upgradeButton1, upgradeButton11, upgradeButton111,
          upgradeButton2, upgradeButton22, upgradeButton222, upgradeButton3, upgradeButton33,
          upgradeButton333, upgradeButton4, upgradeButton44, customImgSiteBlock, icon1, icon11,
          icon111, icon2, icon22, icon222, icon3, icon33, icon333, icon4, icon44, icon444,
          iconTopMenu, iconTopMenu1, iconTopMenu2, imageNotFound, imgSiteBlock, layoutAd,
          layoutAnim, layoutBottomAd, layoutButtons, layoutButtons1, layoutButtons2, layoutContent,
          layoutCustomImage, layoutImage, binding_layoutShimmer, layoutUpgrade, layoutUpgrade1,
          layoutUpgrade2, txtBlockedItem, txtBlockedItem1, txtBlockedItem2, txtSetupPasswordSite,
          txtSetupPasswordSite1, txtSetupPasswordSite2, txtTimer, txtTimer1, txtTimer2);
    }
    // Reached only through a break, when id holds the ID of the view that was not found.
    // getResourceName returns the full package:type/entry form, for example something ending in
    // ":id/btnBack1", which is more useful in a crash log than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, not returning null, so callers do not need a null check. A
    // layout that lacks any of these views fails here at bind time rather than later, when a field
    // would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
