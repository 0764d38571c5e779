/*
 * Gives the focus list screen the whole focus table as one Room LiveData, created once when the
 * view model is built, and deletes items by blocking the caller until the DAO delete finishes on
 * Dispatchers.IO.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.evvirio.website.blocker.app.database.RoomDBDatabaseApex
import d6.FocusItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** The whole focus list, for FocusListFragment (obtained through ViewModelProvider). */
class ViewModelApex(application: Application) : AndroidViewModel(application) {
    private val dao = RoomDBDatabaseApex.getInstance(application).blocklistDao()
    private val allItems: LiveData<List<FocusItem>> = dao.getLiveFocusList()

    fun getAllItems(): LiveData<List<FocusItem>> = allItems

    fun delete(item: FocusItem) {
        runBlocking(Dispatchers.IO) { dao.deleteFocusItem(item) }
    }
}
