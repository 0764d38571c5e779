/*
 * Wraps the activity_premium_apex screen, whose ConstraintLayout root holds plan buttons, price
 * and discount texts, purchase, terms and privacy controls, guidelines and a divider. inflate
 * produces the tree and bind resolves nineteen child views by ID in a fixed order, stopping at the
 * first absent one with a NullPointerException that names it. The root itself is kept twice, as
 * rootView and as contentRoot, both pointing at the same object. Every field is final and non-null
 * once construction finishes, and getRoot and getRootView both return that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class PremiumPlanBinding implements RootProvider {

  @NonNull
  public final LinearLayout btnPlan1;

  @NonNull
  public final LinearLayout btnPlan2;

  @NonNull
  public final LinearLayout btnPlan3;

  @NonNull
  public final TextView btnPrivacy;

  @NonNull
  public final ConstraintLayout btnPurchase;

  @NonNull
  public final TextView btnTerms;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final ImageView iconDismiss;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutFeatures;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by looking up an ID, so
   * it never fails as a missing view.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final ConstraintLayout plan2Layout;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtLifeTimeAmount;

  @NonNull
  public final TextView txtMonthAmount;

  @NonNull
  public final TextView txtPurchase1;

  @NonNull
  public final TextView txtYearAmount;

  /**
   * Filled from the view whose ID is R.id.view; typed as plain View, so any widget carrying that
   * ID is accepted.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Takes rootView first, then the other twenty views in field order; bind passes the root for
   * both rootView and contentRoot.
   */
  public PremiumPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnPlan1, @NonNull LinearLayout btnPlan2,
      @NonNull LinearLayout btnPlan3, @NonNull TextView btnPrivacy,
      @NonNull ConstraintLayout btnPurchase, @NonNull TextView btnTerms,
      @NonNull Guideline guideline1, @NonNull Guideline guideline3,
      @NonNull ImageView iconArrow, @NonNull ImageView iconDismiss,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutFeatures,
      @NonNull ConstraintLayout contentRoot, @NonNull ConstraintLayout plan2Layout,
      @NonNull TextView txtDiscount, @NonNull TextView txtLifeTimeAmount,
      @NonNull TextView txtMonthAmount, @NonNull TextView txtPurchase1,
      @NonNull TextView txtYearAmount, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnPlan1 = btnPlan1;
    this.btnPlan2 = btnPlan2;
    this.btnPlan3 = btnPlan3;
    this.btnPrivacy = btnPrivacy;
    this.btnPurchase = btnPurchase;
    this.btnTerms = btnTerms;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.iconArrow = iconArrow;
    this.iconDismiss = iconDismiss;
    this.layoutButtons = layoutButtons;
    this.layoutFeatures = layoutFeatures;
    this.contentRoot = contentRoot;
    this.plan2Layout = plan2Layout;
    this.txtDiscount = txtDiscount;
    this.txtLifeTimeAmount = txtLifeTimeAmount;
    this.txtMonthAmount = txtMonthAmount;
    this.txtPurchase1 = txtPurchase1;
    this.txtYearAmount = txtYearAmount;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to size the root against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only helps build layout params, and attaching is
    // handled by the check below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_premium_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumPlanBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Nineteen lookups run top to bottom, and id always holds the one in progress; e.g. if
    // iconArrow is absent, id is R.id.iconArrow at the break and iconDismiss and everything after
    // it are never looked up.
    missingId: {
      id = R.id.btnPlan1;
      LinearLayout btnPlan1 = ViewFinder.findChildViewById(rootView, id);
      if (btnPlan1 == null) {
        break missingId;
      }

      id = R.id.btnPlan2;
      LinearLayout btnPlan2 = ViewFinder.findChildViewById(rootView, id);
      if (btnPlan2 == null) {
        break missingId;
      }

      id = R.id.btnPlan3;
      LinearLayout btnPlan3 = ViewFinder.findChildViewById(rootView, id);
      if (btnPlan3 == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      TextView btnPrivacy = ViewFinder.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnPurchase;
      ConstraintLayout btnPurchase = ViewFinder.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.btnTerms;
      TextView btnTerms = ViewFinder.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // Guideline lookups are checked like any other view, so a layout without guideline1 or
      // guideline3 fails binding too.
      Guideline guideline1 = ViewFinder.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewFinder.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iconArrow;
      ImageView iconArrow = ViewFinder.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.iconDismiss;
      ImageView iconDismiss = ViewFinder.findChildViewById(rootView, id);
      if (iconDismiss == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewFinder.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutFeatures;
      LinearLayout layoutFeatures = ViewFinder.findChildViewById(rootView, id);
      if (layoutFeatures == null) {
        break missingId;
      }

      // Casting here instead of looking up means a root that is not a ConstraintLayout throws
      // ClassCastException before plan2Layout is checked, not the missing-view
      // NullPointerException.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.plan2Layout;
      ConstraintLayout plan2Layout = ViewFinder.findChildViewById(rootView, id);
      if (plan2Layout == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewFinder.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtLifeTimeAmount;
      TextView txtLifeTimeAmount = ViewFinder.findChildViewById(rootView, id);
      if (txtLifeTimeAmount == null) {
        break missingId;
      }

      id = R.id.txtMonthAmount;
      TextView txtMonthAmount = ViewFinder.findChildViewById(rootView, id);
      if (txtMonthAmount == null) {
        break missingId;
      }

      id = R.id.txtPurchase1;
      TextView txtPurchase1 = ViewFinder.findChildViewById(rootView, id);
      if (txtPurchase1 == null) {
        break missingId;
      }

      id = R.id.txtYearAmount;
      TextView txtYearAmount = ViewFinder.findChildViewById(rootView, id);
      if (txtYearAmount == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as View, so this check only requires that some view carries the ID, whatever its
      // class.
      View viewDivider = ViewFinder.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root is cast again for the rootView
      // argument and matches contentRoot.
      return new PremiumPlanBinding((ConstraintLayout) rootView, btnPlan1, btnPlan2, btnPlan3,
          btnPrivacy, btnPurchase, btnTerms, guideline1, guideline3, iconArrow, iconDismiss,
          layoutButtons, layoutFeatures, contentRoot, plan2Layout, txtDiscount, txtLifeTimeAmount,
          txtMonthAmount, txtPurchase1, txtYearAmount, viewDivider);
    }
    // Builds a readable package:type/entry name from the last ID tried, so the error names exactly
    // the view that stopped binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
