/*
 * Shows ten drawable images in a two-column grid. onCreateView inflates the layout and stores its
 * binding. On each resume, onResume rebuilds the resource list, creates a new adapter from it and
 * sets both the grid layout and that adapter on the recycler, which replaces the previous ones.
 */
package app.blocker.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ImagesBinding
import com.evvirio.website.blocker.app.R
import lists.ImageListAdapter

class ImagesFragment : Fragment() {

    lateinit var binding: ImagesBinding

    lateinit var adapter: ImageListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // view itself.
        binding = ImagesBinding.bind(
            inflater.inflate(
                R.layout.fragment_images_apex,
                container,
                false
            )
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Drawable resource IDs, handed to the adapter in this order, so the grid shows them row
        // by row, two per row.
        val images = listOf(
            R.drawable.image1,
            R.drawable.image2,
            R.drawable.image3,
            R.drawable.image4,
            R.drawable.image5,
            R.drawable.image6,
            R.drawable.image7,
            R.drawable.image8,
            R.drawable.image9,
            R.drawable.image10
        )

        adapter = ImageListAdapter(
            requireActivity(),
            images
        )

        binding.imagesRecycler.layoutManager = GridLayoutManager(
            requireActivity(),
            2
        )
        binding.imagesRecycler.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
