/*
 * Wraps the views of the activity_main layout in one object of typed, final fields, so callers
 * reach each view without doing their own lookups. A caller either inflates the layout through
 * inflate or inflateAndAttach, both of which end in bind, or passes an already inflated root
 * straight to bind. bind looks up each required child by id in a fixed order. It either returns a
 * fully populated binding or throws an exception naming the first id it could not find, so bind
 * never builds a binding with a null view. The layoutShimmer child is passed on to
 * AdLoadingAnimationBinding, and its result is stored as a nested binding.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.evvirio.website.blocker.app.R;

public final class ActivityMainBinding implements RootProvider {
	/**
	 * Top-level view of the layout; bind fills both this field and mainLayout from the same
	 * rootView, so the two fields refer to one object.
	 */
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final TextView appTitle;

	@NonNull
	public final LinearLayout btnAdd;

	@NonNull
	public final LinearLayout btnCustomScreens;

	@NonNull
	public final LinearLayout btnFaqs;

	@NonNull
	public final LinearLayout btnFeedback;

	@NonNull
	public final LinearLayout btnFocusMode;

	@NonNull
	public final LinearLayout btnInsights;

	@NonNull
	public final ImageView btnMenu;

	@NonNull
	public final LinearLayout btnSchedule;

	@NonNull
	public final LinearLayout btnSettings;

	/**
	 * Not looked up by id: bind casts rootView itself, so this is the same instance as root rather
	 * than a separate child.
	 */
	@NonNull
	public final ConstraintLayout mainLayout;

	/**
	 * Bound from the layout id img_noAds; field names here do not always match their ids, so check
	 * bind for the real id before editing the layout.
	 */
	@NonNull
	public final LottieAnimationView imgNoAds;

	@NonNull
	public final LinearLayout layoutAd;

	@NonNull
	public final RelativeLayout layoutBottomAd;

	@NonNull
	public final LinearLayout layoutContent;

	@NonNull
	public final LinearLayout layoutMain;

	/**
	 * Nested binding for the view with id layoutShimmer, built by AdLoadingAnimationBinding.bind
	 * rather than held as a plain view reference; reach its inner views through this object.
	 */
	@NonNull
	public final AdLoadingAnimationBinding shimmer;

	@NonNull
	public final RelativeLayout layoutStart;

	@NonNull
	public final CardView layoutTitle;

	/**
	 * Bound from the id lottieAnimationView, not from an id named animationView.
	 */
	@NonNull
	public final LottieAnimationView animationView;

	@NonNull
	public final LinearLayout stripe1;

	@NonNull
	public final LinearLayout stripe2;

	@NonNull
	public final SwitchCompat switchEnable;

	/**
	 * Each text* field is bound from an id that starts with txt; for example textAbove comes from
	 * txtAbove and textEnableXiaomiGuide from txtEnableXiaomiGuide.
	 */
	@NonNull
	public final TextView textAbove;

	@NonNull
	public final TextView textAdd;

	@NonNull
	public final TextView textCustomScreens;

	@NonNull
	public final TextView textEnableAccessibility;

	@NonNull
	public final TextView textEnableXiaomiGuide;

	@NonNull
	public final TextView textFaqs;

	@NonNull
	public final TextView textFeedback;

	@NonNull
	public final TextView textFocusMode;

	@NonNull
	public final TextView textInsights;

	@NonNull
	public final TextView textSchedule;

	@NonNull
	public final TextView textSettings;

	@NonNull
	public final TextView textTap;

	/**
	 * Stores each argument in the field of the same name without any checks; bind is the path that
	 * ensures every value is present and comes from one inflated layout. The argument order must
	 * match the call in bind, where many neighbouring parameters share a type such as LinearLayout
	 * or TextView, so a swap would still compile.
	 */
	public ActivityMainBinding(@NonNull ConstraintLayout root, @NonNull TextView appTitle,
			@NonNull LinearLayout btnAdd, @NonNull LinearLayout btnCustomScreens,
			@NonNull LinearLayout btnFaqs, @NonNull LinearLayout btnFeedback,
			@NonNull LinearLayout btnFocusMode, @NonNull LinearLayout btnInsights,
			@NonNull ImageView btnMenu, @NonNull LinearLayout btnSchedule,
			@NonNull LinearLayout btnSettings, @NonNull ConstraintLayout mainLayout,
			@NonNull LottieAnimationView imgNoAds, @NonNull LinearLayout layoutAd,
			@NonNull RelativeLayout layoutBottomAd,
			@NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutMain,
			@NonNull AdLoadingAnimationBinding shimmer, @NonNull RelativeLayout layoutStart,
			@NonNull CardView layoutTitle, @NonNull LottieAnimationView animationView,
			@NonNull LinearLayout stripe1, @NonNull LinearLayout stripe2,
			@NonNull SwitchCompat switchEnable, @NonNull TextView textAbove,
			@NonNull TextView textAdd, @NonNull TextView textCustomScreens,
			@NonNull TextView textEnableAccessibility, @NonNull TextView textEnableXiaomiGuide,
			@NonNull TextView textFaqs, @NonNull TextView textFeedback,
			@NonNull TextView textFocusMode, @NonNull TextView textInsights,
			@NonNull TextView textSchedule, @NonNull TextView textSettings,
			@NonNull TextView textTap) {
		this.root = root;
		this.appTitle = appTitle;
		this.btnAdd = btnAdd;
		this.btnCustomScreens = btnCustomScreens;
		this.btnFaqs = btnFaqs;
		this.btnFeedback = btnFeedback;
		this.btnFocusMode = btnFocusMode;
		this.btnInsights = btnInsights;
		this.btnMenu = btnMenu;
		this.btnSchedule = btnSchedule;
		this.btnSettings = btnSettings;
		this.mainLayout = mainLayout;
		this.imgNoAds = imgNoAds;
		this.layoutAd = layoutAd;
		this.layoutBottomAd = layoutBottomAd;
		this.layoutContent = layoutContent;
		this.layoutMain = layoutMain;
		this.shimmer = shimmer;
		this.layoutStart = layoutStart;
		this.layoutTitle = layoutTitle;
		this.animationView = animationView;
		this.stripe1 = stripe1;
		this.stripe2 = stripe2;
		this.switchEnable = switchEnable;
		this.textAbove = textAbove;
		this.textAdd = textAdd;
		this.textCustomScreens = textCustomScreens;
		this.textEnableAccessibility = textEnableAccessibility;
		this.textEnableXiaomiGuide = textEnableXiaomiGuide;
		this.textFaqs = textFaqs;
		this.textFeedback = textFeedback;
		this.textFocusMode = textFocusMode;
		this.textInsights = textInsights;
		this.textSchedule = textSchedule;
		this.textSettings = textSettings;
		this.textTap = textTap;
	}

	/**
	 * Returns the same object as getRoot but typed as ConstraintLayout, so callers can use
	 * layout-specific methods without a cast.
	 */
	@NonNull
	public ConstraintLayout getRootLayout() {
		return root;
	}

	/**
	 * Satisfies RootProvider by exposing the root as a plain View, the form that code handling any
	 * binding generically can use.
	 */
	@Override
	@NonNull
	public View getRoot() {
		return root;
	}

	/**
	 * Inflates with no parent and without attaching, so the root receives no layout params from a
	 * parent and the caller decides where to add it.
	 */
	@NonNull
	public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateAndAttach(inflater, null, false);
	}

	/**
	 * Passes parent to the inflater but always with attachToRoot false, so the parent only
	 * supplies layout params; when asked to attach, it calls addView afterwards. When
	 * attachToParent is true, parent must be non-null, because addView is called on it directly.
	 */
	@NonNull
	public static ActivityMainBinding inflateAndAttach(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View rootView = inflater.inflate(R.layout.activity_main, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		// bind runs after any attach, so if a required view is missing, the exception is thrown
		// with the root already added to the parent.
		return bind(rootView);
	}

	/**
	 * Looks up every required child of rootView in a fixed order and builds the binding only when
	 * all are found. Before each lookup, id is set to the id about to be searched, so a break
	 * leaves id on the view that was absent. For example, if appTitle and btnAdd resolve but
	 * btnCustomScreens does not, id equals R.id.btnCustomScreens and the message names that
	 * resource. Views later in the order are not checked once one is missing.
	 */
	@NonNull
	public static ActivityMainBinding bind(@NonNull View rootView) {
		// Leaves the block with the id of the first view that is missing.
		int id;
		// Every path that completes this block returns, so control reaches the code after it only
		// through a break.
		missingId: {
			id = R.id.appTitle;
			TextView appTitle = ViewFinder.findChildViewById(rootView, R.id.appTitle);
			if (appTitle == null) {
				break missingId;
			}

			id = R.id.btnAdd;
			LinearLayout btnAdd = ViewFinder.findChildViewById(rootView, R.id.btnAdd);
			if (btnAdd == null) {
				break missingId;
			}

			id = R.id.btnCustomScreens;
			LinearLayout btnCustomScreens = ViewFinder.findChildViewById(rootView, R.id.btnCustomScreens);
			if (btnCustomScreens == null) {
				break missingId;
			}

			id = R.id.btnFaqs;
			LinearLayout btnFaqs = ViewFinder.findChildViewById(rootView, R.id.btnFaqs);
			if (btnFaqs == null) {
				break missingId;
			}

			id = R.id.btnFeedback;
			LinearLayout btnFeedback = ViewFinder.findChildViewById(rootView, R.id.btnFeedback);
			if (btnFeedback == null) {
				break missingId;
			}

			id = R.id.btnFocusMode;
			LinearLayout btnFocusMode = ViewFinder.findChildViewById(rootView, R.id.btnFocusMode);
			if (btnFocusMode == null) {
				break missingId;
			}

			id = R.id.btnInsights;
			LinearLayout btnInsights = ViewFinder.findChildViewById(rootView, R.id.btnInsights);
			if (btnInsights == null) {
				break missingId;
			}

			id = R.id.btnMenu;
			ImageView btnMenu = ViewFinder.findChildViewById(rootView, R.id.btnMenu);
			if (btnMenu == null) {
				break missingId;
			}

			id = R.id.btnSchedule;
			LinearLayout btnSchedule = ViewFinder.findChildViewById(rootView, R.id.btnSchedule);
			if (btnSchedule == null) {
				break missingId;
			}

			id = R.id.btnSettings;
			LinearLayout btnSettings = ViewFinder.findChildViewById(rootView, R.id.btnSettings);
			if (btnSettings == null) {
				break missingId;
			}

			// rootView must itself be a ConstraintLayout; otherwise this cast throws
			// ClassCastException before the remaining ids are checked, and no missing-id message
			// is produced. id is not updated here because no lookup happens.
			ConstraintLayout mainLayout = (ConstraintLayout) rootView;

			id = R.id.img_noAds;
			LottieAnimationView imgNoAds = ViewFinder.findChildViewById(rootView, R.id.img_noAds);
			if (imgNoAds == null) {
				break missingId;
			}

			id = R.id.layoutAd;
			LinearLayout layoutAd = ViewFinder.findChildViewById(rootView, R.id.layoutAd);
			if (layoutAd == null) {
				break missingId;
			}

			id = R.id.layoutBottomAd;
			RelativeLayout layoutBottomAd = ViewFinder.findChildViewById(rootView, R.id.layoutBottomAd);
			if (layoutBottomAd == null) {
				break missingId;
			}

			id = R.id.layoutContent;
			LinearLayout layoutContent = ViewFinder.findChildViewById(rootView, R.id.layoutContent);
			if (layoutContent == null) {
				break missingId;
			}

			id = R.id.layoutMain;
			LinearLayout layoutMain = ViewFinder.findChildViewById(rootView, R.id.layoutMain);
			if (layoutMain == null) {
				break missingId;
			}

			id = R.id.layoutShimmer;
			// Looked up as a plain View because only its presence is checked here; its children
			// are bound by the nested binding on the next line.
			View shimmer = ViewFinder.findChildViewById(rootView, R.id.layoutShimmer);
			if (shimmer == null) {
				break missingId;
			}
			// Runs the nested bind at this point in the order, so any failure inside it surfaces
			// before layoutStart and the later views are looked up.
			AdLoadingAnimationBinding binding_shimmer = AdLoadingAnimationBinding.bind(shimmer);

			id = R.id.layoutStart;
			RelativeLayout layoutStart = ViewFinder.findChildViewById(rootView, R.id.layoutStart);
			if (layoutStart == null) {
				break missingId;
			}

			id = R.id.layoutTitle;
			CardView layoutTitle = ViewFinder.findChildViewById(rootView, R.id.layoutTitle);
			if (layoutTitle == null) {
				break missingId;
			}

			id = R.id.lottieAnimationView;
			LottieAnimationView animationView = ViewFinder.findChildViewById(rootView, R.id.lottieAnimationView);
			if (animationView == null) {
				break missingId;
			}

			id = R.id.stripe1;
			LinearLayout stripe1 = ViewFinder.findChildViewById(rootView, R.id.stripe1);
			if (stripe1 == null) {
				break missingId;
			}

			id = R.id.stripe2;
			LinearLayout stripe2 = ViewFinder.findChildViewById(rootView, R.id.stripe2);
			if (stripe2 == null) {
				break missingId;
			}

			id = R.id.switch_enable;
			SwitchCompat switchEnable = ViewFinder.findChildViewById(rootView, R.id.switch_enable);
			if (switchEnable == null) {
				break missingId;
			}

			id = R.id.txtAbove;
			TextView textAbove = ViewFinder.findChildViewById(rootView, R.id.txtAbove);
			if (textAbove == null) {
				break missingId;
			}

			id = R.id.txtAdd;
			TextView textAdd = ViewFinder.findChildViewById(rootView, R.id.txtAdd);
			if (textAdd == null) {
				break missingId;
			}

			id = R.id.txtCustomScreens;
			TextView textCustomScreens = ViewFinder.findChildViewById(rootView, R.id.txtCustomScreens);
			if (textCustomScreens == null) {
				break missingId;
			}

			id = R.id.txtEnableAccessibility;
			TextView textEnableAccessibility = ViewFinder.findChildViewById(rootView, R.id.txtEnableAccessibility);
			if (textEnableAccessibility == null) {
				break missingId;
			}

			id = R.id.txtEnableXiaomiGuide;
			TextView textEnableXiaomiGuide = ViewFinder.findChildViewById(rootView, R.id.txtEnableXiaomiGuide);
			if (textEnableXiaomiGuide == null) {
				break missingId;
			}

			id = R.id.txtFaqs;
			TextView textFaqs = ViewFinder.findChildViewById(rootView, R.id.txtFaqs);
			if (textFaqs == null) {
				break missingId;
			}

			id = R.id.txtFeedback;
			TextView textFeedback = ViewFinder.findChildViewById(rootView, R.id.txtFeedback);
			if (textFeedback == null) {
				break missingId;
			}

			id = R.id.txtFocusMode;
			TextView textFocusMode = ViewFinder.findChildViewById(rootView, R.id.txtFocusMode);
			if (textFocusMode == null) {
				break missingId;
			}

			id = R.id.txtInsights;
			TextView textInsights = ViewFinder.findChildViewById(rootView, R.id.txtInsights);
			if (textInsights == null) {
				break missingId;
			}

			id = R.id.txtSchedule;
			TextView textSchedule = ViewFinder.findChildViewById(rootView, R.id.txtSchedule);
			if (textSchedule == null) {
				break missingId;
			}

			id = R.id.txtSettings;
			TextView textSettings = ViewFinder.findChildViewById(rootView, R.id.txtSettings);
			if (textSettings == null) {
				break missingId;
			}

			id = R.id.txtTap;
			TextView textTap = ViewFinder.findChildViewById(rootView, R.id.txtTap);
			if (textTap == null) {
				break missingId;
			}

			// Casts rootView again for the root argument; mainLayout, passed a few positions
			// later, is the same object.
			return new ActivityMainBinding((ConstraintLayout) rootView, appTitle, btnAdd,
					btnCustomScreens, btnFaqs, btnFeedback, btnFocusMode, btnInsights, btnMenu,
					btnSchedule, btnSettings, mainLayout, imgNoAds, layoutAd,
					layoutBottomAd, layoutContent, layoutMain,
					binding_shimmer, layoutStart, layoutTitle,
					animationView, stripe1, stripe2, switchEnable, textAbove,
					textAdd, textCustomScreens, textEnableAccessibility, textEnableXiaomiGuide,
					textFaqs, textFeedback, textFocusMode, textInsights, textSchedule,
					textSettings, textTap);
		}
		// getResourceName turns the numeric id into its full resource name for the message; it
		// throws Resources.NotFoundException if the id has no name.
		String missingId = rootView.getResources().getResourceName(id);
		// A missing view is reported as a NullPointerException carrying the resource name rather
		// than as a null field.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
