/*
 * Gives typed access to the 26 views of the activity_faqs_apex layout: question and answer texts,
 * question containers, a top bar with a back image, and five action buttons. An inflate overload
 * inflates the layout and passes its root to bind, or a caller passes an existing root to bind
 * directly. bind looks up 25 children by resource ID in a fixed order and throws on the first one
 * it cannot find, so a returned instance never holds a null field. The root itself is not looked
 * up; it is the view bind received, cast to RelativeLayout.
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
import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

public final class ActivityFaqsBinding implements RootProvider {
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Answer and question views exist only for indices 0, 1, 2, 4 and 7. Answer 0 has just a short
     * text, while answers 1, 2, 4 and 7 each have both a short and a complete text, giving nine
     * answer fields.
     */
    @NonNull
    public final TextView answer0ShortText;
    @NonNull
    public final TextView answer1CompleteText;
    @NonNull
    public final TextView answer1ShortText;
    @NonNull
    public final TextView answer2CompleteText;
    @NonNull
    public final TextView answer2ShortText;
    @NonNull
    public final TextView answer4CompleteText;
    @NonNull
    public final TextView answer4ShortText;
    @NonNull
    public final TextView answer7CompleteText;
    @NonNull
    public final TextView answer7ShortText;
    /**
     * The five buttons come from IDs btnAutoStart, btnDontKill, btnOpenGuide, btnSendEmail and
     * btnUninstall; this class only holds them and attaches no listeners.
     */
    @NonNull
    public final AppCompatButton btnAutoStart;
    @NonNull
    public final AppCompatButton btnDontKill;
    @NonNull
    public final AppCompatButton btnOpenGuide;
    @NonNull
    public final AppCompatButton btnSendEmail;
    @NonNull
    public final AppCompatButton btnUninstall;
    /**
     * Looked up under R.id.img_back, the one snake-case ID among the camel-case IDs used for the
     * other fields here.
     */
    @NonNull
    public final ImageView imgBack;
    /**
     * The containers are numbered 0 to 3 while the question texts use 0, 1, 2, 4 and 7; this class
     * keeps them as separate sets and links no text to any container.
     */
    @NonNull
    public final LinearLayout layoutQuestion0;
    @NonNull
    public final LinearLayout layoutQuestion1;
    @NonNull
    public final LinearLayout layoutQuestion2;
    @NonNull
    public final LinearLayout layoutQuestion3;
    /**
     * A LinearLayout, unlike the RelativeLayout root; bind requires it like every other child.
     */
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final TextView question0Text;
    @NonNull
    public final TextView question1Text;
    @NonNull
    public final TextView question2Text;
    @NonNull
    public final TextView question4Text;
    @NonNull
    public final TextView question7Text;

    /**
     * Takes all 26 views by position. Fourteen parameters are TextViews and five are
     * AppCompatButtons, so swapping two of the same type still compiles and binds the wrong view
     * to a field; bind passes them in exactly this order.
     */
    public ActivityFaqsBinding(@NonNull RelativeLayout rootLayout,
                               @NonNull TextView answer0Short, @NonNull TextView answer1Complete,
                               @NonNull TextView answer1Short, @NonNull TextView answer2Complete,
                               @NonNull TextView answer2Short, @NonNull TextView answer4Complete,
                               @NonNull TextView answer4Short, @NonNull TextView answer7Complete,
                               @NonNull TextView answer7Short, @NonNull AppCompatButton btnAutoStart,
                               @NonNull AppCompatButton dontKillButton, @NonNull AppCompatButton openGuide,
                               @NonNull AppCompatButton sendEmail, @NonNull AppCompatButton uninstall,
                               @NonNull ImageView imgBack, @NonNull LinearLayout layoutQuestion0,
                               @NonNull LinearLayout layoutQuestion1, @NonNull LinearLayout layoutQuestion2,
                               @NonNull LinearLayout layoutQuestion3, @NonNull LinearLayout layoutTop,
                               @NonNull TextView question0, @NonNull TextView question1,
                               @NonNull TextView question2, @NonNull TextView question4,
                               @NonNull TextView question7) {
        // Parameter names differ from field names: answer and question parameters gain a Text
        // suffix, and dontKillButton, openGuide, sendEmail and uninstall feed btnDontKill,
        // btnOpenGuide, btnSendEmail and btnUninstall.
        this.rootLayout = rootLayout;
        this.answer0ShortText = answer0Short;
        this.answer1CompleteText = answer1Complete;
        this.answer1ShortText = answer1Short;
        this.answer2CompleteText = answer2Complete;
        this.answer2ShortText = answer2Short;
        this.answer4CompleteText = answer4Complete;
        this.answer4ShortText = answer4Short;
        this.answer7CompleteText = answer7Complete;
        this.answer7ShortText = answer7Short;
        this.btnAutoStart = btnAutoStart;
        this.btnDontKill = dontKillButton;
        this.btnOpenGuide = openGuide;
        this.btnSendEmail = sendEmail;
        this.btnUninstall = uninstall;
        this.imgBack = imgBack;
        this.layoutQuestion0 = layoutQuestion0;
        this.layoutQuestion1 = layoutQuestion1;
        this.layoutQuestion2 = layoutQuestion2;
        this.layoutQuestion3 = layoutQuestion3;
        this.layoutTop = layoutTop;
        this.question0Text = question0;
        this.question1Text = question1;
        this.question2Text = question2;
        this.question4Text = question4;
        this.question7Text = question7;
    }

    /**
     * Resolves the 25 child views against rootView and builds the binding from them; a lookup that
     * returns null counts as missing, and no binding is built in that case.
     */
    @NonNull
    public static ActivityFaqsBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup the resource ID is written into id, and the next lookup runs only
        // inside the non-null branch of the previous one. On the first null, every remaining if is
        // skipped and execution leaves the block with id still holding that view's ID. For
        // example, if btnOpenGuide is missing, the lookups for btnSendEmail through question7
        // never run, and id stays R.id.btnOpenGuide for the error message below. The order of
        // lookups therefore decides which ID is reported when several are absent.
        missingId: {
            // Answer texts are checked first, so if the layout lacks both an answer and a button,
            // the answer's ID is the one reported.
            id = R.id.answer0Short;
            TextView answer0Short = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (answer0Short != null) {
                id = R.id.answer1Complete;
                TextView answer1Complete = (TextView) ViewFinder.findChildViewById(rootView, id);
                if (answer1Complete != null) {
                    id = R.id.answer1Short;
                    TextView answer1Short = (TextView) ViewFinder.findChildViewById(rootView, id);
                    if (answer1Short != null) {
                        id = R.id.answer2Complete;
                        TextView answer2Complete = (TextView) ViewFinder.findChildViewById(rootView, id);
                        if (answer2Complete != null) {
                            id = R.id.answer2Short;
                            TextView answer2Short = (TextView) ViewFinder.findChildViewById(rootView, id);
                            if (answer2Short != null) {
                                id = R.id.answer4Complete;
                                TextView answer4Complete = (TextView) ViewFinder.findChildViewById(rootView, id);
                                if (answer4Complete != null) {
                                    id = R.id.answer4Short;
                                    TextView answer4Short = (TextView) ViewFinder.findChildViewById(rootView, id);
                                    if (answer4Short != null) {
                                        id = R.id.answer7Complete;
                                        TextView answer7Complete = (TextView) ViewFinder.findChildViewById(rootView, id);
                                        if (answer7Complete != null) {
                                            id = R.id.answer7Short;
                                            TextView answer7Short = (TextView) ViewFinder.findChildViewById(rootView, id);
                                            if (answer7Short != null) {
                                                id = R.id.btnAutoStart;
                                                // Buttons are cast to AppCompatButton, so a view
                                                // under these IDs that is not an AppCompatButton
                                                // throws ClassCastException here rather than
                                                // yielding null.
                                                AppCompatButton btnAutoStart = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
                                                if (btnAutoStart != null) {
                                                    id = R.id.btnDontKill;
                                                    AppCompatButton dontKillButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
                                                    if (dontKillButton != null) {
                                                        id = R.id.btnOpenGuide;
                                                        AppCompatButton openGuide = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
                                                        if (openGuide != null) {
                                                            id = R.id.btnSendEmail;
                                                            AppCompatButton sendEmail = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
                                                            if (sendEmail != null) {
                                                                id = R.id.btnUninstall;
                                                                AppCompatButton uninstall = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
                                                                if (uninstall != null) {
                                                                    id = R.id.img_back;
                                                                    ImageView imgBack = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                                                    if (imgBack != null) {
                                                                        id = R.id.layoutQuestion0;
                                                                        LinearLayout layoutQuestion0 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                                        if (layoutQuestion0 != null) {
                                                                            id = R.id.layoutQuestion1;
                                                                            LinearLayout layoutQuestion1 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                                            if (layoutQuestion1 != null) {
                                                                                id = R.id.layoutQuestion2;
                                                                                LinearLayout layoutQuestion2 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                if (layoutQuestion2 != null) {
                                                                                    id = R.id.layoutQuestion3;
                                                                                    LinearLayout layoutQuestion3 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                    if (layoutQuestion3 != null) {
                                                                                        id = R.id.layoutTop;
                                                                                        LinearLayout layoutTop = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                        if (layoutTop != null) {
                                                                                            // The question texts come last, so a missing
                                                                                            // question view is reported only once every answer,
                                                                                            // button, image and container has been found.
                                                                                            id = R.id.question0;
                                                                                            TextView question0 = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                                            if (question0 != null) {
                                                                                                id = R.id.question1;
                                                                                                TextView question1 = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                if (question1 != null) {
                                                                                                    id = R.id.question2;
                                                                                                    TextView question2 = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                    if (question2 != null) {
                                                                                                    id = R.id.question4;
                                                                                                    TextView question4 = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                    if (question4 != null) {
                                                                                                    id = R.id.question7;
                                                                                                    TextView question7 = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                                                    if (question7 != null) {
                                                                                                    // rootView becomes rootLayout through a cast, so the
                                                                                                    // layout's top element must be a RelativeLayout or
                                                                                                    // this throws ClassCastException; the remaining
                                                                                                    // arguments must stay in the constructor's parameter
                                                                                                    // order.
                                                                                                    return new ActivityFaqsBinding((RelativeLayout) rootView,
                                                                                                        answer0Short, answer1Complete, answer1Short, answer2Complete, answer2Short,
                                                                                                        answer4Complete, answer4Short, answer7Complete, answer7Short, btnAutoStart,
                                                                                                        dontKillButton, openGuide, sendEmail, uninstall, imgBack,
                                                                                                        layoutQuestion0, layoutQuestion1, layoutQuestion2, layoutQuestion3,
                                                                                                        layoutTop, question0, question1, question2, question4, question7);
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
        // Only reached after a failed lookup, since the success path returns inside the block;
        // getResourceName expands the int ID into package:type/name form so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityFaqsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the returned root has no parent until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaqsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is always called with attachToRoot false, so it returns the layout's root rather
        // than parent; parent, when non-null, supplies layout parameters, and attaching happens on
        // the next lines.
        View inflate = inflater.inflate(R.layout.activity_faqs_apex, parent, false);
        if (attachToParent) {
            // Adding after inflating, rather than letting inflate attach, keeps the inflated view
            // pointing at the layout root that bind expects.
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Typed accessor for the root; returns the same object as getRoot.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Satisfies RootProvider with the root widened to View.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
