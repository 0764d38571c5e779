/*
 * Binds the menu screen inflated from activity_menu_apex, exposing six RelativeLayout rows, six
 * icons, six arrows, a back image, a top LinearLayout and an upgrade label as final typed fields.
 * Both inflate overloads end in bind, which looks up all 21 children in one fixed order. It stops
 * at the first lookup that comes back null and throws a NullPointerException naming that id. bind
 * also casts the root itself to RelativeLayout, so the layout's outer element must be that type.
 * The class holds no state beyond the fields set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MenuApexBinding implements RootProvider {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The arrow and icon suffixes are 0, 2, 22, 3, 4 and 5, taken from the ids as they stand.
     * There is no arrow1 or icon1, so a suffix cannot be used as a consecutive position.
     */
    @NonNull
    public final ImageView arrow0;

    @NonNull
    public final ImageView arrow2;

    @NonNull
    public final ImageView arrow22;

    @NonNull
    public final ImageView arrow3;

    @NonNull
    public final ImageView arrow4;

    @NonNull
    public final ImageView arrow5;

    /**
     * Each btn field is typed as a RelativeLayout container, not a Button. Anything set on it,
     * such as a listener, applies to the container view.
     */
    @NonNull
    public final RelativeLayout btnPremium;

    @NonNull
    public final RelativeLayout btnPrivacy;

    @NonNull
    public final RelativeLayout btnRate;

    @NonNull
    public final RelativeLayout btnRepair;

    @NonNull
    public final RelativeLayout btnShare;

    @NonNull
    public final RelativeLayout btnTroubleshoot;

    @NonNull
    public final ImageView icon0;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon22;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView icon4;

    @NonNull
    public final ImageView icon5;

    /**
     * The field is imgBack, but bind finds it under the snake_case id img_back. An error message
     * for it will show img_back, not the field name.
     */
    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout layoutTop;

    @NonNull
    public final TextView txtUpgrade;

    /**
     * Parameters follow the alphabetical order of the ids, from arrow0 through txtUpgrade, which
     * is also bind's lookup order. Adding a view means changing the fields, this signature and the
     * call in bind together.
     */
    public MenuApexBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow0,
            @NonNull ImageView arrow2, @NonNull ImageView arrow22, @NonNull ImageView arrow3,
            @NonNull ImageView arrow4, @NonNull ImageView arrow5, @NonNull RelativeLayout btnPremium,
            @NonNull RelativeLayout btnPrivacy, @NonNull RelativeLayout btnRate,
            @NonNull RelativeLayout btnRepair, @NonNull RelativeLayout btnShare,
            @NonNull RelativeLayout btnTroubleshoot, @NonNull ImageView icon0,
            @NonNull ImageView icon2, @NonNull ImageView icon22, @NonNull ImageView icon3,
            @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull ImageView imgBack,
            @NonNull LinearLayout layoutTop, @NonNull TextView txtUpgrade) {
        this.rootView = rootView;
        this.arrow0 = arrow0;
        this.arrow2 = arrow2;
        this.arrow22 = arrow22;
        this.arrow3 = arrow3;
        this.arrow4 = arrow4;
        this.arrow5 = arrow5;
        this.btnPremium = btnPremium;
        this.btnPrivacy = btnPrivacy;
        this.btnRate = btnRate;
        this.btnRepair = btnRepair;
        this.btnShare = btnShare;
        this.btnTroubleshoot = btnTroubleshoot;
        this.icon0 = icon0;
        this.icon2 = icon2;
        this.icon22 = icon22;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.imgBack = imgBack;
        this.layoutTop = layoutTop;
        this.txtUpgrade = txtUpgrade;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, typed as RelativeLayout so menu code can use
     * layout-specific methods without casting.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static MenuApexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuApexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to the inflater only for layout params. Attaching is done by the
        // explicit addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_menu_apex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuApexBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. The exception path after the labelled
        // block relies on it to report which view was absent.
        int id;
        missingId: {
            // Lookups run in the same order as the constructor parameters. The first missing view
            // ends the search, so later absent views are not reported until the earlier one
            // exists.
            id = R.id.arrow0;
            ImageView arrow0 = ViewFinder.findChildViewById(rootView, R.id.arrow0);
            if (arrow0 != null) {
                id = R.id.arrow2;
                ImageView arrow2 = ViewFinder.findChildViewById(rootView, R.id.arrow2);
                if (arrow2 != null) {
                    id = R.id.arrow22;
                    ImageView arrow22 = ViewFinder.findChildViewById(rootView, R.id.arrow22);
                    if (arrow22 != null) {
                        id = R.id.arrow3;
                        ImageView arrow3 = ViewFinder.findChildViewById(rootView, R.id.arrow3);
                        if (arrow3 != null) {
                            id = R.id.arrow4;
                            ImageView arrow4 = ViewFinder.findChildViewById(rootView, R.id.arrow4);
                            if (arrow4 != null) {
                                id = R.id.arrow5;
                                ImageView arrow5 = ViewFinder.findChildViewById(rootView, R.id.arrow5);
                                if (arrow5 != null) {
                                    // From here the local types change from ImageView to
                                    // RelativeLayout. Each local's declared type must match the
                                    // element that carries that id in the layout.
                                    id = R.id.btnPremium;
                                    RelativeLayout btnPremium = ViewFinder.findChildViewById(rootView, R.id.btnPremium);
                                    if (btnPremium != null) {
                                        id = R.id.btnPrivacy;
                                        RelativeLayout btnPrivacy = ViewFinder.findChildViewById(rootView, R.id.btnPrivacy);
                                        if (btnPrivacy != null) {
                                            id = R.id.btnRate;
                                            RelativeLayout btnRate = ViewFinder.findChildViewById(rootView, R.id.btnRate);
                                            if (btnRate != null) {
                                                id = R.id.btnRepair;
                                                RelativeLayout btnRepair = ViewFinder.findChildViewById(rootView, R.id.btnRepair);
                                                if (btnRepair != null) {
                                                    id = R.id.btnShare;
                                                    RelativeLayout btnShare = ViewFinder.findChildViewById(rootView, R.id.btnShare);
                                                    if (btnShare != null) {
                                                        id = R.id.btnTroubleshoot;
                                                        RelativeLayout btnTroubleshoot = ViewFinder.findChildViewById(rootView, R.id.btnTroubleshoot);
                                                        if (btnTroubleshoot != null) {
                                                            // The icon lookups run only after all six rows are
                                                            // found. A missing icon is reported only when every
                                                            // arrow and row is present.
                                                            id = R.id.icon0;
                                                            ImageView icon0 = ViewFinder.findChildViewById(rootView, R.id.icon0);
                                                            if (icon0 != null) {
                                                                id = R.id.icon2;
                                                                ImageView icon2 = ViewFinder.findChildViewById(rootView, R.id.icon2);
                                                                if (icon2 != null) {
                                                                    id = R.id.icon22;
                                                                    ImageView icon22 = ViewFinder.findChildViewById(rootView, R.id.icon22);
                                                                    if (icon22 != null) {
                                                                        id = R.id.icon3;
                                                                        ImageView icon3 = ViewFinder.findChildViewById(rootView, R.id.icon3);
                                                                        if (icon3 != null) {
                                                                            id = R.id.icon4;
                                                                            ImageView icon4 = ViewFinder.findChildViewById(rootView, R.id.icon4);
                                                                            if (icon4 != null) {
                                                                                id = R.id.icon5;
                                                                                ImageView icon5 = ViewFinder.findChildViewById(rootView, R.id.icon5);
                                                                                if (icon5 != null) {
                                                                                    // This lookup uses img_back while the neighbouring
                                                                                    // ids are camelCase. Renaming the field does not
                                                                                    // change the id searched for.
                                                                                    id = R.id.img_back;
                                                                                    ImageView imgBack = ViewFinder.findChildViewById(rootView, R.id.img_back);
                                                                                    if (imgBack != null) {
                                                                                        id = R.id.layoutTop;
                                                                                        LinearLayout layoutTop = ViewFinder.findChildViewById(rootView, R.id.layoutTop);
                                                                                        if (layoutTop != null) {
                                                                                            id = R.id.txtUpgrade;
                                                                                            TextView txtUpgrade = ViewFinder.findChildViewById(rootView, R.id.txtUpgrade);
                                                                                            if (txtUpgrade != null) {
                                                                                                // Reached only when all 21 lookups returned
                                                                                                // non-null. The root is cast here, after the
                                                                                                // children, so a wrong root type surfaces as a
                                                                                                // ClassCastException only when the layout is
                                                                                                // otherwise complete.
                                                                                                return new MenuApexBinding((RelativeLayout) rootView, arrow0, arrow2, arrow22, arrow3, arrow4, arrow5, btnPremium, btnPrivacy, btnRate, btnRepair, btnShare, btnTroubleshoot, icon0, icon2, icon22, icon3, icon4, icon5, imgBack, layoutTop, txtUpgrade);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup failed, since success returns inside the nesting. id
            // then still names that failed lookup, for example arrow22 when arrow0 and arrow2
            // exist but arrow22 does not.
            break missingId;
        }
        // getResourceName yields "package:type/entry", e.g.
        // "com.evvirio.website.blocker.app:id/txtUpgrade" when txtUpgrade is the first missing view.
        String missingId2 = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown although nothing was dereferenced. Code that wants to
        // handle an incomplete layout has to catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
