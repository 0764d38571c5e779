package d6

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row of tbl_focus_blocklist_apex, the focus-mode block list (same seven columns as
 * tbl_blocklist_apex). The properties carry the names AddUrlFocusListFragment passes as named
 * arguments: packageName is the data column, orderId the Time column.
 */
@Entity(tableName = "tbl_focus_blocklist_apex", indices = [Index(value = ["data"], unique = true)])
class FocusItem(
    @PrimaryKey @ColumnInfo(name = "id") var id: String,
    @ColumnInfo(name = "data") var packageName: String,
    @ColumnInfo(name = "type") var type: String,
    @ColumnInfo(name = "date") var date: String,
    @ColumnInfo(name = "Time") var orderId: String,
    @ColumnInfo(name = "isSelected") var isSelected: Boolean,
    @ColumnInfo(name = "isEnabled") var isEnabled: Boolean,
) {
    // The data column under the names the focus screens and the service read it by.
    val title: String get() = packageName
    val keyword: String get() = packageName
    val name: String get() = packageName
    val label: String get() = packageName
    val detail: String get() = packageName
    val value: String get() = packageName

    /** [isSelected] under the name BlockedDataAdapter and KeywordFocusFragment read and write. */
    var selected: Boolean
        get() = isSelected
        @JvmName("setSelectedFlag") set(selected) { isSelected = selected }

    /** [isEnabled] under the name BlockedDataAdapter.setFlags/clearFlags write. */
    var marked: Boolean
        get() = isEnabled
        set(marked) { isEnabled = marked }

    override fun toString(): String = "FocusItem(id=$id, data=$packageName, type=$type, date=$date)"
}
