/*
 * Lists one Lottie animation per row, with a lock or unlock icon above it; the animation and icon
 * are chosen by row position, not by the strings in the list. Rows 0 and 1 always show the
 * unlocked icon. Rows 2 to 11 show it only when AccessChecker reports a purchase or subscription.
 * The playing flag, set by startAnimations and stopAnimations, decides on every bind whether a row
 * loops or is paused. Tapping a row opens a full-screen activity carrying its position.
 */
package lists;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.blocker.screen.AccessChecker;
import app.database.coroutines.RoomBlockListViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.evvirio.website.blocker.app.R;
import com.evvirio.website.blocker.app.customscreens.ActivityFullScreenAnimApex;
import com.bumptech.glide.Glide;

import java.util.List;

public class AnimationListAdapter extends RecyclerView.Adapter<AnimationListAdapter.AnimationViewHolder> {
    /**
     * Only its size is read; the strings themselves are never shown. Positions above 11 match no
     * case in onBindViewHolder and get neither icon nor animation there.
     */
    public List<String> animations;
    public Context context;

    /**
     * Read on every bind, so changing it alone does nothing until rows rebind; that is why the
     * start and stop methods call notifyDataSetChanged.
     */
    public boolean playing;
    /**
     * Queried on each bind of rows 2 to 11, so a purchase or subscription shows up the next time
     * those rows bind.
     */
    public AccessChecker premiumChecker;
    public RoomBlockListViewModel viewModel;

    public AnimationListAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.animations = imagePaths;
        premiumChecker = new AccessChecker(context);
        playing = false;
    }

    @NonNull
    @Override
    public AnimationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        viewModel = new RoomBlockListViewModel(context);

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.design_anim_list, parent, false);
        return new AnimationViewHolder(view);
    }

    public static class AnimationViewHolder extends RecyclerView.ViewHolder {
        public LottieAnimationView animationView;
        public ImageView imageView;

        public AnimationViewHolder(View itemView) {
            super(itemView);
            animationView = itemView.findViewById(R.id.anim);
            imageView = itemView.findViewById(R.id.imgTop);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AnimationViewHolder holder, int index) {
        // Uses the holder's current adapter position rather than index; the final copy is also
        // captured by the click listener below.
        final int position = holder.getAdapterPosition();

        // A failure while loading the icon or animation is printed and swallowed, so the play or
        // pause handling and the click listener below still run.
        try {
            switch (position) {
                // Rows 0 and 1 never consult the access checker.
                case 0:
                    Glide.with(context).load(R.drawable.ic_icon_unlocked_anim).into(holder.imageView);
                    holder.animationView.setAnimation(R.raw.anim1);
                    break;
                case 1:
                    Glide.with(context).load(R.drawable.ic_icon_unlocked_anim).into(holder.imageView);
                    holder.animationView.setAnimation(R.raw.anim2);
                    break;
                case 2:
            // Only the icon depends on access. For example, with no purchase or subscription, row
            // 2 shows ic_icon_locked but still loads anim3 and can play it.
            if (premiumChecker.isPurchased() || premiumChecker.isSubscribed()) {
                Glide.with(context).load(R.drawable.ic_icon_unlocked_anim).into(holder.imageView);
                } else {
                Glide.with(context).load(R.drawable.ic_icon_locked).into(holder.imageView);
                }
                    holder.animationView.setAnimation(R.raw.anim3);

                    break;
                case 3:
            if (premiumChecker.isPurchased() || premiumChecker.isSubscribed()) {
                Glide.with(context).load(R.drawable.ic_icon_unlocked_anim).into(holder.imageView);
                } else {
                Glide.with(context).load(R.drawable.ic_icon_locked).into(holder.imageView);
                }
                    holder.animationView.setAnimation(R.raw.anim4);

                    break;
                case 4:
            if (premiumChecker.isPurchased() || premiumChecker.isSubscribed()) {
                Glide.with(context).load(R.drawable.ic_icon_unlocked_anim).into(holder.imageView);
                } else {
                Glide.with(context).load(R.drawable.ic_icon_locked).into(holder.imageView);
                }
                    holder.animationView.setAnimation(R.raw.anim5);

                    break;
                case 5:
            if (premiumChecker.isPurchased() || premiumChecker.isSubscribed()) {
                Glide.with(context).load(R.drawable.ic_icon_unlocked_anim).into(holder.imageView);
                } else {
                Glide.with(context).load(R.drawable.ic_icon_locked).into(holder.imageView);
                }
                    holder.animationView.setAnimation(R.raw.anim6);

                    break;
                case 6:
            if (premiumChecker.isPurchased() || premiumChecker.isSubscribed()) {
                Glide.with(context).load(R.drawable.ic_icon_unlocked_anim).into(holder.imageView);
                } else {
                Glide.with(context).load(R.drawable.ic_icon_locked).into(holder.imageView);
                }
                    holder.animationView.setAnimation(R.raw.anim7);

                    break;
                case 7:
            if (premiumChecker.isPurchased() || premiumChecker.isSubscribed()) {
                Glide.with(context).load(R.drawable.ic_icon_unlocked_anim).into(holder.imageView);
                } else {
                Glide.with(context).load(R.drawable.ic_icon_locked).into(holder.imageView);
                }
                    holder.animationView.setAnimation(R.raw.anim8);

                    break;
                case 8:
                    if (premiumChecker.isPurchased() || premiumChecker.isSubscribed()) {
                        Glide.with(context).load(R.drawable.ic_icon_unlocked_anim).into(holder.imageView);
                    } else {
                        Glide.with(context).load(R.drawable.ic_icon_locked).into(holder.imageView);
                    }
                    holder.animationView.setAnimation(R.raw.anim9);

                    break;
                case 9:
                    if (premiumChecker.isPurchased() || premiumChecker.isSubscribed()) {
                        Glide.with(context).load(R.drawable.ic_icon_unlocked_anim).into(holder.imageView);
                    } else {
                        Glide.with(context).load(R.drawable.ic_icon_locked).into(holder.imageView);
                    }
                    holder.animationView.setAnimation(R.raw.anim10);

                    break;

                case 10:
                    if (premiumChecker.isPurchased() || premiumChecker.isSubscribed()) {
                        Glide.with(context).load(R.drawable.ic_icon_unlocked_anim).into(holder.imageView);
                    } else {
                        Glide.with(context).load(R.drawable.ic_icon_locked).into(holder.imageView);
                    }
                    holder.animationView.setAnimation(R.raw.anim11);

                    break;

                case 11:
                    if (premiumChecker.isPurchased() || premiumChecker.isSubscribed()) {
                        Glide.with(context).load(R.drawable.ic_icon_unlocked_anim).into(holder.imageView);
                    } else {
                        Glide.with(context).load(R.drawable.ic_icon_locked).into(holder.imageView);
                    }
                    holder.animationView.setAnimation(R.raw.anim12);

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The repeat count is set to INFINITE before playing so the row loops. The isAnimating
        // check keeps a row that is already playing from restarting when notifyDataSetChanged
        // rebinds it.
        if (playing) {
            holder.animationView.setRepeatCount(LottieDrawable.INFINITE);
            if (!holder.animationView.isAnimating())
            holder.animationView.playAnimation();

        } else {

            // A running animation is paused and moved to frame 0, so a stopped row rests on its
            // first frame; a row that is not animating is left as it is.
            if (holder.animationView.isAnimating()){
            holder.animationView.pauseAnimation();
            holder.animationView.setFrame(0);
            }
        }


//---start full screen activity
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen activity receives the bound position under the extra key
                // "position". The listener is replaced on every bind, so it carries the position
                // of the latest bind.
                context.startActivity(new Intent(context,ActivityFullScreenAnimApex.class).putExtra("position",position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from the list size alone, independent of the twelve positions the
        // switch handles.
        return animations.size();
    }


    @Override
    public void onViewRecycled(@NonNull AnimationViewHolder holder) {
Log.d("recycleTest", "called");

        // Cancels playback and, when the drawable is a LottieDrawable, drops its composition, so a
        // recycled holder does not keep the previous row's animation until the next bind sets a
        // new one.
        holder.animationView.cancelAnimation();
        Drawable drawable = holder.animationView.getDrawable();
        if (drawable instanceof LottieDrawable){
            ((LottieDrawable)drawable).clearComposition();
        }

    }

    /**
     * Sets the flag and rebinds every row, so each visible row starts looping on its next bind.
     */
    public void startAnimations() {
        Log.d("animTest", "playAnim");
        playing = true;
        notifyDataSetChanged();
    }

    /**
     * Clears the flag and rebinds every row, so playing rows are paused and rewound to frame 0.
     */
    public void stopAnimations() {
        Log.d("animTest", "stopAnim");
        playing = false;
        notifyDataSetChanged();

    }


}
