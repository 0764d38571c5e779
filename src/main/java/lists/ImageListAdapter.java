/*
 * Lists drawable resources, one per row, each loaded by Glide at a fixed sdp size and
 * center-cropped, with a lock or unlock icon on top. Rows 0 and 1 are always unlocked. Rows 2 to 9
 * are unlocked only with a purchase or subscription reported by AccessChecker. Tapping a row opens
 * a full-screen image activity with its position, and recycling a row clears its Glide load.
 */
package lists;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.blocker.screen.AccessChecker;
import app.database.coroutines.RoomBlockListViewModel;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.evvirio.website.blocker.app.R;
import com.evvirio.website.blocker.app.customscreens.ActivityFullScreenImageApex;
import com.bumptech.glide.Glide;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    /**
     * Drawable resource IDs read with get(position); the list size sets the row count.
     */
    public List<Integer> images;
    public Context context;
    public AccessChecker premiumChecker;
    public RoomBlockListViewModel viewModel;

    public ImageListAdapter(Context context, List<Integer> imagePaths) {
        this.context = context;
        this.images = imagePaths;
        premiumChecker = new AccessChecker(context);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        viewModel = new RoomBlockListViewModel(context);

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.design_image_list, parent, false);
        return new ImageViewHolder(view);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView topImageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            topImageView = itemView.findViewById(R.id.imgTop);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int index) {
        final int position = holder.getAdapterPosition();
        // An out-of-range position or a failed load is printed and swallowed, so the icon and
        // click listener below are still set.
        try {

            // Decodes at 150 by 230 sdp converted to this screen's pixels and center-crops to fill
            // them. DiskCacheStrategy.NONE writes nothing to the disk cache; memory caching is not
            // turned off here.
            Glide.with(context).load(images.get(position)).override(context.getResources().getDimensionPixelSize(R.dimen._150sdp), context.getResources().getDimensionPixelSize(R.dimen._230sdp)).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Positions 10 and above match no case and leave topImageView as it was.
        switch (position) {
            case 0:
            case 1:
                Glide.with(context).load(R.drawable.ic_icon_unlocked_image).into(holder.topImageView);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:

                // For example, row 5 for a user with neither a purchase nor a subscription gets
                // ic_icon_locked.
                if (premiumChecker.isPurchased() || premiumChecker.isSubscribed()) {
                    Glide.with(context).load(R.drawable.ic_icon_unlocked_image).into(holder.topImageView);
                } else {
                    Glide.with(context).load(R.drawable.ic_icon_locked).into(holder.topImageView);

                }
                break;

        }
//---start full screen activity
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen activity receives the tapped row under the extra key "position".
                context.startActivity(new Intent(context,ActivityFullScreenImageApex.class).putExtra("position",position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    @Override
    public void onViewRecycled(@NonNull ImageViewHolder holder) {
        // Cancels any pending load into the main image and releases it; topImageView is not
        // cleared here.
        Glide.with(context).clear(holder.imageView);
    }


}
