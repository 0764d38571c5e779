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
import com.evvirio.website.blocker.app.R.ViewId;

/**
 * Typed references to every view in the settings layout, kept together so callers skip repeated
 * lookups. bind() fills every field with a non-null view, and the fields are final, so they point
 * at the same views for the life of the binding.
 */
public final class SettingsBinding implements RootProvider {
  @annotation.NonNull
  public final AppCompatButton btnChangeLock;

  @annotation.NonNull
  public final AppCompatButton btnChangeQuestion;

  @annotation.NonNull
  public final TextView btnHowItWorks;

  @annotation.NonNull
  public final TextView btnHowItWorksShortcut;

  @annotation.NonNull
  public final RelativeLayout btnUninstall;

  @annotation.NonNull
  public final AppCompatButton btnUpdateRedirect;

  @annotation.NonNull
  public final ImageView icon1;

  @annotation.NonNull
  public final ImageView icon11;

  @annotation.NonNull
  public final ImageView icon2;

  @annotation.NonNull
  public final ImageView icon21;

  @annotation.NonNull
  public final ImageView icon3;

  @annotation.NonNull
  public final ImageView icon7;

  @annotation.NonNull
  public final ImageView icon8;

  @annotation.NonNull
  public final ImageView img;

  @annotation.NonNull
  public final ImageView imgBack;

  @annotation.NonNull
  public final LinearLayout layoutAd;

  @annotation.NonNull
  public final RelativeLayout layoutBottomAd;

  @annotation.NonNull
  public final LinearLayout layoutButtons;

  @annotation.NonNull
  public final RelativeLayout layoutLanguage;

  @annotation.NonNull
  public final LinearLayout layoutPassSettings;

  @annotation.NonNull
  public final LinearLayout layoutRedirectButtons;

  @annotation.NonNull
  public final LinearLayout layoutRedirectSettings;

  @annotation.NonNull
  public final AdLoadingAnimationBinding layoutShimmer;

  @annotation.NonNull
  public final LinearLayout layoutShortcuts;

  @annotation.NonNull
  public final CardView layoutTitle;

  @annotation.NonNull
  public final Spinner spinner;

  @annotation.NonNull
  public final SwitchCompat switchAdminapp;

  @annotation.NonNull
  public final SwitchCompat switchApplock;

  @annotation.NonNull
  public final SwitchCompat switchQuickSettings;

  @annotation.NonNull
  public final SwitchCompat switchShortcut;

  @annotation.NonNull
  public final SwitchCompat switchSiteRedirect;

  @annotation.NonNull
  public final TextView txt;

  @annotation.NonNull
  public final TextView txtRedirect;

  @annotation.NonNull
  public final TextView txtRedirectSite;

  @annotation.NonNull
  public final TextView txtStatus;

  @annotation.NonNull
  public final RelativeLayout root;

  public SettingsBinding(@annotation.NonNull RelativeLayout root, @annotation.NonNull AppCompatButton btnChangeLock,
      @annotation.NonNull AppCompatButton btnChangeQuestion, @annotation.NonNull TextView btnHowItWorks,
      @annotation.NonNull TextView btnHowItWorksShortcut, @annotation.NonNull RelativeLayout btnUninstall,
      @annotation.NonNull AppCompatButton btnUpdateRedirect, @annotation.NonNull ImageView icon1,
      @annotation.NonNull ImageView icon11, @annotation.NonNull ImageView icon2, @annotation.NonNull ImageView icon21,
      @annotation.NonNull ImageView icon3, @annotation.NonNull ImageView icon7, @annotation.NonNull ImageView icon8,
      @annotation.NonNull ImageView img, @annotation.NonNull ImageView imgBack, @annotation.NonNull LinearLayout layoutAd,
      @annotation.NonNull RelativeLayout layoutBottomAd, @annotation.NonNull LinearLayout layoutButtons,
      @annotation.NonNull RelativeLayout layoutLanguage, @annotation.NonNull LinearLayout layoutPassSettings,
      @annotation.NonNull LinearLayout layoutRedirectButtons,
      @annotation.NonNull LinearLayout layoutRedirectSettings,
      @annotation.NonNull AdLoadingAnimationBinding layoutShimmer,
      @annotation.NonNull LinearLayout layoutShortcuts, @annotation.NonNull CardView layoutTitle,
      @annotation.NonNull Spinner spinner, @annotation.NonNull SwitchCompat switchAdminapp,
      @annotation.NonNull SwitchCompat switchApplock, @annotation.NonNull SwitchCompat switchQuickSettings,
      @annotation.NonNull SwitchCompat switchShortcut, @annotation.NonNull SwitchCompat switchSiteRedirect,
      @annotation.NonNull TextView txt, @annotation.NonNull TextView txtRedirect,
      @annotation.NonNull TextView txtRedirectSite, @annotation.NonNull TextView txtStatus) {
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

  /**
   * Resolves each required child of rootView by id and fails on the first one that is absent. Both
   * the root and every child must have the exact type cast to here, or a ClassCastException is
   * thrown instead of the missing-view error.
   */
  @annotation.NonNull
  public static SettingsBinding bind(@annotation.NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error below can name the view that was
    // absent.
    int id;
    // Any missing view breaks out here with its id left in "id".
    missingId: {
      // The lookups run in this fixed order. When several views are missing, only the first one in
      // this order is reported.
      id = ViewId.btnChangeLock;
      // The cast is unchecked against the layout. A view with this id but another class fails
      // here, not at the null check.
      AppCompatButton btnChangeLock = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (btnChangeLock == null) {
        break missingId;
      }
      id = ViewId.btnChangeQuestion;
      AppCompatButton btnChangeQuestion = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (btnChangeQuestion == null) {
        break missingId;
      }
      id = ViewId.btnHowItWorks;
      TextView btnHowItWorks = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btnHowItWorks == null) {
        break missingId;
      }
      id = ViewId.btnHowItWorksShortcut;
      TextView btnHowItWorksShortcut = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btnHowItWorksShortcut == null) {
        break missingId;
      }
      id = ViewId.btnUninstall;
      RelativeLayout btnUninstall = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (btnUninstall == null) {
        break missingId;
      }
      id = ViewId.btnUpdateRedirect;
      AppCompatButton btnUpdateRedirect = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (btnUpdateRedirect == null) {
        break missingId;
      }
      id = ViewId.icon1;
      ImageView icon1 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }
      id = ViewId.icon11;
      ImageView icon11 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon11 == null) {
        break missingId;
      }
      id = ViewId.icon2;
      ImageView icon2 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }
      id = ViewId.icon21;
      ImageView icon21 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon21 == null) {
        break missingId;
      }
      id = ViewId.icon3;
      ImageView icon3 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }
      id = ViewId.icon7;
      ImageView icon7 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }
      id = ViewId.icon8;
      ImageView icon8 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }
      id = ViewId.img;
      ImageView img = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }
      // The layout id is snake_case while the field is camelCase. Renaming either one means
      // updating this lookup.
      id = ViewId.img_back;
      ImageView imgBack = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }
      id = ViewId.layoutAd;
      LinearLayout layoutAd = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }
      id = ViewId.layoutBottomAd;
      RelativeLayout layoutBottomAd = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutBottomAd == null) {
        break missingId;
      }
      id = ViewId.layoutButtons;
      LinearLayout layoutButtons = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      id = ViewId.layoutLanguage;
      RelativeLayout layoutLanguage = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }
      id = ViewId.layoutPassSettings;
      LinearLayout layoutPassSettings = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutPassSettings == null) {
        break missingId;
      }
      id = ViewId.layoutRedirectButtons;
      LinearLayout layoutRedirectButtons = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutRedirectButtons == null) {
        break missingId;
      }
      id = ViewId.layoutRedirectSettings;
      LinearLayout layoutRedirectSettings = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutRedirectSettings == null) {
        break missingId;
      }
      id = ViewId.layoutShimmer;
      // This view is looked up as a plain View because it is wrapped in its own binding below, not
      // stored directly.
      View layoutShimmer = ViewFinder.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so any failure inside it comes
      // before a missing view further down this list.
      AdLoadingAnimationBinding binding_layoutShimmer = AdLoadingAnimationBinding.bind(layoutShimmer);
      id = ViewId.layoutShortcuts;
      LinearLayout layoutShortcuts = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutShortcuts == null) {
        break missingId;
      }
      id = ViewId.layoutTitle;
      CardView layoutTitle = (CardView) ViewFinder.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      id = ViewId.spinner;
      Spinner spinner = (Spinner) ViewFinder.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }
      // These switch ids use snake_case in the layout, unlike the camelCase fields they fill.
      id = ViewId.switch_adminapp;
      SwitchCompat switchAdminapp = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
      if (switchAdminapp == null) {
        break missingId;
      }
      id = ViewId.switch_applock;
      SwitchCompat switchApplock = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
      if (switchApplock == null) {
        break missingId;
      }
      id = ViewId.switch_quick_settings;
      SwitchCompat switchQuickSettings = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
      if (switchQuickSettings == null) {
        break missingId;
      }
      id = ViewId.switch_shortcut;
      SwitchCompat switchShortcut = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
      if (switchShortcut == null) {
        break missingId;
      }
      id = ViewId.switch_site_redirect;
      SwitchCompat switchSiteRedirect = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
      if (switchSiteRedirect == null) {
        break missingId;
      }
      id = ViewId.txt;
      TextView txt = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }
      id = ViewId.txtRedirect;
      TextView txtRedirect = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (txtRedirect == null) {
        break missingId;
      }
      id = ViewId.txtRedirectSite;
      TextView txtRedirectSite = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (txtRedirectSite == null) {
        break missingId;
      }
      id = ViewId.txtStatus;
      TextView txtStatus = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. rootView itself must be a
      // RelativeLayout for this cast.
      return new SettingsBinding((RelativeLayout) rootView, btnChangeLock, btnChangeQuestion,
          btnHowItWorks, btnHowItWorksShortcut, btnUninstall, btnUpdateRedirect, icon1, icon11,
          icon2, icon21, icon3, icon7, icon8, img, imgBack, layoutAd, layoutBottomAd, layoutButtons,
          layoutLanguage, layoutPassSettings, layoutRedirectButtons, layoutRedirectSettings,
          binding_layoutShimmer, layoutShortcuts, layoutTitle, spinner, switchAdminapp, switchApplock,
          switchQuickSettings, switchShortcut, switchSiteRedirect, txt, txtRedirect, txtRedirectSite,
          txtStatus);
    }
    // Turns the numeric id into its resource name so the message reads as a layout id, not a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere.
   */
  @annotation.NonNull
  public static SettingsBinding inflate(@annotation.NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  /**
   * Inflates the settings layout and binds it. The parent may be null only when attachToParent is
   * false, because it is dereferenced when attaching.
   */
  @annotation.NonNull
  public static SettingsBinding inflateAttached(@annotation.NonNull LayoutInflater inflater,
      @annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params for the root. Passing false
    // keeps inflate() returning the layout root instead of the parent, which bind() needs.
    View root = inflater.inflate(R.layout.activity_settings_apex, parent, false);
    if (attachToParent) {
      // The root is attached only after inflation, so bind() still receives the inflated root
      // either way.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same object as getRoot(), already typed as the layout's RelativeLayout root.
   */
  @annotation.NonNull
  public RelativeLayout getRootLayout() {
    return root;
  }

  @Override
  @annotation.NonNull
  public View getRoot() {
    return root;
  }

}
