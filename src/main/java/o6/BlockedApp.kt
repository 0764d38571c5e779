package o6

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row of tbl_blocklist_apex: a blocked app, URL or keyword, told apart by [type]
 * ("app", "url", "keyword"). The columns are those of RoomDBDatabaseApex_Impl's CREATE statement;
 * the unique index on data refuses a second row with the same data, whatever its id.
 */
@Entity(tableName = "tbl_blocklist_apex", indices = [Index(value = ["data"], unique = true)])
class BlockedApp(
    @PrimaryKey @ColumnInfo(name = "id") var id: String,
    @ColumnInfo(name = "data") var data: String,
    @ColumnInfo(name = "type") var type: String,
    @ColumnInfo(name = "date") var date: String,
    @ColumnInfo(name = "Time") var time: String,
    @ColumnInfo(name = "isSelected") var isSelected: Boolean,
    @ColumnInfo(name = "isEnabled") var isEnabled: Boolean,
) {
    // The data column under the names the screens and the service read it by.
    val url: String get() = data
    val text: String get() = data
    val value: String get() = data
    val application: String get() = data

    /** [isSelected] under the name KeywordBlockingFragment reads. */
    var selected: Boolean
        get() = isSelected
        @JvmName("setSelectedFlag") set(selected) { isSelected = selected }

    override fun toString(): String = "BlockedApp(id=$id, data=$data, type=$type, date=$date)"
}
