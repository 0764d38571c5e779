/*
 * Binds a full-screen video guide layout whose RelativeLayout root holds a ProgressBar, a
 * VideoView and a FrameLayout. Both inflate overloads end in bind, which looks up the three
 * children in order. It returns a binding when all exist and otherwise throws a
 * NullPointerException naming the first missing id. The root must be a RelativeLayout, because
 * bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import app.view2.RootProvider;
import app.view2.ViewFinder;

import com.evvirio.website.blocker.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class VideoFullScreenGuideBinding implements RootProvider {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Looked up under the id video_full and exposed as fullVideo, so an error for it names
     * video_full.
     */
    @NonNull
    public final VideoView fullVideo;

    /**
     * Exposed as videoWrapper but found under the id videoViewWrapper.
     */
    @NonNull
    public final FrameLayout videoWrapper;

    public VideoFullScreenGuideBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
            @NonNull VideoView fullVideo, @NonNull FrameLayout videoWrapper) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.fullVideo = fullVideo;
        this.videoWrapper = videoWrapper;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns rootView, the same object as getRoot, typed as RelativeLayout.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static VideoFullScreenGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoFullScreenGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. attachToParent true requires a non-null
        // parent, because addView is called on it directly.
        View root = inflater.inflate(R.layout.view_video_full_screen_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoFullScreenGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id tracks the current lookup. For example, if progressBar and video_full are found
            // but videoViewWrapper is not, the error names videoViewWrapper.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewFinder.findChildViewById(rootView, R.id.progressBar);
            if (progressBar != null) {
                id = R.id.video_full;
                VideoView fullVideo = ViewFinder.findChildViewById(rootView, R.id.video_full);
                if (fullVideo != null) {
                    id = R.id.videoViewWrapper;
                    FrameLayout videoWrapper = ViewFinder.findChildViewById(rootView, R.id.videoViewWrapper);
                    if (videoWrapper != null) {
                        // The root is cast only after all three children are found. A
                        // non-RelativeLayout root fails here with a ClassCastException.
                        return new VideoFullScreenGuideBinding((RelativeLayout) rootView, progressBar, fullVideo, videoWrapper);
                    }
                }
            }
            break missingId;
        }
        // Yields e.g. "com.evvirio.website.blocker.app:id/video_full" when the VideoView is the first
        // missing view.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
