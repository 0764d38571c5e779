/*
 * Holds direct references to the views of the category-blocking screen so callers can reach each
 * one without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads or hand an already inflated root to bind; both routes end in bind. bind looks up
 * thirty-six child views by id, casts the root to a ScrollView and passes everything to the
 * constructor. The object keeps no state beyond these final view references. If any required child
 * is absent, bind throws instead of returning a partly filled binding, so every field of an
 * instance built through bind is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

/**
 * Implements RootProvider so generic code can fetch the root view through getRoot without knowing
 * the concrete layout. The category views come in parallel sets of nine (button, icon, tick), plus
 * eight lock icons and one save button.
 */
public final class CategoryBlockingBinding implements RootProvider {
  /**
   * Layout root; bind obtains it by casting the view it was given, not by an id lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Nine tappable category containers, one per category from adult to weapons, each found under a
   * btnIcon id.
   */
  @NonNull
  public final RelativeLayout adultButton;

  @NonNull
  public final RelativeLayout alcoholButton;

  @NonNull
  public final RelativeLayout gamblingButton;

  @NonNull
  public final RelativeLayout newsButton;

  @NonNull
  public final RelativeLayout politicsButton;

  @NonNull
  public final RelativeLayout shoppingButton;

  @NonNull
  public final RelativeLayout socialButton;

  @NonNull
  public final RelativeLayout sportsButton;

  @NonNull
  public final RelativeLayout weaponsButton;

  /**
   * The one button not tied to a single category, found under the btnSave id.
   */
  @NonNull
  public final AppCompatButton saveButton;

  /**
   * Category images. These fields are interleaved with the lock set below in the alphabetical
   * order of their ids, not grouped by category.
   */
  @NonNull
  public final ImageView adultIcon;

  @NonNull
  public final ImageView alcoholIcon;

  @NonNull
  public final ImageView gamblingIcon;

  /**
   * Lock images exist for eight categories; adult has no lock view, so code looping over
   * categories cannot treat this set like the nine-member ones.
   */
  @NonNull
  public final ImageView lockAlcoholIcon;

  @NonNull
  public final ImageView lockGamblingIcon;

  @NonNull
  public final ImageView lockNewsIcon;

  @NonNull
  public final ImageView lockPoliticsIcon;

  @NonNull
  public final ImageView lockShoppingIcon;

  @NonNull
  public final ImageView lockSocialIcon;

  @NonNull
  public final ImageView lockSportsIcon;

  @NonNull
  public final ImageView lockWeaponsIcon;

  @NonNull
  public final ImageView newsIcon;

  @NonNull
  public final ImageView politicsIcon;

  @NonNull
  public final ImageView shoppingIcon;

  @NonNull
  public final ImageView socialIcon;

  @NonNull
  public final ImageView sportsIcon;

  /**
   * Tick images, one per category; the weapons one is named tickWeaponIcon in the singular,
   * matching its id iconTickWeapon, unlike weaponsIcon and lockWeaponsIcon.
   */
  @NonNull
  public final ImageView tickAdultIcon;

  @NonNull
  public final ImageView tickAlcoholIcon;

  @NonNull
  public final ImageView tickGamblingIcon;

  @NonNull
  public final ImageView tickNewsIcon;

  @NonNull
  public final ImageView tickPoliticsIcon;

  @NonNull
  public final ImageView tickShoppingIcon;

  @NonNull
  public final ImageView tickSocialIcon;

  @NonNull
  public final ImageView tickSportsIcon;

  @NonNull
  public final ImageView tickWeaponIcon;

  @NonNull
  public final ImageView weaponsIcon;

  /**
   * Takes all thirty-seven views positionally. Most share the ImageView type, so swapping two
   * arguments still compiles and silently wires the wrong view; the call in bind must keep exactly
   * this order.
   */
  public CategoryBlockingBinding(@NonNull ScrollView scrollView,
      @NonNull RelativeLayout adultButton, @NonNull RelativeLayout alcoholButton,
      @NonNull RelativeLayout gamblingButton, @NonNull RelativeLayout newsButton,
      @NonNull RelativeLayout politicsButton, @NonNull RelativeLayout shoppingButton,
      @NonNull RelativeLayout socialButton, @NonNull RelativeLayout sportsButton,
      @NonNull RelativeLayout weaponsButton, @NonNull AppCompatButton saveButton,
      @NonNull ImageView adultIcon, @NonNull ImageView alcoholIcon,
      @NonNull ImageView gamblingIcon, @NonNull ImageView lockAlcoholIcon,
      @NonNull ImageView lockGamblingIcon, @NonNull ImageView lockNewsIcon,
      @NonNull ImageView lockPoliticsIcon, @NonNull ImageView lockShoppingIcon,
      @NonNull ImageView lockSocialIcon, @NonNull ImageView lockSportsIcon,
      @NonNull ImageView lockWeaponsIcon, @NonNull ImageView newsIcon,
      @NonNull ImageView politicsIcon, @NonNull ImageView shoppingIcon,
      @NonNull ImageView socialIcon, @NonNull ImageView sportsIcon,
      @NonNull ImageView tickAdultIcon, @NonNull ImageView tickAlcoholIcon,
      @NonNull ImageView tickGamblingIcon, @NonNull ImageView tickNewsIcon,
      @NonNull ImageView tickPoliticsIcon, @NonNull ImageView tickShoppingIcon,
      @NonNull ImageView tickSocialIcon, @NonNull ImageView tickSportsIcon,
      @NonNull ImageView tickWeaponIcon, @NonNull ImageView weaponsIcon) {
    // Plain assignments with no checks; the NonNull annotations are only hints, so a direct caller
    // that bypasses bind must pass real views itself.
    this.scrollView = scrollView;
    this.adultButton = adultButton;
    this.alcoholButton = alcoholButton;
    this.gamblingButton = gamblingButton;
    this.newsButton = newsButton;
    this.politicsButton = politicsButton;
    this.shoppingButton = shoppingButton;
    this.socialButton = socialButton;
    this.sportsButton = sportsButton;
    this.weaponsButton = weaponsButton;
    this.saveButton = saveButton;
    this.adultIcon = adultIcon;
    this.alcoholIcon = alcoholIcon;
    this.gamblingIcon = gamblingIcon;
    this.lockAlcoholIcon = lockAlcoholIcon;
    this.lockGamblingIcon = lockGamblingIcon;
    this.lockNewsIcon = lockNewsIcon;
    this.lockPoliticsIcon = lockPoliticsIcon;
    this.lockShoppingIcon = lockShoppingIcon;
    this.lockSocialIcon = lockSocialIcon;
    this.lockSportsIcon = lockSportsIcon;
    this.lockWeaponsIcon = lockWeaponsIcon;
    this.newsIcon = newsIcon;
    this.politicsIcon = politicsIcon;
    this.shoppingIcon = shoppingIcon;
    this.socialIcon = socialIcon;
    this.sportsIcon = sportsIcon;
    this.tickAdultIcon = tickAdultIcon;
    this.tickAlcoholIcon = tickAlcoholIcon;
    this.tickGamblingIcon = tickGamblingIcon;
    this.tickNewsIcon = tickNewsIcon;
    this.tickPoliticsIcon = tickPoliticsIcon;
    this.tickShoppingIcon = tickShoppingIcon;
    this.tickSocialIcon = tickSocialIcon;
    this.tickSportsIcon = tickSportsIcon;
    this.tickWeaponIcon = tickWeaponIcon;
    this.weaponsIcon = weaponsIcon;
  }

  /**
   * Returns the same object as getRoot, typed as ScrollView so callers can use scrolling methods
   * without a cast.
   */
  @NonNull
  public ScrollView getScrollView() {
    return scrollView;
  }

  /**
   * Satisfies RootProvider; this single view represents the whole inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return scrollView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes get no container to produce layout
   * parameters from, and the result is left detached for the caller to place.
   */
  @NonNull
  public static CategoryBlockingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static CategoryBlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with the attach flag false lets the inflater build layout parameters suited
    // to that parent while still returning the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_category_blocking_apex, parent, false);
    // Attaching by hand instead of through the inflater's flag keeps root pointing at the layout's
    // own top view, which is what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so a layout missing any required id fails at inflation
    // time.
    return bind(root);
  }

  /**
   * Works on any view inflated from a compatible layout, including views inflated elsewhere.
   * rootView must be a ScrollView, or the final cast throws ClassCastException after all lookups
   * have succeeded.
   */
  @NonNull
  public static CategoryBlockingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump straight past the return to the throw below;
    // only a run in which all thirty-six lookups succeed reaches the constructor.
    missingId: {
      // Lookups run in a fixed order and stop at the first null: if both btnIconAdult and btnSave
      // were absent, only btnIconAdult would be named in the error.
      id = R.id.btnIconAdult;
      // Each cast assumes the layout declares the view with that class or a subclass; a mismatched
      // type surfaces as ClassCastException rather than the missing-view error.
      RelativeLayout adultButton = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (adultButton == null) {
        break missingId;
      }

      id = R.id.btnIconAlcohol;
      RelativeLayout alcoholButton = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (alcoholButton == null) {
        break missingId;
      }

      id = R.id.btnIconGambling;
      RelativeLayout gamblingButton = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (gamblingButton == null) {
        break missingId;
      }

      id = R.id.btnIconNews;
      RelativeLayout newsButton = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (newsButton == null) {
        break missingId;
      }

      id = R.id.btnIconPolitics;
      RelativeLayout politicsButton = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (politicsButton == null) {
        break missingId;
      }

      id = R.id.btnIconShopping;
      RelativeLayout shoppingButton = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (shoppingButton == null) {
        break missingId;
      }

      id = R.id.btnIconSocial;
      RelativeLayout socialButton = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (socialButton == null) {
        break missingId;
      }

      id = R.id.btnIconSports;
      RelativeLayout sportsButton = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (sportsButton == null) {
        break missingId;
      }

      id = R.id.btnIconWeapons;
      RelativeLayout weaponsButton = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (weaponsButton == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton saveButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.iconAdult;
      ImageView adultIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (adultIcon == null) {
        break missingId;
      }

      id = R.id.iconAlcohol;
      ImageView alcoholIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (alcoholIcon == null) {
        break missingId;
      }

      id = R.id.iconGambling;
      ImageView gamblingIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (gamblingIcon == null) {
        break missingId;
      }

      id = R.id.iconLockAlcohol;
      ImageView lockAlcoholIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (lockAlcoholIcon == null) {
        break missingId;
      }

      id = R.id.iconLockGambling;
      ImageView lockGamblingIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (lockGamblingIcon == null) {
        break missingId;
      }

      id = R.id.iconLockNews;
      ImageView lockNewsIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (lockNewsIcon == null) {
        break missingId;
      }

      id = R.id.iconLockPolitics;
      ImageView lockPoliticsIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (lockPoliticsIcon == null) {
        break missingId;
      }

      id = R.id.iconLockShopping;
      ImageView lockShoppingIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (lockShoppingIcon == null) {
        break missingId;
      }

      id = R.id.iconLockSocial;
      ImageView lockSocialIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (lockSocialIcon == null) {
        break missingId;
      }

      id = R.id.iconLockSports;
      ImageView lockSportsIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (lockSportsIcon == null) {
        break missingId;
      }

      id = R.id.iconLockWeapons;
      ImageView lockWeaponsIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (lockWeaponsIcon == null) {
        break missingId;
      }

      id = R.id.iconNews;
      ImageView newsIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (newsIcon == null) {
        break missingId;
      }

      id = R.id.iconPolitics;
      ImageView politicsIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (politicsIcon == null) {
        break missingId;
      }

      id = R.id.iconShopping;
      ImageView shoppingIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (shoppingIcon == null) {
        break missingId;
      }

      id = R.id.iconSocial;
      ImageView socialIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (socialIcon == null) {
        break missingId;
      }

      id = R.id.iconSports;
      ImageView sportsIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (sportsIcon == null) {
        break missingId;
      }

      id = R.id.iconTickAdult;
      ImageView tickAdultIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (tickAdultIcon == null) {
        break missingId;
      }

      id = R.id.iconTickAlcohol;
      ImageView tickAlcoholIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (tickAlcoholIcon == null) {
        break missingId;
      }

      id = R.id.iconTickGambling;
      ImageView tickGamblingIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (tickGamblingIcon == null) {
        break missingId;
      }

      id = R.id.iconTickNews;
      ImageView tickNewsIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (tickNewsIcon == null) {
        break missingId;
      }

      id = R.id.iconTickPolitics;
      ImageView tickPoliticsIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (tickPoliticsIcon == null) {
        break missingId;
      }

      id = R.id.iconTickShopping;
      ImageView tickShoppingIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (tickShoppingIcon == null) {
        break missingId;
      }

      id = R.id.iconTickSocial;
      ImageView tickSocialIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (tickSocialIcon == null) {
        break missingId;
      }

      id = R.id.iconTickSports;
      ImageView tickSportsIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (tickSportsIcon == null) {
        break missingId;
      }

      id = R.id.iconTickWeapon;
      ImageView tickWeaponIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (tickWeaponIcon == null) {
        break missingId;
      }

      id = R.id.iconWeapons;
      ImageView weaponsIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (weaponsIcon == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. The root comes from the
      // cast here, not from a lookup.
      return new CategoryBlockingBinding((ScrollView) rootView, adultButton, alcoholButton,
          gamblingButton, newsButton, politicsButton, shoppingButton, socialButton, sportsButton,
          weaponsButton, saveButton, adultIcon, alcoholIcon, gamblingIcon, lockAlcoholIcon,
          lockGamblingIcon, lockNewsIcon, lockPoliticsIcon, lockShoppingIcon, lockSocialIcon,
          lockSportsIcon, lockWeaponsIcon, newsIcon, politicsIcon, shoppingIcon, socialIcon,
          sportsIcon, tickAdultIcon, tickAlcoholIcon, tickGamblingIcon, tickNewsIcon,
          tickPoliticsIcon, tickShoppingIcon, tickSocialIcon, tickSportsIcon, tickWeaponIcon,
          weaponsIcon);
    }
    // id still holds the resource of the lookup that failed; getResourceName turns it into a
    // package-qualified name of the form package:id/btnSave for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of any bind or inflate method here get a NullPointerException, not a dedicated type,
    // when the layout and binding disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
