/*
 * Holds typed references to the views of the layout R.layout.activity_settings_apex, so callers
 * can use them without their own id lookups. inflate and inflateAttached build the view tree and
 * pass its root to bind. bind resolves each required child by id and wraps the layoutShimmer
 * subtree in its own AdLoadingAnimationBinding before calling the constructor. A binding is
 * produced only when every listed view is found; otherwise bind throws, naming the first missing
 * id. The final fields point at the live views of that one tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

/**
 * Instances are meant to come from bind or the inflate methods. The public constructor does no
 * lookups or checks of its own, so passing views from different trees would give a binding whose
 * fields disagree with getRoot.
 */
public final class SettingsBinding implements RootProvider {
  @androidx.annotation.NonNull
  public final AppCompatButton btnChangeLock;

  @androidx.annotation.NonNull
  public final AppCompatButton btnChangeQuestion;

  @androidx.annotation.NonNull
  public final TextView btnHowItWorks;

  @androidx.annotation.NonNull
  public final TextView btnHowItWorksShortcut;

  @androidx.annotation.NonNull
  public final RelativeLayout btnUninstall;

  @androidx.annotation.NonNull
  public final AppCompatButton btnUpdateRedirect;

  @androidx.annotation.NonNull
  public final ImageView icon1;

  @androidx.annotation.NonNull
  public final ImageView icon11;

  @androidx.annotation.NonNull
  public final ImageView icon2;

  @androidx.annotation.NonNull
  public final ImageView icon21;

  @androidx.annotation.NonNull
  public final ImageView icon3;

  @androidx.annotation.NonNull
  public final ImageView icon7;

  @androidx.annotation.NonNull
  public final ImageView icon8;

  @androidx.annotation.NonNull
  public final ImageView img;

  @androidx.annotation.NonNull
  public final ImageView imgBack;

  @androidx.annotation.NonNull
  public final LinearLayout layoutAd;

  @androidx.annotation.NonNull
  public final RelativeLayout layoutBottomAd;

  @androidx.annotation.NonNull
  public final LinearLayout layoutButtons;

  @androidx.annotation.NonNull
  public final RelativeLayout layoutLanguage;

  @androidx.annotation.NonNull
  public final LinearLayout layoutPassSettings;

  @androidx.annotation.NonNull
  public final LinearLayout layoutRedirectButtons;

  @androidx.annotation.NonNull
  public final LinearLayout layoutRedirectSettings;

  /**
   * Unlike the other fields this is a binding, not a View. Views inside the nested layout are
   * reached through its own fields, not through this class.
   */
  @androidx.annotation.NonNull
  public final AdLoadingAnimationBinding layoutShimmer;

  @androidx.annotation.NonNull
  public final LinearLayout layoutShortcuts;

  @androidx.annotation.NonNull
  public final CardView layoutTitle;

  @androidx.annotation.NonNull
  public final Spinner spinner;

  @androidx.annotation.NonNull
  public final SwitchCompat switchAdminapp;

  @androidx.annotation.NonNull
  public final SwitchCompat switchApplock;

  @androidx.annotation.NonNull
  public final SwitchCompat switchQuickSettings;

  @androidx.annotation.NonNull
  public final SwitchCompat switchShortcut;

  @androidx.annotation.NonNull
  public final SwitchCompat switchSiteRedirect;

  @androidx.annotation.NonNull
  public final TextView txt;

  @androidx.annotation.NonNull
  public final TextView txtRedirect;

  @androidx.annotation.NonNull
  public final TextView txtRedirectSite;

  @androidx.annotation.NonNull
  public final TextView txtStatus;

  /**
   * The same object bind received, cast to RelativeLayout. getRootLayout and getRoot both return
   * it.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout root;

  /**
   * Only assigns fields. The NonNull annotations are lint hints, not runtime checks, so a null
   * argument would be stored as is and fail later on first use.
   */
  public SettingsBinding(@androidx.annotation.NonNull RelativeLayout root, @androidx.annotation.NonNull AppCompatButton btnChangeLock,
      @androidx.annotation.NonNull AppCompatButton btnChangeQuestion, @androidx.annotation.NonNull TextView btnHowItWorks,
      @androidx.annotation.NonNull TextView btnHowItWorksShortcut, @androidx.annotation.NonNull RelativeLayout btnUninstall,
      @androidx.annotation.NonNull AppCompatButton btnUpdateRedirect, @androidx.annotation.NonNull ImageView icon1,
      @androidx.annotation.NonNull ImageView icon11, @androidx.annotation.NonNull ImageView icon2, @androidx.annotation.NonNull ImageView icon21,
      @androidx.annotation.NonNull ImageView icon3, @androidx.annotation.NonNull ImageView icon7, @androidx.annotation.NonNull ImageView icon8,
      @androidx.annotation.NonNull ImageView img, @androidx.annotation.NonNull ImageView imgBack, @androidx.annotation.NonNull LinearLayout layoutAd,
      @androidx.annotation.NonNull RelativeLayout layoutBottomAd, @androidx.annotation.NonNull LinearLayout layoutButtons,
      @androidx.annotation.NonNull RelativeLayout layoutLanguage, @androidx.annotation.NonNull LinearLayout layoutPassSettings,
      @androidx.annotation.NonNull LinearLayout layoutRedirectButtons,
      @androidx.annotation.NonNull LinearLayout layoutRedirectSettings,
      @androidx.annotation.NonNull AdLoadingAnimationBinding layoutShimmer,
      @androidx.annotation.NonNull LinearLayout layoutShortcuts, @androidx.annotation.NonNull CardView layoutTitle,
      @androidx.annotation.NonNull Spinner spinner, @androidx.annotation.NonNull SwitchCompat switchAdminapp,
      @androidx.annotation.NonNull SwitchCompat switchApplock, @androidx.annotation.NonNull SwitchCompat switchQuickSettings,
      @androidx.annotation.NonNull SwitchCompat switchShortcut, @androidx.annotation.NonNull SwitchCompat switchSiteRedirect,
      @androidx.annotation.NonNull TextView txt, @androidx.annotation.NonNull TextView txtRedirect,
      @androidx.annotation.NonNull TextView txtRedirectSite, @androidx.annotation.NonNull TextView txtStatus) {
    this.root = root;
    this.btnChangeLock = btnChangeLock;
    this.btnChangeQuestion = btnChangeQuestion;
    this.btnHowItWorks = btnHowItWorks;
    this.btnHowItWorksShortcut = btnHowItWorksShortcut;
    this.btnUninstall = btnUninstall;
    this.btnUpdateRedirect = btnUpdateRedirect;
    this.icon1 = icon1;
    this.icon11 = icon11;
    this.icon2 = icon2;
    this.icon21 = icon21;
    this.icon3 = icon3;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.img = img;
    this.imgBack = imgBack;
    this.layoutAd = layoutAd;
    this.layoutBottomAd = layoutBottomAd;
    this.layoutButtons = layoutButtons;
    this.layoutLanguage = layoutLanguage;
    this.layoutPassSettings = layoutPassSettings;
    this.layoutRedirectButtons = layoutRedirectButtons;
    this.layoutRedirectSettings = layoutRedirectSettings;
    this.layoutShimmer = layoutShimmer;
    this.layoutShortcuts = layoutShortcuts;
    this.layoutTitle = layoutTitle;
    this.spinner = spinner;
    this.switchAdminapp = switchAdminapp;
    this.switchApplock = switchApplock;
    this.switchQuickSettings = switchQuickSettings;
    this.switchShortcut = switchShortcut;
    this.switchSiteRedirect = switchSiteRedirect;
    this.txt = txt;
    this.txtRedirect = txtRedirect;
    this.txtRedirectSite = txtRedirectSite;
    this.txtStatus = txtStatus;
  }

  @androidx.annotation.NonNull
  public static SettingsBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the resource id of the lookup in progress. It is assigned before each lookup so that
    // after a break it still names the view that was not found.
    int id;
    // Any missing view breaks out here with its id left in "id".
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // absent only the first in this sequence is reported. For example, if both btnChangeQuestion
      // and txtStatus are missing, the message names btnChangeQuestion. Each result is cast to its
      // expected widget type, so a view with the right id but another class fails with
      // ClassCastException instead of the missing-view exception.
      id = R.id.btnChangeLock;
      AppCompatButton btnChangeLock = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (btnChangeLock == null) {
        break missingId;
      }
      id = R.id.btnChangeQuestion;
      AppCompatButton btnChangeQuestion = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (btnChangeQuestion == null) {
        break missingId;
      }
      id = R.id.btnHowItWorks;
      TextView btnHowItWorks = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btnHowItWorks == null) {
        break missingId;
      }
      id = R.id.btnHowItWorksShortcut;
      TextView btnHowItWorksShortcut = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btnHowItWorksShortcut == null) {
        break missingId;
      }
      id = R.id.btnUninstall;
      RelativeLayout btnUninstall = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (btnUninstall == null) {
        break missingId;
      }
      id = R.id.btnUpdateRedirect;
      AppCompatButton btnUpdateRedirect = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (btnUpdateRedirect == null) {
        break missingId;
      }
      id = R.id.icon1;
      ImageView icon1 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }
      id = R.id.icon11;
      ImageView icon11 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon11 == null) {
        break missingId;
      }
      id = R.id.icon2;
      ImageView icon2 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }
      id = R.id.icon21;
      ImageView icon21 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon21 == null) {
        break missingId;
      }
      id = R.id.icon3;
      ImageView icon3 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }
      id = R.id.icon7;
      ImageView icon7 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }
      id = R.id.icon8;
      ImageView icon8 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }
      id = R.id.img;
      ImageView img = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }
      // Resource names here use underscores (img_back) while the field is imgBack. The error
      // message shows the resource name, ending in id/img_back, not the field name.
      id = R.id.img_back;
      ImageView imgBack = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }
      id = R.id.layoutAd;
      LinearLayout layoutAd = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }
      id = R.id.layoutBottomAd;
      RelativeLayout layoutBottomAd = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutBottomAd == null) {
        break missingId;
      }
      id = R.id.layoutButtons;
      LinearLayout layoutButtons = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      id = R.id.layoutLanguage;
      RelativeLayout layoutLanguage = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }
      id = R.id.layoutPassSettings;
      LinearLayout layoutPassSettings = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutPassSettings == null) {
        break missingId;
      }
      id = R.id.layoutRedirectButtons;
      LinearLayout layoutRedirectButtons = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutRedirectButtons == null) {
        break missingId;
      }
      id = R.id.layoutRedirectSettings;
      LinearLayout layoutRedirectSettings = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutRedirectSettings == null) {
        break missingId;
      }
      id = R.id.layoutShimmer;
      // Kept as a plain View with no cast, because it is only handed to
      // AdLoadingAnimationBinding.bind, which resolves its own children.
      View layoutShimmer = ViewFinder.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it raises propagates out
      // of this method unchanged, and layoutShortcuts through txtStatus are then never looked up.
      AdLoadingAnimationBinding binding_layoutShimmer = AdLoadingAnimationBinding.bind(layoutShimmer);
      id = R.id.layoutShortcuts;
      LinearLayout layoutShortcuts = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutShortcuts == null) {
        break missingId;
      }
      id = R.id.layoutTitle;
      CardView layoutTitle = (CardView) ViewFinder.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      id = R.id.spinner;
      Spinner spinner = (Spinner) ViewFinder.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }
      id = R.id.switch_adminapp;
      SwitchCompat switchAdminapp = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
      if (switchAdminapp == null) {
        break missingId;
      }
      id = R.id.switch_applock;
      SwitchCompat switchApplock = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
      if (switchApplock == null) {
        break missingId;
      }
      id = R.id.switch_quick_settings;
      SwitchCompat switchQuickSettings = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
      if (switchQuickSettings == null) {
        break missingId;
      }
      id = R.id.switch_shortcut;
      SwitchCompat switchShortcut = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
      if (switchShortcut == null) {
        break missingId;
      }
      id = R.id.switch_site_redirect;
      SwitchCompat switchSiteRedirect = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
      if (switchSiteRedirect == null) {
        break missingId;
      }
      id = R.id.txt;
      TextView txt = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }
      id = R.id.txtRedirect;
      TextView txtRedirect = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (txtRedirect == null) {
        break missingId;
      }
      id = R.id.txtRedirectSite;
      TextView txtRedirectSite = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (txtRedirectSite == null) {
        break missingId;
      }
      id = R.id.txtStatus;
      TextView txtStatus = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView itself is cast here, so a root that is
      // not a RelativeLayout fails with ClassCastException only after all children were found. The
      // arguments must follow the constructor's parameter order exactly. Many share a type (seven
      // ImageViews, five SwitchCompats), so a swap would still compile and wire the wrong views to
      // fields.
      return new SettingsBinding((RelativeLayout) rootView, btnChangeLock, btnChangeQuestion,
          btnHowItWorks, btnHowItWorksShortcut, btnUninstall, btnUpdateRedirect, icon1, icon11,
          icon2, icon21, icon3, icon7, icon8, img, imgBack, layoutAd, layoutBottomAd, layoutButtons,
          layoutLanguage, layoutPassSettings, layoutRedirectButtons, layoutRedirectSettings,
          binding_layoutShimmer, layoutShortcuts, layoutTitle, spinner, switchAdminapp, switchApplock,
          switchQuickSettings, switchShortcut, switchSiteRedirect, txt, txtRedirect, txtRedirectSite,
          txtStatus);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name for the message, and throws Resources.NotFoundException if rootView's resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException with the resolved name. Callers
    // that want to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static SettingsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Produces a detached tree. With no parent, the layout root's layout_ attributes have no
    // parent to build LayoutParams from, so they are not applied until the view is added to some
    // container.
    return inflateAttached(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SettingsBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout root rather than the parent, which is
    // what bind needs. A non-null parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.activity_settings_apex, parent, false);
    // Attaching requires a non-null parent: with attachToParent true and parent null, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if it throws for a missing view, the inflated root has already
    // been added to parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public RelativeLayout getRootLayout() {
    // Same object as getRoot, typed as RelativeLayout for callers that need that type without a
    // cast.
    return root;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    // Satisfies RootProvider with the wider View type, returning the same root as getRootLayout.
    return root;
  }

}
