/*
 * Exposes every view of the layout_blockedscreen layout as a typed final field: 36 children plus
 * the RelativeLayout root. The inflate methods inflate that layout and pass the root to bind. bind
 * resolves the children one id at a time in a fixed order, stops at the first one missing and
 * throws with that id's resource name, so an instance exists only when all 36 were found. The
 * children fall into groups: native-ad views, an animation and shimmer placeholder, image
 * containers, and three parallel sets of buttons and texts whose names differ only by a suffix of
 * none, 1 or 2. All of them are required.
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

import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.lottie.LottieAnimationView;
import com.evvirio.website.blocker.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import app.view2.RootProvider;
import app.view2.ViewFinder;

/**
 * View binding for the {@code layout_blockedscreen} layout.
 */
public final class BlockedScreenBinding implements RootProvider {
    /**
     * The view passed to bind, cast to RelativeLayout; any other root type makes bind fail with
     * ClassCastException instead of returning.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * adAppIcon through adMedia are looked up by ad_* ids; these six are the first checked in
     * bind, so a layout without them fails on R.id.ad_app_icon before anything else is examined.
     */
    @NonNull public final ImageView adAppIcon;
    @NonNull public final TextView adBody;
    @NonNull public final TextView adBody2;
    @NonNull public final TextView adCallToAction;
    @NonNull public final TextView adHeadline;
    /**
     * Typed as the MediaView of the Google Mobile Ads native-ad package, so the view with id
     * ad_media must be that class or a subclass, or the cast in bind fails.
     */
    @NonNull public final MediaView adMedia;
    /**
     * A LottieAnimationView from the Lottie library, found under R.id.animSite; the cast in bind
     * needs exactly that type at that id.
     */
    @NonNull public final LottieAnimationView animSite;
    /**
     * The id is R.id.bottom while the field is bottomCard, so searching the layout for
     * "bottomCard" finds nothing; the view must be a CardView.
     */
    @NonNull public final CardView bottomCard;
    /**
     * btnBack, btnBack1 and btnBack2 open the first of six name families that exist in three
     * copies: btnBack, btnUnAppBlock, layoutButtons, txtBlockedItem, txtSetupPasswordSite and
     * txtTimer. Each copy is a separate required id, so adding a fourth copy means a new field,
     * constructor parameter and lookup.
     */
    @NonNull public final Button btnBack;
    @NonNull public final Button btnBack1;
    @NonNull public final Button btnBack2;
    /**
     * The btnUnAppBlock family are LinearLayouts, not Buttons, so any click handling attaches to a
     * layout container; changing them to Button in the XML would break the casts in bind.
     */
    @NonNull public final LinearLayout btnUnAppBlock;
    @NonNull public final LinearLayout btnUnAppBlock1;
    @NonNull public final LinearLayout btnUnAppBlock2;
    /**
     * Bound from R.id.customImg_site_block, whose mixed spelling differs from both the field name
     * and the neighbouring img_site_block id.
     */
    @NonNull public final ImageView customImgSiteBlock;
    @NonNull public final FrameLayout frameLayout;
    @NonNull public final ImageView imageNotFound;
    @NonNull public final ImageView imgSiteBlock;
    @NonNull public final RelativeLayout layoutAnim;
    @NonNull public final RelativeLayout layoutBottom;
    @NonNull public final LinearLayout layoutButtons;
    @NonNull public final LinearLayout layoutButtons1;
    @NonNull public final LinearLayout layoutButtons2;
    @NonNull public final RelativeLayout layoutContent;
    @NonNull public final RelativeLayout layoutCustomImage;
    @NonNull public final RelativeLayout layoutImage;
    /**
     * A ShimmerFrameLayout from the Shimmer library; like every other field it is required, so a
     * layout variant without it cannot be bound.
     */
    @NonNull public final ShimmerFrameLayout shimmerFrameLayout;
    /**
     * The txtBlockedItem, txtSetupPasswordSite and txtTimer families are plain TextViews, one per
     * copy; the fields only hold the views and set no text.
     */
    @NonNull public final TextView txtBlockedItem;
    @NonNull public final TextView txtBlockedItem1;
    @NonNull public final TextView txtBlockedItem2;
    @NonNull public final TextView txtSetupPasswordSite;
    @NonNull public final TextView txtSetupPasswordSite1;
    @NonNull public final TextView txtSetupPasswordSite2;
    @NonNull public final TextView txtTimer;
    @NonNull public final TextView txtTimer1;
    @NonNull public final TextView txtTimer2;

    /**
     * Parameters follow the order the fields are declared in, which is also the argument order
     * used in bind. Adjacent parameters share types, for example btnBack, btnBack1 and btnBack2,
     * so a swapped argument still compiles and would silently wire the wrong view.
     */
    public BlockedScreenBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView adAppIcon,
            @NonNull TextView adBody,
            @NonNull TextView adBody2,
            @NonNull TextView adCallToAction,
            @NonNull TextView adHeadline,
            @NonNull MediaView adMedia,
            @NonNull LottieAnimationView animSite,
            @NonNull CardView bottomCard,
            @NonNull Button btnBack,
            @NonNull Button btnBack1,
            @NonNull Button btnBack2,
            @NonNull LinearLayout btnUnAppBlock,
            @NonNull LinearLayout btnUnAppBlock1,
            @NonNull LinearLayout btnUnAppBlock2,
            @NonNull ImageView customImgSiteBlock,
            @NonNull FrameLayout frameLayout,
            @NonNull ImageView imageNotFound,
            @NonNull ImageView imgSiteBlock,
            @NonNull RelativeLayout layoutAnim,
            @NonNull RelativeLayout layoutBottom,
            @NonNull LinearLayout layoutButtons,
            @NonNull LinearLayout layoutButtons1,
            @NonNull LinearLayout layoutButtons2,
            @NonNull RelativeLayout layoutContent,
            @NonNull RelativeLayout layoutCustomImage,
            @NonNull RelativeLayout layoutImage,
            @NonNull ShimmerFrameLayout shimmerFrameLayout,
            @NonNull TextView txtBlockedItem,
            @NonNull TextView txtBlockedItem1,
            @NonNull TextView txtBlockedItem2,
            @NonNull TextView txtSetupPasswordSite,
            @NonNull TextView txtSetupPasswordSite1,
            @NonNull TextView txtSetupPasswordSite2,
            @NonNull TextView txtTimer,
            @NonNull TextView txtTimer1,
            @NonNull TextView txtTimer2) {
        // Plain assignments with no checks; the NonNull annotations document a contract that only
        // bind enforces.
        this.root = root;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adBody2 = adBody2;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.animSite = animSite;
        this.bottomCard = bottomCard;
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
        this.shimmerFrameLayout = shimmerFrameLayout;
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
     * Returns the root as a View to satisfy RootProvider; it is the same instance as
     * getRootLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Typed access to the same root for RelativeLayout-specific calls.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return root;
    }

    @NonNull
    public static BlockedScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no container: the root gets no parent layout params and is never
        // added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockedScreenBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is fixed at false so inflate returns the layout root that bind expects;
        // passing parent still lets the inflater build layout params suited to that container.
        View root = inflater.inflate(R.layout.layout_blockedscreen, parent, false);
        // Attaching is done by hand after inflation; with attachToParent true and parent null,
        // addView throws NullPointerException and bind is never reached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so if bind throws, the view tree has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Looks up every required child view; the tracked id names the first one missing.
     */
    @NonNull
    public static BlockedScreenBinding bind(@NonNull View view) {
        // Before each lookup id is set to the id about to be searched. Each successful lookup
        // nests one level deeper, and every failed one falls straight to the throw at the end,
        // carrying the id that failed.
        int id = R.id.ad_app_icon;
        ImageView adAppIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.ad_app_icon);
        if (adAppIcon != null) {
            id = R.id.ad_body;
            TextView adBody = (TextView) ViewFinder.findChildViewById(view, R.id.ad_body);
            if (adBody != null) {
                id = R.id.ad_body2;
                TextView adBody2 = (TextView) ViewFinder.findChildViewById(view, R.id.ad_body2);
                if (adBody2 != null) {
                    id = R.id.ad_call_to_action;
                    TextView adCallToAction = (TextView) ViewFinder.findChildViewById(view, R.id.ad_call_to_action);
                    if (adCallToAction != null) {
                        id = R.id.ad_headline;
                        TextView adHeadline = (TextView) ViewFinder.findChildViewById(view, R.id.ad_headline);
                        if (adHeadline != null) {
                            id = R.id.ad_media;
                            // Both a null result and a view of the wrong class stop binding here:
                            // null falls through to the throw, while a non-MediaView at ad_media
                            // throws ClassCastException at the cast itself.
                            MediaView adMedia = (MediaView) ViewFinder.findChildViewById(view, R.id.ad_media);
                            if (adMedia != null) {
                                id = R.id.animSite;
                                // Seventh lookup; reaching it means all six ad views were found,
                                // since any earlier miss would already have left the nested
                                // checks.
                                LottieAnimationView animSite = (LottieAnimationView) ViewFinder.findChildViewById(view, R.id.animSite);
                                if (animSite != null) {
                                    id = R.id.bottom;
                                    // Looks up R.id.bottom while the local and field are named
                                    // bottomCard; a missing view reports "bottom" in the error
                                    // message, not "bottomCard".
                                    CardView bottomCard = (CardView) ViewFinder.findChildViewById(view, R.id.bottom);
                                    if (bottomCard != null) {
                                        id = R.id.btnBack;
                                        // The three btnBack lookups run in suffix order, so with
                                        // btnBack present and btnBack1 missing the message names
                                        // btnBack1 and btnBack2 is never searched.
                                        Button btnBack = (Button) ViewFinder.findChildViewById(view, R.id.btnBack);
                                        if (btnBack != null) {
                                            id = R.id.btnBack1;
                                            Button btnBack1 = (Button) ViewFinder.findChildViewById(view, R.id.btnBack1);
                                            if (btnBack1 != null) {
                                                id = R.id.btnBack2;
                                                Button btnBack2 = (Button) ViewFinder.findChildViewById(view, R.id.btnBack2);
                                                if (btnBack2 != null) {
                                                    id = R.id.btnUnAppBlock;
                                                    // btnUnAppBlock ids are cast to LinearLayout; a
                                                    // Button placed at one of these ids would throw
                                                    // ClassCastException rather than the missing-view
                                                    // error.
                                                    LinearLayout btnUnAppBlock = (LinearLayout) ViewFinder.findChildViewById(view, R.id.btnUnAppBlock);
                                                    if (btnUnAppBlock != null) {
                                                        id = R.id.btnUnAppBlock1;
                                                        LinearLayout btnUnAppBlock1 = (LinearLayout) ViewFinder.findChildViewById(view, R.id.btnUnAppBlock1);
                                                        if (btnUnAppBlock1 != null) {
                                                            id = R.id.btnUnAppBlock2;
                                                            LinearLayout btnUnAppBlock2 = (LinearLayout) ViewFinder.findChildViewById(view, R.id.btnUnAppBlock2);
                                                            if (btnUnAppBlock2 != null) {
                                                                id = R.id.customImg_site_block;
                                                                // The id string customImg_site_block must match the
                                                                // layout exactly; this lookup is the only place in
                                                                // bind that spells it this way.
                                                                ImageView customImgSiteBlock = (ImageView) ViewFinder.findChildViewById(view, R.id.customImg_site_block);
                                                                if (customImgSiteBlock != null) {
                                                                    id = R.id.frameLayout;
                                                                    // The sixteenth required view, a FrameLayout.
                                                                    FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, R.id.frameLayout);
                                                                    if (frameLayout != null) {
                                                                        id = R.id.imageNotFound;
                                                                        ImageView imageNotFound = (ImageView) ViewFinder.findChildViewById(view, R.id.imageNotFound);
                                                                        if (imageNotFound != null) {
                                                                            id = R.id.img_site_block;
                                                                            ImageView imgSiteBlock = (ImageView) ViewFinder.findChildViewById(view, R.id.img_site_block);
                                                                            if (imgSiteBlock != null) {
                                                                                id = R.id.layoutAnim;
                                                                                // layoutAnim and layoutBottom are RelativeLayouts
                                                                                // while the layoutButtons family that follows are
                                                                                // LinearLayouts; each cast must match the container
                                                                                // type declared in the XML.
                                                                                RelativeLayout layoutAnim = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.layoutAnim);
                                                                                if (layoutAnim != null) {
                                                                                    id = R.id.layoutBottom;
                                                                                    RelativeLayout layoutBottom = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.layoutBottom);
                                                                                    if (layoutBottom != null) {
                                                                                        id = R.id.layoutButtons;
                                                                                        // The three layoutButtons copies are checked in
                                                                                        // suffix order.
                                                                                        LinearLayout layoutButtons = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layoutButtons);
                                                                                        if (layoutButtons != null) {
                                                                                            id = R.id.layoutButtons1;
                                                                                            LinearLayout layoutButtons1 = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layoutButtons1);
                                                                                            if (layoutButtons1 != null) {
                                                                                                id = R.id.layoutButtons2;
                                                                                                LinearLayout layoutButtons2 = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layoutButtons2);
                                                                                                if (layoutButtons2 != null) {
                                                                                                    id = R.id.layoutContent;
                                                                                                    // layoutContent, layoutCustomImage and layoutImage
                                                                                                    // are all RelativeLayouts.
                                                                                                    RelativeLayout layoutContent = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.layoutContent);
                                                                                                    if (layoutContent != null) {
                                                                                                        id = R.id.layoutCustomImage;
                                                                                                        RelativeLayout layoutCustomImage = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.layoutCustomImage);
                                                                                                        if (layoutCustomImage != null) {
                                                                                                            id = R.id.layoutImage;
                                                                                                            RelativeLayout layoutImage = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.layoutImage);
                                                                                                            if (layoutImage != null) {
                                                                                                                id = R.id.shimmerFrameLayout;
                                                                                                                // The ShimmerFrameLayout cast needs the Shimmer
                                                                                                                // class at this id; any other frame layout type
                                                                                                                // fails the cast.
                                                                                                                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(view, R.id.shimmerFrameLayout);
                                                                                                                if (shimmerFrameLayout != null) {
                                                                                                                    id = R.id.txtBlockedItem;
                                                                                                                    // The last nine lookups cover the three TextView
                                                                                                                    // families in three copies each, in the order
                                                                                                                    // txtBlockedItem, txtSetupPasswordSite, txtTimer.
                                                                                                                    TextView txtBlockedItem = (TextView) ViewFinder.findChildViewById(view, R.id.txtBlockedItem);
                                                                                                                    if (txtBlockedItem != null) {
                                                                                                                        id = R.id.txtBlockedItem1;
                                                                                                                        TextView txtBlockedItem1 = (TextView) ViewFinder.findChildViewById(view, R.id.txtBlockedItem1);
                                                                                                                        if (txtBlockedItem1 != null) {
                                                                                                                            id = R.id.txtBlockedItem2;
                                                                                                                            TextView txtBlockedItem2 = (TextView) ViewFinder.findChildViewById(view, R.id.txtBlockedItem2);
                                                                                                                            if (txtBlockedItem2 != null) {
                                                                                                                                id = R.id.txtSetupPasswordSite;
                                                                                                                                // txtSetupPasswordSite copies are checked after all
                                                                                                                                // three txtBlockedItem copies, so a missing
                                                                                                                                // txtSetupPasswordSite1 is reported only once every
                                                                                                                                // txtBlockedItem view exists.
                                                                                                                                TextView txtSetupPasswordSite = (TextView) ViewFinder.findChildViewById(view, R.id.txtSetupPasswordSite);
                                                                                                                                if (txtSetupPasswordSite != null) {
                                                                                                                                    id = R.id.txtSetupPasswordSite1;
                                                                                                                                    TextView txtSetupPasswordSite1 = (TextView) ViewFinder.findChildViewById(view, R.id.txtSetupPasswordSite1);
                                                                                                                                    if (txtSetupPasswordSite1 != null) {
                                                                                                                                        id = R.id.txtSetupPasswordSite2;
                                                                                                                                        TextView txtSetupPasswordSite2 = (TextView) ViewFinder.findChildViewById(view, R.id.txtSetupPasswordSite2);
                                                                                                                                        if (txtSetupPasswordSite2 != null) {
                                                                                                                                            id = R.id.txtTimer;
                                                                                                                                            // The txtTimer family is checked last, so it is
                                                                                                                                            // reported only after all 33 earlier views were
                                                                                                                                            // found.
                                                                                                                                            TextView txtTimer = (TextView) ViewFinder.findChildViewById(view, R.id.txtTimer);
                                                                                                                                            if (txtTimer != null) {
                                                                                                                                                id = R.id.txtTimer1;
                                                                                                                                                TextView txtTimer1 = (TextView) ViewFinder.findChildViewById(view, R.id.txtTimer1);
                                                                                                                                                if (txtTimer1 != null) {
                                                                                                                                                    id = R.id.txtTimer2;
                                                                                                                                                    // Final lookup; if txtTimer2 alone is missing, the
                                                                                                                                                    // thrown message names R.id.txtTimer2 after 35
                                                                                                                                                    // successful lookups.
                                                                                                                                                    TextView txtTimer2 = (TextView) ViewFinder.findChildViewById(view, R.id.txtTimer2);
                                                                                                                                                    if (txtTimer2 != null) {
                                                                                                                                                        // Reached only when all 36 lookups returned
                                                                                                                                                        // non-null; the argument list repeats the
                                                                                                                                                        // constructor's parameter order, so new views must
                                                                                                                                                        // be inserted at the matching position.
                                                                                                                                                        return new BlockedScreenBinding((RelativeLayout) view,
                                                                                                                                                                adAppIcon, adBody, adBody2, adCallToAction, adHeadline, adMedia,
                                                                                                                                                                animSite, bottomCard, btnBack, btnBack1, btnBack2,
                                                                                                                                                                btnUnAppBlock, btnUnAppBlock1, btnUnAppBlock2,
                                                                                                                                                                customImgSiteBlock, frameLayout, imageNotFound, imgSiteBlock,
                                                                                                                                                                layoutAnim, layoutBottom, layoutButtons, layoutButtons1, layoutButtons2,
                                                                                                                                                                layoutContent, layoutCustomImage, layoutImage, shimmerFrameLayout,
                                                                                                                                                                txtBlockedItem, txtBlockedItem1, txtBlockedItem2,
                                                                                                                                                                txtSetupPasswordSite, txtSetupPasswordSite1, txtSetupPasswordSite2,
                                                                                                                                                                txtTimer, txtTimer1, txtTimer2);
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
        // Any null lookup falls out of the nested checks to here; getResourceName turns the
        // tracked id into package:type/name text for the message.
        String resourceName = view.getResources().getResourceName(id);
        // A NullPointerException is thrown deliberately, so callers see the missing id rather than
        // a later null dereference when using a field.
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
