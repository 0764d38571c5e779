/*
 * Shows twelve named animations in a two-column grid and pauses them while the user drags the
 * list. onCreateView inflates the layout and keeps its binding. onResume then creates a fresh
 * adapter and attaches it. The scroll listener from onViewCreated and the visibility hint both
 * call the adapter's start and stop methods. Because the adapter is assigned only in onResume, any
 * earlier read of it finds the lateinit property unset.
 */
package app.blocker.image

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AnimationsFragmentBinding
import com.evvirio.website.blocker.app.R
import lists.AnimationListAdapter

class AnimationsFragment : Fragment() {

    lateinit var binding: AnimationsFragmentBinding

    lateinit var adapter: AnimationListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToRoot false because the fragment manager adds the
        // returned root to the container itself; the binding is kept for use in onViewCreated and
        // onResume.
        binding = AnimationsFragmentBinding.bind(
            inflater.inflate(
                R.layout.fragment_animations_apex,
                container,
                false
            )
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        Log.d("isAnimPurchasedTest", "anim onResume")

        // Animations are identified by string names here; turning a name into a playable animation
        // is left to the adapter.
        val images = listOf(
            "anim1",
            "anim2",
            "anim3",
            "anim4",
            "anim5",
            "anim6",
            "anim7",
            "anim8",
            "anim9",
            "anim10",
            "anim11",
            "anim12"
        )

        // Every resume replaces the previous adapter, and the scroll listener reads this property
        // each time it fires, so it always acts on the adapter created most recently.
        adapter = AnimationListAdapter(
            requireActivity(),
            images
        )

        binding.recyclerView.layoutManager = GridLayoutManager(
            requireActivity(),
            2
        )
        binding.recyclerView.adapter = adapter


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Dragging stops the animations and settling only logs, so after a fling they stay
                // stopped until the list goes idle, where the else branch restarts them.
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        Log.d(
                            "stateTest",
                            "scrolling"
                        )
                        adapter.stopAnimations()
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        Log.d(
                            "stateTest",
                            "fling"
                        )
                    }
                    else -> {
                        Log.d(
                            "stateTest",
                            "idle"
                        )
                        adapter.startAnimations()
                    }
                }
            }
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The empty catch blocks absorb the exception thrown when adapter is read before the first
        // onResume has assigned it.
        if (isVisibleToUser) {
            try {
                adapter.startAnimations()
            } catch (ex: Exception) {
            }
        } else {
            try {
                adapter.stopAnimations()
            } catch (ex: Exception) {
            }
        }
    }

    companion object {

        @JvmStatic
        var animPurchased = false

    }
}
