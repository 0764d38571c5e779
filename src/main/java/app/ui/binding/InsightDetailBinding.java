/*
 * Gives typed access to the activity_insight_detail_apex layout, a RelativeLayout root with text
 * fields, images, ad containers, a title bar and a timeline RecyclerView. Inflation hands the tree
 * to bind. bind finds fifteen children by id in order and fails fast on the first absent one,
 * throwing a NullPointerException that carries its resource name. One child, layoutShimmer, is not
 * stored as a View but wrapped by AdLoadingAnimationBinding.bind, so a successful bind also needs
 * that call to accept the child.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class InsightDetailBinding implements RootProvider {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dataUsed;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView lastLaunched;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final RelativeLayout layoutBottomAd;

  /**
   * Nested binding built from the child with id layoutShimmer, not the View itself. Reach the
   * shimmer's views through this object.
   */
  @NonNull
  public final AdLoadingAnimationBinding layoutShimmer;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView timelineRecyclerView;

  @NonNull
  public final RelativeLayout totalTimeLayout;

  @NonNull
  public final TextView totalTimesLaunched;

  @NonNull
  public final TextView totalUsageTime;

  public InsightDetailBinding(@NonNull RelativeLayout root, @NonNull CardView cardView,
      @NonNull TextView dataUsed, @NonNull ImageView icon, @NonNull ImageView imgBack,
      @NonNull TextView lastLaunched, @NonNull LinearLayout layoutAd,
      @NonNull RelativeLayout layoutBottomAd, @NonNull AdLoadingAnimationBinding layoutShimmer,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout linearLayout,
      @NonNull TextView name, @NonNull RecyclerView timelineRecyclerView,
      @NonNull RelativeLayout totalTimeLayout, @NonNull TextView totalTimesLaunched,
      @NonNull TextView totalUsageTime) {
    this.root = root;
    this.cardView = cardView;
    this.dataUsed = dataUsed;
    this.icon = icon;
    this.imgBack = imgBack;
    this.lastLaunched = lastLaunched;
    this.layoutAd = layoutAd;
    this.layoutBottomAd = layoutBottomAd;
    this.layoutShimmer = layoutShimmer;
    this.layoutTitle = layoutTitle;
    this.linearLayout = linearLayout;
    this.name = name;
    this.timelineRecyclerView = timelineRecyclerView;
    this.totalTimeLayout = totalTimeLayout;
    this.totalTimesLaunched = totalTimesLaunched;
    this.totalUsageTime = totalUsageTime;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static InsightDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and then added by hand, so bind gets the layout root and
    // not parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_insight_detail_apex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the failing child. For
    // example, with layoutAd missing, the message names R.id.layoutAd and the nine lookups after
    // it are skipped.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewFinder.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.data_used;
      TextView dataUsed = ViewFinder.findChildViewById(rootView, id);
      if (dataUsed == null) {
        break missingId;
      }

      // This id comes from the Lottie library's R class, not the app's, so the layout's icon view
      // must carry the id that class defines.
      id = com.airbnb.lottie.R.id.icon;
      ImageView icon = ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewFinder.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.last_launched;
      TextView lastLaunched = ViewFinder.findChildViewById(rootView, id);
      if (lastLaunched == null) {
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

      id = R.id.layoutShimmer;
      // Looked up as a plain View because it is handed on to AdLoadingAnimationBinding.bind
      // instead of being cast to a widget type.
      View layoutShimmer = ViewFinder.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }
      // The nested bind runs before layoutTitle and the later children are checked. Any exception
      // it throws therefore surfaces ahead of a missing-id error for those views.
      AdLoadingAnimationBinding binding_layoutShimmer = AdLoadingAnimationBinding.bind(layoutShimmer);

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewFinder.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewFinder.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewFinder.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.timelineRecyclerView;
      RecyclerView timelineRecyclerView = ViewFinder.findChildViewById(rootView, id);
      if (timelineRecyclerView == null) {
        break missingId;
      }

      id = R.id.total_time_layout;
      RelativeLayout totalTimeLayout = ViewFinder.findChildViewById(rootView, id);
      if (totalTimeLayout == null) {
        break missingId;
      }

      id = R.id.total_times_launched;
      TextView totalTimesLaunched = ViewFinder.findChildViewById(rootView, id);
      if (totalTimesLaunched == null) {
        break missingId;
      }

      id = R.id.total_usage_time;
      TextView totalUsageTime = ViewFinder.findChildViewById(rootView, id);
      if (totalUsageTime == null) {
        break missingId;
      }

      // Passes the nested binding, not the found View, in the layoutShimmer slot. rootView is cast
      // to RelativeLayout without a check.
      return new InsightDetailBinding((RelativeLayout) rootView, cardView, dataUsed, icon, imgBack,
          lastLaunched, layoutAd, layoutBottomAd, binding_layoutShimmer, layoutTitle, linearLayout, name,
          timelineRecyclerView, totalTimeLayout, totalTimesLaunched, totalUsageTime);
    }
    // Reached only through a break, so id is always the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
